package com.belvivia.moss.sdk.model.dto

/** A request to become contacts, from [pubkey], with the [message] it came with. */
class ContactRelationshipItemDto(val pubkey: String, val name: String?, val picture: String?, val message: String?)
