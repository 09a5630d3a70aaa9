/*
 * Wraps an interaction item of the moments list; bind casts the root to LinearLayout and
 * construction finds all seven views by id, so later code reads the fields without further
 * lookups.
 */
package com.belvivia.moss.moments.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_interactive`. */
class RecyclerItemInteractiveBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val tvContent: TextView = rootView.findViewById(R.id.tv_content)
    val avatar: ImageView = rootView.findViewById(R.id.avatar)
    val tvUserName: TextView = rootView.findViewById(R.id.tv_user_name)
    val tvTime: TextView = rootView.findViewById(R.id.tv_time)
    val ivContentH: ImageView = rootView.findViewById(R.id.iv_content_h)
    val ivContentV: ImageView = rootView.findViewById(R.id.iv_content_v)
    val tvContentH: TextView = rootView.findViewById(R.id.tv_content_h)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The cast throws when the root is not a LinearLayout, and a missing id throws when its
         * field is set.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemInteractiveBinding(view as LinearLayout)
    }
}
