package com.belvivia.moss.moments.ui.moments.details

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.media_preview.MediaPreview
import com.belvivia.moss.moments.util.MomentsUtils
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMoreComment
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.repo.LocalDatabase
import io.mosavi.android.R

/** A screen of posts (details, square) and the actions on them, which [presenter] carries out. */
abstract class MomentsPostActivity : AppCompatActivity() {
    val presenter: Any = MomentsDetailsPresenter()

    /** Shows the posts as the local database has them now. */
    abstract fun reload()

    /** After the post was deleted: shows the rest. */
    open fun onPostDeleted() = reload()

    /**
     * The rows of the post [id] by [pubkey]: who, text, images, state, actions, likes, replies
     * (at most [replyLimit], then a "more" row), a divider. The square names the post in its rows.
     */
    fun postRows(id: String, pubkey: String, content: String?, media: String?, replyLimit: Int?): List<Any> {
        val db = LocalDatabase.db()
        val square = replyLimit != null
        val postId = id.takeIf { square }
        val likes = ArrayList<MomentsRealLikeData>()
        val replies = ArrayList<MomentsRealReplyData>()
        db.rawQuery("SELECT id, author_pubkey, author_avatar, author_name, content, inserted_at FROM moments_interaction " +
            "WHERE post_id = ? AND deleted_at IS NULL ORDER BY inserted_at", arrayOf(id)).use { c ->
            while (c.moveToNext()) {
                if (c.isNull(4)) likes += MomentsRealLikeData(c.getString(0), c.getString(1), c.getString(2), c.getLong(5), c.getString(3))
                else replies += MomentsRealReplyData(id, c.getString(0), c.getString(4), c.getString(1), c.getString(3))
            }
        }
        val unsent = db.rawQuery("SELECT 1 FROM tasks WHERE uuid = ?", arrayOf(id)).use { it.moveToFirst() }
        val me = AccountManager.currentUser()?.pubkey
        val myLike = likes.firstOrNull { it.authorPubkey == me }
        val urls = MomentsUtils.mediaUrls(media)
        val shown = replies.take(replyLimit ?: replies.size)
        return listOfNotNull(
            MomentsUserData(pubkey, postId),
            content?.let { MomentsContentData(it, postId = postId) },
            when (urls.size) {
                0 -> null
                1 -> MomentsImageData(urls[0], postId = postId)
                else -> MomentsMultipleImagesData(urls, postId)
            },
            MomentsPostStateData(id, TaskStatus.FAILED.status).takeIf { unsent },
            MomentsOptionData(id, myLike != null, myLike?.likeId, pubkey == me),
            MomentsLikesData(id, likes).takeIf { likes.isNotEmpty() }
        ) + shown + listOfNotNull(MomentsMoreComment(id).takeIf { shown.size < replies.size }, MomentsDivider())
    }

    /** Opens the images of [data] in the preview, at [index]. */
    fun previewMultipleImages(data: MomentsMultipleImagesData, index: Int) =
        MediaPreview.open(this, index, false, MomentsUtils.toMediaItems(listOf(data)), false)

    /** Asks for a comment on [postId] (answering [replyName] when given) and posts it. */
    fun showCommentPopup(anchor: View, postId: String, replyTo: String?, replyName: String?, replyId: String?) {
        val input = EditText(this).apply {
            id = R.id.commentInput
            hint = replyName?.let { getString(R.string.moments_reply) + " " + it }
        }
        AlertDialog.Builder(this).setView(input)
            .setPositiveButton(R.string.send) { _, _ ->
                (presenter as MomentsDetailsPresenter).onPostAction(this, postId, MomentsDetailsPresenter.REPLY, input.text.toString(), replyName, replyId)
            }.show()
    }

    /** Withdraws the like [likeId] of [authorPubkey], when that is the user. */
    fun removeLike(authorPubkey: String, likeId: String) {
        if (authorPubkey == AccountManager.currentUser()?.pubkey) (presenter as MomentsDetailsPresenter).removeLike(this, likeId)
    }
}
