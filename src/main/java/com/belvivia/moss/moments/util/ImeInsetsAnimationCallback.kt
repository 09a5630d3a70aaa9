package com.belvivia.moss.moments.util

import android.view.View
import androidx.core.view.e1_2
import androidx.core.view.e2_2
import androidx.core.view.l2_2
import keyboard.KeyboardState
import kotlin.jvm.internal.Ref

class ImeInsetsAnimationCallback(
    private val onFinished: () -> Unit,
    private val heightRef: Ref.IntRef,
    private val onOffsetChanged: (Float) -> Unit,
    private val view: View,
    private val onHeightChanged: (Int) -> Unit,
) : e2_2.b_2(0) {
    override fun a(animation: e2_2) {
        val rootWindowInsets = e1_2.n(view)

        // 8 is the IME inset type
        val height =
            rootWindowInsets?.e(8)?.d ?: 0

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

    override fun c(insets: l2_2, runningAnimations: List<e2_2>): l2_2 {
        val imeAnimation = runningAnimations.firstOrNull {
            (it.e() and 8) != 0
        }

        if (imeAnimation != null && KeyboardState.height > 0) {
            val progress = imeAnimation.d()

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
                insets.e(8).d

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

    override fun d(
        animation: e2_2,
        bounds: e2_2.a_2
    ): e2_2.a_2 {
        onFinished()
        return bounds
    }
}
