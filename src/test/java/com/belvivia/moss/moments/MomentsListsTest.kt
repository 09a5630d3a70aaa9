/*
 * Robolectric tests for moments list cells, mostly outside their own screens. A plain
 * AppCompatActivity hosts a RecyclerView that list fills with a given BindingAdapter setup and
 * models, waiting until every model has a row. The DiscoverFragment test drives the unread badge
 * through a stored read time, inserted interactions and AppState.momentsUnread posted on
 * AppEventBus, then checks that each entry opens its page. The other tests check the liker avatar
 * cells, the media and article cells of a new post, and the outgoing group callee cell.
 */
package com.belvivia.moss.moments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.moments.CreateMomentsImageLayout
import app.moments.CreateMomentsOfficeAccountLayout
import app.moments.MomentsLikeAdapterSetup
import aws.smithy.kotlin.runtime.client.SelectorFunction
import com.belvivia.moss.base.eventbus.AppEventBus
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.call.widget.GroupCallAvatarView
import com.belvivia.moss.moments.model.CreateMomentsMedia
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.ui.moments.DiscoverFragment
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import io.mosavi.android.await
import org.junit.Assert.assertTrue
import prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.AppState

@RunWith(RobolectricTestRunner::class)
class MomentsListsTest {
    /**
     * One host activity per test instance; each list call replaces its content view.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun list(vararg models: Any, setup: BindingAdapter.(RecyclerView) -> Unit): RecyclerView {
        val rv = RecyclerView(activity)
        activity.setContentView(rv)
        // Set as the content view so the rows are laid out; linear() gives the list a vertical
        // layout manager.
        rv.linear().setup(setup).models = models.toList()
        // Waits until every model has a laid-out child, which holds only while all rows fit on
        // screen.
        await { rv.childCount == models.size }
        return rv
    }

    private fun RecyclerView.row(position: Int) = getChildAt(position)

    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    private fun RecyclerView.shown(position: Int, id: Int) = row(position).findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun discoverEntriesShowTheUnreadCountCappedAndOpenTheirPages() {
        // A read time of 5 means only interactions inserted after 5 are unread: old (4) is not,
        // ana (9) and ben (7) are, which gives 2.
        PreferenceStore.getInstance().preferences.edit().putLong("moments_interactive_read_time", 5).commit()
        listOf("old" to 4L, "ana" to 9L, "ben" to 7L).forEach { (who, at) ->
            LocalDatabase.db().execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, inserted_at) VALUES (?, 'p1', ?, ?)", arrayOf(who, who, at))
        }
        val fragment = DiscoverFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = fragment.requireView() as RecyclerView
        assertTrue(await { rv.childCount > 0 && rv.text(0, R.id.tv_unread) == "2" })
        // The badge's pubkey is the newest unread interaction, ana at 9.
        assertEquals("ana", AppState.momentsUnread.pubkey)
        // Opening the interactive list marks everything read, so the badge hides.
        Robolectric.buildActivity(MomentsInteractiveActivity::class.java).setup()
        assertTrue(await { !rv.shown(0, R.id.tv_unread) })
        // 1500 is over the cap, so the badge shows "999+"; with a pubkey set, iv is shown as well.
        AppState.momentsUnread.unread = 1500
        AppState.momentsUnread.pubkey = "ana"
        AppEventBus.instance.post(AppState.momentsUnread)
        await { false }
        assertEquals("999+", rv.text(0, R.id.tv_unread))
        assertEquals(true, rv.shown(0, R.id.iv))
        // A zero count and a null pubkey hide both views; the second entry never shows a badge.
        AppState.momentsUnread.unread = 0
        AppState.momentsUnread.pubkey = null
        AppEventBus.instance.post(AppState.momentsUnread)
        await { false }
        assertEquals(false, rv.shown(0, R.id.tv_unread))
        assertEquals(false, rv.shown(0, R.id.iv))
        assertEquals(false, rv.shown(1, R.id.tv_unread))

        rv.row(0).performClick()
        assertEquals(MomentsSquareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        rv.row(1).performClick()
        val accounts = shadowOf(activity).nextStartedActivity
        // The second entry opens a router URI, with the official-account page of the base URL as
        // the url extra.
        assertEquals("router://office_account/", accounts.dataString)
        assertEquals(AppContextHolder.baseUrl() + "/official-account/", accounts.getStringExtra("url"))
    }

    @Test
    fun likerAvatarsEndWithTheMoreCellAndOpenProfiles() {
        // The second model is the more cell, whose last argument, 5, is shown as "+5".
        val rv = list(MomentsRealLikeData("l1", "ana", null, 1), MomentsRealLikeData("more likes", "", null, 5)) {
            MomentsLikeAdapterSetup(activity, 0)(this, it)
        }
        assertEquals(true, rv.shown(0, R.id.avatar))
        assertEquals(false, rv.shown(0, R.id.cv_more))
        // The more cell shows a count in place of an avatar.
        assertEquals("+5", rv.text(1, R.id.tv_title))
        assertEquals(false, rv.shown(1, R.id.avatar))
        rv.row(0).performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("ana", profile.getStringExtra("pubkey"))
    }

    @Test
    fun newPostMediaCellsTakeTheirSizeAndCalleesTheirAvatar() {
        fun media(type: MomentsMediaType) = CreateMomentsMedia("file:///m.jpg", type.type, 640, 320, 0, "", 100, 50)
        val rv = list(media(MomentsMediaType.VIDEO), media(MomentsMediaType.ADD), OfficeAccountArticleShareInfo("a1", "Spring news")) {
            addType<CreateMomentsMedia>(CreateMomentsImageLayout(2))
            addType<OfficeAccountArticleShareInfo>(CreateMomentsOfficeAccountLayout(2))
            onBind { SelectorFunction(25)(this) }
        }
        val video = rv.row(0).findViewById<View>(R.id.iv_show).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(100 to 50, video.width to video.height)
        assertEquals(true, rv.shown(0, R.id.i_video))
        val add = rv.row(1).findViewById<View>(R.id.iv_show).layoutParams as ConstraintLayout.LayoutParams
        // The add cell has no fixed size: it is kept square by a 1:1 dimension ratio, and it shows
        // no video icon.
        assertEquals("W,1:1", add.dimensionRatio)
        assertEquals(false, rv.shown(1, R.id.i_video))
        assertEquals("Spring news", rv.text(2, R.id.officeLinkTitle))

        val callees = list(GroupMemberCall(GroupMemberDto("ana", null))) {
            addType<GroupMemberCall>(R.layout.recycler_item_outgoing_group_callee)
            onBind { SelectorFunction(24)(this) }
        }
        // A callee row shows its avatar at half opacity.
        assertEquals(0.5f, callees.row(0).findViewById<GroupCallAvatarView>(R.id.iv_avatar).alpha)
    }
}
