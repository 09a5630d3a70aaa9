/*
 * Exercises the relay detail screen against a MockWebServer that answers the relay information
 * request. open() passes the URL under the extra key and drains the main looper, and awaitLoaded
 * polls the view model's loading flag. The tests cover a relay that loads, a recommended relay and
 * a relay that cannot be reached, checking the bound text, the loading dialog and the result
 * handed back.
 */
package com.belvivia.moss.my.settings.relaymanager

import android.app.Activity
import android.content.Intent
import android.view.View
import dialog.LoadingDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import relay.RECOMMEND_RELAYS
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RelayDetailActivityTest {
    private val relay = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stopRelay() = relay.shutdown()

    private fun open(url: String): RelayDetailActivity {
        val intent = Intent().putExtra("RelayDetailActivityUrlKey", url)
        val activity = Robolectric.buildActivity(RelayDetailActivity::class.java, intent).setup().get()
        // Idling the main looper runs the tasks posted during setup before the views are checked.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun awaitLoaded(activity: RelayDetailActivity) {
        // Polls up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
        // that results posted there are applied. On timeout it returns without failing, leaving
        // the asserts that follow to catch it.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (!activity.getViewModel().loading.value) return
            Thread.sleep(50)
        }
    }

    @Test
    fun showsRelayLoadsItsInformationAndHandsItBack() {
        // The 500 ms header delay keeps the request pending, so the loading dialog can still be
        // seen showing.
        relay.enqueue(MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS).setBody(
            """{"name":"Test relay","description":"Open","supported_nips":[1,11],"relay_countries":["DE","FR"],"limitation":{"auth_required":false}}"""))
        val url = "ws://127.0.0.1:${relay.port}"
        val activity = open(url)
        assertEquals(url, activity.getBinding().tvUrl.text.toString())
        assertEquals(View.VISIBLE, activity.getBinding().tvAction.visibility)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)

        awaitLoaded(activity)
        // The info request asks for application/nostr+json. Arrays show joined with ", ", the
        // boolean shows as text and the absent payment field shows as empty.
        assertEquals("application/nostr+json", relay.takeRequest(1, TimeUnit.SECONDS)!!.getHeader("Accept"))
        assertEquals(listOf("Test relay", "Open", "1, 11", "DE, FR", "false", ""), activity.getBinding().run { listOf(tvName, tvDescription, tvNips, tvCountry, tvAuth, tvPayment) }.map { it.text.toString() })
        assertFalse(dialog.isShowing)

        // The action finishes with RESULT_OK and returns the same URL under the extra key.
        activity.getBinding().tvAction.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(url, shadowOf(activity).resultIntent.getStringExtra("RelayDetailActivityUrlKey"))
    }

    @Test
    fun recommendedRelayHasNoAction() {
        // The first recommended relay hides the action.
        val activity = open(RECOMMEND_RELAYS[0])
        assertEquals(View.GONE, activity.getBinding().tvAction.visibility)
    }

    @Test
    fun unreachableRelayEndsLoadingAndBackCancels() {
        // Shutting the server first makes the connection fail. Loading must still end, with no
        // relay info and the dialog dismissed.
        relay.shutdown()
        val activity = open("ws://127.0.0.1:${relay.port}")
        awaitLoaded(activity)
        assertFalse(activity.getViewModel().loading.value)
        assertNull(activity.getViewModel().relayInfo.value)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Toolbar back finishes with RESULT_CANCELED.
        activity.findViewById<View>(io.mosavi.android.R.id.toolbarBack).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
