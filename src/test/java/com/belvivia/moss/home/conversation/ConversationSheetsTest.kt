/*
 * Robolectric tests for the delete and report sheets opened from ConversationProfileActivity.
 * profileOf saves a conversation, points base_url at a local MockWebServer and launches the
 * profile with the conversation id as its pubkey extra. sheet then finds the opened dialog
 * fragment by its tag. The delete tests check that the conversation leaves the repository and the
 * sheet closes, including for a sheet that has no pubkey and for a deletion made outside the
 * sheet. The report tests check the request sent to /api/report, and that a server error keeps the
 * sheet open until cancel is pressed.
 */
package com.belvivia.moss.home.conversation

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.repo.normal.ConversationRepository
import io.mosavi.android.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConversationSheetsTest {
    /**
     * Bound to the loopback address with port 0, so a free port is picked; one server per test
     * instance, stopped in stopApi.
     */
    private val api = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stopApi() = api.shutdown()

    private fun profileOf(id: String, type: ConversationRoomType): ConversationProfileActivity {
        ConversationRepository.instance.save(Conversation(id, "Ana", null, type.value))
        // Set before the activity is built, so report requests go to the mock server.
        AppContextHolder.app.getSharedPreferences("settings", 0).edit().putString("base_url", api.url("/api").toString()).commit()
        return Robolectric.buildActivity(ConversationProfileActivity::class.java, Intent().putExtra("pubkey", id)).setup().get()
    }

    /**
     * The cast to T is unchecked; a sheet of the wrong type only fails where the caller uses it.
     */
    private fun <T : DialogFragment> sheet(activity: ConversationProfileActivity, tag: String): T {
        activity.supportFragmentManager.executePendingTransactions()
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * isAdded alone is not enough: the dialog must also be showing, and a null dialog counts as
     * closed.
     */
    private fun isOpen(sheet: DialogFragment) = sheet.isAdded && sheet.dialog?.isShowing == true

    @Test
    fun confirmDeletesTheConversationAndCloses() {
        val activity = profileOf("c1", ConversationRoomType.PRIVATE)
        activity.binding.secondActionItem.performClick()
        // The tag is the class's simple name, which is how the profile screen registers the delete
        // sheet.
        val sheet = sheet<ConversationDeleteSheetFragment>(activity, "ConversationDeleteSheetFragment")
        sheet.binding.confirmButton.performClick()
        assertTrue(await { !sheet.isAdded })
        assertEquals(null, ConversationRepository.instance.get("c1"))
    }

    @Test
    fun withoutPubkeyConfirmDoesNothingWhileDeletionElsewhereAndCancelClose() {
        val activity = profileOf("c1", ConversationRoomType.PRIVATE)
        // Built directly, with no pubkey argument, unlike the sheet that the profile opens.
        val orphan = ConversationDeleteSheetFragment()
        orphan.show(activity.supportFragmentManager, "orphan")
        activity.supportFragmentManager.executePendingTransactions()
        orphan.binding.confirmButton.performClick()
        await { false }
        // Confirming without a pubkey changes nothing: the sheet stays open and the conversation
        // is still stored.
        assertTrue(isOpen(orphan))
        assertNotNull(ConversationRepository.instance.get("c1"))
        orphan.binding.cancelButton.performClick()
        assertTrue(await { !orphan.isAdded })

        activity.binding.secondActionItem.performClick()
        val sheet = sheet<ConversationDeleteSheetFragment>(activity, "ConversationDeleteSheetFragment")
        // Deleting from the repository directly also closes the open delete sheet, so the sheet
        // follows the stored conversation.
        ConversationRepository.instance.delete("c1")
        assertTrue(await { !sheet.isAdded })
    }

    @Test
    fun confirmSendsTheReportAndCloses() {
        // Enqueued before the click, so the report request gets a 200 response with an empty JSON
        // body.
        api.enqueue(MockResponse().setBody("{}"))
        val activity = profileOf("c1", ConversationRoomType.PRIVATE)
        activity.binding.thirdActionItem.performClick()
        val sheet = sheet<ReportBottomSheetFragment>(activity, "ReportBottomSheetFragment")
        sheet.binding.confirmButton.performClick()
        // Waits up to five seconds for the request; the !! fails the test if none arrives.
        val request = api.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/report", request.path)
        val body = JSONObject(request.body.readUtf8())
        // For a private conversation, the type is "contact" and the pubkey is the conversation id.
        assertEquals("contact", body.getString("type"))
        assertEquals("c1", body.getString("pubkey"))
        assertTrue(await { !sheet.isAdded })
    }

    @Test
    fun failedReportLeavesTheSheetOpenAndCancelCloses() {
        // A 500 response makes the report fail.
        api.enqueue(MockResponse().setResponseCode(500))
        val activity = profileOf("g1", ConversationRoomType.PRIVATE_GROUP)
        activity.binding.thirdActionItem.performClick()
        val sheet = sheet<ReportBottomSheetFragment>(activity, "ReportBottomSheetFragment")
        sheet.binding.confirmButton.performClick()
        // Waits for the request first, so the failure has been handled before the sheet is
        // checked.
        api.takeRequest(5, TimeUnit.SECONDS)
        await { false }
        assertTrue(isOpen(sheet))
        sheet.binding.cancelButton.performClick()
        assertTrue(await { !sheet.isAdded })
        // After the cancel dismisses it, isOpen is false because isAdded is false.
        assertFalse(isOpen(sheet))
    }
}
