package com.belvivia.moss.moments.model

// The rows of a post, as its details and the square show them.

/** Who posted. */
class MomentsUserData(val pubkey: String)

/** The post's video: its address and cover. */
class MomentsVideoData(val url: String, val cover: String?)

/** The post's one image; [isLoadSuccess] once it is shown. */
class MomentsImageData(val url: String, var isLoadSuccess: Boolean = false)

/** The post's images, when there are several. */
class MomentsMultipleImagesData(val urls: List<String>)

/** An official account's article that the post shares. */
class MomentsArticleData(val articleId: String, val accountId: String, val title: String?, val accountName: String?)

/** The post's actions: comment, like ([isLiked] by the user, as [likeId]) and, on the user's own post, delete. */
class MomentsOptionData(val postId: String, val isLiked: Boolean, val likeId: String?, val isSelf: Boolean)

/** The post's likes. */
class MomentsLikesData(val postId: String, val likes: List<MomentsRealLikeData>?)

/** A reply to the post [postId]. */
class MomentsRealReplyData(val postId: String, val replyId: String, val content: String, val authorPubkey: String, val authorName: String?)

/** A line between parts of a post. */
class MomentsDivider
