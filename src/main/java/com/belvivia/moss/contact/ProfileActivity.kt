/*
 * Builds the profile screen in code: a vertical column with the pubkey as text over a horizontal
 * list of media. The list is filled once, in onCreate, from a query on the local database.
 */
package com.belvivia.moss.contact

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.recycler.RecyclerBindingDispatcher
import com.belvivia.moss.moments.util.MomentsUtils
import com.belvivia.moss.sdk.model.res.UserMomentsPreviewMedia
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.drake.brv.utils.setup
import com.xiaojinzi.component.anno.RouterAnno
import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/** A user's profile (route `contact` `/profile`, `pubkey`): who, and the images of their recent posts. */
@RouterAnno(host = "contact", path = "/profile")
class ProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing pubkey leaves the text empty and is passed to the query as an empty string.
        val pubkey = intent.getStringExtra("pubkey")
        val media = RecyclerView(this).apply {
            id = R.id.previewMediaList
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.profilePubkey
                text = pubkey
            })
            addView(media)
        })
        // The query reads at most four posts and the lazy sequence stops at four images, reading
        // rows only as needed; posts with 3 and 2 images give the 3 of the newest and the first of
        // the next. toList runs inside use, before the cursor closes.
        media.setup { RecyclerBindingDispatcher(8)(this, it) }.models = previewMedia(pubkey)
    }

    /** The images of [pubkey]'s latest posts in the local `moments` table, newest first. */
    private fun previewMedia(pubkey: String?): List<UserMomentsPreviewMedia> =
        LocalDatabase.db().rawQuery(
            "SELECT media FROM moments WHERE pubkey = ? AND media IS NOT NULL ORDER BY created_at DESC LIMIT 4",
            arrayOf(pubkey.orEmpty())
        ).use { cursor ->
            generateSequence { if (cursor.moveToNext()) MomentsUtils.mediaUrls(cursor.getString(0)) else null }
                .flatten().map { UserMomentsPreviewMedia(it) }.take(4).toList()
        }

    /**
     * Maps every model and position to the preview media layout; the arity is passed to Lambda
     * unchanged.
     */
    class PreviewMediaLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
        override fun invoke(model: Any, position: Int) = R.layout.recycler_item_profile_preview_media
    }

    /**
     * Gives the same layout as PreviewMediaLayout, whatever the model or position.
     */
    class PreviewMediaInterfaceLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
        override fun invoke(model: Any, position: Int) = R.layout.recycler_item_profile_preview_media
    }
}
