package com.belvivia.moss.base.util

import android.text.style.ForegroundColorSpan
import android.widget.TextView
import io.mosavi.android.R

object NostrUtil {
    /** The local path of a media [url] that is a local file already; null otherwise. */
    @JvmStatic
    fun getLocalPath(url: String?): String? = url?.takeIf { it.startsWith("file://") }?.removePrefix("file://")
}

object StringUtil {
    /** [text] on one line: line breaks become spaces, the ends trimmed. */
    @JvmStatic
    fun process(text: String): String = text.replace(Regex("\\s*\\n\\s*"), " ").trim()
}

/** Marks a name in [textView]'s text as a link, in the moments text colour. */
class TextLinkSpan(textView: TextView) : ForegroundColorSpan(textView.context.getColor(R.color.text_color_moments))
