/*
 * Implements a one-argument function whose behaviour is fixed by an integer selector given at
 * construction, so each instance always runs the same branch of invoke. Some branches transform
 * the argument: they cast strings, parse numbers, convert bytes, wrap text in backticks or trim a
 * list. Others ignore the argument and return a constant. Most branches take a BindingAdapter view
 * holder, check the runtime type of its model, fetch the matching view binding and fill its views,
 * loading images through ImageLoaderUtil or Coil request queues. Any selector without its own case
 * treats the argument as a Conversation and upserts it through ConversationManager.
 */
package aws.smithy.kotlin.runtime.client

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.moments.MomentsTextUtils
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.ConversationManager
import com.belvivia.moss.moments.model.CreateMomentsMedia
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.base.util.LoadFinishCallback
import com.belvivia.moss.base.util.NoOpImageListener
import com.belvivia.moss.base.util.NostrUtil
import com.belvivia.moss.base.util.StringUtil
import com.belvivia.moss.base.util.TextLinkSpan
import com.belvivia.moss.call.databinding.RecyclerItemIncomingGroupCalleeBinding
import com.belvivia.moss.call.databinding.RecyclerItemOutgoingGroupCalleeBinding
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.moments.databinding.RecyclerItemCreateMomentsImageBinding
import com.belvivia.moss.moments.databinding.RecyclerItemCreateMomentsOfficeAccountBinding
import com.belvivia.moss.moments.databinding.RecyclerItemDiscoverMomentsBinding
import com.belvivia.moss.moments.databinding.RecyclerItemDiscoverOfficeAccountBinding
import com.belvivia.moss.moments.databinding.RecyclerItemInteractiveBinding
import com.belvivia.moss.moments.databinding.RecyclerItemInteractiveMoreAllBinding
import com.belvivia.moss.moments.databinding.RecyclerItemMomentsDetailsLikeBinding
import com.belvivia.moss.moments.model.ContentClass
import com.belvivia.moss.moments.model.InteractiveLikePost
import com.belvivia.moss.moments.model.InteractiveMoreItem
import com.belvivia.moss.moments.model.InteractiveReplyPost
import com.belvivia.moss.moments.model.InteractiveRootPost
import com.belvivia.moss.moments.model.MediaItem
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.sdk.cache.MediaCacheUtils
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.LanguageType
import com.belvivia.moss.sdk.util.TimeUtils
import io.mosavi.android.R
import java.io.File
import nostr.Nostr

/**
 * Holds several single-argument functions; [selector] picks the one that runs
 */
