package listener

import android.app.Activity
import android.content.Intent
import android.view.View
import com.belvivia.moss.my.settings.relaymanager.RelayDetailActivity
import com.belvivia.moss.my.settings.relaymanager.RelayManagementActivity

/** Click handlers of the screens, told apart by [index]; [owner] is the screen. */
class ClickListener(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            15 -> {
                // The detail screen's action hands the relay back to be used.
                val activity = owner as RelayDetailActivity
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("RelayDetailActivityUrlKey", activity.relayUrl))
                activity.finish()
            }
            17 -> RelayManagementActivity.syncRelayContacts()
        }
    }
}
