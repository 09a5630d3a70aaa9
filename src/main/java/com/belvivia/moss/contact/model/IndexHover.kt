package com.belvivia.moss.contact.model

/** The letter header of a contact list section. */
class IndexHover(val index: String)
