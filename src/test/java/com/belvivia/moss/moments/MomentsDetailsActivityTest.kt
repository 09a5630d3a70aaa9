/*
 * Robolectric tests for MomentsDetailsActivity. A local relay collects every event the app
 * publishes. open saves a user pointed at that relay and inserts post p1 with two images, one like
 * and one reply by SQL. It then launches the details screen for p1 and waits until seven rows are
 * laid out. The tests click into those rows and check the intents started, the likes line and its
 * clickable spans, and the article links built by MomentsDetailsClickHandler. They also check the
 * like, unlike, reply and delete events sent to the relay, and the toast shown while offline.
 */
package com.belvivia.moss.moments

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.moments.MomentsClickableSpan
import app.moments.MomentsDetailsClickHandler
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.media_preview.MediaPreview
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.drake.brv.BindingAdapter
import io.mosavi.android.R
import io.mosavi.android.await
import io.mosavi.android.startRelay
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MomentsDetailsActivityTest {
    private val events = LinkedBlockingQueue<String>()
    /**
     * Collects raw relay frames; sent() reads them one at a time.
     */
    private val relay = startRelay(events)

    @After
    fun stop() = relay.shutdown()

    private fun open(): Pair<MomentsDetailsActivity, RecyclerView> {
        AccountManager.saveUser(User("me", "03", mutableListOf("ws://127.0.0.1:${relay.port}")))
        val db = LocalDatabase.db()
        db.execSQL("INSERT INTO moments (id, pubkey, content, media) VALUES ('p1', 'me', 'Hiking today', '[\"file:///a.jpg\",\"file:///b.jpg\"]')")
        db.execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, inserted_at) VALUES ('l1', 'p1', 'ana', 1)")
        // This row has content, so it counts as a reply and is not listed among the likers.
        db.execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, author_name, content, inserted_at) VALUES ('r1', 'p1', 'ben', 'Ben', 'Nice', 2)")
        val activity = Robolectric.buildActivity(MomentsDetailsActivity::class.java, Intent().putExtra("postId", "p1")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.momentsDetailsList)
        // Waits for the full layout of the post, the like line and the reply before any test
        // touches the rows.
        await { list.childCount == 7 }
        return activity to list
    }

    /**
     * Searches the laid-out children in order and returns the first view with that id; throws when
     * no child has it.
     */
    private fun RecyclerView.find(id: Int): View = (0 until childCount).firstNotNullOf { getChildAt(it).findViewById<View>(id) }

    /**
     * The next published frame's event object; the !! fails when nothing arrives within five
     * seconds.
     */
    private fun sent(): JSONObject = JSONArray(events.poll(5, TimeUnit.SECONDS)!!).getJSONObject(1)

    @Test
    fun thePostShowsAndItsRowsOpenProfilesImagesAndTheCopyMenu() {
        val (activity, list) = open()
        // A long press on the post text opens a popup window, the copy menu.
        list.find(R.id.tv_moments_details_content).performLongClick()
        assertTrue(shadowOf(activity.application).latestPopupWindow.isShowing)
        list.find(R.id.tv_moments_name).performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        // Tapping the name opens the profile of the post's author, "me".
        assertEquals("me", profile.getStringExtra("pubkey"))
        list.find(R.id.iv_moments_image_second).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(MediaPreview::class.java.name, preview.component!!.className)
        assertEquals(1, preview.getIntExtra("index", -1))
    }

    @Test
    fun aPostNotSentOpensWithItsState() {
        // A tasks row whose uuid equals the post id marks the post as not yet sent, so the details
        // screen shows moments_post_failed.
        LocalDatabase.db().execSQL("INSERT INTO tasks (uuid, params) VALUES ('p1', '{}')")
        val (activity, list) = open()
        assertEquals(activity.getString(R.string.moments_post_failed), (list.find(R.id.tv_moments_state) as TextView).text.toString())
    }

    @Test
    fun likersShowByStoredNameElseShortKeyOpenTheirProfileAndTheRestOnAsking() {
        // Adds ten named likers, fan0 to fan9, with inserted_at 3 to 12, all after ana at 1.
        repeat(10) { LocalDatabase.db().execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, author_name, inserted_at) VALUES (?, 'p1', ?, ?, ?)", arrayOf("f$it", "fan$it", "Fan $it", 3 + it)) }
        val (activity, list) = open()
        val likes = list.find(R.id.tv_moments_likes) as TextView
        // There are 11 likers. Nine names are shown (ana, then Fan 0 to Fan 7), and the other two
        // become "2 more". A stored name is used where one exists, and ana has none.
        assertEquals("ana, Fan 0, Fan 1, Fan 2, Fan 3, Fan 4, Fan 5, Fan 6, Fan 7, 2 more", likes.text.toString())
        val spans = (likes.text as Spanned).getSpans(0, likes.text.length, MomentsClickableSpan::class.java)
        // Span 0 is ana, so span 1 is Fan 0 and opens the profile for pubkey fan0.
        spans[1].onClick(likes)
        assertEquals("fan0", shadowOf(activity).nextStartedActivity.getStringExtra("pubkey"))
        // The last span is the "2 more" part; clicking it expands the line to list Fan 8 and Fan
        // 9.
        spans.last().onClick(likes)
        assertTrue(await { (list.find(R.id.tv_moments_likes) as TextView).text.endsWith("Fan 8, Fan 9") })
    }

    @Test
    fun anArticleOpensItsPageAndItsAccountsHome() {
        val (activity, _) = open()
        // Builds a separate adapter with one article row, since the post in the database has no
        // article.
        val adapter = BindingAdapter().apply {
            addType<MomentsArticleData>(R.layout.recycler_item_moments_article)
            models = listOf(MomentsArticleData("a1", "acc9", "News", "Daily"))
        }
        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
        // The two calls differ only in the number passed: per the expected URLs, 13 opens the
        // article by its id and 14 opens the account's home by the account id.
        MomentsDetailsClickHandler(activity, 13)(row, null)
        assertEquals(AppContextHolder.baseUrl() + "/official-account/messages/article/?id=a1", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        MomentsDetailsClickHandler(activity, 14)(row, null)
        assertEquals(AppContextHolder.baseUrl() + "/official-account/account-home/?id=acc9", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun likeUnlikeAndReplyArePublishedAndShown() {
        val (activity, list) = open()
        list.find(R.id.ll_moments_likes).performClick()
        val like = sent()
        // A like is published as a kind 7 event tagged with the post id as its only e tag.
        assertEquals(7, like.getInt("kind"))
        assertEquals("[[\"e\",\"p1\"]]", like.getJSONArray("tags").toString())
        await { list.find(R.id.ll_moments_likes).isSelected }
        list.find(R.id.ll_moments_likes).performClick()
        // A second click is an unlike, published as a kind 5 event.
        assertEquals(5, sent().getInt("kind"))
        await { !list.find(R.id.ll_moments_likes).isSelected }

        list.find(R.id.root_moments_details_comment).performClick()
        // The comment row opens a menu whose first item opens the reply box.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(menu.listView).performItemClick(0)
        val box = ShadowDialog.getLatestDialog() as AlertDialog
        box.findViewById<EditText>(R.id.commentInput)!!.setText("Thanks")
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { events.isNotEmpty() }
        val reply = sent()
        assertEquals("Thanks", reply.getString("content"))
        // The new reply adds a row, taking the list from seven items to eight.
        assertTrue(await { list.adapter!!.itemCount == 8 })

        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline, a like click shows toast_network_error instead of publishing.
        shadowOf(manager).setActiveNetworkInfo(null)
        list.find(R.id.ll_moments_likes).performClick()
        assertEquals(activity.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletingAsksFirstThenDeletesThePost() {
        val (activity, list) = open()
        list.find(R.id.ll_moments_delete).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // Deleting first asks for confirmation through an AlertDialogFragment.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as AlertDialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Confirming publishes a kind 5 event, removes the local post row and finishes the
        // activity.
        assertEquals(5, sent().getInt("kind"))
        // use closes the cursor after the count is read.
        LocalDatabase.db().rawQuery("SELECT COUNT(*) FROM moments", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }
}
