package com.belvivia.moss.my.settings.relaymanager

interface RelayManagementListener {
    fun onRelayClicked(view: RelayItemView)

    /** [view] moves to the used list when [used], else to the unused list. */
    fun onRelayMoved(view: RelayItemView, used: Boolean)
}
