package com.belvivia.moss.moments.model

// The rows of a post, as its details and the square show them; in the square, [postId] names the post.

/** Who posted. */
class MomentsUserData(val pubkey: String, val postId: String? = null)

/** The post's video: its address and cover. */
class MomentsVideoData(val url: String, val cover: String?, val postId: String? = null)

/** The post's one image; [isLoadSuccess] once it is shown. */
class MomentsImageData(val url: String, var isLoadSuccess: Boolean = false, val postId: String? = null)

/** The post's images, when there are several. */
class MomentsMultipleImagesData(val urls: List<String>, val postId: String? = null)

/** An official account's article that the post shares. */
class MomentsArticleData(val articleId: String, val accountId: String, val title: String?, val accountName: String?)

/** The post's actions: comment, like ([isLiked] by the user, as [likeId]) and, on the user's own post, delete. */
class MomentsOptionData(val postId: String, val isLiked: Boolean, val likeId: String?, val isSelf: Boolean)

/** The post's likes; all of them named once [isExpanded]. */
class MomentsLikesData(val postId: String, val likes: List<MomentsRealLikeData>?, var isExpanded: Boolean = false)

/** A reply to the post [postId]. */
class MomentsRealReplyData(val postId: String, val replyId: String, val content: String, val authorPubkey: String, val authorName: String?)

/** A line between parts of a post. */
class MomentsDivider

/** The square's "more comments" row of the post [postId]. */
class MomentsMoreComment(val postId: String)

/** The square's hint that there are interactions not yet seen. */
class MomentsInteractiveHint(val unread: Int)

/** The square's row when nobody has posted. */
class MomentsSquareEmptyData

/** The square's last row, when there are no more posts. */
class MomentsNoData
