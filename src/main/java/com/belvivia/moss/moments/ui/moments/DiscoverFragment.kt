/*
 * Lists two entries in a RecyclerView, moments and official accounts, and keeps the moments
 * entry's unread count current. onCreateView builds the list and its adapter; onViewCreated fills
 * it and redraws it whenever the event bus posts the shared momentsUnread state; onResume calls
 * notifyUnreadHint.
 */
package com.belvivia.moss.moments.ui.moments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.moments.DiscoverClickHandler
import app.moments.DiscoverMomentsLayout
import app.moments.DiscoverOfficeAccountLayout
import aws.smithy.kotlin.runtime.client.SelectorFunction
import com.belvivia.moss.base.eventbus.AppEventBus
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.moments.util.notifyUnreadHint
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import kotlinx.coroutines.launch
import state.AppState

/** The discover tab: the moments entry with its unread interactions, and the official accounts entry. */
class DiscoverFragment : Fragment() {
    private lateinit var adapter: BindingAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.discoverList
            // The label is needed: inside apply, a bare adapter would be the RecyclerView's own
            // property, not the fragment's field.
            this@DiscoverFragment.adapter = linear().setup {
                addType<MomentsUnread>(DiscoverMomentsLayout(2))
                addType<OfficialAccountsUnreadData>(DiscoverOfficeAccountLayout(2))
                onBind { SelectorFunction(26)(this) }
                onClick(R.id.discover_moments_item, block = DiscoverClickHandler(this@DiscoverFragment, 0))
                onClick(R.id.discover_office_account_item, block = DiscoverClickHandler(this@DiscoverFragment, 1))
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // refresh needs the adapter, which onCreateView has set by now.
        refresh()
        // Compared by identity, so only a post of the very AppState.momentsUnread object
        // refreshes; the observer follows the view's lifecycle.
        AppEventBus.instance.observe(viewLifecycleOwner) { if (it === AppState.momentsUnread) refresh() }
    }

    /** Shown again: the unread interactions are counted anew. */
    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch { notifyUnreadHint() }
    }

    private fun refresh() {
        val moments = AppState.momentsUnread
        // The office accounts entry always gets 0 and null here.
        adapter.models = listOf(MomentsUnread(moments.pubkey, moments.unread), OfficialAccountsUnreadData(0, null))
    }
}
