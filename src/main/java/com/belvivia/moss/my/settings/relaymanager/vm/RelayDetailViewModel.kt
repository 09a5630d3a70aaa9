/*
 * Loads one relay's NIP-11 information on the IO dispatcher and exposes it, together with a
 * loading flag, for a screen to observe.
 */
package com.belvivia.moss.my.settings.relaymanager.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.nostr.data.NostrClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RelayDetailViewModel : ViewModel() {
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    /** The relay's information document; null until loaded, or when the relay can't be reached. */
    val relayInfo = MutableStateFlow<JSONObject?>(null)

    /**
     * A null url does nothing. Any failure becomes a null relayInfo. The loading flag clears only
     * after the result is set.
     */
    fun loadRelay(url: String?) {
        if (url == null) return
        loadingState.value = true
        viewModelScope.launch {
            relayInfo.value = withContext(Dispatchers.IO) { runCatching { NostrClient.relayInformation(url) }.getOrNull() }
            loadingState.value = false
        }
    }
}
