package com.belvivia.moss.sdk.model.res

/** A request to join a group, from [applicantPubkey]; [isSelected] while the admin has it picked. */
class JoinRequestData(val applicantPubkey: String, val name: String?, val picture: String?, var isSelected: Boolean = false)
