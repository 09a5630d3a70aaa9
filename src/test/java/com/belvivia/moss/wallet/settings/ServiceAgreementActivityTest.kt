/*
 * Drives ServiceAgreementActivity under Robolectric against a MockWebServer on a local port, whose
 * URL each test stores as base_url in the "settings" preferences before the screen is built.
 * Agreements come either as the parcelable "serviceList" extra or, without it, from a request to
 * the API. Opening a row starts ServiceAgreementDetailActivity for a result, and that result is
 * handed back by hand so the rows' confirmedAt and the agree button can be checked. Submitting
 * posts the agreement ids, and the tests check the request body and the failure toast.
 */
package com.belvivia.moss.wallet.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import io.mosavi.android.R
import io.mosavi.android.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServiceAgreementActivityTest {
    /**
     * Port 0 lets the system pick a free port; the server starts when the test instance is built,
     * so each test method gets its own server, which stopApi shuts down.
     */
    private val api = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @Before
    fun pointAtApi() {
        // commit() writes synchronously, so the value is stored before the test goes on to build
        // the activity.
        AppContextHolder.app.getSharedPreferences("settings", 0).edit().putString("base_url", api.url("/api").toString()).commit()
    }

    @After
    fun stopApi() = api.shutdown()

    private fun open(vararg agreements: WalletServiceAgreementData): ServiceAgreementActivity {
        val intent = Intent().putParcelableArrayListExtra("serviceList", arrayListOf(*agreements))
        val activity = Robolectric.buildActivity(ServiceAgreementActivity::class.java, intent).setup().get()
        // A condition that never holds makes await idle the main looper for all 100 rounds, about
        // 5 s, so work posted during setup has finished before the test reads the list.
        await { false }
        return activity
    }

    /**
     * Keeps only the agreement models, skipping any other row type, and maps each to whether
     * confirmedAt is above zero; after only the first agreement is read this gives [true, false].
     */
    private fun confirmedAt(activity: ServiceAgreementActivity) =
        activity.adapter!!.models!!.filterIsInstance<WalletServiceAgreementData>().map { it.confirmedAt > 0 }

    /** Opens the row at [position] and comes back from the detail screen, read to its end or not. */
    private fun readAgreement(activity: ServiceAgreementActivity, position: Int, toTheEnd: Boolean) {
        // The list has one extra row besides the agreements (three items for two agreements), so
        // the agreements sit at children 1 and 2.
        activity.binding.recyclerView.getChildAt(position).performClick()
        // The click is expected to start the detail screen for a result; that intent both builds
        // the detail activity and routes its result back.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(ServiceAgreementDetailActivity::class.java, request).setup().get()
        // Clicking agreementRead stands for reading to the end, and backing out stands for leaving
        // early.
        if (toTheEnd) detail.findViewById<View>(R.id.agreementRead).performClick() else detail.onBackPressed()
        // Robolectric does not pass results between activities that are built separately, so the
        // detail screen's result code and intent are delivered to the list screen by hand.
        shadowOf(activity).receiveResult(request, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
    }

    @Test
    fun agreementsReadToTheEndEnableAgreeWhichSubmitsThem() {
        val activity = open(WalletServiceAgreementData(1, "Terms", 0), WalletServiceAgreementData(2, "Privacy", 0))
        assertEquals(3, activity.binding.recyclerView.adapter!!.itemCount)
        readAgreement(activity, 1, true)
        assertEquals(listOf(true, false), confirmedAt(activity))
        assertFalse(activity.binding.agreeButton.isEnabled)
        readAgreement(activity, 2, true)
        assertTrue(activity.binding.agreeButton.isEnabled)
        // Leaving the first agreement early sets its confirmation back to false; the submit that
        // follows still sends both ids.
        readAgreement(activity, 1, false)
        assertEquals(listOf(false, true), confirmedAt(activity))

        // The queued empty JSON object answers the POST, and takeRequest waits up to 5 seconds for
        // the request that the click makes.
        api.enqueue(MockResponse().setBody("{}"))
        activity.binding.agreeButton.performClick()
        val request = api.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /api/wallet/agreements", "${request.method} ${request.path}")
        assertEquals("""{"agreementIds":[1,2]}""", request.body.readUtf8())
        // After a successful submit, every row is expected to be confirmed, including the one that
        // was cleared above.
        assertTrue(await { confirmedAt(activity) == listOf(true, true) })
    }

    @Test
    fun anEmptyListNeverEnablesAgree() {
        val activity = open()
        // Even a positive result carrying page_finished, passed straight to onAgreementResult,
        // must leave the button disabled but still visible when there are no agreements.
        ServiceAgreementActivity.onAgreementResult(activity, ActivityResult(Activity.RESULT_OK, Intent().putExtra("page_finished", true)))
        assertFalse(activity.binding.agreeButton.isEnabled)
        assertEquals(View.VISIBLE, activity.binding.agreeButton.visibility)
    }

    @Test
    fun withoutAListTheyLoadFromTheApiAndAFailedSyncIsShown() {
        api.enqueue(MockResponse().setBody("""[{"agreementId":7,"agreementName":"Terms","confirmedAt":0}]"""))
        // With no extras, the screen is expected to fetch the list itself; the one agreement in
        // the body gives two adapter items, counting the extra row.
        val activity = Robolectric.buildActivity(ServiceAgreementActivity::class.java).setup().get()
        assertTrue(await { activity.binding.recyclerView.adapter!!.itemCount == 2 })
        assertEquals("/api/wallet/agreements", api.takeRequest()!!.path)
        // When the list comes from the API, the agree button is hidden and the toolbar's right
        // icon does the submitting.
        assertEquals(View.GONE, activity.binding.agreeButton.visibility)

        // A 500 on submit should show the agreement_submit_failed toast, and the recorded body
        // shows that the loaded agreement's id was still sent.
        api.enqueue(MockResponse().setResponseCode(500))
        activity.findViewById<View>(R.id.toolbarRightIcon).performClick()
        assertTrue(await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.agreement_submit_failed) })
        assertEquals("""{"agreementIds":[7]}""", api.takeRequest()!!.body.readUtf8())
    }
}
