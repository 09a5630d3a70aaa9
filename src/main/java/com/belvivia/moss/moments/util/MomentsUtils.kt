package com.belvivia.moss.moments.util

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.eventbus.AppEventBus
import com.belvivia.moss.moments.model.ContentClass
import com.belvivia.moss.moments.model.MediaItem
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.repo.DbExecutor
import io.mosavi.android.R
import org.json.JSONArray
import state.AppState
import ui.widget.CopyMenuAction

suspend fun notifyUnreadHint() {
    @Suppress("UNCHECKED_CAST")
    val result = DbExecutor.execute(ConfigSupplier(0)) as List<MomentsInteraction>?

    AppState.momentsUnread.unread = result?.size ?: 0
    // This is the newest author, because the query sorts descending.
    AppState.momentsUnread.pubkey = result?.firstOrNull()?.authorPubkey
    // The event is posted after both fields are set.
    AppEventBus.instance.post(AppState.momentsUnread)
}

object MomentsUtils {
    /**
     * The menu of a reply: "Reply" runs [onReply]; the user's own reply also offers "Copy".
     */
    @JvmStatic
    fun showPostMenu(user: User?, reply: MomentsRealReplyData, activity: AppCompatActivity, onReply: () -> Unit) {
        val own = user?.pubkey == reply.authorPubkey
        val items = listOfNotNull(activity.getString(R.string.moments_reply), activity.getString(R.string.chat_message_menu_copy).takeIf { own })
        AlertDialog.Builder(activity).setItems(items.toTypedArray()) { _, which ->
            if (which == 0) onReply() else CopyMenuAction(activity, reply.content)()
        }.show()
    }

    /** The image addresses in a post's `media` column (a JSON array); none when it is null. */
    @JvmStatic
    fun mediaUrls(media: String?): List<String> =
        media?.let { JSONArray(it) }?.let { json -> List(json.length()) { json.getString(it) } }.orEmpty()

    /** The media of the given video and image rows, for the preview. */
    @JvmStatic
    fun toMediaItems(rows: List<*>): List<MediaItem> = rows.flatMap { row ->
        when (row) {
            is MomentsVideoData -> listOf(MediaItem(ContentClass(row.cover, row.url)))
            is MomentsImageData -> listOf(MediaItem(ContentClass(null, row.url)))
            is MomentsMultipleImagesData -> row.urls.map { MediaItem(ContentClass(null, it)) }
            else -> emptyList()
        }
    }
}
