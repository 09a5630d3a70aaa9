/*
 * Wraps a discover office account item: bind casts the root to LinearLayout, then the title, icon
 * and unread views are looked up by id, once, at construction.
 */
package com.belvivia.moss.moments.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_discover_office_account`. */
class RecyclerItemDiscoverOfficeAccountBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val ivIcon: ImageView = rootView.findViewById(R.id.iv_icon)
    val tvUnread: TextView = rootView.findViewById(R.id.tv_unread)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Any id absent from the layout throws at bind, because the fields are non-null.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemDiscoverOfficeAccountBinding(view as LinearLayout)
    }
}
