package com.belvivia.moss.sdk.model.dto

/** A member of a group: their pubkey and picture. */
class GroupMemberDto(val pubkey: String, val picture: String?)
