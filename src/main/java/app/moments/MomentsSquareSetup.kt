/*
 * Sets up the moments square list and handles taps on its header background, choosing between the
 * two by a mode fixed at construction. In mode 0 the object acts as a list-setup block: it
 * registers a layout resolver for each model type, a bind callback, and click and long-click
 * handlers keyed by view id. Most handlers are MomentsSquareClickHandler instances that share the
 * controller and differ only by an integer code, while two go to RecyclerBindingDispatcher
 * instead. The header-background handler is a second MomentsSquareSetup in mode 1 that shares the
 * same launcher and controller and opens the avatar preview screen for the header's background
 * image.
 */
package app.moments

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import androidx.recyclerview.widget.RecyclerView

import chat.recycler.RecyclerBindingDispatcher

import com.drake.brv.BindingAdapter

import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.util.ActivityNavigator
import com.belvivia.moss.media_preview.AvatarPreviewActivity
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMoreComment
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsNoData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsSquareEmptyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity

import io.mosavi.android.R

import java.io.Serializable
import kotlin.reflect.typeOf

// Mode 0 sets up the square list, mode 1 handles a click on the header background.
class MomentsSquareSetup : (Any?, Any?) -> Unit {

    /**
     * Set only by which constructor runs, and invoke treats any value other than 0 as the
     * header-click path.
     */
    val mode: Int
    /**
     * Used only in mode 1 to start the preview screen. Mode 0 passes it on to the header-click
     * handler it creates, so the preview's result always reaches the callback registered with this
     * launcher.
     */
    val launcher: ActivityResultLauncher<Intent>
    /**
     * Shared by every handler registered in setupList; mode 1 reads the controller's activity and
     * the current user's pubkey.
     */
    val controller: MomentsSquareController

    /**
     * Parameter order selects the mode, and putting the launcher first gives mode 1. If a call
     * site swaps the arguments, the object silently becomes the list-setup form and throws
     * ClassCastException the first time it is used as a click block.
     */
    constructor(launcher: ActivityResultLauncher<Intent>, controller: MomentsSquareController) {
        mode = 1
        this.launcher = launcher
        this.controller = controller
    }

    /**
     * Putting the controller first gives mode 0, the list-setup form used as an adapter setup
     * block.
     */
    constructor(controller: MomentsSquareController, launcher: ActivityResultLauncher<Intent>) {
        mode = 0
        this.controller = controller
        this.launcher = launcher
    }

    /**
     * Receives both arguments untyped and casts them according to the mode, so passing the wrong
     * kind of arguments throws ClassCastException. In mode 0 the pair is (adapter, recyclerView),
     * as a setup block passes them; in mode 1 it is (view holder, Int), as a click registration
     * passes them.
     */
    override fun invoke(receiver: Any?, argument: Any?) {
        when (mode) {
            0 -> setupList(receiver as BindingAdapter, argument as RecyclerView)
            else -> onHeaderClick(receiver as BindingAdapter.BindingViewHolder, argument as Int)
        }
    }

