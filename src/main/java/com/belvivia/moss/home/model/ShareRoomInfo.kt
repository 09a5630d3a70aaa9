/*
 * A share target room; ttl is null when it is not given.
 */
package com.belvivia.moss.home.model

data class ShareRoomInfo(
    val id: String?,
    val name: String?,
    val avatar: String?,
    val type: Int,
    val ttl: Long? = null,
)
