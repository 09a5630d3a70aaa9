package com.belvivia.moss.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.home.binding2.ImageItemBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.sdk.util.L

/** What the team message items are bound with: the screen and how links in text are tapped. */
class TeamMixedBinderConfig(val context: Context, val movementMethod: MovementMethod?)

/** Hands a touch on a team message's text to the links in it ([kind] 2). */
class TextTouchListener(val config: TeamMixedBinderConfig, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val text = (view as TextView).text as? Spannable ?: return false
        return config.movementMethod?.onTouchEvent(view, text, event) ?: false
    }
}

/** When a team message's image loaded, its frame drops the placeholder background. */
class ImageLoadedCallback(val binding: ImageItemBinding, val model: TeamMixedImageData, val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = binding.imageFrame.setBackground(null as Drawable?)
}

/** When a team message's image failed to load, it is logged. */
class ImageLoadFailedCallback(val model: TeamMixedImageData, val kind: Int) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) = L.e(result.throwable)
}
