package com.belvivia.moss.my.settings.relaymanager

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The result of a relay screen: [index] 0 moves the selected row to the used list, 1 to the unused list. */
class RelayResultCallback(private val activity: RelayManagementActivity, private val index: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val view = activity.selectedRelayView ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        view.bind(view.relay, index == 0, activity)
        activity.onRelayMoved(view, index == 0)
    }
}
