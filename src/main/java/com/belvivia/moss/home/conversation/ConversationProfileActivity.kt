/*
 * Shows the profile screen of one conversation, keyed by the pubkey from the launching intent.
 * initViews feeds the view model's profile and members flows into one ConversationProfileState
 * that renders into the recycler view. It then loads the conversation and registers observers on
 * four repositories tied to this activity. The action rows open search, a delete sheet, a report
 * sheet and the member list, and each one passes the same pubkey on through an intent, a Bundle or
 * a router parameter.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import base.BaseVmBindingActivity
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.observer.LifecycleObserverHelper
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.R
import com.belvivia.moss.home.conversation.vm.ContactObserver
import com.belvivia.moss.home.conversation.vm.ConversationProfileViewModel
import com.belvivia.moss.home.conversation.vm.MemberObserver
import com.belvivia.moss.home.conversation.vm.ProfileObserver
import com.belvivia.moss.home.conversation.vm.StatusObserver
import com.belvivia.moss.sdk.repo.normal.ContactRepository
import com.belvivia.moss.sdk.repo.normal.MemberRepository
import com.belvivia.moss.sdk.repo.normal.ProfileRepository
import com.belvivia.moss.sdk.repo.normal.StatusRepository
import com.belvivia.moss.search.SearchActivity
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import databinding.ConversationProfileBinding
import kotlinx.coroutines.launch
import profile.ConversationProfileState
import viewmodel.getActivityViewModelLazy

class ConversationProfileActivity : BaseVmBindingActivity<ConversationProfileViewModel, ConversationProfileBinding>() {

    override fun createViewModel(): ConversationProfileViewModel {
        val factory = ConversationProfileFactory(this)
        return getActivityViewModelLazy(ConversationProfileViewModel::class, ConversationProfileFactoryProducer(factory)).value
    }

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    /**
     * Shows or hides all action rows together, but the block row appears only when visible is true
     * and isBlocked is false. For example, visible=true with isBlocked=true hides just the block
     * row.
     */
    fun setActionsVisible(visible: Boolean, isBlocked: Boolean) {
        ViewUtils.setVisible(binding.searchLayout, visible)
        ViewUtils.setVisible(binding.pinLayout, visible)
        ViewUtils.setVisible(binding.muteLayout, visible)
        ViewUtils.setVisible(binding.blockLayout, !isBlocked && visible)
        ViewUtils.setVisible(binding.notificationSwitch, visible)
        ViewUtils.setVisible(binding.clearItem, visible)
    }

    override fun createBinding(): ConversationProfileBinding = ConversationProfileBinding.inflate(layoutInflater)

    override fun initViews() {
        // Both collectors below feed this single state instance, and the report click later reads
        // its isGroup.
        val state = ConversationProfileState(this, pubkey, binding.recyclerView)

        lifecycleScope.launch { viewModel.profile.collect { state.bind(it) } }
        lifecycleScope.launch { viewModel.members.collect { state.submitMembers(it) } }

        // With no pubkey nothing is loaded and no repository observer is registered, though the
        // two flows above are still collected.
        pubkey?.let { pubkey ->
            viewModel.loadConversation(pubkey)
            // Only ContactObserver also receives the activity; ProfileObserver receives no
            // arguments at all.
            LifecycleObserverHelper.observe(this, ContactRepository.instance, ContactObserver(pubkey, viewModel, this))
            LifecycleObserverHelper.observe(this, ProfileRepository.instance, ProfileObserver())
            LifecycleObserverHelper.observe(this, MemberRepository.instance, MemberObserver(pubkey, viewModel))
            LifecycleObserverHelper.observe(this, StatusRepository.instance, StatusObserver(pubkey, viewModel))
        }

        binding.toolbar.addMenuItem(R.string.conversation_profile_title, false) {
            finish()
        }

        binding.firstActionItem.setup(R.string.profile_search)
        binding.firstActionItem.setOnClickListener { openSearch() }

        binding.secondActionItem.setup(R.string.profile_delete)
        binding.secondActionItem.setOnClickListener { showDeleteSheet() }

        binding.footerLayout.setOnClickListener { openMembers() }

        // No reporting of the signed-in user's own conversation
        if (AccountManager.currentUser()?.pubkey == pubkey) {
            // When no user is signed in the left side is null, so a null pubkey also hides the
            // item, while a non-null one keeps it.
            ViewUtils.gone(binding.thirdActionItem)
        }

        // The setup and the listener run whether or not the item was hidden above.
        binding.thirdActionItem.setup(R.string.profile_report)
        binding.thirdActionItem.setOnClickListener { showReportSheet(state.isGroup) }
    }

    /**
     * The top and bottom insets become spacer heights, and only the side insets are returned. For
     * example, insets (0, 48, 0, 24) give a top spacer of 48 and a bottom spacer of 24 and return
     * (0, 0, 0, 0).
     */
    override fun adjustInsets(insets: Insets): Insets {
        binding.bottomSpacer.updateLayoutParams<ViewGroup.MarginLayoutParams> { height = insets.bottom }
        binding.topSpacer.updateLayoutParams<ViewGroup.MarginLayoutParams> { height = insets.top }
        return Insets.of(insets.left, 0, insets.right, 0)
    }

    private fun openSearch() {
        startActivity(SearchActivity.newIntent(this, true, "", pubkey))
    }

    private fun showReportSheet(isGroup: Boolean) {
        // Unlike the delete sheet, the report sheet opens even when pubkey is null, and type is
        // "group" or "contact" according to the state's isGroup.
        val id = pubkey
        val type = if (isGroup) "group" else "contact"
        val sheet = ReportBottomSheetFragment().apply {
            arguments = Bundle().apply {
                // These keys match the report sheet's pubkey and type fields.
                putString("pubkey", id)
                putString("type", type)
            }
        }
        sheet.show(supportFragmentManager, "ReportBottomSheetFragment")
    }

    private fun showDeleteSheet() {
        pubkey?.let { pubkey ->
            ConversationDeleteSheetFragment().apply {
                // "pubkey" is the key ConversationDeleteSheetFragment_Inject checks before it
                // fills the sheet's field.
                arguments = Bundle().apply { putString("pubkey", pubkey) }
            }.show(supportFragmentManager, "ConversationDeleteSheetFragment")
        }
    }

    private fun openMembers() {
        // Goes to the "/members" path on the "contact" host and passes the pubkey as groupId, even
        // when that pubkey is null.
        Router.with(this)
            .host("contact")
            .path("/members")
            .putString("groupId", pubkey)
            .forward()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
