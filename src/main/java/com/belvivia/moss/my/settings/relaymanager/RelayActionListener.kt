package com.belvivia.moss.my.settings.relaymanager

import android.view.View

/** Toolbar clicks of the relay detail screen: [index] 0 is back. */
class RelayActionListener(private val activity: RelayDetailActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> activity.finish()
        }
    }
}
