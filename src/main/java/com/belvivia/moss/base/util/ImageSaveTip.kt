package com.belvivia.moss.base.util

import com.hjq.toast.Toaster
import io.mosavi.android.R

/** Tells the user that an image was saved. */
object ImageSaveTip {
    @JvmStatic
    fun showSaved() = Toaster.show(R.string.image_preview_image_saved)
}
