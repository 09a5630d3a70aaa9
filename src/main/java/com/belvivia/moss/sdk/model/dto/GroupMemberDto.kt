package com.belvivia.moss.sdk.model.dto

/** A member of a group: their pubkey, picture and the name stored for them. */
class GroupMemberDto(val pubkey: String, val picture: String?, val name: String? = null)
