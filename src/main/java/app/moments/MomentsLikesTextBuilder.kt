package app.moments

import android.content.Context
import com.xiaojinzi.component.impl.Router

/** The likes sentence of a post: its names open profiles, and its last entry may ask for more. */
class MomentsLikesTextBuilder(val context: Context, private val onShowMore: (String) -> Unit) {
    /** Shows all the likes of the post [key]. */
    fun showMore(key: String) = onShowMore(key)

    companion object {
        @JvmStatic
        fun openProfile(builder: MomentsLikesTextBuilder, pubkey: String) {
            Router.with(builder.context).host("contact").path("/profile").putString("pubkey", pubkey).forward()
        }
    }
}
