package com.belvivia.moss.sdk.model.dto

/** A contact: [nameLatin] is the name in Latin letters, for sorting and the index. */
class ContactItemDto(val nameLatin: String? = null, val pubkey: String = "", val name: String? = null, val picture: String? = null)

/** A group the user is in. */
class GroupMetadataDto(val id: String, val name: String?, val picture: String?)

/** A contact in a picker; [isSelected] while it is picked. */
class SelectContactItem(val contact: ContactItemDto, var isSelected: Boolean = false)

/** A conversation in a picker. */
class SelectConversationRoomItem(val id: String, val name: String?, val type: Int)
