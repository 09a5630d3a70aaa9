package com.belvivia.moss.sdk.model.dto

/** A contact as the contact list shows it; [nameLatin] is the name in Latin letters, for ordering. */
class ContactItemDto(val nameLatin: String? = null)
