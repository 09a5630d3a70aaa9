package ra

import com.belvivia.moss.base.eventbus.EventBusHolder
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import com.belvivia.moss.sdk.repo.LocalDatabase

object MomentsRepository {
    /** Deletes the post [postId], the interactions on it and its unsent task; with [notify], tells the app. */
    @JvmStatic
    fun deleteMomentAndItsFollowers(postId: String, notify: Boolean) {
        val db = LocalDatabase.db()
        db.delete("moments", "id = ?", arrayOf(postId))
        db.delete("moments_interaction", "post_id = ?", arrayOf(postId))
        db.delete("tasks", "uuid = ?", arrayOf(postId))
        if (notify) EventBusHolder.post(DeleteMomentsPost(postId))
    }
}
