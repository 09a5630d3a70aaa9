/*
 * Holds one user's moments settings keyed by pubkey, with background, avatar and name mutable
 * afterwards.
 */
package com.belvivia.moss.moments.model

data class MomentsUserSetting(
    val pubkey: String,
    val defaultFriendsViewScopeDays: Int,
    val strangersCanViewLastTen: Boolean,
    var momentsBackgroundUrl: String,
    var avatar: String? = null,
    var name: String? = null,
)
