/*
 * Drives the relay management screen against a local relay from startRelay, whose received
 * messages land in a queue. signIn saves a user whose used list holds only that relay and whose
 * unused list holds the given URLs, and rows reads the RelayItemView children of either list.
 * Moves between the lists update the saved user. Syncing publishes a contact-list event, which
 * receivedContactList checks for a valid id and BIP-340 signature before the tests inspect it.
 */
package com.belvivia.moss.my.settings.relaymanager

import android.app.Activity
import android.content.Intent
import android.view.View
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.normal.Contact
import com.belvivia.moss.sdk.repo.normal.ContactRepository
import io.mosavi.android.PUBKEY
import io.mosavi.android.R
import io.mosavi.android.startRelay
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.util.encoders.Hex
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RelayManagementActivityTest {
    private val received = LinkedBlockingQueue<String>()
    private val relay = startRelay(received)
    private val relayUrl = "ws://127.0.0.1:${relay.port}"

    @After
    fun stopRelay() = relay.shutdown()

    private fun signIn(vararg notUsed: String) =
        AccountManager.saveUser(User(PUBKEY, "03", mutableListOf(relayUrl), notUsed.toMutableList()))

    private fun start() = Robolectric.buildActivity(RelayManagementActivity::class.java).setup().get()

    /**
     * Every child is cast to RelayItemView, so any other view in the layout would throw
     * ClassCastException.
     */
    private fun rows(layout: View) = (layout as android.view.ViewGroup).let { g -> List(g.childCount) { g.getChildAt(it) as RelayItemView } }

    /** The contact list event that the relay received, checked for its id and BIP-340 signature. */
    private fun receivedContactList(): JSONObject {
        // Waits up to 5 s; if no message arrives, poll returns null and the !! fails the test.
        val message = JSONArray(received.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("EVENT", message.getString(0))
        val event = message.getJSONObject(1)
        // The id is SHA-256 over [0, pubkey, created_at, kind, tags, content]. org.json escapes
        // "/" as "\/", so the escape is undone before hashing.
        val serialized = JSONArray().put(0).put(event.getString("pubkey")).put(event.getLong("created_at"))
            .put(event.getInt("kind")).put(event.getJSONArray("tags")).put(event.getString("content")).toString().replace("\\/", "/")
        val id = MessageDigest.getInstance("SHA-256").digest(serialized.toByteArray())
        assertEquals(Hex.toHexString(id), event.getString("id"))
        val curve = CustomNamedCurves.getByName("secp256k1")
        val px = Hex.decode(event.getString("pubkey"))
        val sig = Hex.decode(event.getString("sig"))
        // For the BIP-340 check, e is the tagged hash of r, the x-only pubkey and the id, reduced
        // mod n, and the pubkey is lifted with prefix 2 to the point with even y. R = s·G − e·P
        // must then have an even y and an x equal to r, the first 32 signature bytes.
        val tag = MessageDigest.getInstance("SHA-256").digest("BIP0340/challenge".toByteArray())
        val e = BigInteger(1, MessageDigest.getInstance("SHA-256").digest(tag + tag + sig.copyOf(32) + px + id)).mod(curve.n)
        val p = curve.curve.decodePoint(byteArrayOf(2) + px)
        val r = curve.g.multiply(BigInteger(1, sig.copyOfRange(32, 64))).subtract(p.multiply(e)).normalize()
        assertTrue(!r.affineYCoord.toBigInteger().testBit(0) && r.affineXCoord.toBigInteger() == BigInteger(1, sig.copyOf(32)))
        return event
    }

    @Test
    fun relayOpenedFromTheUnusedListComesBackInUseAndIsPublished() {
        signIn("wss://a.example", "wss://b.example")
        val activity = start()
        val binding = activity.getBinding()
        // Unused relays keep their saved order.
        assertEquals(listOf("wss://a.example", "wss://b.example"), rows(binding.unusedRelayLayout).map { it.relay })
        assertEquals(View.VISIBLE, binding.unusedRelayLayout.visibility)

        // Tapping a row's URL opens the detail screen for a result, carrying that URL.
        rows(binding.unusedRelayLayout)[0].findViewById<View>(R.id.relayItemUrl).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RelayDetailActivity::class.java.name, started.component!!.className)
        assertEquals("wss://a.example", started.getStringExtra("RelayDetailActivityUrlKey"))

        // An OK result moves the relay to the used list and drops it from the saved unused list.
        // It also publishes a kind 3 event whose content marks the account relay as writable.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent())
        assertEquals(listOf("wss://a.example"), rows(binding.usedRelayLayout).map { it.relay })
        assertEquals(listOf("wss://b.example"), rows(binding.unusedRelayLayout).map { it.relay })
        assertEquals(listOf("wss://b.example"), AccountManager.currentUser()!!.notUsedRelay)
        val event = receivedContactList()
        assertEquals(3, event.getInt("kind"))
        assertEquals(PUBKEY, event.getString("pubkey"))
        assertTrue(JSONObject(event.getString("content")).getJSONObject(relayUrl).getBoolean("write"))
    }

    @Test
    fun movingARowBackAndForthLeavesNoDuplicateAndHidesEmptiedLists() {
        signIn("wss://a.example")
        val activity = start()
        val binding = activity.getBinding()
        val row = rows(binding.unusedRelayLayout)[0]
        // The move button moves the row to the used list, and the emptied unused list is hidden.
        row.findViewById<View>(R.id.relayItemMove).performClick()
        assertEquals(View.GONE, binding.unusedRelayLayout.visibility)
        assertEquals(View.VISIBLE, binding.usedRelayLayout.visibility)
        assertEquals(emptyList<String>(), AccountManager.currentUser()!!.notUsedRelay)

        // The second tap moves the row back. The extra onRelayMoved(row, false) for the same row
        // must not add it twice, so one child and one saved entry remain and the emptied used list
        // hides.
        row.findViewById<View>(R.id.relayItemMove).performClick()
        activity.onRelayMoved(row, false)
        assertEquals(listOf("wss://a.example"), AccountManager.currentUser()!!.notUsedRelay)
        assertEquals(View.GONE, binding.usedRelayLayout.visibility)
        assertEquals(1, binding.unusedRelayLayout.childCount)
    }

    @Test
    fun emptyListIsHiddenAndHeaderSyncsAndToolbarGoesBack() {
        signIn()
        val activity = start()
        assertEquals(View.GONE, activity.getBinding().unusedRelayLayout.visibility)
        // Saving a contact and then tapping the header publishes the contact list with one p tag
        // for that pubkey.
        ContactRepository.instance.save(Contact("b0b", "Bo", false))
        activity.getBinding().headerItem.performClick()
        assertEquals("[[\"p\",\"b0b\"]]", receivedContactList().getJSONArray("tags").toString())
        activity.findViewById<View>(R.id.toolbarBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withNoUserBothListsStayUnfilledAndNothingIsPublished() {
        // Without a saved user neither list gets rows, and syncRelayContacts sends nothing within
        // 300 ms.
        val activity = start()
        assertEquals(0, activity.getBinding().usedRelayLayout.childCount)
        assertEquals(0, activity.getBinding().unusedRelayLayout.childCount)
        RelayManagementActivity.syncRelayContacts()
        assertNull(received.poll(300, TimeUnit.MILLISECONDS))
    }
}
