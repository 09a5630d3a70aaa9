/*
 * Shows a bottom sheet that confirms deleting the conversation for the pubkey in its arguments.
 * The confirm button asks the view model to delete it. The sheet closes on cancel, or when the
 * view model's deleted flow emits, so a finished delete closes it without another click.
 */
package com.belvivia.moss.home.conversation

import androidx.lifecycle.lifecycleScope
import base.BaseBindingBottomSheetFragment
import com.belvivia.moss.base.observer.ObserverHelper
import com.belvivia.moss.home.conversation.vm.ConversationDeleteViewModel
import com.belvivia.moss.home.conversation.vm.DeleteEventObserver
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.ConversationDeleteSheetBinding
import kotlinx.coroutines.launch
import viewmodel.getViewModelLazy

class ConversationDeleteSheetFragment : BaseBindingBottomSheetFragment<ConversationDeleteViewModel, ConversationDeleteSheetBinding>() {

    override fun createViewModel(): ConversationDeleteViewModel {
        val factory = ConversationDeleteFactory(this)
        return getViewModelLazy(ConversationDeleteViewModel::class, ConversationDeleteFactoryProducer(factory)).value
    }

    override fun createBinding(): ConversationDeleteSheetBinding = ConversationDeleteSheetBinding.inflate(layoutInflater)

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    override fun initViews() {
        // Any emission closes the sheet and its value is ignored; collecting in lifecycleScope
        // ties the loop to the fragment's lifecycle.
        lifecycleScope.launch { viewModel.deleted.collect { dismissAllowingStateLoss() } }
        binding.confirmButton.setOnClickListener {
            // With a null pubkey the confirm button does nothing.
            pubkey?.let { viewModel.deleteConversation(it) }
        }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        // The observer receives pubkey as it is at this moment, so a later reassignment of the
        // field does not reach it.
        ObserverHelper.observe(this, DeleteEventObserver(viewModel, pubkey))
    }

    companion object
}
