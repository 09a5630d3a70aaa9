/*
 * Robolectric tests of ConversationProfileActivity, which is opened with an optional pubkey extra.
 * Each test saves a conversation and its members or contact in the repositories, opens the screen,
 * and waits on the list's item count. That count follows repository saves made after the screen is
 * open. The tests then tap the action items and check which sheet or screen each one opens, how
 * window insets are applied, and what a missing pubkey leaves out.
 */
package com.belvivia.moss.home.conversation

import android.content.Intent
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.repo.normal.Contact
import com.belvivia.moss.sdk.repo.normal.ContactRepository
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.repo.normal.ConversationRepository
import com.belvivia.moss.sdk.repo.normal.Member
import com.belvivia.moss.sdk.repo.normal.MemberRepository
import com.belvivia.moss.search.SearchActivity
import io.mosavi.android.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationProfileActivityTest {
    private fun open(pubkey: String?): ConversationProfileActivity {
        // When pubkey is null the extra is left out entirely rather than stored as null.
        val intent = Intent().apply { pubkey?.let { putExtra("pubkey", it) } }
        return Robolectric.buildActivity(ConversationProfileActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the adapter's item count, which counts rows even when they are off screen.
     */
    private fun rows(activity: ConversationProfileActivity) = activity.binding.recyclerView.adapter!!.itemCount

    @Test
    fun groupIsLoadedRefreshedAndItsActionsOpenTheirScreens() {
        ConversationRepository.instance.save(Conversation("g1", "Hiking club", null, ConversationRoomType.PRIVATE_GROUP.value))
        MemberRepository.instance.save("g1", Member("a", "Ana"))
        val activity = open("g1")
        // One saved member gives two rows.
        assertTrue(await { rows(activity) == 2 })
        MemberRepository.instance.save("g1", Member("b", "Ben"))
        // A member saved after opening adds a row without reopening the screen, so the list
        // follows the repository.
        assertTrue(await { rows(activity) == 3 })

        activity.binding.thirdActionItem.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // The report sheet receives the group type and the group id.
        val report = activity.supportFragmentManager.findFragmentByTag("ReportBottomSheetFragment") as ReportBottomSheetFragment
        assertEquals("group", report.type)
        assertEquals("g1", report.pubkey)

        activity.binding.firstActionItem.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("g1", search.getStringExtra("pubkey"))
        activity.binding.footerLayout.performClick()
        val members = shadowOf(activity).nextStartedActivity
        assertEquals("router://contact/members", members.dataString)
        assertEquals("g1", members.getStringExtra("groupId"))

        // The system bars report 48 at the top and 24 at the bottom.
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 48, 0, 24)).build()
        ViewCompat.dispatchApplyWindowInsets(activity.binding.root, bars)
        assertEquals(48, activity.binding.topSpacer.layoutParams.height)
        assertEquals(24, activity.binding.bottomSpacer.layoutParams.height)
        // The insets size the spacers rather than the root's padding, which stays 0.
        assertEquals(0, activity.binding.root.paddingTop)

        // Tapping the toolbar's second child finishes the screen.
        activity.binding.toolbar.getChildAt(1).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ownBlockedContactHidesReportAndBlockButKeepsTheOtherActions() {
        // The signed-in user is "me", so this conversation is with the user's own pubkey.
        AccountManager.saveUser(User("me", "03"))
        ConversationRepository.instance.save(Conversation("me", "Note to self", null, ConversationRoomType.PRIVATE.value))
        ContactRepository.instance.save(Contact("me", "Me", true))
        val activity = open("me")
        // A private chat with oneself gives a single row.
        assertTrue(await { rows(activity) == 1 })
        assertEquals(View.GONE, activity.binding.thirdActionItem.visibility)
        assertEquals(View.GONE, activity.binding.blockLayout.visibility)
        assertEquals(View.VISIBLE, activity.binding.pinLayout.visibility)

        ContactRepository.instance.save(Contact("me", "Me", false))
        // Saving the contact with the flag false brings the block row back while the screen is
        // still open.
        assertTrue(await { activity.binding.blockLayout.visibility == View.VISIBLE })
    }

    @Test
    fun withoutPubkeyNothingLoadsAndNoSheetOpens() {
        ConversationRepository.instance.save(Conversation("g1", "Hiking club", null, ConversationRoomType.PRIVATE_GROUP.value))
        val activity = open(null)
        // The predicate never holds, so this only gives loading a chance to run before checking
        // that no rows appeared.
        await { false }
        assertEquals(0, rows(activity))
        assertEquals(View.GONE, activity.binding.searchLayout.visibility)
        activity.binding.secondActionItem.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // Without a pubkey, the second action opens no delete sheet.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ConversationDeleteSheetFragment"))
    }
}
