/*
 * Lets the user look at relays and move them between a used list and an unused list. On creation
 * it fills the unused list from the current user's notUsedRelay collection.
 * RelayManagementListener callbacks then either open RelayDetailActivity for a tapped relay or
 * move a relay view from one layout to the other. Each move updates notUsedRelay, saves the user,
 * refreshes the visibility of both lists and calls syncRelayContacts. The two result launchers
 * send results from started activities to RelayResultCallback with different codes.
 */
package com.belvivia.moss.my.settings.relaymanager

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseBindingActivity
import base.ToolbarListener
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.util.ActivityNavigator
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.base.widget.CommonItemView
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.repo.normal.ContactRepository
import databinding.RelayManagementBinding
import listener.ClickListener

class RelayManagementActivity : BaseBindingActivity<RelayManagementBinding>(),
    RelayManagementListener {
    var selectedRelayView: RelayItemView? = null
    /**
     * Registered in field initializers so that registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    val relayAddLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RelayResultCallback(this, 0))
    val relayRemoveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RelayResultCallback(this, 1))

    override fun createBinding(): RelayManagementBinding {
        val view = layoutInflater.inflate(2131558487, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported.
        var id = 2131362007
        // Same early-exit pattern as the detail screen: a failed lookup leaves id naming the
        // missing view for the exception below.
        run {
            val headerItem = ViewBindings.findChildViewById<CommonItemView>(view, id) ?: return@run
            id = 2131362729
            // Checked for presence only; not stored in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362730
            val usedRelayLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362733
            val unusedRelayLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            val root = view as ConstraintLayout
            id = 2131363370
            val toolbar = ViewBindings.findChildViewById<BaseToolbar>(view, id) ?: return@run
            return RelayManagementBinding(root, headerItem, usedRelayLayout, unusedRelayLayout, toolbar)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onRelayClicked(view: RelayItemView) {
        val relayUrl = view.relay
        val builder = ActivityNavigator.IntentBuilder()
        builder.setTarget(this, RelayDetailActivity::class.java)
        val intent = builder.intent
        intent.putExtra("RelayDetailActivityUrlKey", relayUrl)
        // The detail screen is started through relayAddLauncher, so its result goes to the
        // callback built with code 0.
        relayAddLauncher.launch(intent)
        // Remembered for the result handling; launch returns before any result arrives, so this
        // field is set in time.
        selectedRelayView = view
    }

    override fun onRelayMoved(view: RelayItemView, used: Boolean) {
        // A view can have only one parent, and addView below would throw if the view were still
        // attached to the other list.
        if (view.getParent() != null && view.getParent() is ViewGroup) {
            (view.getParent() as ViewGroup).removeView(view)
        }
        if (used) {
            getBinding().usedRelayLayout.addView(view)
            val relayUrl = view.relay
            val user = AccountManager.currentUser()
            if (user != null) {
                // Moving a relay to the used list removes its URL from notUsedRelay. When no user
                // is logged in nothing is saved, but the view still moves.
                user.notUsedRelay.remove(relayUrl)
                AccountManager.saveUser(user)
            }
        } else {
            getBinding().unusedRelayLayout.addView(view)
            val relayUrl = view.relay
            val user = AccountManager.currentUser()
            if (user != null) {
                // This check keeps a URL from being listed twice if the same relay is moved to the
                // unused list again.
                if (!user.notUsedRelay.contains(relayUrl)) {
                    user.notUsedRelay.add(relayUrl)
                }
                AccountManager.saveUser(user)
            }
        }
        // Each list is hidden once it ends up empty; for example, moving the last unused relay
        // hides unusedRelayLayout.
        setVisible(getBinding().usedRelayLayout, getBinding().usedRelayLayout.childCount > 0)
        setVisible(getBinding().unusedRelayLayout, getBinding().unusedRelayLayout.childCount > 0)
        // Runs after every move, in either direction.
        syncRelayContacts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding().toolbar.setup(2132018533, ToolbarListener(this, 22), true)
        getBinding().headerItem
            .setItem(2132018358, 0, 2131231238)
        getBinding().headerItem.setTitleFontBold(true)
        getBinding().headerItem.setOnClickListener(ClickListener(this, 17))

        val user = AccountManager.currentUser()
        if (user != null) {
            val notUsedRelay = user.notUsedRelay
            // With no current user, the unused list keeps its layout's visibility and stays empty.
            setVisible(getBinding().unusedRelayLayout, notUsedRelay.isNotEmpty())
            for (relay in notUsedRelay) {
                val relayItemView = RelayItemView(getBinding().unusedRelayLayout.getContext())
                relayItemView.bind(relay, false, this)
                getBinding().unusedRelayLayout.addView(relayItemView)
            }
        }
    }

    companion object {
        @JvmStatic
        fun syncRelayContacts() {
            val contacts = HashMap<String?, Any?>()

            val user = AccountManager.currentUser()
            if (user != null) {
                NostrClient.updateContactList(ContactRepository.instance.pubkeys(), contacts)
            }
        }
    }
}
