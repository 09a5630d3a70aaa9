/*
 * Clickable span for one entry in a likes line. A click at a valid index opens that liker's
 * profile, except on the final entry while more likes remain, where it asks the builder to show
 * more for key. It draws in the moments text color with no underline.
 */
package app.moments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.belvivia.moss.moments.model.MomentsRealLikeData
import io.mosavi.android.R
import kotlin.jvm.internal.Ref

class MomentsClickableSpan(
    val index: Int,
    val likes: ArrayList<MomentsRealLikeData>,
    val entries: ArrayList<*>,
    val hasMore: Ref.BooleanRef,
    val builder: MomentsLikesTextBuilder,
    val key: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (index >= 0) {
            val likes = this.likes
            if (index < likes.size) {
                // The last entry is measured against entries, not likes, so the caller must size
                // both lists consistently; with 3 entries, only index 2 can trigger showMore.
                val last = entries.size - 1
                val builder = this.builder
                if (index == last) {
                    // The last entry shows more likes when there are any left
                    if (hasMore.element) {
                        builder.showMore(key)
                        return
                    }
                    MomentsLikesTextBuilder.openProfile(builder, likes[index].authorPubkey)
                    return
                }
                MomentsLikesTextBuilder.openProfile(builder, likes[index].authorPubkey)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color is resolved from the builder's context each time the span is drawn.
        ds.color = ContextCompat.getColor(builder.context, R.color.text_color_moments)
        ds.isUnderlineText = false
    }
}
