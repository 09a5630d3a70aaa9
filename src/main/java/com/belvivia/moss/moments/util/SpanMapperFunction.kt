package com.belvivia.moss.moments.util

import androidx.appcompat.app.AppCompatActivity
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.home.model.TextConversationMessage
import io.mosavi.android.R
import java.lang.ref.WeakReference
import kotlin.text.MatchResult

/**
 * Builds the replacement for one regex match. The kind picks the span style, and a cleared
 * reference is handed on rather than checked here.
 */
class SpanMapperFunction(private val ref: WeakReference<AppCompatActivity>, private val kind: Int) :
    (MatchResult) -> Any? {
    override fun invoke(p1: MatchResult): Any? =
        when (kind) {
            0 -> {
                // The matched text itself becomes the click target, so the whole match is a single
                // clickable span.
                val address = p1.value
                // This is null once the host is collected; the span then gets a null color.
                val color = ref.get()?.getColor(R.color.text_color_moments)
                HighlightSpan(color, onClick = SpanClickAction(ref, address, 0))
            }

            1 -> {
                TeamMixedTextData.createSpan(ref, p1)
            }

            else -> {
                TextConversationMessage.createSpan(ref, p1)
            }
        }
}
