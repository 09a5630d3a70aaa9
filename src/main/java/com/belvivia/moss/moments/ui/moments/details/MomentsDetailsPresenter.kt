package com.belvivia.moss.moments.ui.moments.details

import android.content.ContentValues
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.repo.LocalDatabase
import org.json.JSONArray
import ra.MomentsRepository

/** The actions on a post: each is published to the user's relays and kept in the local database. */
class MomentsDetailsPresenter {
    /** Runs [action] ([LIKE]) on the post [postId]; the other arguments carry nothing for a like. */
    fun onPostAction(activity: MomentsPostActivity, postId: String, action: Int, content: String?, replyTo: String?, replyId: String?) {
        when (action) {
            LIKE -> saveInteraction(publish(7, postId, "+") ?: return, postId, null, null)
            REPLY -> saveInteraction(publish(1, postId, content.orEmpty()) ?: return, postId, content.orEmpty(), replyTo)
        }
        activity.reload()
    }

    /** Withdraws the user's like [likeId] (a deletion, NIP-09). */
    fun removeLike(activity: MomentsPostActivity, likeId: String) {
        publish(5, likeId, "") ?: return
        LocalDatabase.db().delete("moments_interaction", "id = ?", arrayOf(likeId))
        activity.reload()
    }

    /** Deletes the post [postId] here and asks the relays to delete it. */
    fun deletePost(activity: MomentsPostActivity, postId: String) {
        publish(5, postId, "")
        MomentsRepository.deleteMomentAndItsFollowers(postId, true)
        activity.onPostDeleted()
    }

    /** Publishes an event of [kind] about the event [eventId]; its id, or null without a user. */
    private fun publish(kind: Int, eventId: String, content: String): String? {
        val user = AccountManager.currentUser() ?: return null
        val event = NostrClient.signEvent(user.secretKey, kind, JSONArray().put(JSONArray().put("e").put(eventId)), content)
        NostrClient.publishEvent(event)
        return event.getString("id")
    }

    private fun saveInteraction(id: String, postId: String, content: String?, replyToName: String?) {
        val user = AccountManager.currentUser() ?: return
        LocalDatabase.db().insert("moments_interaction", null, ContentValues().apply {
            put("id", id)
            put("post_id", postId)
            put("author_pubkey", user.pubkey)
            put("content", content)
            put("reply_to_name", replyToName)
            put("inserted_at", System.currentTimeMillis())
        })
    }

    companion object {
        const val LIKE = 3003
        const val REPLY = 3004
    }
}
