package com.belvivia.moss.moments.ui.moments.square

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.moments.MomentsDetailsHost
import app.moments.MomentsSquareController
import app.moments.MomentsSquareSetup
import com.belvivia.moss.base.eventbus.AppEventBus
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.model.MomentsNoData
import com.belvivia.moss.moments.model.MomentsSquareEmptyData
import com.belvivia.moss.moments.ui.moments.details.MomentsPostActivity
import com.belvivia.moss.moments.util.notifyUnreadHint
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.xiaojinzi.component.anno.RouterAnno
import io.mosavi.android.R
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import state.AppState

/** The moments square (route `moments` `/square`): the user's header, then everyone's posts, newest first. */
@RouterAnno(host = "moments", path = "/square")
class MomentsSquareActivity : MomentsPostActivity(), MomentsDetailsHost {
    override val activity get() = this
    override val userState: User? get() = AccountManager.currentUser()
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload() }
    private var adapter: BindingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { id = R.id.momentsSquareList }
        setContentView(list)
        val user = userState ?: return finish()
        adapter = list.linear().setup(MomentsSquareSetup(MomentsSquareController(this, user), launcher))
        // A post deleted or sent again, or a new count of unread interactions, shows at once.
        AppEventBus.instance.observe(this) { if (it is DeleteMomentsPost || it === AppState.momentsUnread) reload() }
    }

    /**
     * In front again: the unread interactions are counted anew; the count comes as an event, on which
     * the list shows the posts as the local database has them now.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { notifyUnreadHint() }
    }

    override fun reload() {
        val me = userState?.pubkey ?: return
        val posts = LocalDatabase.db().rawQuery("SELECT id, pubkey, content, media FROM moments ORDER BY created_at DESC", null).use { c ->
            generateSequence { if (c.moveToNext()) postRows(c.getString(0), c.getString(1), c.getString(2), c.getString(3), REPLIES) else null }
                .flatten().toList()
        }
        val background = PreferenceStore.getInstance().preferences.getString("moments_background", null)
        adapter?.models = listOfNotNull(
            MomentsSquareHeaderData(background, me),
            AppState.momentsUnread.unread.takeIf { it > 0 }?.let { MomentsInteractiveHint(it) }
        ) + posts + (if (posts.isEmpty()) MomentsSquareEmptyData() else MomentsNoData())
    }

    private companion object {
        /** The replies a post shows in the square before its "more" row. */
        const val REPLIES = 2
    }
}
