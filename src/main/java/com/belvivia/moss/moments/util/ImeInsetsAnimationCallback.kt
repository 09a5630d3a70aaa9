package com.belvivia.moss.moments.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import keyboard.KeyboardState
import kotlin.jvm.internal.Ref

class ImeInsetsAnimationCallback(
    private val onFinished: () -> Unit,
    private val heightRef: Ref.IntRef,
    private val onOffsetChanged: (Float) -> Unit,
    private val view: View,
    private val onHeightChanged: (Int) -> Unit,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view)

        // 8 is the IME inset type
        val height =
            rootWindowInsets?.getInsets(8)?.bottom ?: 0

        if (height > 0) {
            // Never report more than the known keyboard height
            val cappedHeight = if (height > KeyboardState.height) KeyboardState.height else height
            // Stored so the progress callback can tell a hide (height > 0) from a show (0).
            heightRef.element = cappedHeight
            onHeightChanged(cappedHeight)
        } else {
            heightRef.element = 0
            onHeightChanged(0)
        }

    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        val imeAnimation = runningAnimations.firstOrNull {
            (it.typeMask and 8) != 0
        }

        if (imeAnimation != null && KeyboardState.height > 0) {
            val progress = imeAnimation.interpolatedFraction

            // A keyboard that was open is hiding, so the offset shrinks as progress grows. With
            // height 300 and progress 0.25, hiding gives 225 and showing gives 75.
            val translation = if (heightRef.element > 0) {
                (1 - progress) * KeyboardState.height
            } else {
                progress * KeyboardState.height
            }

            onOffsetChanged(-translation)
        } else {
            val imeHeight =
                insets.getInsets(8).bottom

            // A known height of 0 means there is nothing to cap against, so the raw inset is used.
            val realHeight = if (KeyboardState.height != 0 && imeHeight > KeyboardState.height) {
                KeyboardState.height
            } else {
                imeHeight
            }

            onOffsetChanged(-realHeight.toFloat())
        }

        // The insets are passed through unchanged, because only the offset callback acts on them.
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        onFinished()
        return bounds
    }
}
