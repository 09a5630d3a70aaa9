/*
 * Routes the clicks and long-clicks on the moments details list through one function object whose
 * kind selects the action. Kind 8 receives the BindingAdapter itself: it registers a layout for
 * each model type and a bind callback. It also attaches a new instance of this class to each
 * clickable view id, using kinds 0 to 15 except 8. Every other kind receives the clicked
 * BindingViewHolder and reads its model. It then opens a profile, media preview, official account
 * page, copy menu, post menu or comment popup, or runs a like action or a delete dialog through
 * the shared host.
 */
package app.moments

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.hjq.toast.Toaster
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.media_preview.MediaPreview
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsPresenter
import com.belvivia.moss.moments.util.MomentsUtils
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.util.NetworkUtils
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R
import ui.widget.CopyMenuPopup
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * host supplies the activity, user state and multi-image preview used by all instances; kind is
 * fixed at construction and chosen per view in setupAdapter.
 */
class MomentsDetailsClickHandler(
    val host: MomentsDetailsHost,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * The second argument is ignored by every branch. Any kind outside 0 to 14, such as the 15
     * given to the main content text, falls to the content long-click copy menu.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> onReplyContentLongClick(p1)
            1 -> onUserClick(p1)
            2 -> onCommentClick(p1)
            3 -> onReplyClick(p1)
            4 -> onVideoClick(p1)
            5 -> onSingleImageClick(p1)
            6 -> onFirstImageClick(p1)
            7 -> onSecondImageClick(p1)
            8 -> setupAdapter(p1)
            9 -> onThirdImageClick(p1)
            10 -> onLikeClick(p1)
            11 -> onReplyAuthorClick(p1)
            12 -> onDeleteClick(p1)
            13 -> onArticleClick(p1)
            14 -> onAccountNameClick(p1)
            else -> onContentLongClick(p1)
        }
    }

    /**
     * Long-press on reply text shows a copy menu for the reply content, anchored on the reply
     * TextView and passing a highlight color that the main content long-press leaves null.
     */
    private fun onReplyContentLongClick(obj: Any?) {
        val holder = obj as BindingAdapter.BindingViewHolder
        val data = holder.getModel<MomentsRealReplyData>()
        CopyMenuPopup.showCopyMenu(host.activity, data.content, holder.itemView.findViewById<TextView>(R.id.tv_moments_details_reply_content), R.color.bg_color_component_active)
    }

    /**
     * Opens the contact profile route with the user row's pubkey; the name and the avatar share
     * this handler.
     */
    private fun onUserClick(obj: Any?) {
        val data = (obj as BindingAdapter.BindingViewHolder).getModel<MomentsUserData>()
        Router.with(host.activity).host("contact").path("/profile").putString("pubkey", data.pubkey).forward()
    }

    private fun onCommentClick(obj: Any?) {
        val holder = obj as BindingAdapter.BindingViewHolder
        val data = holder.getModel<MomentsOptionData>()
        // Anchors the comment popup on the option row and passes only the post id, with the other
        // three arguments null.
        host.activity.showCommentPopup(holder.itemView, data.postId, null, null, null)
    }

    private fun onReplyClick(obj: Any?) {
        val holder = obj as BindingAdapter.BindingViewHolder
        val momentsRealReplyData = holder.getModel<MomentsRealReplyData>()
        // Tapping a reply opens the post menu for it, given the host's user state; the chosen item
        // is handled by ReplyMenuCallback, which receives the same holder and reply.
        MomentsUtils.showPostMenu(
            host.userState,
            momentsRealReplyData,
            host.activity,
            ReplyMenuCallback(host, holder, momentsRealReplyData, 0)
        )
    }

    private fun onVideoClick(obj: Any?) {
        val data = (obj as BindingAdapter.BindingViewHolder).getModel<MomentsVideoData>()
        // Wraps the single video in a one-item list and opens the preview at index 0.
        MediaPreview.open(host.activity, 0, false, MomentsUtils.toMediaItems(listOf(data)), false)
    }

    private fun onSingleImageClick(obj: Any?) {
        val momentsImageData = (obj as BindingAdapter.BindingViewHolder).getModel<MomentsImageData>()
        // Taps on an image that has not loaded successfully are ignored.
        if (momentsImageData.isLoadSuccess) {
            MediaPreview.openSingle(host.activity, MomentsUtils.toMediaItems(listOf(momentsImageData)))
        }
    }

    private fun onFirstImageClick(obj: Any?) {
        // The three image slots share one path and differ only by the index passed to the host: 0,
        // 1 and 2 for the first, second and third image.
        host.previewMultipleImages((obj as BindingAdapter.BindingViewHolder).getModel<MomentsMultipleImagesData>(), 0)
    }

    private fun onSecondImageClick(obj: Any?) {
        host.previewMultipleImages((obj as BindingAdapter.BindingViewHolder).getModel<MomentsMultipleImagesData>(), 1)
    }

    private fun onThirdImageClick(obj: Any?) {
        host.previewMultipleImages((obj as BindingAdapter.BindingViewHolder).getModel<MomentsMultipleImagesData>(), 2)
    }

    private fun setupAdapter(obj: Any?) {
        // Kind 8 is the adapter setup hook, so p1 must be the BindingAdapter rather than a view
        // holder, or this cast throws ClassCastException.
        val adapter = obj as BindingAdapter
        // Interface types are registered in a separate pool from concrete types
        if (Modifier.isInterface(MomentsUserData::class.java.modifiers)) {
            // Each layout object is created with Lambda arity 2, matching the adapter and position
            // parameters of a layout lookup.
            adapter.interfacePool[typeOf<MomentsUserData>()] = MomentsUserLayout(2)
        } else {
            adapter.typePool[typeOf<MomentsUserData>()] = MomentsUserLayout(2)
        }
        if (Modifier.isInterface(MomentsContentData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsContentData>()] = MomentsContentLayout(2)
        } else {
            adapter.typePool[typeOf<MomentsContentData>()] = MomentsContentLayout(2)
        }
        if (Modifier.isInterface(MomentsVideoData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsVideoData>()] = MomentsVideoLayout(2)
        } else {
            adapter.typePool[typeOf<MomentsVideoData>()] = MomentsVideoLayout(2)
        }
        if (Modifier.isInterface(MomentsImageData::class.java.modifiers)) {
            // For images, articles, options, likes, replies and dividers, the interface branch
            // registers a different layout object than the concrete branch.
            adapter.interfacePool[typeOf<MomentsImageData>()] = SingleImageLayoutAlt(2)
        } else {
            adapter.typePool[typeOf<MomentsImageData>()] = SingleImageLayout(2)
        }
        if (Modifier.isInterface(MomentsMultipleImagesData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsMultipleImagesData>()] = MomentsMultipleImageLayoutAlt(2)
        } else {
            adapter.typePool[typeOf<MomentsMultipleImagesData>()] = MomentsMultipleImageLayout2(2)
        }
        if (Modifier.isInterface(MomentsArticleData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsArticleData>()] = MomentsArticleLayout2(2)
        } else {
            adapter.typePool[typeOf<MomentsArticleData>()] = MomentsArticleLayout(2)
        }
        if (Modifier.isInterface(MomentsOptionData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsOptionData>()] = MomentsOptionLayoutAlt(2)
        } else {
            adapter.typePool[typeOf<MomentsOptionData>()] = MomentsOptionLayout(2)
        }
        if (Modifier.isInterface(MomentsLikesData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsLikesData>()] = MomentsLikesLayoutAlt(2)
        } else {
            adapter.typePool[typeOf<MomentsLikesData>()] = MomentsLikesLayout(2)
        }
        if (Modifier.isInterface(MomentsRealReplyData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsRealReplyData>()] = MomentsDetailsCommentClassLayout(2)
        } else {
            adapter.typePool[typeOf<MomentsRealReplyData>()] = MomentsDetailsCommentLayout(2)
        }
        if (Modifier.isInterface(MomentsDivider::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MomentsDivider>()] = MomentsDividerInterfaceLayout(2)
        } else {
            adapter.typePool[typeOf<MomentsDivider>()] = MomentsDividerLayout(2)
        }
        // Per-item binding is delegated to MomentsDetailsBindCallback, which is given the same
        // host.
        adapter.onBind(MomentsDetailsBindCallback(host))
        // Each view id gets its own handler instance, and its kind selects the method in invoke;
        // ids passed together, such as the name and avatar, share one instance.
        adapter.onLongClick(R.id.tv_moments_details_content, block = MomentsDetailsClickHandler(host, 15))
        adapter.onLongClick(R.id.tv_moments_details_reply_content, block = MomentsDetailsClickHandler(host, 0))
        adapter.onClick(R.id.tv_moments_name, R.id.iv_moments_avatar, block = MomentsDetailsClickHandler(host, 1))
        adapter.onClick(R.id.ll_moments_comment, block = MomentsDetailsClickHandler(host, 2))
        adapter.onClick(R.id.root_moments_details_comment, block = MomentsDetailsClickHandler(host, 3))
        adapter.onClick(R.id.iv_moments_video, block = MomentsDetailsClickHandler(host, 4))
        adapter.onClick(R.id.iv_moments_single_image, block = MomentsDetailsClickHandler(host, 5))
        adapter.onClick(R.id.iv_moments_image_first, block = MomentsDetailsClickHandler(host, 6))
        adapter.onClick(R.id.iv_moments_image_second, block = MomentsDetailsClickHandler(host, 7))
        // The third image uses kind 9 because kind 8 belongs to this setup method.
        adapter.onClick(R.id.iv_moments_image_third, block = MomentsDetailsClickHandler(host, 9))
        adapter.onClick(R.id.ll_moments_likes, block = MomentsDetailsClickHandler(host, 10))
        adapter.onClick(R.id.tv_moments_details_reply_name, R.id.iv_moments_details_reply_avatar, block = MomentsDetailsClickHandler(host, 11))
        adapter.onClick(R.id.ll_moments_delete, block = MomentsDetailsClickHandler(host, 12))
        adapter.onClick(R.id.office_account_content, block = MomentsDetailsClickHandler(host, 13))
        adapter.onClick(R.id.tv_office_account_name, block = MomentsDetailsClickHandler(host, 14))
    }

    private fun onLikeClick(obj: Any?) {
        val activity = host.activity
        val holder = obj as BindingAdapter.BindingViewHolder
        // Without a network connection, only a toast is shown and the like state is left
        // unchanged.
        if (!NetworkUtils.checkNetworkConnected()) {
            Toaster.show(R.string.toast_network_error)
        } else {
            val data = holder.getModel<MomentsOptionData>()
            // Unliking first finds the MomentsLikesData row among the adapter's models whose
            // postId equals this row's postId. It then finds the like in that row whose likeId
            // equals data.likeId. If the models, that row or that like are missing, nothing
            // happens.
            if (data.isLiked) {
                val likesData = holder.adapter.models
                    ?.filterIsInstance<MomentsLikesData>()
                    ?.firstOrNull { it.postId == data.postId }
                val like = likesData?.likes?.firstOrNull { it.likeId == data.likeId }
                if (like != null) {
                    activity.removeLike(like.authorPubkey, like.likeId)
                }
            } else {
                // Liking goes through the details presenter with action code 3003 and three null
                // arguments; the cast throws ClassCastException if the activity's presenter is
                // another type.
                val postId = data.postId
                if (!NetworkUtils.checkNetworkConnected()) {
                    Toaster.show(R.string.toast_network_error)
                } else {
                    (activity.presenter as MomentsDetailsPresenter).onPostAction(activity, postId, 3003, null, null, null)
                }
            }
        }
    }

    private fun onReplyAuthorClick(obj: Any?) {
        val data = (obj as BindingAdapter.BindingViewHolder).getModel<MomentsRealReplyData>()
        // Uses the reply's authorPubkey, so the profile opened is the reply writer's, not the post
        // author's.
        Router.with(host.activity).host("contact").path("/profile").putString("pubkey", data.authorPubkey).forward()
    }

    private fun onDeleteClick(obj: Any?) {
        val holder = obj as BindingAdapter.BindingViewHolder
        val momentsOptionData = holder.getModel<MomentsOptionData>()
        // True when any model in the list is a MomentsPostStateData for this post; null when the
        // adapter has no models, which the == true check below treats as false.
        val isFailedPost = holder.adapter.models?.any {
            it is MomentsPostStateData && it.postId == momentsOptionData.postId
        }
        val activity = host.activity
        // The listener is registered before the dialog is shown, so the dialog's result under this
        // key reaches DeletePostResultListener. Using the activity as lifecycle owner drops the
        // listener when the activity is destroyed, and a later registration for the same key
        // replaces this one.
        activity.supportFragmentManager.setFragmentResultListener(
            "alert_dialog_request_key",
            activity,
            DeletePostResultListener(host, momentsOptionData)
        )
        // A failed post gets its own confirmation text; otherwise the standard delete confirmation
        // is shown, with cancel and delete button labels.
        val dialog = AlertDialogFragment.newInstance(
            if (isFailedPost == true) R.string.moments_detail_delete_failed_post_popup_content else R.string.moments_delete_post_dialog_confirm_content,
            null,
            R.string.universal_cancel_button,
            R.string.universal_delete,
            R.color.error_6,
            true
        )
        dialog.show(activity.supportFragmentManager, "AlertDialogFragment")
    }

    private fun onArticleClick(obj: Any?) {
        val data = (obj as BindingAdapter.BindingViewHolder).getModel<MomentsArticleData>()
        val navigator = Router.with(host.activity).host("office_account").path("/")
        // For articleId 42, this appends /official-account/messages/article/?id=42 to the base URL
        // and passes the result as the url extra of the office_account route.
        navigator.putString("url", AppContextHolder.baseUrl() + "/official-account/messages/article/?id=" + data.articleId).forward()
    }

    private fun onAccountNameClick(obj: Any?) {
        val data = (obj as BindingAdapter.BindingViewHolder).getModel<MomentsArticleData>()
        val navigator = Router.with(host.activity).host("office_account").path("/")
        // Same route as an article tap, but opens the account home page: accountId 7 gives
        // /official-account/account-home/?id=7 after the base URL.
        navigator.putString("url", AppContextHolder.baseUrl() + "/official-account/account-home/?id=" + data.accountId).forward()
    }

    /**
     * Reached for kind 15 and any other unmapped kind; shows a copy menu for the post content,
     * anchored on the content TextView, with no highlight color.
     */
    private fun onContentLongClick(obj: Any?) {
        val holder = obj as BindingAdapter.BindingViewHolder
        val data = holder.getModel<MomentsContentData>()
        CopyMenuPopup.showCopyMenu(host.activity, data.content, holder.itemView.findViewById<TextView>(R.id.tv_moments_details_content), null)
    }
}