class SelectorFunction(
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * The owner argument is dropped; only the selector is stored.
     */
    constructor(owner: Any?, selector: Int) : this(selector)

    /**
     * The unchecked cast warning is suppressed for the MutableList cases. Branches that only cause
     * side effects end by returning Unit, so callers get either a computed value or Unit depending
     * on the selector.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each case casts p1 to the type it expects, so passing the wrong kind of argument for a
        // given index throws ClassCastException. Indices without a case fall to the final branch.
        return when (selector) {
            // Returns the argument unchanged and only checks its type, so a null or non-String
            // argument throws instead of passing through.
            1 -> p1 as String
            // Ignores the argument and always answers true.
            2 -> true
            // Selectors 3, 4 and 5 ignore the argument and return Unit, acting as do-nothing
            // callbacks.
            3 -> Unit
            4 -> Unit
            5 -> Unit
            // Reads the signed byte as unsigned before formatting it, so byte -1 yields "255",
            // -128 yields "128" and 127 stays "127".
            6 -> {
                (p1 as Byte).toUByte().toString()
            }
            // Like selectors 3 to 5, selectors 10 and 22 do nothing and return Unit.
            10 -> Unit
            12 -> {
                val str = p1 as String
                // Plain integers parse directly. Other text goes through Double and is truncated
                // toward zero, so "3.9" gives 3, "-2.5" gives -2 and "1e3" gives 1000. Values
                // beyond the Int range clamp to its limits, "NaN" gives 0, and text that is not a
                // number throws NumberFormatException.
                str.toIntOrNull() ?: str.toDouble().toInt()
            }
            13 -> {
                val str = p1 as String
                // This is the Long version of selector 12. A long integer string parses exactly
                // through toLongOrNull, while the Double fallback can lose precision on large
                // decimal values before truncation.
                str.toLongOrNull() ?: str.toDouble().toLong()
            }
            // Surrounds the text with backticks, so name becomes `name`. Backticks already inside
            // the text are left as they are.
            17 -> "`${p1 as String}`"
            19 -> {
                (p1 as MutableList<Any?>).removeAt(p1.lastIndex)
                Unit
            }
            // Behaves the same as selector 19.
            20 -> {
                (p1 as MutableList<Any?>).removeAt(p1.lastIndex)
                Unit
            }
            22 -> Unit
            // Binds an incoming group-call row by loading the member's avatar from the picture on
            // its dto.
            23 -> (p1 as BindingAdapter.BindingViewHolder).run {
                val model = getModel<GroupMemberCall>()
                val uiBinding = getBinding<RecyclerItemIncomingGroupCalleeBinding>()
                ImageLoaderUtil.load(uiBinding.groupCallItemAvatar, picture = model.dto.picture)
                Unit
            }
            // Binds an outgoing group-call row by passing false and the whole member model to the
            // avatar view's update method.
            24 -> (p1 as BindingAdapter.BindingViewHolder).run {
                val model = getModel<GroupMemberCall>()
                val uiBinding = getBinding<RecyclerItemOutgoingGroupCalleeBinding>()
                uiBinding.ivAvatar.update(false, model)
                Unit
            }
            // Binds the create-moment grid. A row holds either a media tile or a shared article
            // card, and models of any other type are left untouched.
            25 -> (p1 as BindingAdapter.BindingViewHolder).run {
                when (val m = getModel<Any?>()) {
                    is CreateMomentsMedia -> {
                        val uiBinding = getBinding<RecyclerItemCreateMomentsImageBinding>()
                        with(uiBinding) {
                            when (m.type) {
                                // A video tile takes the explicit showWidth and showHeight sizes,
                                // shows the thumbnail from its url and loads the play icon into
                                // iVideo through Coil.
                                MomentsMediaType.VIDEO.type -> {
                                    val layoutParams = ivShow.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.width = m.showWidth
                                    layoutParams.height = m.showHeight
                                    // Clearing the ratio is required because the other two
                                    // branches set "W,1:1" on the same params. A reused holder
                                    // would otherwise keep the square ratio and ignore the
                                    // explicit video size.
                                    layoutParams.dimensionRatio = null
                                    ivShow.layoutParams = layoutParams

                                    ImageLoaderUtil.loadUrl(ivShow, m.url)
                                    ImageLoaderUtil.show(iVideo)
                                    val icon = R.drawable.ic_video_play
                                    val imageLoader = Coil.imageLoader(iVideo.context)
                                    val request = ImageRequest.Builder(iVideo.context)
                                        .data(icon)
                                        .target(iVideo)
                                        .build()
                                    imageLoader.enqueue(request)
                                }
                                // The add tile hides the video overlay and shows the add drawable
                                // in ivShow instead of a media URL.
                                MomentsMediaType.ADD.type -> {
                                    ImageLoaderUtil.hide(iVideo)
                                    val icon = R.drawable.bg_moments_create_media
                                    val imageLoader = Coil.imageLoader(ivShow.context)
                                    val request = ImageRequest.Builder(ivShow.context)
                                        .data(icon)
                                        .target(ivShow)
                                        .build()
                                    imageLoader.enqueue(request)

                                    val layoutParams = ivShow.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                                    // A height of 0 combined with the 1:1 dimension ratio lets
                                    // ConstraintLayout derive the height from the parent-wide
                                    // width, which produces a square tile.
                                    layoutParams.height = 0
                                    layoutParams.dimensionRatio = "W,1:1"
                                    ivShow.layoutParams = layoutParams
                                }
                                else -> {
                                    // Every other media type is drawn as a plain square image with
                                    // no play overlay.
                                    ImageLoaderUtil.loadUrl(ivShow, m.url)
                                    ImageLoaderUtil.hide(iVideo)
                                    val layoutParams = ivShow.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                                    layoutParams.height = 0
                                    layoutParams.dimensionRatio = "W,1:1"
                                    ivShow.layoutParams = layoutParams
                                }
                            }
                        }
                    }
                    is OfficeAccountArticleShareInfo -> {
                        val uiBinding = getBinding<RecyclerItemCreateMomentsOfficeAccountBinding>()
                        with(uiBinding) {
                            // A shared article shows only its title and picture, both handed to
                            // the link view.
                            ivOfficeLink.setInfo(m.title, m.picture)
                        }
                    }
                    else -> {}
                }
                Unit
            }
            26 -> (p1 as BindingAdapter.BindingViewHolder).run {
                when (val model = getModel<Any?>()) {
                    is MomentsUnread -> {
                        val binding = getBinding<RecyclerItemDiscoverMomentsBinding>()
                        with(binding) {
                            if (model.newPostPubkey != null) {
                                ImageLoaderUtil.load(iv, picture = Nostr.getUserMetadata(model.newPostPubkey)?.picture)
                            }
                            ImageLoaderUtil.setVisible(iv2, model.newPostPubkey != null)
                            ImageLoaderUtil.setVisible(iv, model.newPostPubkey != null)
                            ImageLoaderUtil.setVisible(tvUnread, model.unread > 0)
                            val s = model.unread
                            // The badge text caps at 999: 1500 becomes "999+", 42 stays "42", and
                            // 0 or any negative count gives an empty string.
                            tvUnread.text=if(s > 999){
                                "999+"
                            }else if(s <=999 && s > 0 ){
                                s.toString()
                            }else{
                                ""
                            }
                        }
                    }
                    is OfficialAccountsUnreadData -> {
                        val binding = getBinding<RecyclerItemDiscoverOfficeAccountBinding>()
                        with(binding) {
                            val title = R.string.oa_official_accounts_generic.getStr()
                            // The generic official-accounts title is applied only for traditional
                            // and simplified Chinese. Under any other language tvTitle keeps
                            // whatever text it already had.
                            when (Language.getCurrentLanguage()) {
                                LanguageType.TRADITIONAL_CHINESE.lan -> {
                                    MomentsTextUtils.setTitleText(
                                        tvTitle,
                                        title
                                    )
                                }

                                LanguageType.SIMPLIFIED_CHINESE.lan -> {
                                    MomentsTextUtils.setTitleText(
                                        tvTitle,
                                        title
                                    )
                                }
                            }
                            // The icon needs both a positive unread count and a non-empty avatar,
                            // while the badge visibility depends on unreadCount alone. The badge
                            // text is never set here.
                            if (model.unreadCount > 0) {
                                if (model.officialAccountAvatar.isNullOrEmpty()) {
                                    ImageLoaderUtil.hide(ivIcon)
                                } else {
                                    ImageLoaderUtil.load(ivIcon, picture = model.officialAccountAvatar)
                                    ImageLoaderUtil.show(ivIcon)
                                }
                                ImageLoaderUtil.setVisible(tvUnread, true)
                            } else {
                                ImageLoaderUtil.hide(ivIcon)
                                ImageLoaderUtil.setVisible(tvUnread, false)
                            }
                        }
                    }
                    else -> {}
                }
                Unit
            }
            27 -> (p1 as BindingAdapter.BindingViewHolder).run {
                val ctx: Context = context
                when (val model = getModel<Any?>()) {
                    is MomentsInteractiveItem -> {
                        val binding = getBinding<RecyclerItemInteractiveBinding>()
                        with(binding) {
                            // These four values start without initializers. Each of the three
                            // branches below assigns all of them exactly once, which the compiler
                            // checks before they are used after the if chain.
                            val authorPubkey: String?
                            val authorAvatar: String?
                            val authorName: String?
                            val publishedAt: Long

                            val likePost: InteractiveLikePost? = model.likePost
                            val replyPost: InteractiveReplyPost? = model.replyPost
                            // A like takes precedence. When both the like and the reply carry an
                            // author pubkey, the row renders as a like.
                            if (likePost?.authorPubkey != null) {
                                authorPubkey = likePost.authorPubkey
                                authorAvatar = likePost.authorAvatar
                                authorName = likePost.authorName
                                publishedAt = likePost.publishedAt
                                // A like row has no text and shows the like icon as a drawable on
                                // the content view instead.
                                tvContent.text = ""
                                ImageLoaderUtil.setDrawable(
                                    tvContent,
                                    R.drawable.icon_moments_likes
                                )
                            } else if (replyPost?.authorPubkey != null) {
                                authorPubkey = replyPost.authorPubkey
                                authorAvatar = replyPost.authorAvatar
                                authorName = replyPost.authorName
                                publishedAt = replyPost.publishedAt

                                // Resource 0 clears the like icon that a reused holder may still
                                // carry from an earlier like row.
                                ImageLoaderUtil.setDrawable(
                                    tvContent,
                                    0
                                )
                                val s = replyPost.replyToName ?: ""
                                StringUtil.process(s)
                                // The deleted marker shows only when deletedAt is non-null and
                                // non-zero. A reply with deletedAt 0L or null renders its normal
                                // content.
                                if (replyPost.deletedAt != null &&
                                    (replyPost.deletedAt == null || replyPost.deletedAt != 0L)
                                ) {
                                    // The spaces at both ends fall inside the background span, so
                                    // the colored block extends slightly past the words.
                                    val mString = " " + R.string.moments_feed_message_center_comment_deleted.getStr() + ' '
                                    val spannableString = SpannableString(mString)
                                    spannableString.setSpan(
                                        BackgroundColorSpan(context.getColor(R.color.bg_color_component)),
                                        0,
                                        mString.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    tvContent.text = spannableString
                                    tvContent.setTextColor(ctx.getColor(R.color.text_color_placeholder))

                                } else {
                                    val con: String
                                    if (!replyPost.replyToName.isNullOrEmpty()) {
                                        // The reply text is built as the reply verb, then the
                                        // target name, a full-width colon and the content. Without
                                        // a target name the content is used alone.
                                        con = R.string.moments_feed_post_comment_reply_verb.getStr() + replyPost.replyToName + "：" + replyPost.content
                                    } else {
                                        con = replyPost.content
                                    }
                                    tvContent.setTextColor(ctx.getColor(R.color.text_color_primary))

                                    val replyToName = replyPost.replyToName
                                    val startIndex: Int
                                    val endIndex: Int
                                    // The link range covers exactly the name that follows the
                                    // verb. For a two-character verb and the name "Ann", the span
                                    // runs from 2 to 5.
                                    if (replyToName != null && replyToName.isNotEmpty()) {
                                        startIndex = (""+ R.string.moments_feed_post_comment_reply_verb.getStr()).length
                                        endIndex = startIndex + replyToName.length
                                    } else {
                                        startIndex = 0
                                        endIndex = 0
                                    }
                                    val spannableString = SpannableString(con)
                                    // A name made only of spaces is still placed in the text, but
                                    // isBlank stops it from receiving a link span.
                                    if (replyToName != null && !replyToName.isBlank()) {
                                        spannableString.setSpan(
                                            TextLinkSpan(
                                                tvContent
                                            ),
                                            startIndex,
                                            endIndex,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    tvContent.text = spannableString
                                }
                            } else {
                                // With neither a like nor a reply author, the row is blanked and
                                // the timestamp 0 is passed to the time formatter.
                                ImageLoaderUtil.setDrawable(
                                    tvContent,
                                    0
                                )
                                authorPubkey = ""
                                authorAvatar = ""
                                authorName = ""
                                publishedAt = 0L
                                tvContent.text = ""
                            }

                            // The avatar is loaded from the chosen author's pubkey and avatar
                            // value, with null passed as the metadata argument.
                            ImageLoaderUtil.load(avatar, authorPubkey, picture = authorAvatar,nostrUserMetadata = null)
                            tvUserName.text = authorName
                            tvTime.text = TimeUtils.getYYYYMMDDHHmmByMs(publishedAt)


                            val rootPost: InteractiveRootPost? = model.rootPost
                            // With no root media, the two image views are cleared by different
                            // helpers, hide for ivContentH and makeInvisible for ivContentV.
                            if (rootPost?.mediaList.isNullOrEmpty()) {
                                ImageLoaderUtil.hide(ivContentH)
                                ImageLoaderUtil.makeInvisible(ivContentV)
                            } else {
                                ImageLoaderUtil.show(ivContentV)
                                // Only the first media entry is used, and it is cast to MediaItem.
                                val mediaItem = rootPost!!.mediaList!![0] as MediaItem
                                val content: ContentClass = mediaItem.content
                                val cover = content.cover
                                var imgUrl: String?
                                if(cover != null && cover.isNotEmpty()){
                                    ImageLoaderUtil.show(ivContentH)
                                    imgUrl = cover
                                }else{
                                    ImageLoaderUtil.hide(ivContentH)
                                    imgUrl = content.url
                                }
                                // Both lookups run before either is used. The cached media path
                                // wins, then the path from NostrUtil, and otherwise the original
                                // URL is kept.
                                val cacheFile = MediaCacheUtils.getCachedPath(imgUrl)
                                val mockPath = NostrUtil.getLocalPath(imgUrl)
                                if (cacheFile != null) {
                                    imgUrl = cacheFile
                                } else if(mockPath != null){
                                    imgUrl = mockPath
                                }
                                val filePath: File? = FileUtils.getFile(imgUrl)
                                // A file that exists on disk is loaded directly through Coil with
                                // center crop and fill scaling. Anything else goes through
                                // ImageLoaderUtil together with a LoadFinishCallback.
                                if(filePath != null && filePath.exists()){
                                    ivContentV.scaleType = ImageView.ScaleType.CENTER_CROP
                                    val imageLoader = Coil.imageLoader(ivContentV.context)
                                    val request = ImageRequest.Builder(ivContentV.context)
                                        .data(filePath)
                                        .target(ivContentV)
                                        .scale(Scale.FILL)
                                        .listener(NoOpImageListener())
                                        .build()
                                    imageLoader.enqueue(request)
                                }else{
                                    ImageLoaderUtil.loadWithCallback(ivContentV, imgUrl, null, LoadFinishCallback(ivContentV, 1))
                                }
                            }
                            // The root text shows only when the root post has no media. An article
                            // title takes priority over the post content, and a null rootPost
                            // leaves the text null.
                            ImageLoaderUtil.setVisible(tvContentH, rootPost?.mediaList.isNullOrEmpty())
                            tvContentH.text =
                                if (rootPost?.articleInfo != null) rootPost.articleInfo?.title
                                else rootPost?.content
                            // The root text is capped at three lines and truncated with a trailing
                            // ellipsis.
                            tvContentH.setMaxLines(3)
                            tvContentH.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                    is InteractiveMoreItem -> {
                        val binding = getBinding<RecyclerItemInteractiveMoreAllBinding>()
                        // The "more" row only copies the item's content into its title.
                        binding.tvTitle.text = model.content
                    }
                    else -> {}
                }
                Unit
            }
            28 -> (p1 as BindingAdapter.BindingViewHolder).run {
                when (val model = getModel<Any?>()) {
                    is MomentsRealLikeData -> {
                        val binding = getBinding<RecyclerItemMomentsDetailsLikeBinding>()
                        with(binding) {
                            // The likeId "more likes" marks a summary cell. It shows publishedAt
                            // after a plus sign, so 12 gives "+12", and it swaps the avatar for
                            // the more card.
                            if (model.likeId == "more likes") {
                                tvTitle.text = "+" + model.publishedAt
                                ImageLoaderUtil.hide(avatar)
                                ImageLoaderUtil.show(cvMore)
                            } else {
                                // A regular like loads the author's avatar. Both views are toggled
                                // explicitly because a reused holder may have last shown the
                                // summary cell.
                                ImageLoaderUtil.load(
                                    avatar,
                                    model.authorPubkey,
                                    picture = model.authorAvatar
                                )
                                ImageLoaderUtil.show(avatar)
                                ImageLoaderUtil.hide(cvMore)
                            }
                        }
                    }
                    else -> {}
                }
                Unit
            }
            else -> {
                // Every selector without its own case lands here, including 0, 7 to 9, 11 and any
                // value above 28. For all of them the argument must be a Conversation, which is
                // then upserted.
                ConversationManager.upsert(p1 as Conversation)
                Unit
            }
        }
    }
}
