/*
 * Robolectric tests of the wallet account list. The first test runs the account picker against a
 * local MockWebServer, checks how account numbers are masked, and checks that a tap hands the
 * picked account back as the activity result. The second test binds one account under three
 * AccountListBinder settings and checks that only browsing with a launcher opens the account
 * screen. The base URL preference must be written before the activity is built, because the screen
 * loads its list as it starts.
 */
package app.ui.dispatch

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.settings.account.AccountActivity
import com.belvivia.moss.wallet.settings.account.SelectAccountActivity
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import io.mosavi.android.await
import io.mosavi.android.recordingLauncher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import walletui.AccountView
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class AccountListBinderTest {
    /**
     * Joins the name and number a row shows, so one string comparison covers both fields.
     */
    private fun AccountView.shown() = "${name.text} ${number.text}"

    @Test
    fun pickingAnAccountHandsItBackWithItsResultCode() {
        // Port 0 lets the system pick any free port on the loopback address.
        val api = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        api.enqueue(MockResponse().setBody("""[{"id":"a1","name":"Ann","number":"DE001234567"},{"id":"a2","name":"Bo","number":"12"}]"""))
        // commit writes synchronously, so the server URL is stored before the activity starts and
        // reads it.
        AppContextHolder.app.getSharedPreferences("settings", 0).edit().putString("base_url", api.url("/api").toString()).commit()
        val activity = Robolectric.buildActivity(SelectAccountActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.accountList)
        assertTrue(await { list.childCount == 2 })
        assertEquals("/api/wallet/accounts", api.takeRequest().path)
        // A long number keeps only its last four digits after the mask, while the two-digit number
        // is shown unchanged.
        assertEquals("Ann **** 4567", list.getChildAt(0).findViewById<AccountView>(R.id.account_view).shown())
        assertEquals("Bo 12", list.getChildAt(1).findViewById<AccountView>(R.id.account_view).shown())

        // The tap sets the result and finishes the picker in the same step, which the three checks
        // below rely on.
        list.getChildAt(0).performClick()
        assertEquals(6710886, shadowOf(activity).resultCode)
        assertEquals("a1", shadowOf(activity).resultIntent.getParcelableExtra<WalletAccount>("account_result_data")!!.id)
        assertTrue(activity.isFinishing)
        api.shutdown()
    }

    @Test
    fun browsingOpensTheAccountOnlyWithALauncherAndSelectingOnlyInThePicker() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val launched = mutableListOf<Intent>()
        val launcher = recordingLauncher(launched)
        val account = WalletAccount("a1", "Ann", "DE001234567")
        // In order: browsing with a launcher, browsing without one, and selecting with one. Each
        // gets a fresh list, so an earlier row cannot take the click.
        for (binder in listOf(AccountListBinder(false, launcher, 0), AccountListBinder(false, null, 0), AccountListBinder(true, launcher, 0))) {
            val list = RecyclerView(activity).linear()
            activity.setContentView(list)
            list.setup(binder).models = listOf(account)
            assertTrue(await { list.childCount == 1 })
            list.getChildAt(0).performClick()
        }
        // single() proves that only the first binder launched anything. The binder without a
        // launcher did nothing, and the selecting one set no result on this plain activity.
        val intent = launched.single()
        assertEquals(AccountActivity::class.java.name, intent.component!!.className)
        assertEquals(3, intent.getIntExtra("args_type", 0))
        assertNull(shadowOf(activity).resultIntent)

        // The recorded intent is replayed to open the account screen, which shows the number
        // unmasked.
        val screen = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        assertEquals("Ann DE001234567", screen.findViewById<AccountView>(R.id.accountView).shown())
    }
}
