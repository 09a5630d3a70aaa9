/*
 * Tracks the rooms of a share and sends the share to them. setupShare only publishes the rooms;
 * sendShare checks the rooms, then the network, sets SENDING, uploads and sends on the IO
 * dispatcher, and ends in SENT or FAILED, which stays until the next call.
 */
package com.belvivia.moss.home.conversation.vm

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.util.NetworkUtils
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upload.ShareUploadService

/** Where sending a share stands. */
enum class ShareUiState { IDLE, SENDING, SENT, NO_NETWORK, NO_ROOM, FAILED }

class ConversationShareSendViewModel : ViewModel() {
    private val roomsState = MutableStateFlow<List<SelectConversationRoom>>(emptyList())
    val rooms: StateFlow<List<SelectConversationRoom>> = roomsState
    private val uiStateFlow = MutableStateFlow(ShareUiState.IDLE)
    val uiState: StateFlow<ShareUiState> = uiStateFlow

    fun setupShare(shareText: String?, shareUris: ArrayList<Uri>?, rooms: ArrayList<SelectConversationRoom>?) {
        roomsState.value = rooms.orEmpty()
    }

    /** Sends the text, each file's address once uploaded, and [message] when not blank, to each room. */
    fun sendShare(shareText: String?, shareUris: ArrayList<Uri>?, rooms: ArrayList<SelectConversationRoom>?, message: String) {
        // The room check comes first, so with no rooms and no network the state is NO_ROOM.
        if (rooms.isNullOrEmpty()) {
            uiStateFlow.value = ShareUiState.NO_ROOM
            return
        }
        if (!NetworkUtils.isConnected()) {
            uiStateFlow.value = ShareUiState.NO_NETWORK
            return
        }
        uiStateFlow.value = ShareUiState.SENDING
        viewModelScope.launch {
            val sent = withContext(Dispatchers.IO) {
                runCatching {
                    // Every file is uploaded before anything is sent, so a failed upload sends
                    // nothing; a missing upload service throws on !! and ends as FAILED.
                    val files = shareUris.orEmpty().map { service<ShareUploadService>()!!.upload(it) }
                    val contents = listOfNotNull(shareText) + files + listOfNotNull(message.takeIf { it.isNotBlank() })
                    // Text, two files and a blank message give three messages per room, six sends
                    // for two rooms. all stops at the first failed send, and rooms served before
                    // it keep their messages.
                    rooms.all { room -> contents.all { NostrClient.sendMessage(room.id, it) } }
                }.getOrDefault(false)
            }
            uiStateFlow.value = if (sent) ShareUiState.SENT else ShareUiState.FAILED
        }
    }
}
