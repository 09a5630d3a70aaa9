package com.belvivia.moss.moments.ui.moments.details

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.moments.MomentsDetailsClickHandler
import app.moments.MomentsDetailsHost
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.media_preview.MediaPreview
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.util.MomentsUtils
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import org.json.JSONArray

/** A post's details (`postId`), from the local `moments` and `moments_interaction` tables. */
class MomentsDetailsActivity : AppCompatActivity(), MomentsDetailsHost {
    override val activity get() = this
    override val userState: User? get() = AccountManager.currentUser()
    val presenter: Any = MomentsDetailsPresenter()
    private lateinit var adapter: BindingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { id = R.id.momentsDetailsList }
        setContentView(list)
        adapter = list.linear().setup(MomentsDetailsClickHandler(this, 8))
        reload()
    }

    /** Shows the post as the local database has it now. */
    fun reload() {
        val postId = intent.getStringExtra("postId").orEmpty()
        val db = LocalDatabase.db()
        val post = db.rawQuery("SELECT pubkey, content, media FROM moments WHERE id = ?", arrayOf(postId)).use {
            if (it.moveToFirst()) Triple(it.getString(0), it.getString(1), it.getString(2)) else null
        } ?: return
        val likes = ArrayList<MomentsRealLikeData>()
        val replies = ArrayList<MomentsRealReplyData>()
        db.rawQuery("SELECT id, author_pubkey, author_avatar, author_name, content, inserted_at FROM moments_interaction " +
            "WHERE post_id = ? AND deleted_at IS NULL ORDER BY inserted_at", arrayOf(postId)).use { c ->
            while (c.moveToNext()) {
                if (c.isNull(4)) likes += MomentsRealLikeData(c.getString(0), c.getString(1), c.getString(2), c.getLong(5))
                else replies += MomentsRealReplyData(postId, c.getString(0), c.getString(4), c.getString(1), c.getString(3))
            }
        }
        val me = userState?.pubkey
        val myLike = likes.firstOrNull { it.authorPubkey == me }
        val media = post.third?.let { JSONArray(it) }?.let { urls -> List(urls.length()) { urls.getString(it) } }.orEmpty()
        adapter.models = listOfNotNull(
            MomentsUserData(post.first),
            post.second?.let { MomentsContentData(it) },
            when (media.size) {
                0 -> null
                1 -> MomentsImageData(media[0])
                else -> MomentsMultipleImagesData(media)
            },
            MomentsOptionData(postId, myLike != null, myLike?.likeId, post.first == me),
            MomentsLikesData(postId, likes).takeIf { likes.isNotEmpty() },
            MomentsDivider()
        ) + replies
    }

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

    /** Withdraws the like [likeId] of [authorPubkey], the user. */
    fun removeLike(authorPubkey: String, likeId: String) {
        if (authorPubkey == userState?.pubkey) (presenter as MomentsDetailsPresenter).removeLike(this, likeId)
    }

    override fun previewMultipleImages(data: MomentsMultipleImagesData, index: Int) =
        MediaPreview.open(this, index, false, MomentsUtils.toMediaItems(listOf(data)), false)
}
