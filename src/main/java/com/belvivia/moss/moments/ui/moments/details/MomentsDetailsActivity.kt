/*
 * Shows one post's details from the local database as a list. onCreate builds the list with a
 * click handler, registers a layout for the post state row, then calls reload; the presenter's
 * actions call reload again after each change, and onPostDeleted closes the screen.
 */
package com.belvivia.moss.moments.ui.moments.details

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.moments.MomentsDetailsClickHandler
import app.moments.MomentsDetailsHost
import app.moments.MomentsStateClassLayout
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import kotlin.reflect.typeOf

/** A post's details (`postId`), from the local `moments` and `moments_interaction` tables. */
class MomentsDetailsActivity : MomentsPostActivity(), MomentsDetailsHost {
    override val activity get() = this
    override val userState: User? get() = AccountManager.currentUser()
    private lateinit var adapter: BindingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { id = R.id.momentsDetailsList }
        setContentView(list)
        adapter = list.linear().setup(MomentsDetailsClickHandler(this, 8))
        // A post that was not sent has its state row here too.
        adapter.typePool[typeOf<MomentsPostStateData>()] = MomentsStateClassLayout(2)
        // Must follow the adapter setup, since reload writes to adapter.
        reload()
    }

    /** Shows the post as the local database has it now. */
    override fun reload() {
        val postId = intent.getStringExtra("postId").orEmpty()
        LocalDatabase.db().rawQuery("SELECT pubkey, content, media FROM moments WHERE id = ?", arrayOf(postId)).use {
            // When no row matches, the list keeps what it showed before; null as the reply limit
            // asks postRows for every reply.
            if (it.moveToFirst()) adapter.models = postRows(postId, it.getString(0), it.getString(1), it.getString(2), null)
        }
    }

    /**
     * The post is gone, so instead of reloading as the base class does, the screen closes.
     */
    override fun onPostDeleted() = finish()
}
