/*
 * Robolectric tests for the share-to-conversation bottom sheet, run against one local server that
 * acts as both relay and upload API. The server puts every published relay frame into a queue. Its
 * upload path answers with a URL that ends in the request body size. signIn stores a user whose
 * relay list and base_url both point at that server, so sending and uploading never leave the
 * test. show builds the sheet through ConversationShareServiceImpl and attaches it to a host
 * activity. receivedMessage then takes one sent event at a time from the queue and decrypts it, so
 * the tests can compare plain texts.
 */
package com.belvivia.moss.home.conversation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.view.inputmethod.EditorInfo
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.home.spi.ConversationShareServiceImpl
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.search.SearchActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xiaojinzi.component.impl.service.service
import io.mosavi.android.R
import io.mosavi.android.await
import io.mosavi.android.startRelay
import okhttp3.mockwebserver.MockResponse
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.util.BigIntegers
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import share.ConversationShareService
import java.io.File
import java.math.BigInteger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class ConversationShareSendTest {
    /**
     * Each entry is one raw relay frame; it is parsed as a JSON array whose element 1 is the event
     * object. Entries are consumed in arrival order by receivedMessage.
     */
    private val events = LinkedBlockingQueue<String>()
    private val server = startRelay(events) { request ->
        if (request.path == "/api/upload") MockResponse().setBody("""{"url":"https://files.example/${request.bodySize}"}""") else null
    }

    @Before
    fun signIn() {
        // The relay URL uses the server's own port, so events the app publishes end up in the
        // events queue.
        AccountManager.saveUser(User("me", "03", mutableListOf("ws://127.0.0.1:${server.port}")))
        // commit writes the base URL synchronously, before the sheet is built and makes its first
        // upload request.
        AppContextHolder.app.getSharedPreferences("settings", 0).edit().putString("base_url", server.url("/api").toString()).commit()
    }

    /**
     * The server is an instance field, so JUnit starts a new one for each test and this stops it
     * afterwards.
     */
    @After
    fun stop() = server.shutdown()

    /**
     * The vararg rooms become the ArrayList that getFragment takes; passing none gives the no-room
     * case.
     */
    private fun show(text: String?, uris: ArrayList<Uri>?, vararg rooms: SelectConversationRoom): ConversationShareSendBottomSheetFragment {
        // The activity is only a host whose supportFragmentManager the sheet is shown in.
        val host = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val sheet = ConversationShareServiceImpl().getFragment(text, uris, arrayListOf(*rooms)) as ConversationShareSendBottomSheetFragment
        sheet.show(host.supportFragmentManager, "share")
        // Forces the show transaction to run now, so the sheet's binding exists when the test
        // reads it.
        host.supportFragmentManager.executePendingTransactions()
        // The condition is never true, so this is only used as a pause for pending asynchronous
        // work; the result is ignored.
        await { false }
        return sheet
    }

    /** The plain text of a kind 4 event, decrypted with the key of the room (private key 1). */
    private fun receivedMessage(): String {
        // poll waits up to five seconds, and the !! fails the test when nothing was published in
        // that time.
        val event = JSONArray(events.poll(5, TimeUnit.SECONDS)!!).getJSONObject(1)
        assertEquals(4, event.getInt("kind"))
        val curve = CustomNamedCurves.getByName("secp256k1")
        // Prefix byte 2 turns the 32-byte x-only pubkey into a compressed point; multiplying by
        // the room's private key 1 gives the shared point, which here equals the sender's point.
        val shared = curve.curve.decodePoint(byteArrayOf(2) + Hex.decode(event.getString("pubkey"))).multiply(BigInteger.ONE).normalize()
        // Content has the form of a Base64 ciphertext, then "?iv=", then a Base64 IV; without that
        // separator, destructuring the second part throws.
        val (data, iv) = event.getString("content").split("?iv=")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The AES key is the shared point's x coordinate written as 32 unsigned bytes.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(BigIntegers.asUnsignedByteArray(32, shared.affineXCoord.toBigInteger()), "AES"), IvParameterSpec(Base64.decode(iv)))
        return String(cipher.doFinal(Base64.decode(data)))
    }

    @Test
    fun sheetListsTheRoomsAndSendsTextFilesAndMessage() {
        // Confirms that the service lookup resolves to this implementation, so show builds the
        // sheet the way the app does.
        assertTrue(service<ConversationShareService>() is ConversationShareServiceImpl)
        // Five zero bytes, so the upload URL ends in /5.
        val file = File(AppContextHolder.app.filesDir, "photo.jpg").apply { writeBytes(ByteArray(5)) }
        val sheet = show("hello", arrayListOf(Uri.fromFile(file)), SelectConversationRoom(ROOM, "Ana", ConversationRoomType.PRIVATE.value))
        assertEquals(1, sheet.binding.roomList.adapter!!.itemCount)
        assertEquals("Ana", sheet.binding.roomList.getChildAt(0).findViewById<android.widget.TextView>(R.id.share_room_name).text)
        assertEquals("Send to:", sheet.binding.titleText.text.toString())
        // The sheet opens fully expanded; the view is found by the Material bottom sheet id inside
        // the dialog.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet.dialog!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)).state)

        sheet.binding.messageInput.setText("see this")
        // A single click sends three messages: the shared text, the uploaded file's URL and the
        // typed message.
        sheet.binding.sendButton.performClick()
        // Compared as a set, since the test does not fix the order of the three messages; each
        // receivedMessage call consumes one queued event.
        assertEquals(setOf("hello", "https://files.example/5", "see this"), List(3) { receivedMessage() }.toSet())
        // await returns the condition's result, so this asserts the sheet dismisses itself after
        // sending.
        assertTrue(await { !sheet.isAdded })
    }

    @Test
    fun noRoomAndNoNetworkFailWithAToastAndTheShareGoesOutOnReconnect() {
        // No rooms are passed, so the send has no target.
        val empty = show("hello", null)
        empty.binding.sendButton.performClick()
        await { false }
        // A missing room shows the share_no_room toast and leaves the sheet open.
        assertEquals(AppContextHolder.app.getString(R.string.share_no_room), ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isAdded)

        val manager = AppContextHolder.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // With no active network info, the device looks offline to the sheet.
        shadowOf(manager).setActiveNetworkInfo(null)
        val sheet = show("hello", null, SelectConversationRoom(ROOM, "Ana", ConversationRoomType.PRIVATE.value))
        // The IME send action on the input triggers the same send as the button.
        sheet.binding.messageInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        await { false }
        // Offline, the send shows share_no_network and the sheet stays open instead of publishing.
        assertEquals(AppContextHolder.app.getString(R.string.share_no_network), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAdded)

        shadowOf(manager).setActiveNetworkInfo(network)
        // Calls onAvailable on every registered network callback, the reconnect signal that
        // releases the held share.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        await { events.isNotEmpty() }
        // Only "hello" is expected, because this share had no files and no typed message.
        assertEquals("hello", receivedMessage())
        assertTrue(await { !sheet.isAdded })
    }

    private companion object {
        /** The x-only public key of the private key 1. */
        const val ROOM = "79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798"
    }
}
