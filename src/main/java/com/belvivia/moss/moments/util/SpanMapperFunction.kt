package com.belvivia.moss.moments.util

import androidx.appcompat.app.o_2
import com.drake.spannable.span.g_2
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.home.model.TextConversationMessage
import io.mosavi.android.R
import java.lang.ref.WeakReference
import kotlin.text.MatchResult

/**
 * Builds the replacement for one regex match. The kind picks the span style, and a cleared
 * reference is handed on rather than checked here.
 */
class SpanMapperFunction(private val ref: WeakReference<o_2>, private val kind: Int) :
    (MatchResult) -> Any? {
    override fun invoke(p1: MatchResult): Any? =
        when (kind) {
            0 -> {
                // The matched text itself becomes the click target, so the whole match is a single
                // clickable span.
                val address = p1.value
                // This is null once the host is collected; g_2 then gets a null color.
                val color = ref.get()?.getColor(R.color.text_color_moments)
                g_2(color, SpanClickAction(ref, address, 0), 2)
            }

            1 -> {
                TeamMixedTextData.createSpan(ref, p1)
            }

            else -> {
                TextConversationMessage.createSpan(ref, p1)
            }
        }
}
