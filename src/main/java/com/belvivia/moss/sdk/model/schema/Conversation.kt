package com.belvivia.moss.sdk.model.schema

/** A conversation of the `chat` table: a contact's pubkey or a group's id, and its [type]. */
class Conversation(val id: String, val name: String?, val avatar: String?, val type: Int)
