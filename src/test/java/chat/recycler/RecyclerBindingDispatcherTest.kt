/*
 * Robolectric tests of RecyclerBindingDispatcher, whose integer argument selects the job it does.
 * The jobs are choosing a message layout, comparing contacts, binding a recall or article row, and
 * setting up a call-member list. The holder helper builds and binds a single view holder without a
 * RecyclerView, so bind-time side effects can be tested directly, and layout passes a null second
 * argument for the layout-choosing modes. The last test checks that the profile screen previews
 * the images of stored posts.
 */
package chat.recycler

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.eventbus.AppEventBus
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.home.model.ChatStartConversationMessage
import com.belvivia.moss.home.model.GroupCardConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.TeamConversationMessage
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.home.model.TextPreviewConversationMessage
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import io.mosavi.android.await
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecyclerBindingDispatcherTest {
    /**
     * One activity per test instance supplies the context, plus a lifecycle owner for event bus
     * observers.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A bound row of [model] in [layout], as a list would hold it. */
    private fun holder(model: Any, layout: Int): BindingAdapter.BindingViewHolder {
        val adapter = BindingAdapter()
        // Mapping Any to the layout makes the adapter give every model that layout.
        adapter.interfacePool[typeOf<Any>()] = { layout }
        adapter.models = listOf(model)
        // The FrameLayout only serves as the inflation parent; binding position 0 runs the same
        // code a live list would.
        return adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
    }

    private fun layout(kind: Int, message: Any) = RecyclerBindingDispatcher(kind)(message, null)

    @Test
    fun messagesPickTheirLayoutBySenderAndKind() {
        // For group cards and text messages, a true flag picks the end layout and a false flag the
        // start one.
        assertEquals(R.layout.recycler_item_conversation_group_card_end, layout(10, GroupCardConversationMessage(true)))
        assertEquals(R.layout.recycler_item_conversation_group_card_start, layout(10, GroupCardConversationMessage(false)))
        assertEquals(R.layout.recycler_item_conversation_text_message_end, layout(15, TextConversationMessage(true)))
        // A team message whose second flag is false falls back to the plain text start layout;
        // with that flag true it gets the mixed layout.
        assertEquals(R.layout.recycler_item_conversation_text_message_start, layout(16, TeamConversationMessage(true, false)))
        assertEquals(R.layout.recycler_item_conversation_team_mixed, layout(16, TeamConversationMessage(false, true)))
        assertEquals(R.layout.recycler_item_conversation_notification, layout(24, ChatStartConversationMessage(true)))
        assertEquals(R.layout.recycler_item_conversation_text_preview_start, layout(99, TextPreviewConversationMessage(false)))
    }

    @Test
    fun contactsOrderByLatinNameAndRecallsAndArticlesAct() {
        // As the test expects, uppercase Z sorts before lowercase a, the same result a plain
        // ordinal comparison gives.
        assertTrue((RecyclerBindingDispatcher(9)(ContactItemDto("Zoe"), ContactItemDto("adam")) as Int) < 0)
        val names = listOf("b", null, "a", null, "c").map { ContactItemDto(it) }
            .sortedWith { a, b -> RecyclerBindingDispatcher(9)(a, b) as Int }.map { it.nameLatin }
        // Null Latin names sort after every non-null one, and the others stay in ascending order.
        assertEquals(listOf("a", "b", "c", null, null), names)

        val posted = ArrayList<Any>()
        // The observer is tied to the activity lifecycle and records every post while the activity
        // is running.
        AppEventBus.instance.observe(activity) { posted += it }
        val recall = RecallConversationMessage(false, Conversation("c1", null, null, MessageType.RECALL.value))
        RecyclerBindingDispatcher(22)(holder(recall, R.layout.recycler_item_conversation_recall), 0)
        // Only the conversation whose type equals the recall message type is posted; this one,
        // with type 1, must not be.
        RecyclerBindingDispatcher(22)(holder(RecallConversationMessage(false, Conversation("c2", null, null, 1)), R.layout.recycler_item_conversation_recall), 0)
        // The predicate never holds and the result is ignored, so this call only gives queued
        // posts time to arrive before the check.
        await { false }
        assertEquals(listOf<Any>(recall), posted)

        val callees = androidx.recyclerview.widget.RecyclerView(activity)
        activity.setContentView(callees)
        // Mode 0 takes the adapter and the list and registers the call-member row itself.
        callees.linear().setup { RecyclerBindingDispatcher(0)(this, it) }.models = listOf(GroupMemberCall(GroupMemberDto("ana", null)))
        await { callees.childCount == 1 }
        assertTrue(callees.getChildAt(0).findViewById<View>(R.id.group_call_item_avatar) != null)

        RecyclerBindingDispatcher(1)(holder(OfficeAccountArticleShareInfo("a1", "News"), R.layout.recycler_item_create_moments_office_account), 0)
        // The start is read from the application shadow, not from the activity's.
        val article = shadowOf(activity.application).nextStartedActivity
        assertEquals("router://office_account/", article.dataString)
        // The article id is appended to the app's base URL after the official-account article
        // path.
        assertEquals(AppContextHolder.baseUrl() + "/official-account/messages/article/?id=a1", article.getStringExtra("url"))
    }

    @Test
    fun profilePreviewsTheImagesOfRecentPosts() {
        // The post is written straight into the database with two media URIs in its JSON array, so
        // the preview should hold exactly two items.
        LocalDatabase.db().execSQL("INSERT INTO moments (id, pubkey, content, media, created_at) VALUES ('p1', 'ana', 'x', '[\"file:///a.jpg\",\"file:///b.jpg\"]', 1)")
        val intent = android.content.Intent().putExtra("pubkey", "ana")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val media = profile.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.previewMediaList)
        await { media.childCount == 2 }
        assertEquals(2, media.adapter!!.itemCount)
    }
}
