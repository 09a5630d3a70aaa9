/*
 * Wraps a like row of a post's details: bind casts the root to FrameLayout, and the title, avatar
 * and more frame are found by id at construction.
 */
package com.belvivia.moss.moments.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_moments_details_like`. */
class RecyclerItemMomentsDetailsLikeBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val avatar: ImageView = rootView.findViewById(R.id.avatar)
    val cvMore: FrameLayout = rootView.findViewById(R.id.cv_more)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * A wrong root type or a missing id throws here.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemMomentsDetailsLikeBinding(view as FrameLayout)
    }
}
