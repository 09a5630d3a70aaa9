/*
 * Lists likes and replies on the user's posts from one SQL query on the local database, binds them
 * to a RecyclerView and marks them read. onCreate asks interactions for the newest LATEST rows, or
 * for all rows when the intent's isAll extra is true. The read time is written before
 * notifyUnreadHint is launched.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.moments.MomentsListBinder
import com.belvivia.moss.moments.model.ContentClass
import com.belvivia.moss.moments.model.InteractiveLikePost
import com.belvivia.moss.moments.model.InteractiveMoreItem
import com.belvivia.moss.moments.model.InteractiveReplyPost
import com.belvivia.moss.moments.model.InteractiveRootPost
import com.belvivia.moss.moments.model.MediaItem
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.moments.util.MomentsUtils
import com.belvivia.moss.moments.util.notifyUnreadHint
import com.belvivia.moss.sdk.repo.LocalDatabase
import io.mosavi.android.R
import kotlinx.coroutines.launch
import prefs.PreferenceStore

/**
 * The likes and replies on the user's posts, newest first, from the local `moments_interaction`
 * table: the latest ones and a row that opens them all, or all of them with `isAll`.
 */
class MomentsInteractiveActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { id = R.id.interactiveList }
        setContentView(list)
        val isAll = intent.getBooleanExtra("isAll", false)
        // SQLite reads a negative LIMIT as no limit, so -1 returns every row.
        val items = interactions(if (isAll) -1 else LATEST)
        // The open-all row is added only when the query hit the limit. With 19 rows there is
        // nothing more, while with 20 rows it is added even if no 21st row exists.
        MomentsListBinder(list).bindingAdapter.models =
            if (isAll || items.size < LATEST) items else items + InteractiveMoreItem(getString(R.string.moments_interactive_all))
        // Seen now: the interactions count as read, and the unread count falls.
        PreferenceStore.getInstance().preferences.edit().putLong("moments_interactive_read_time", System.currentTimeMillis()).apply()
        lifecycleScope.launch { notifyUnreadHint() }
    }

    /**
     * The LEFT JOIN keeps interactions whose post is missing, with null post content and media.
     * The column indexes 0 to 9 below follow the SELECT order.
     */
    private fun interactions(limit: Int): List<Any> = LocalDatabase.db().rawQuery(
        "SELECT i.author_pubkey, i.author_name, i.author_avatar, i.content, i.reply_to_name, i.deleted_at, i.inserted_at, " +
            "i.post_id, m.content, m.media FROM moments_interaction i LEFT JOIN moments m ON m.id = i.post_id " +
            "ORDER BY i.inserted_at DESC LIMIT ?",
        arrayOf(limit.toString())
    ).use { c ->
        generateSequence {
            // Returning null ends the sequence, and toList runs it inside use, before the cursor
            // closes.
            if (!c.moveToNext()) return@generateSequence null
            val media = MomentsUtils.mediaUrls(c.getString(9)).map { MediaItem(ContentClass(null, it)) }
            val root = InteractiveRootPost(c.getString(7), media, null, c.getString(8))
            // A row with NULL content is a like. Any other row, even one with empty content, is a
            // reply.
            if (c.isNull(3)) {
                MomentsInteractiveItem(InteractiveLikePost(c.getString(0), c.getString(2), c.getString(1), c.getLong(6)), null, root)
            } else {
                // This is checked first because getLong cannot report NULL, so a reply that is not
                // deleted keeps null.
                val deletedAt = if (c.isNull(5)) null else c.getLong(5)
                val reply = InteractiveReplyPost(c.getString(0), c.getString(2), c.getString(1), c.getLong(6), c.getString(4), deletedAt, c.getString(3))
                MomentsInteractiveItem(null, reply, root)
            }
        }.toList()
    }

    private companion object {
        const val LATEST = 20
    }
}
