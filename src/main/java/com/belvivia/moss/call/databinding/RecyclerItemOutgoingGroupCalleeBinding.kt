/*
 * Holds the views of an inflated outgoing group call row: its FrameLayout root and the
 * GroupCallAvatarView with id iv_avatar.
 */
package com.belvivia.moss.call.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.call.widget.GroupCallAvatarView
import io.mosavi.android.R

/** The views of `recycler_item_outgoing_group_callee`. */
class RecyclerItemOutgoingGroupCalleeBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val ivAvatar: GroupCallAvatarView = rootView.findViewById(R.id.iv_avatar)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Casts the view to FrameLayout, so another root type throws ClassCastException; the
         * avatar is found once by id.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemOutgoingGroupCalleeBinding(view as FrameLayout)
    }
}
