package com.belvivia.moss.moments.model

/** One like of a post: by whom and when. */
data class MomentsRealLikeData(
    val likeId: String,
    val authorPubkey: String,
    val authorAvatar: String?,
    val publishedAt: Long
)
