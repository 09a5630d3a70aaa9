package com.belvivia.moss.moments.model

/** One like of a post: by whom (with the name stored for them) and when. */
data class MomentsRealLikeData(
    val likeId: String,
    val authorPubkey: String,
    val authorAvatar: String?,
    val publishedAt: Long,
    val authorName: String? = null
)
