/*
 * Fills one row of the square's list. The header, post text, comment lines and interactive hint
 * are bound here. Every other model type goes to MomentsDetailsBindCallback with the square
 * activity as its host, so the square's other post rows reuse the details bindings. Post text here
 * is collapsed when it is long.
 */
package app.moments

import android.widget.ImageView
import android.widget.TextView
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.drake.brv.BindingAdapter
import io.mosavi.android.R
import nostr.Nostr

/** Binds the square's rows ([kind] 28): its own rows here, a post's rows as the details bind them. */
class MomentsSquareBindCallback(private val controller: MomentsSquareController, private val kind: Int) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        fun text(id: Int) = holder.itemView.findViewById<TextView>(id)
        val context = holder.context
        // Types matched here take precedence, so MomentsContentData uses the collapsible text
        // below rather than the details binding.
        when (val model = holder.getModel<Any>()) {
            is MomentsSquareHeaderData -> {
                ImageLoaderUtil.loadUrl(holder.itemView.findViewById<ImageView>(R.id.moments_list_top_bg), model.momentsBackgroundUrl)
                ImageLoaderUtil.load(holder.itemView.findViewById(R.id.iv_moments_header_avatar), model.pubkey, picture = null)
                // The header name falls back to the raw pubkey when there is no metadata or no
                // name.
                text(R.id.tv_moments_header_name).text = Nostr.getUserMetadata(model.pubkey)?.name ?: model.pubkey
            }
            is MomentsContentData -> {
                // Length counts String characters. A 150-character post shows its first 120
                // characters plus "…" until it is expanded; exactly 120 characters is not long,
                // and its toggle is hidden.
                val long = model.content.length > COLLAPSED_LENGTH
                ImageLoaderUtil.show(text(R.id.tv_moments_content))
                text(R.id.tv_moments_content).text =
                    if (long && !model.isExpanded) model.content.take(COLLAPSED_LENGTH) + "…" else model.content
                ImageLoaderUtil.setVisible(text(R.id.tv_moments_content_collapsed), long)
                // The toggle label follows isExpanded even when the toggle is hidden.
                text(R.id.tv_moments_content_collapsed).setText(if (model.isExpanded) R.string.moments_collapse else R.string.moments_expand)
            }
            is MomentsRealReplyData -> text(R.id.tv_moments_comment).text = (model.authorName ?: model.authorPubkey) + ": " + model.content
            is MomentsInteractiveHint -> text(R.id.moments_item_interactive).text =
                context.getString(R.string.moments_interactive_hint, model.unread)
            else -> MomentsDetailsBindCallback(controller.activity)(holder)
        }
    }

    private companion object {
        const val COLLAPSED_LENGTH = 120
    }
}
