package com.belvivia.moss.home.model

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.moments.util.SpanMapperFunction
import java.lang.ref.WeakReference

/** The [text] of a team message. */
class TeamMixedTextData(val text: String) {
    /** The text with each link in it marked and tappable, when [ref] is a screen. */
    fun getRichMessage(ref: WeakReference<Context>): CharSequence {
        val activity = ref.get() as? AppCompatActivity ?: return text
        return SpannableString(text).apply {
            Regex("https?://\\S+").findAll(text).forEach {
                setSpan(createSpan(WeakReference(activity), it), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    companion object {
        /** The span of a link matched in a team message: marked as moments text marks it. */
        @JvmStatic
        fun createSpan(ref: WeakReference<AppCompatActivity>, match: MatchResult): Any? = SpanMapperFunction(ref, 0)(match)
    }
}

/** An image of a team message: its size in pixels and address. */
class TeamMixedImageData(val width: Int, val height: Int, val imageUrl: String?)
