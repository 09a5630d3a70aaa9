/*
 * Robolectric tests of forward-list binding and two related actions. The first test binds room
 * rows, a divider and one row of each share message kind with ForwardMessageBindAction. It checks
 * what each row shows, then taps a room and reads every message sent to a local relay. The second
 * test checks that AddFriendClickAction sends a request only when none is stored, and the third
 * turns a regex match in a tip into a colored link. relay must run before anything is sent,
 * because it saves the account whose relay list points at the test relay.
 */
package com.belvivia.moss.home.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.binding2.ChatTipBinding
import base.BaseActivity
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.home.model.ForwardMessageType
import com.belvivia.moss.home.model.ShareMessage
import com.belvivia.moss.home.model.ShareRoomInfo
import com.belvivia.moss.home.widget.MessageFileCardView
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.belvivia.moss.sdk.repo.normal.Profile
import com.belvivia.moss.sdk.repo.normal.ProfileRepository
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.PUBKEY
import io.mosavi.android.R
import io.mosavi.android.await
import io.mosavi.android.startRelay
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class ForwardMessageBindActionTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    private val npub = "nostr:npub1lycg5qvjtrp3qjf5f7zl382j9x6nrjz9sdhenvyxq8c3808qxmus6gq266"

    /**
     * Each frame the relay receives lands in the returned queue, which is read later with a
     * timeout.
     */
    private fun relay(): LinkedBlockingQueue<String> = LinkedBlockingQueue<String>().also {
        val relay = startRelay(it)
        // The user's relay list holds only the local relay, so every sent event reaches the queue.
        AccountManager.saveUser(User(PUBKEY, "03", mutableListOf("ws://127.0.0.1:${relay.port}")))
    }

    /**
     * Image and video share a layout, and any type not listed, such as text or link, gets the text
     * layout.
     */
    private fun layoutOf(message: ShareMessage) = when (message.type) {
        MessageType.IMAGE.value, MessageType.VIDEO.value -> R.layout.recycler_forward_message_image
        MessageType.FILE.value -> R.layout.recycler_forward_message_file
        MessageType.GROUP_CARD.value -> R.layout.recycler_forward_message_group_card
        MessageType.CONTACT_CARD.value -> R.layout.recycler_forward_message_contact_card
        MessageType.OFFICIAL_ACCOUNT_ARTICLE.value -> R.layout.recycler_forward_message_article
        MessageType.OFFICIAL_ACCOUNT.value -> R.layout.recycler_forward_message_account
        ForwardMessageType.MULTI.value -> R.layout.recycler_forward_message_multi
        else -> R.layout.recycler_forward_message_text
    }

    @Test
    fun forwardListShowsRoomsAndEveryMessageKindAndATapSendsToTheRoom() {
        val events = relay()
        // Saving a profile for PUBKEY provides the name that the room, card and invite rows
        // resolve.
        ProfileRepository.instance.save(Profile(PUBKEY, "Ann", null))
        val list = RecyclerView(activity).linear()
        activity.setContentView(list)
        val adapter = list.setup {
            addType<ShareRoomInfo>(ForwardRoomItemBinder(2))
            addType<ShareMessage> { layoutOf(this) }
            addType<Divider>(DividerTypeLambda(2))
        }
        // onBind is added after setup because the action needs the adapter that setup returns.
        adapter.onBind(ForwardMessageBindAction(adapter, 3)::invoke)
        adapter.models = listOf(
            ShareRoomInfo(PUBKEY, "Ann", null, ConversationRoomType.PRIVATE.value, 86400),
            ShareRoomInfo("g1", "Team", null, ConversationRoomType.PRIVATE_GROUP.value),
            Divider(1),
            ShareMessage(MessageType.TEXT.value, "hello", null),
            ShareMessage(ForwardMessageType.LINK.value, "https://a.example", null),
            ShareMessage(ForwardMessageType.MULTI.value, "Chat history", null),
            ShareMessage(MessageType.VIDEO.value, "v.mp4", MessageExtra(duration = 65000)),
            ShareMessage(MessageType.FILE.value, "f", MessageExtra(fileSize = 51200, fileName = "a.pdf")),
            ShareMessage(MessageType.GROUP_CARD.value, """{"sharedPubkey":"$PUBKEY","name":"Team","picture":null}""", null),
            ShareMessage(MessageType.CONTACT_CARD.value, npub, null),
            ShareMessage(MessageType.OFFICIAL_ACCOUNT_ARTICLE.value, """{"articleId":"a1","title":"News","name":"Daily"}""", null),
            ShareMessage(MessageType.OFFICIAL_ACCOUNT.value, """{"name":"Daily","avatar":null}""", null),
            ShareMessage(MessageType.IMAGE.value, "/img/a.png", null),
        )
        assertTrue(await { list.childCount == 13 })
        fun text(row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id).text.toString()
        // A burn time of 86400 seconds shows as 1d, and the group with no burn value hides that
        // label.
        assertEquals("Ann 1d", text(0, R.id.share_room_name) + " " + text(0, R.id.share_room_burn))
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.share_room_burn).visibility)
        // Link messages get a "[Link] " prefix, while text and multi rows show their content as
        // is.
        assertEquals(listOf("hello", "[Link] https://a.example", "Chat history"), (3..5).map { text(it, R.id.forward_message_text) })
        // 65000 ms is 65 seconds, which shows as 1:05.
        assertEquals("1:05", text(6, R.id.share_message_video_duration))
        val file = list.getChildAt(7).findViewById<MessageFileCardView>(R.id.share_message_file).innerBinding
        // 51200 bytes divided by 1024 gives 50.00 KB, shown with two decimals.
        assertEquals("a.pdf 50.00 KB", "${file.fileName.text} ${file.fileSize.text}")
        // The invite takes the person's name from the sharedPubkey profile and the group name from
        // the JSON.
        assertEquals("\"Ann\" invites you to join \"Team\", tap to view", text(8, R.id.group_card_info))
        assertEquals("Ann Contact", text(9, R.id.card_name) + " " + text(9, R.id.card_tag))
        assertEquals("News Daily", text(10, R.id.tv_share_article_title) + " " + text(10, R.id.tv_article_name))
        assertEquals("Daily", text(11, R.id.card_name))
        // An image row hides the duration label that video rows fill.
        assertEquals(View.GONE, list.getChildAt(12).findViewById<View>(R.id.share_message_video_duration).visibility)

        list.getChildAt(0).performClick()
        // A tap on the first room forwards rows 3 to 12, which is ten messages, and index 1 of
        // each relay frame holds the event object.
        val sent = (3..12).map { JSONArray(events.poll(5, TimeUnit.SECONDS)!!).getJSONObject(1) }
        // Every event is kind 4, and its first tag carries the room's pubkey, so all ten went to
        // that room.
        assertTrue(sent.all { it.getInt("kind") == 4 && it.getJSONArray("tags").getJSONArray(0).getString(1) == PUBKEY })
        assertEquals("Sent", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addFriendSendsARequestUnlessOneIsOnRecord() {
        val events = relay()
        val banner = AddFriendClickAction(object : ChatTarget {
            override val targetPubkey = PUBKEY
        })
        // The action is invoked directly, as a click on the banner would invoke it.
        banner()
        val request = JSONArray(events.poll(5, TimeUnit.SECONDS)!!).getJSONObject(1)
        assertEquals(4, request.getInt("kind"))
        assertEquals("Sent", ShadowToast.getTextOfLatestToast())

        // A relationship row with state 1 for this pair makes the action treat the request as
        // already on record.
        LocalDatabase.db().execSQL("INSERT INTO contact_relationship (pubkey, target_pubkey, state) VALUES (?, ?, 1)", arrayOf(PUBKEY, PUBKEY))
        banner()
        assertEquals("A friend request is already on record", ShadowToast.getTextOfLatestToast())
        // No frame arriving within one second shows that nothing was sent on the second call.
        assertNull(events.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun anExpiredTransferTipBecomesABlueLink() {
        val tip = ChatTipBinding.bind(activity.layoutInflater.inflate(R.layout.recycler_item_conversation_tip, null))
        // Given a match, this form of the action returns the replacement text for it.
        val link = ForwardMessageBindAction(tip, 2)(Regex("expired").find("link expired")!!) as CharSequence
        assertEquals("View details", link.toString())
        val span = (link as android.text.Spanned).getSpans(0, link.length, android.text.style.ForegroundColorSpan::class.java).single()
        // A single span colors the whole replacement with the blue resource.
        assertEquals(activity.getColor(R.color.blue), span.foregroundColor)
    }
}
