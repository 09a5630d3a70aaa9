/*
 * Robolectric test of the wallet service list. Services load from a local MockWebServer, and a tap
 * either shows a notice first, opens the in-app web screen, or fires a view intent. Acknowledging
 * a notice is stored in KeyValueStore under the service's discoverId, and the second tap on the
 * same row reads that flag. nextStartedActivity removes what it returns, so each check sees only
 * the starts made since the previous check.
 */
package app.ui.dispatch

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.toolkit.web.WebActivity
import com.belvivia.moss.wallet.WalletServiceActivity
import finance.FinanceAdFragment
import io.mosavi.android.R
import io.mosavi.android.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class WalletServiceListBinderTest {
    /**
     * JUnit creates a fresh instance for each test, so every test gets its own server, which stop
     * shuts down.
     */
    private val api = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = api.shutdown()

    @Test
    fun aServiceOpensAfterItsNoticeOnceAcknowledgedAndALinkDirectly() {
        api.enqueue(MockResponse().setBody("""[{"discoverId":"d1","name":"Savings","url":"https://savings.example","method":1},
            {"discoverId":"d2","name":"Exchange","url":"https://exchange.example","method":2},{"discoverId":"d3","name":"Soon","method":1}]"""))
        AppContextHolder.app.getSharedPreferences("settings", 0).edit().putString("base_url", api.url("/api").toString()).commit()
        // Marking d2 as acknowledged in advance keeps any notice from standing in the way of its
        // tap.
        KeyValueStore.getInstance().putBoolean("d2", true)
        val activity = Robolectric.buildActivity(WalletServiceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.walletServiceList)
        assertTrue(await { list.childCount == 3 })
        assertEquals("Savings", list.getChildAt(0).findViewById<TextView>(R.id.tv_discover_name).text)

        list.getChildAt(0).performClick()
        // Without flushing pending transactions, the notice fragment could not yet be found by its
        // tag.
        activity.supportFragmentManager.executePendingTransactions()
        val notice = activity.supportFragmentManager.findFragmentByTag("FinanceAdFragment") as FinanceAdFragment
        // Nothing is started until the notice is confirmed.
        assertNull(shadowOf(activity).nextStartedActivity)
        notice.requireView().findViewById<android.view.View>(R.id.financeAdContinue).performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Continuing both opens the web screen and stores the acknowledgement for d1.
        assertTrue(KeyValueStore.getInstance().getBoolean("d1", false))
        list.getChildAt(0).performClick()
        // With d1 now acknowledged, the second tap skips the notice and passes the URL straight to
        // the web screen.
        assertEquals("https://savings.example", shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        list.getChildAt(1).performClick()
        val link = shadowOf(activity).nextStartedActivity
        // Method 2 opens the URL outside the app with a plain view intent.
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://exchange.example", link.dataString)
        list.getChildAt(2).performClick()
        // d3 has no url, so its tap starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
