/*
 * Holds the views of an inflated incoming group call row, whose root must be a FrameLayout.
 */
package com.belvivia.moss.call.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_incoming_group_callee`. */
class RecyclerItemIncomingGroupCalleeBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val groupCallItemAvatar: ImageView = rootView.findViewById(R.id.group_call_item_avatar)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Casts the view to FrameLayout, so a row with another root throws ClassCastException; the
         * avatar is looked up once, at construction.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemIncomingGroupCalleeBinding(view as FrameLayout)
    }
}
