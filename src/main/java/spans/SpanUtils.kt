package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpanUtils {
    /** [text] with [span] over all of it. */
    @JvmStatic
    fun combine(text: CharSequence, span: Any): CharSequence =
        SpannableStringBuilder(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
