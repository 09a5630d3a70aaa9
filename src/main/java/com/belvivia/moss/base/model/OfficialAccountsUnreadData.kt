package com.belvivia.moss.base.model

/** The official accounts' unread messages, and the avatar of the account that sent the latest. */
class OfficialAccountsUnreadData(val unreadCount: Int, val officialAccountAvatar: String?)
