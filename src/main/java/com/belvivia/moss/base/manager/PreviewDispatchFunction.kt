/*
 * Binds a BindingAdapter row by kind, loading the row model's image URL into its view.
 */
package com.belvivia.moss.base.manager

import android.widget.ImageView
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.sdk.model.res.UserMomentsPreviewMedia
import com.drake.brv.BindingAdapter
import io.mosavi.android.R

/** Binds rows of preview lists; [kind] 20 is a profile's moments image. */
class PreviewDispatchFunction(private val kind: Int) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Kinds other than 20 leave the row unbound.
        when (kind) {
            // The row's model must be a UserMomentsPreviewMedia.
            20 -> ImageLoaderUtil.loadUrl(holder.itemView.findViewById<ImageView>(R.id.preview_media), holder.getModel<UserMomentsPreviewMedia>().url)
        }
    }
}
