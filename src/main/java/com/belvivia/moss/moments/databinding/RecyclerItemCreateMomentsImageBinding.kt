/*
 * Holds the two image views of a create-moments image item, looked up by id once when bind wraps
 * the root.
 */
package com.belvivia.moss.moments.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_create_moments_image`. */
class RecyclerItemCreateMomentsImageBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    val ivShow: ImageView = rootView.findViewById(R.id.iv_show)
    val iVideo: ImageView = rootView.findViewById(R.id.i_video)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The root must be a ConstraintLayout, or the cast throws; a missing id throws too, since
         * the fields are non-null.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemCreateMomentsImageBinding(view as ConstraintLayout)
    }
}
