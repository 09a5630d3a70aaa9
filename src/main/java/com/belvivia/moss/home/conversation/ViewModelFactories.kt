/*
 * Pairs a factory with a producer for each of three screens' view models. Each factory returns a
 * new instance of its one view model type, whatever class it is asked for, and each producer hands
 * back the same factory on every call, for APIs that take a function producing a factory.
 */
package com.belvivia.moss.home.conversation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvivia.moss.home.conversation.vm.ConversationDeleteViewModel
import com.belvivia.moss.home.conversation.vm.ConversationProfileViewModel
import com.belvivia.moss.home.conversation.vm.ReportViewModel

@Suppress("UNCHECKED_CAST")
class ConversationProfileFactory(activity: Activity) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: asking for any other class fails with ClassCastException where the
     * result is used, not here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ConversationProfileViewModel() as T
}

class ConversationProfileFactoryProducer(private val factory: ConversationProfileFactory) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = factory
}

@Suppress("UNCHECKED_CAST")
class ConversationDeleteFactory(fragment: Fragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ConversationDeleteViewModel() as T
}

class ConversationDeleteFactoryProducer(private val factory: ConversationDeleteFactory) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = factory
}

@Suppress("UNCHECKED_CAST")
class ReportViewModelFactory(fragment: Fragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportViewModel() as T
}

class ReportViewModelFactoryProducer(private val factory: ReportViewModelFactory) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = factory
}
