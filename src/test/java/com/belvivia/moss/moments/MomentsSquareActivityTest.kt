/*
 * Drives the moments square screen under Robolectric against rows written straight into the local
 * database. It then checks the adapter's model list and the screens that each tap starts. open()
 * builds and resumes the activity and waits until the list has laid out more than one child. row()
 * scrolls a position into view before reading it, while find() searches only the children already
 * attached. Each test saves a user through AccountManager before opening, and the last test shows
 * that without one the activity finishes at once.
 */
package com.belvivia.moss.moments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.media_preview.AvatarPreviewActivity
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.LocalDatabase
import io.mosavi.android.R
import io.mosavi.android.PUBKEY
import io.mosavi.android.await
import io.mosavi.android.startRelay
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentsSquareActivityTest {
    private fun open(): Pair<MomentsSquareActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MomentsSquareActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.momentsSquareList)
        // Waiting for more than one child means rows past the first are attached before the tests
        // search them.
        await { list.childCount > 1 }
        return activity to list
    }

    /**
     * firstNotNullOf throws NoSuchElementException when no attached child holds the id, so a
     * target scrolled out of view fails the test instead of yielding null. With several matches it
     * returns the one at the lowest child index.
     */
    private fun RecyclerView.find(id: Int): View = (0 until childCount).firstNotNullOf { getChildAt(it).findViewById<View>(id) }

    /** The row at [position], scrolled into view. */
    private fun RecyclerView.row(position: Int): View {
        // A RecyclerView only keeps holders for laid-out rows, so the position is scrolled to
        // first and then polled until its holder exists. The !! relies on that wait succeeding.
        scrollToPosition(position)
        await { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun postsShowWithTheirRowsAndTheirTargetsAct() {
        AccountManager.saveUser(User("me", "03"))
        val db = LocalDatabase.db()
        // The 150-character body shows collapsed at 121 characters until expanded. p1 belongs to
        // the signed-in pubkey, carries one image and comes before p2 in the expected order.
        db.execSQL("INSERT INTO moments (id, pubkey, content, media, created_at) VALUES ('p1', 'me', ?, '[\"file:///a.jpg\"]', 2)", arrayOf("x".repeat(150)))
        db.execSQL("INSERT INTO moments (id, pubkey, content, created_at) VALUES ('p2', 'ana', 'Hello', 1)")
        // Three replies r0 to r2 on p2, with inserted_at 1 to 3. The expected models show two
        // MomentsRealReplyData rows followed by a MomentsMoreComment row for the rest.
        repeat(3) { db.execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, content, inserted_at) VALUES (?, 'p2', 'ben', 'Hi', ?)", arrayOf("r$it", it + 1)) }
        // A task whose uuid matches p1 goes with the MomentsPostStateData row that p1 gets in the
        // list below.
        db.execSQL("INSERT INTO tasks (uuid, params) VALUES ('p1', '{}')")
        val (activity, list) = open()
        // The three replies are interactions not yet seen.
        assertTrue(await { (list.adapter as com.drake.brv.BindingAdapter).models!!.size == 16 })
        assertEquals("3 new interactions", list.row(1).findViewById<TextView>(R.id.moments_item_interactive).text.toString())
        // The positions used below come from this order: 6 is p1's MomentsOptionData, 9 is p2's
        // MomentsContentData and 10 is p2's MomentsOptionData. p1 has six rows because of its
        // image and post state, and p2 has seven with two replies, a more-comment row and a
        // divider.
        assertEquals(listOf("MomentsSquareHeaderData", "MomentsInteractiveHint", "MomentsUserData", "MomentsContentData", "MomentsImageData", "MomentsPostStateData",
            "MomentsOptionData", "MomentsDivider", "MomentsUserData", "MomentsContentData", "MomentsOptionData", "MomentsRealReplyData",
            "MomentsRealReplyData", "MomentsMoreComment", "MomentsDivider", "MomentsNoData"),
            (list.adapter as com.drake.brv.BindingAdapter).models!!.map { it!!.javaClass.simpleName })

        val content = list.find(R.id.tv_moments_content) as TextView
        // The first attached content view is p1's, so 121 of its 150 characters show while
        // collapsed. Clicking the collapsed toggle rebinds it with the full text.
        assertEquals(121, content.text.length)
        list.find(R.id.tv_moments_content_collapsed).performClick()
        assertTrue(await { (list.find(R.id.tv_moments_content) as TextView).text.length == 150 })

        // Tapping the header background starts the avatar preview for a result, flagged as the
        // user's own and as opened from moments.
        list.find(R.id.moments_list_top_bg).performClick()
        val preview = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AvatarPreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(true, preview.getSerializableExtra("isSelf"))
        assertEquals(true, preview.getSerializableExtra("is_moments"))

        list.find(R.id.tv_moments_header_name).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Tapping a post's content opens its details with the post id; row 9 is p2's content, so
        // the extra is p2.
        list.row(9).findViewById<View>(R.id.tv_moments_content).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MomentsDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("p2", details.getStringExtra("postId"))
        // The delete control shows on p1's option row, whose post is by the signed-in pubkey, and
        // is gone on p2's, whose post is by another author.
        assertEquals(View.VISIBLE, list.row(6).findViewById<View>(R.id.ll_moments_delete).visibility)
        assertEquals(View.GONE, list.row(10).findViewById<View>(R.id.ll_moments_delete).visibility)
    }

    @Test
    fun aFailedPostIsSentAgainWithItsImagesAndShowsOnceAsSent() {
        val events = LinkedBlockingQueue<String>()
        val relay = startRelay(events)
        AccountManager.saveUser(User(PUBKEY, "03", mutableListOf("ws://127.0.0.1:${relay.port}")))
        val db = LocalDatabase.db()
        // old1 is by PUBKEY, has two local images and no created_at. Its task params hold a signed
        // event and the same media list, and the relay later receives an event with this content.
        db.execSQL("INSERT INTO moments (id, pubkey, content, media) VALUES ('old1', ?, 'hello', '[\"file:///a.jpg\",\"file:///b.jpg\"]')", arrayOf(PUBKEY))
        db.execSQL("INSERT INTO tasks (uuid, params) VALUES ('old1', ?)", arrayOf("""{"event":{"id":"old1","pubkey":"$PUBKEY","created_at":1,"kind":1,""" +
            """"tags":[],"content":"hello","sig":"00"},"media":["file:///a.jpg","file:///b.jpg"]}"""))
        val (_, list) = open()
        // Tapping the state row sends the post again. The relay helper queues each message it
        // receives, and element 1 of the first one is parsed as the event.
        list.find(R.id.root_moments_state).performClick()
        val event = JSONArray(events.poll(5, TimeUnit.SECONDS)!!).getJSONObject(1)
        assertEquals("hello", event.getString("content"))
        val adapter = list.adapter as com.drake.brv.BindingAdapter
        // After the send, every post-state row is gone and both image URLs keep their order. A
        // single user row remains, carrying the id of the event that was sent, and the tasks table
        // is empty.
        assertTrue(await { adapter.models!!.none { it is MomentsPostStateData } })
        assertEquals(listOf("file:///a.jpg", "file:///b.jpg"), adapter.models!!.filterIsInstance<MomentsMultipleImagesData>().single().urls)
        assertEquals(event.getString("id"), adapter.models!!.filterIsInstance<MomentsUserData>().single().postId)
        db.rawQuery("SELECT COUNT(*) FROM tasks", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        relay.shutdown()
    }

    @Test
    fun anEmptySquareSaysSoAndNoUserLeavesIt() {
        AccountManager.saveUser(User("me", "03"))
        val (_, list) = open()
        // With no moments the last model is MomentsSquareEmptyData, not the MomentsNoData that
        // follows real posts.
        assertEquals("MomentsSquareEmptyData", (list.adapter as com.drake.brv.BindingAdapter).models!!.last()!!.javaClass.simpleName)
        // Clearing the account preferences removes the saved user, and a freshly built activity
        // then finishes during setup.
        com.belvivia.moss.sdk.AppContextHolder.app.getSharedPreferences("account", 0).edit().clear().commit()
        assertTrue(Robolectric.buildActivity(MomentsSquareActivity::class.java).setup().get().isFinishing)
    }
}
