/*
 * Shows one relay as a row and keeps its URL and whether it is in the used list. bind sets both
 * and sends taps to a RelayManagementListener. A tap on the move button rebinds the row with the
 * flag flipped before the listener hears of it.
 */
package com.belvivia.moss.my.settings.relaymanager

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import io.mosavi.android.R

/** A relay row: its URL, which opens it, and a button that moves it to the other list. */
class RelayItemView(context: Context) : LinearLayout(context) {
    var relay: String = ""
    private var used = false
    private val url = TextView(context).apply { id = R.id.relayItemUrl }
    private val move = TextView(context).apply { id = R.id.relayItemMove }

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 24, 32, 24)
        addView(url, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(move)
    }

    fun bind(relay: String, used: Boolean, listener: RelayManagementListener) {
        this.relay = relay
        this.used = used
        url.text = relay
        move.setText(if (used) R.string.relay_unuse else R.string.relay_use)
        url.setOnClickListener { listener.onRelayClicked(this) }
        move.setOnClickListener {
            // The click listener captures the used value of its own bind call. Rebinding installs
            // a new listener with the flipped value, so each tap toggles again.
            bind(relay, !used, listener)
            listener.onRelayMoved(this, !used)
        }
    }
}
