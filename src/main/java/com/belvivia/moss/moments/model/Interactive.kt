package com.belvivia.moss.moments.model

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo

/** A like on one of the user's posts. */
class InteractiveLikePost(val authorPubkey: String?, val authorAvatar: String?, val authorName: String?, val publishedAt: Long)

/** A reply on one of the user's posts; [deletedAt] is set once it was deleted. */
class InteractiveReplyPost(
    val authorPubkey: String?,
    val authorAvatar: String?,
    val authorName: String?,
    val publishedAt: Long,
    val replyToName: String?,
    val deletedAt: Long?,
    val content: String
)

/** The post that was liked or replied to. */
class InteractiveRootPost(val postId: String?, val mediaList: List<*>?, val articleInfo: OfficeAccountArticleShareInfo?, val content: String?)

/** A like or a reply on the user's post [rootPost]. */
class MomentsInteractiveItem(val likePost: InteractiveLikePost?, val replyPost: InteractiveReplyPost?, val rootPost: InteractiveRootPost?)

/** The row that opens all the interactions. */
class InteractiveMoreItem(val content: String)

/** An image or video of a post: its cover and address. */
class ContentClass(val cover: String?, val url: String?)

class MediaItem(val content: ContentClass)
