package com.belvivia.moss.wallet.red_packet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvivia.moss.sdk.util.TimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet that picks the year of the red packet history, opened on the given `year`. */
class PacketYearFilterFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = TimeUtils.getYYYY(requireArguments().getLong("year")) }
}
