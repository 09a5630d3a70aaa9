package com.belvivia.moss.home.model

import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.moments.util.SpanMapperFunction
import java.lang.ref.WeakReference

/** A text message of a conversation. */
class TextConversationMessage(val isSelf: Boolean) {
    companion object {
        /** The span of a link matched in a message's text: marked as moments text marks it. */
        @JvmStatic
        fun createSpan(ref: WeakReference<AppCompatActivity>, match: MatchResult): Any? = SpanMapperFunction(ref, 0)(match)
    }
}
