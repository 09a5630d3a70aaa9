package com.belvivia.moss.moments.manager

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.belvivia.moss.sdk.util.MoshiUtil
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/** The type that a [CreateMomentsReq] is read back from JSON as. */
class CreateMomentsTypeToken {
    val type: Type = CreateMomentsReq::class.java
}

object MomentsManager {
    /** Keeps the post of [req], with its images, in the `moments` table and publishes its event to the user's relays. */
    @JvmStatic
    fun createMoments(req: CreateMomentsReq) {
        val event = req.event
        LocalDatabase.db().insertWithOnConflict("moments", null, ContentValues().apply {
            put("id", event.id)
            put("pubkey", event.pubkey)
            put("content", event.content)
            put("media", req.media?.let { JSONArray(it).toString() })
            put("created_at", event.createdAt)
        }, SQLiteDatabase.CONFLICT_REPLACE)
        NostrClient.publishEvent(JSONObject(MoshiUtil.moshiBuild.adapter(Event::class.java).toJson(event)))
    }
}
