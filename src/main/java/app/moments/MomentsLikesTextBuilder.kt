package app.moments

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R
import kotlin.jvm.internal.Ref

/** The likes sentence of a post: its names open profiles, and its last entry may ask for more. */
class MomentsLikesTextBuilder(val context: Context, private val onShowMore: (String) -> Unit) {
    /** Shows all the likes of the post [key]. */
    fun showMore(key: String) = onShowMore(key)

    /**
     * The likers of the post [key], each by the name stored for them, else the short key; past [limit]
     * likers, the last entry stands for the rest and asks for more.
     */
    fun build(key: String, likes: List<MomentsRealLikeData>, limit: Int): CharSequence {
        val all = ArrayList(likes)
        val hasMore = Ref.BooleanRef().apply { element = all.size > limit }
        val entries = ArrayList(all.take(if (hasMore.element) limit - 1 else all.size).map { it.authorName ?: EncodingUtils.pubkeyShortKey(it.authorPubkey) })
        if (hasMore.element) entries += context.getString(R.string.moments_likes_more, all.size - entries.size)
        val text = SpannableStringBuilder()
        entries.forEachIndexed { i, entry ->
            if (i > 0) text.append(", ")
            text.append(entry, MomentsClickableSpan(i, all, entries, hasMore, this, key), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    companion object {
        @JvmStatic
        fun openProfile(builder: MomentsLikesTextBuilder, pubkey: String) {
            Router.with(builder.context).host("contact").path("/profile").putString("pubkey", pubkey).forward()
        }
    }
}
