package com.belvivia.moss.home.model

import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.moments.util.SpanMapperFunction
import java.lang.ref.WeakReference

/** The text of a team message. */
class TeamMixedTextData {
    companion object {
        /** The span of a link matched in a team message: marked as moments text marks it. */
        @JvmStatic
        fun createSpan(ref: WeakReference<AppCompatActivity>, match: MatchResult): Any? = SpanMapperFunction(ref, 0)(match)
    }
}
