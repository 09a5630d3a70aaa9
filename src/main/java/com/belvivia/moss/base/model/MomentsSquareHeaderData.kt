package com.belvivia.moss.base.model

/** The square's header: the user [pubkey] and their background picture. */
class MomentsSquareHeaderData(val momentsBackgroundUrl: String?, val pubkey: String)
