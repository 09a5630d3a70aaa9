/*
 * Wraps a discover moments item: bind casts the root to LinearLayout, and construction looks up
 * two image views and the unread text by id, once.
 */
package com.belvivia.moss.moments.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_discover_moments`. */
class RecyclerItemDiscoverMomentsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val iv: ImageView = rootView.findViewById(R.id.iv)
    val iv2: ImageView = rootView.findViewById(R.id.iv2)
    val tvUnread: TextView = rootView.findViewById(R.id.tv_unread)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * A missing id throws here, since each field is declared non-null.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemDiscoverMomentsBinding(view as LinearLayout)
    }
}
