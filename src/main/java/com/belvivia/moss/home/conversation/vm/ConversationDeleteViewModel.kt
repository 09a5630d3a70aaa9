/*
 * Reports conversation deletions through one shared flow, fed from two paths: a delete this view
 * model asks for, and a repository change that DeleteEventObserver sees.
 */
package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.observer.RepositoryObserver
import com.belvivia.moss.sdk.repo.normal.ConversationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationDeleteViewModel : ViewModel() {
    /**
     * No replay: only current collectors see an event, and tryEmit drops one when the single
     * buffer slot is full.
     */
    private val deletedEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The pubkey of each conversation that is gone from the local database. */
    val deleted: SharedFlow<String> = deletedEvents

    fun deleteConversation(pubkey: String) {
        viewModelScope.launch {
            // Emits only when the repository reports that the delete succeeded; the delete itself
            // runs on the IO dispatcher.
            if (withContext(Dispatchers.IO) { ConversationRepository.instance.delete(pubkey) }) {
                deletedEvents.emit(pubkey)
            }
        }
    }

    internal fun onDeleted(pubkey: String) {
        deletedEvents.tryEmit(pubkey)
    }
}

/** The conversation [pubkey] deleted elsewhere counts as deleted here too. */
class DeleteEventObserver(private val viewModel: ConversationDeleteViewModel, private val pubkey: String?) :
    RepositoryObserver {
    override fun onChanged(key: String) {
        // Counts only when the conversation is no longer in the repository, so other changes to it
        // are ignored.
        if (key == pubkey && ConversationRepository.instance.get(key) == null) viewModel.onDeleted(key)
    }
}
