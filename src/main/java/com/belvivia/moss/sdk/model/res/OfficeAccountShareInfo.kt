package com.belvivia.moss.sdk.model.res

/** An official account as it is shared: its name and avatar. */
class OfficeAccountShareInfo(val name: String?, val avatar: String?)
