package com.belvivia.moss.base.model.eventbus

/** The moments interactions not yet seen, and who posted the newest. */
class MomentsUnread(val newPostPubkey: String?, val unread: Int)
