/*
 * Wraps the interactions "more" row: bind casts the root to FrameLayout and the title text is
 * found by id once.
 */
package com.belvivia.moss.moments.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_interactive_more_all`. */
class RecyclerItemInteractiveMoreAllBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * A root of another type makes the cast throw.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemInteractiveMoreAllBinding(view as FrameLayout)
    }
}
