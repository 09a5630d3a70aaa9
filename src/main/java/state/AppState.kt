package state

/** What the app knows now, shared by its screens. */
object AppState {
    /** The moments interactions not yet seen, and the author of the newest. */
    @JvmStatic
    val momentsUnread = MomentsUnreadState()

    class MomentsUnreadState {
        var unread = 0
        var pubkey: String? = null
    }
}
