/*
 * Robolectric tests for MomentsInteractiveActivity, which lists the likes and replies stored in
 * moments_interaction. open launches the activity with the isAll extra and waits until the first
 * row is laid out. One test checks the row contents: names, empty like text, the deleted-reply
 * placeholder and the post image thumbnail. It also checks that tapping a row opens the post and
 * tapping the avatar opens its author. The other test fills 21 interactions and checks that the
 * end row of the latest view opens the activity again with isAll set.
 */
package com.belvivia.moss.moments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.belvivia.moss.sdk.repo.LocalDatabase
import io.mosavi.android.R
import io.mosavi.android.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentsInteractiveActivityTest {
    /**
     * isAll false gives the latest view, and true gives the full list, as opened from that view's
     * end row.
     */
    private fun open(isAll: Boolean): Pair<MomentsInteractiveActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MomentsInteractiveActivity::class.java, Intent().putExtra("isAll", isAll)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.interactiveList)
        await { list.childCount > 0 }
        return activity to list
    }

    /**
     * Reads the text of a view by id in a laid-out row; throws if the view is missing.
     */
    private fun RecyclerView.text(position: Int, id: Int) = getChildAt(position).findViewById<TextView>(id).text.toString()

    @Test
    fun likesAndRepliesShowAndOpenThePostOrTheirAuthor() {
        val db = LocalDatabase.db()
        db.execSQL("INSERT INTO moments (id, pubkey, content, media) VALUES ('p1', 'me', 'Hiking today', '[\"file:///a.jpg\"]')")
        db.execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, author_name, inserted_at) VALUES ('i1', 'p1', 'ana', 'Ana', 3)")
        db.execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, author_name, content, inserted_at) VALUES ('i2', 'p1', 'ben', 'Ben', 'Nice', 2)")
        db.execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, author_name, content, deleted_at, inserted_at) VALUES ('i3', 'p1', 'cy', 'Cy', 'Oops', 9, 1)")
        val (activity, list) = open(false)
        // Rows run by newest inserted_at first: i1 (3), i2 (2), i3 (1), which puts the like first,
        // then the reply, then the deleted reply.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Ana", list.text(0, R.id.tv_user_name))
        // A like has no content, so its text is empty.
        assertEquals("", list.text(0, R.id.tv_content))
        assertEquals("Nice", list.text(1, R.id.tv_content))
        assertEquals(" Comment deleted ", list.text(2, R.id.tv_content))
        // The post has an image, so the image thumbnail shows and the text preview is gone.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.iv_content_v).visibility)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.tv_content_h).visibility)

        // A row click opens the details of its post, and a click on its avatar opens the author's
        // profile.
        list.getChildAt(1).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MomentsDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("p1", details.getStringExtra("postId"))
        list.getChildAt(1).findViewById<View>(R.id.interactive_item_avatar).performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("ben", profile.getStringExtra("pubkey"))
    }

    @Test
    fun theLatestEndWithARowThatOpensThemAll() {
        val db = LocalDatabase.db()
        // 21 interactions with inserted_at 0 to 20, for a post that has no row in moments.
        repeat(21) { db.execSQL("INSERT INTO moments_interaction (id, post_id, author_pubkey, inserted_at) VALUES (?, 'p1', 'ana', ?)", arrayOf("i$it", it)) }
        val (activity, list) = open(false)
        // The latest view has 21 items; position 20 is the last one, the row that opens the full
        // list.
        assertEquals(21, list.adapter!!.itemCount)
        list.scrollToPosition(20)
        // Scrolling lays out the last row so its holder can be clicked.
        await { list.findViewHolderForAdapterPosition(20) != null }
        list.findViewHolderForAdapterPosition(20)!!.itemView.performClick()
        val all = shadowOf(activity).nextStartedActivity
        assertEquals(MomentsInteractiveActivity::class.java.name, all.component!!.className)
        assertTrue(all.getBooleanExtra("isAll", false))
        // Opening the full list also shows 21 items.
        assertEquals(21, open(true).second.adapter!!.itemCount)
    }
}
