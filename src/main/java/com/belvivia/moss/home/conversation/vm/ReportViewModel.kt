/*
 * Posts a report as JSON to the report endpoint of the app's base URL on the IO dispatcher, and
 * emits on reported only when the server answers with a 2xx status; a failure emits nothing.
 */
package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ReportViewModel : ViewModel() {
    private val reportedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits once the server took the report. */
    val reported: SharedFlow<Unit> = reportedEvents

    /** Sends the report of the contact or group ([type]) [pubkey] to the app's API. */
    fun submit(type: String?, pubkey: String?) {
        viewModelScope.launch {
            val sent = withContext(Dispatchers.IO) {
                // JSONObject drops a key whose value is null, so a null type or pubkey is left out
                // of the body.
                val body = JSONObject().put("type", type).put("pubkey", pubkey).toString()
                val request = Request.Builder().url(AppContextHolder.baseUrl() + "/report")
                    .post(body.toRequestBody("application/json".toMediaType())).build()
                // execute blocks, hence the IO dispatcher; use closes the response, and any thrown
                // error counts as not sent.
                runCatching { RetrofitClient.http.newCall(request).execute().use { it.isSuccessful } }.getOrDefault(false)
            }
            if (sent) reportedEvents.emit(Unit)
        }
    }
}
