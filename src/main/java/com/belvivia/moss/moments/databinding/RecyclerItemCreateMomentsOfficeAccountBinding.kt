/*
 * Wraps a create-moments office account item and looks up its link view by id once, when bind is
 * called.
 */
package com.belvivia.moss.moments.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.moments.widget.OfficeLinkView
import io.mosavi.android.R

/** The views of `recycler_item_create_moments_office_account`. */
class RecyclerItemCreateMomentsOfficeAccountBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val ivOfficeLink: OfficeLinkView = rootView.findViewById(R.id.iv_office_link)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The cast throws on a root that is not a FrameLayout.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemCreateMomentsOfficeAccountBinding(view as FrameLayout)
    }
}
