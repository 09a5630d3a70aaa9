/*
 * Handles a click on a row of the square, given the row's holder. A code listed in DETAILS_KINDS
 * is turned into the details screen's kind and handed to a new MomentsDetailsClickHandler. Codes
 * 3, 6, 9 and 10 are handled here. Any other code opens the details screen for the row's post when
 * the model carries a post id.
 */
package app.moments

import android.content.Intent
import android.widget.TextView
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsMoreComment
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.drake.brv.BindingAdapter
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R
import ui.widget.CopyMenuPopup

/**
 * The square's clicks, by [code]. A target that the details screen has too runs the details'
 * handler; a row of a post opens the post's details.
 */
class MomentsSquareClickHandler(private val controller: MomentsSquareController, private val code: Int) : (Any?, Any?) -> Unit {
    override fun invoke(holder: Any?, viewId: Any?) {
        // The cast throws ClassCastException for any other holder type; after it, holder is
        // smart-cast for the rest of the method.
        holder as BindingAdapter.BindingViewHolder
        val activity = controller.activity
        // Code 4, for example, runs the details handler with kind 10, and the return skips the
        // when below.
        DETAILS_KINDS[code]?.let { return MomentsDetailsClickHandler(activity, it)(holder, viewId) }
        when (code) {
            // Codes 3 and 9 open the copy menu on the post text or the comment, anchored at that
            // text view.
            3 -> copy(holder, holder.getModel<MomentsContentData>().content, R.id.tv_moments_content)
            6 -> activity.startActivity(Intent(activity, MomentsInteractiveActivity::class.java))
            9 -> copy(holder, holder.getModel<MomentsRealReplyData>().content, R.id.tv_moments_comment)
            10 -> Router.with(activity).host("contact").path("/profile")
                .putString("pubkey", holder.getModel<MomentsSquareHeaderData>().pubkey).forward()
            else -> postId(holder.getModel())?.let {
                activity.startActivity(Intent(activity, MomentsDetailsActivity::class.java).putExtra("postId", it))
            }
        }
    }

    private fun copy(holder: BindingAdapter.BindingViewHolder, text: String, anchor: Int) =
        CopyMenuPopup.showCopyMenu(controller.activity, text, holder.itemView.findViewById<TextView>(anchor), null)

    /**
     * Only these seven model types yield a post id.
     */
    private fun postId(model: Any?): String? = when (model) {
        is MomentsContentData -> model.postId
        is MomentsUserData -> model.postId
        is MomentsVideoData -> model.postId
        is MomentsImageData -> model.postId
        is MomentsMultipleImagesData -> model.postId
        is MomentsRealReplyData -> model.postId
        is MomentsMoreComment -> model.postId
        else -> null
    }

    /**
     * A code missing from the map gives null, so it falls through to the when.
     */
    private companion object {
        /** The square's codes whose targets the details screen handles the same way, and its kinds for them. */
        val DETAILS_KINDS = mapOf(2 to 2, 4 to 10, 5 to 12, 7 to 13, 8 to 14, 11 to 1, 13 to 4, 14 to 5, 15 to 6, 16 to 7, 17 to 9)
    }
}
