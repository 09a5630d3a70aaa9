package com.belvivia.moss.wallet.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvivia.moss.sdk.util.TimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet that picks the month of the transaction list, opened on the given `date`. */
class TransactionDateFilterFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = TimeUtils.getYYYYMM(requireArguments().getLong("date")) }
}
