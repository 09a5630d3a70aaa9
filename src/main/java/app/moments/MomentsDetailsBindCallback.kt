/*
 * Fills one row of a post's details list. invoke reads the row's model and picks a branch by its
 * runtime type, and each branch writes only the views of that row's layout. A model of any other
 * type leaves the row as it was. The likes branch can rebind its own row through the adapter when
 * the "more" entry is used.
 */
package app.moments

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.drake.brv.BindingAdapter
import io.mosavi.android.R
import nostr.Nostr

/** Binds each row of a post's details to its model. */
class MomentsDetailsBindCallback(private val host: MomentsDetailsHost) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Both helpers run findViewById on the row each time they are called, so a view used twice
        // is looked up twice.
        fun text(id: Int) = holder.itemView.findViewById<TextView>(id)
        fun image(id: Int) = holder.itemView.findViewById<ImageView>(id)
        when (val model = holder.getModel<Any>()) {
            is MomentsUserData -> {
                // The name falls back to the raw pubkey when there is no metadata or the metadata
                // has no name.
                text(R.id.tv_moments_name).text = Nostr.getUserMetadata(model.pubkey)?.name ?: model.pubkey
                ImageLoaderUtil.load(image(R.id.iv_moments_avatar), model.pubkey, picture = null)
            }
            is MomentsContentData -> {
                ImageLoaderUtil.show(text(R.id.tv_moments_details_content))
                text(R.id.tv_moments_details_content).text = model.content
            }
            is MomentsVideoData -> ImageLoaderUtil.loadUrl(image(R.id.iv_moments_video), model.cover ?: model.url)
            is MomentsImageData -> {
                ImageLoaderUtil.loadUrl(image(R.id.iv_moments_single_image), model.url)
                // The flag is set as soon as the load is requested, before the image arrives.
                model.isLoadSuccess = true
            }
            is MomentsMultipleImagesData -> listOf(R.id.iv_moments_image_first, R.id.iv_moments_image_second, R.id.iv_moments_image_third)
                .forEachIndexed { i, id ->
                    ImageLoaderUtil.setVisible(image(id), i < model.urls.size)
                    // With two urls, the first two slots are shown and loaded and the third is
                    // hidden. Urls past the third are ignored, and hidden slots get no load.
                    model.urls.getOrNull(i)?.let { ImageLoaderUtil.loadUrl(image(id), it) }
                }
            is MomentsArticleData -> {
                text(R.id.office_account_content).text = model.title
                text(R.id.tv_office_account_name).text = model.accountName
            }
            is MomentsOptionData -> {
                // The selected state of the likes container follows isLiked on every bind, so a
                // recycled row cannot keep an old like state.
                holder.itemView.findViewById<View>(R.id.ll_moments_likes).isSelected = model.isLiked
                // The delete entry is visible only on the user's own post.
                ImageLoaderUtil.setVisible(holder.itemView.findViewById(R.id.ll_moments_delete), model.isSelf)
            }
            is MomentsLikesData -> text(R.id.tv_moments_likes).run {
                // Without LinkMovementMethod, the clickable spans in the likes text would not
                // receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                // The "more" entry names them all.
                val builder = MomentsLikesTextBuilder(context) { model.isExpanded = true; holder.adapter.notifyItemChanged(holder.layoutPosition) }
                // With 14 likes and LIKERS 10, the collapsed text shows 9 names plus a "more"
                // entry for 5. Using that entry sets isExpanded and rebinds this row at
                // layoutPosition, and the Int.MAX_VALUE limit then shows every name.
                text = builder.build(model.postId, model.likes.orEmpty(), if (model.isExpanded) Int.MAX_VALUE else LIKERS)
            }
            is MomentsPostStateData -> text(R.id.tv_moments_state).setText(
                if (model.status == TaskStatus.FAILED.status) R.string.moments_post_failed else R.string.moments_post_sending
            )
            is MomentsRealReplyData -> {
                // The author's pubkey is shown when the reply has no author name.
                text(R.id.tv_moments_details_reply_name).text = model.authorName ?: model.authorPubkey
                text(R.id.tv_moments_details_reply_content).text = model.content
                ImageLoaderUtil.load(image(R.id.iv_moments_details_reply_avatar), model.authorPubkey, picture = null)
            }
        }
    }

    private companion object {
        /** The likers named before the "more" entry takes the place of the rest. */
        const val LIKERS = 10
    }
}
