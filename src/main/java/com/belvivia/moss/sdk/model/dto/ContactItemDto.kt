package com.belvivia.moss.sdk.model.dto

/** A contact as the contact list shows it. */
class ContactItemDto
