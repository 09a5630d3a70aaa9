package com.belvivia.moss.base.util

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** A loaded image fills [view] ([kind] 1: cropped to it); a failed one leaves it empty. */
class LoadFinishCallback(private val view: ImageView, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (kind == 1) view.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        view.setImageDrawable(null)
    }
}

/** Wants to hear nothing of a load. */
class NoOpImageListener : ImageRequest.Listener