    /**
     * Treats the holder's item model as header data, so this handler belongs only on views inside
     * the header row. The Int argument is not read.
     */
    private fun onHeaderClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val data = holder.getModel<MomentsSquareHeaderData>()
        val activity: MomentsSquareActivity = controller.activity
        val url = data.momentsBackgroundUrl
        // True only when the header's pubkey equals the controller user's pubkey; a header that
        // belongs to another user gives false.
        val isSelf: Boolean = (controller.user.pubkey == data.pubkey)
        // Here the builder only sets the target activity; the extras below are added to the intent
        // it produces.
        val intentBuilder: ActivityNavigator.IntentBuilder = ActivityNavigator.IntentBuilder()
        intentBuilder.setTarget(
            activity,
            AvatarPreviewActivity::class.java
        )
        val intent: Intent = intentBuilder.intent
        intent.putExtra("url", url)
        // The cast picks the Serializable overload of putExtra, but the stored value is still a
        // boxed Boolean, the same as isSelf on the next line.
        intent.putExtra("is_moments", true as Serializable)
        intent.putExtra("isSelf", isSelf as Serializable)
        // The preview is started through the launcher instead of startActivity, so its result goes
        // to the launcher's registered callback.
        launcher.launch(intent)
    }

    /**
     * Each model type is its own map key, so the order in which layouts are registered does not
     * matter. After the layouts, the bind callback and the view-id handlers are registered.
     */
    private fun setupList(
        adapter: BindingAdapter,
        recyclerView: RecyclerView) {
        // Each model type is registered in exactly one place: interfaces go into interfacePool and
        // all other types go into typePool. Turning a model from a class into an interface, or
        // back, moves its entry to the other map.
        if (MomentsSquareHeaderData::class.java.isInterface) {
            // typeOf gives the full Kotlin type to use as the key. The stored resolver is called
            // with an item's model and position to pick that row's layout resource.
            adapter.interfacePool.put(
                typeOf<MomentsSquareHeaderData>(),
                MomentsHeaderLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsSquareHeaderData>(),
                MomentsHeaderLayout(2)
            )
        }
        if (MomentsUserData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsUserData>(),
                MomentsUserLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsUserData>(),
                MomentsUserLayout(2)
            )
        }
        if (MomentsContentData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsContentData>(),
                MomentsContentLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsContentData>(),
                MomentsContentLayout(2)
            )
        }
        // Here the interface and class branches pass different resolver classes, as they also do
        // for multiple images, article, option, likes and reply; header, user, content, video,
        // hint and no-data use the same class in both branches.
        if (MomentsImageData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsImageData>(),
                SingleImageLayoutAlt(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsImageData>(),
                SingleImageLayoutAlt2(2)
            )
        }
        if (MomentsVideoData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsVideoData>(),
                MomentsVideoLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsVideoData>(),
                MomentsVideoLayout(2)
            )
        }
        if (MomentsMultipleImagesData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsMultipleImagesData>(),
                MomentsMultipleImageLayoutAlt(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsMultipleImagesData>(),
                MomentsMultipleImageLayout(2)
            )
        }
        if (MomentsArticleData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsArticleData>(),
                MomentsArticleLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsArticleData>(),
                MomentsArticleLayoutAlt(2)
            )
        }
        if (MomentsOptionData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsOptionData>(),
                MomentsOptionLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsOptionData>(),
                MomentsOptionLayoutAlt(2)
            )
        }
        if (MomentsLikesData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsLikesData>(),
                MomentsLikesLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsLikesData>(),
                MomentsLikesLayoutAlt(2)
            )
        }
        if (MomentsRealReplyData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsRealReplyData>(),
                MomentsCommentLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsRealReplyData>(),
                MomentsCommentAltLayout(2)
            )
        }
        // Both resolver classes return recycler_item_moments_more_comment, so the same row is
        // inflated whichever branch runs.
        if (MomentsMoreComment::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsMoreComment>(),
                MomentsMoreCommentInterfaceLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsMoreComment>(),
                MomentsMoreCommentClassLayout(2)
            )
        }
        // Both divider resolvers return recycler_item_moments_divider, so the choice of pool does
        // not change the row that is inflated.
        if (MomentsDivider::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsDivider>(),
                MomentsDividerInterfaceLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsDivider>(),
                MomentsDividerClassLayout(2)
            )
        }
        // MomentsStateLayout and MomentsStateClassLayout both return recycler_item_moments_state.
        if (MomentsPostStateData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsPostStateData>(),
                MomentsStateLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsPostStateData>(),
                MomentsStateClassLayout(2)
            )
        }
        // MomentsEmptyLayout and MomentsEmptyClassLayout both return recycler_item_moments_empty.
        if (MomentsSquareEmptyData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsSquareEmptyData>(),
                MomentsEmptyLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsSquareEmptyData>(),
                MomentsEmptyClassLayout(2)
            )
        }
        // The same resolver class is used in both branches, so the hint row's layout does not
        // depend on which map receives it.
        if (MomentsInteractiveHint::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsInteractiveHint>(),
                MomentsInteractiveHintLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsInteractiveHint>(),
                MomentsInteractiveHintLayout(2)
            )
        }
        if (MomentsNoData::class.java.isInterface) {
            adapter.interfacePool.put(
                typeOf<MomentsNoData>(),
                MomentsNoDataLayout(2)
            )
        } else {
            adapter.typePool.put(
                typeOf<MomentsNoData>(),
                MomentsNoDataLayout(2)
            )
        }
        // The bind callback shares the controller and carries its own code, 28, which lies outside
        // the 0 to 20 series used by the click handlers.
        adapter.onBind(MomentsSquareBindCallback(controller, 28))
        // tv_moments_content is registered here for long clicks under code 3, and again for clicks
        // under code 12. Renaming the id means updating both registrations.
        adapter.onLongClick(
            *intArrayOf(R.id.tv_moments_content),
            block = MomentsSquareClickHandler(controller, 3)
        )
        // A long click on a comment line uses code 9, and this is one of only two long-click
        // registrations; the other is code 3.
        adapter.onLongClick(
            *intArrayOf(R.id.tv_moments_comment),
            block = MomentsSquareClickHandler(controller, 9)
        )
        // A new MomentsSquareSetup is built with the launcher first, which gives mode 1, so a
        // background tap runs onHeaderClick and opens the preview.
        adapter.onClick(
            *intArrayOf(R.id.moments_list_top_bg),
            block = MomentsSquareSetup(launcher, controller)
        )
        // The controller handler codes 0 through 20 each appear exactly once across the long-click
        // and click registrations. Ids passed in the same call share a single code.
        adapter.onClick(
            *intArrayOf(R.id.iv_moments_header_avatar, R.id.tv_moments_header_name),
            block = MomentsSquareClickHandler(controller, 10)
        )
        // The post's name and avatar views share code 11 and one handler instance.
        adapter.onClick(
            *intArrayOf(R.id.tv_moments_name, R.id.iv_moments_avatar),
            block = MomentsSquareClickHandler(controller, 11)
        )
        // This tap and the state-root tap below go to RecyclerBindingDispatcher with codes 6 and
        // 7, without the controller. Those numbers form a separate series from the controller
        // handler codes 6 and 7.
        adapter.onClick(
            *intArrayOf(R.id.tv_moments_content_collapsed)
        ) { RecyclerBindingDispatcher(6)(this, it) }
        // A tap on the post text and a tap on the more-comment link share code 12.
        adapter.onClick(
            *intArrayOf(R.id.tv_moments_content, R.id.tv_more_comment),
            block = MomentsSquareClickHandler(controller, 12)
        )
        adapter.onClick(
            *intArrayOf(R.id.iv_moments_video),
            block = MomentsSquareClickHandler(controller, 13)
        )
        // The single-image view and the three grid slots take codes 14 to 17, one per slot, so the
        // code tells which image was tapped; for example, the first grid image is 15 and the third
        // is 17.
        adapter.onClick(
            *intArrayOf(R.id.iv_moments_single_image),
            block = MomentsSquareClickHandler(controller, 14)
        )
        adapter.onClick(
            *intArrayOf(R.id.iv_moments_image_first),
            block = MomentsSquareClickHandler(controller, 15)
        )
        adapter.onClick(
            *intArrayOf(R.id.iv_moments_image_second),
            block = MomentsSquareClickHandler(controller, 16)
        )
        adapter.onClick(
            *intArrayOf(R.id.iv_moments_image_third),
            block = MomentsSquareClickHandler(controller, 17)
        )
        adapter.onClick(
            *intArrayOf(R.id.root_moments_state)
        ) { RecyclerBindingDispatcher(7)(this, it) }
        // Whole-row taps are numbered 18 for user, 19 for video, 20 for image, 0 for content and 1
        // for multiple image, so the series wraps around past 20.
        adapter.onClick(
            *intArrayOf(R.id.root_moments_user),
            block = MomentsSquareClickHandler(controller, 18)
        )
        adapter.onClick(
            *intArrayOf(R.id.root_moments_video),
            block = MomentsSquareClickHandler(controller, 19)
        )
        adapter.onClick(
            *intArrayOf(R.id.root_moments_image),
            block = MomentsSquareClickHandler(controller, 20)
        )
        adapter.onClick(
            *intArrayOf(R.id.root_moments_content),
            block = MomentsSquareClickHandler(controller, 0)
        )
        adapter.onClick(
            *intArrayOf(R.id.root_moments_multiple_image),
            block = MomentsSquareClickHandler(controller, 1)
        )
        // The comment, likes and delete actions use codes 2, 4 and 5; code 3 between them is taken
        // by the content long click.
        adapter.onClick(
            *intArrayOf(R.id.ll_moments_comment),
            block = MomentsSquareClickHandler(controller, 2)
        )
        adapter.onClick(
            *intArrayOf(R.id.ll_moments_likes),
            block = MomentsSquareClickHandler(controller, 4)
        )
        adapter.onClick(
            *intArrayOf(R.id.ll_moments_delete),
            block = MomentsSquareClickHandler(controller, 5)
        )
        // The interactive item and the two office-account views use codes 6, 7 and 8, which
        // completes the 0 to 20 series.
        adapter.onClick(
            *intArrayOf(R.id.moments_item_interactive),
            block = MomentsSquareClickHandler(controller, 6)
        )
        adapter.onClick(
            *intArrayOf(R.id.office_account_content),
            block = MomentsSquareClickHandler(controller, 7)
        )
        adapter.onClick(
            *intArrayOf(R.id.tv_office_account_name),
            block = MomentsSquareClickHandler(controller, 8)
        )
    }
}
