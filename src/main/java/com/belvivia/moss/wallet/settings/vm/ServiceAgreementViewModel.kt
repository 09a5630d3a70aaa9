/*
 * Holds the agreement list, a loading flag and one-shot error events as flows for a screen to
 * collect. Each network call goes through call, which runs it on the IO dispatcher, raises loading
 * around it and emits a string resource when it fails. execute does the blocking HTTP request and
 * throws on an unsuccessful status. After a successful submit, and on confirmLocal, confirm stamps
 * the current time on the matching agreements so they read as confirmed.
 */
package com.belvivia.moss.wallet.settings.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import io.mosavi.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import relay.RelayCatalog

/** The wallet service agreements, loaded from and confirmed to the wallet API. */
class ServiceAgreementViewModel : ViewModel() {
    /**
     * null means nothing has been loaded or set yet, which differs from an empty list.
     */
    private val agreementsState = MutableStateFlow<List<WalletServiceAgreementData>?>(null)
    val agreements: StateFlow<List<WalletServiceAgreementData>?> = agreementsState
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState
    /**
     * With no collector an error is dropped. With a slow collector one error waits in the buffer
     * before emit suspends.
     */
    private val errorEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The string resource of each failed call. */
    val errors: SharedFlow<Int> = errorEvents

    fun loadAgreements() = call(R.string.agreement_load_failed) {
        val request = Request.Builder().url(AppContextHolder.baseUrl() + "/wallet/agreements").build()
        val body = JSONArray(execute(request))
        // A row without an integer agreementId throws and fails the whole load. A missing
        // confirmedAt reads as 0, which marks the agreement unconfirmed.
        agreementsState.value = List(body.length()) {
            val item = body.getJSONObject(it)
            WalletServiceAgreementData(item.getInt("agreementId"), item.optString("agreementName"), item.optLong("confirmedAt"))
        }
    }

    /** Takes [agreements], the ones the screen was handed, as the agreements shown. */
    fun setAgreements(agreements: List<WalletServiceAgreementData>) {
        agreementsState.value = agreements
    }

    /** Confirms [agreementIds] to the wallet API; the agreements then show as confirmed. */
    fun submitAgreements(agreementIds: List<Int>?) = call(R.string.agreement_submit_failed) {
        val body = JSONObject().put("agreementIds", JSONArray(agreementIds.orEmpty())).toString()
        execute(Request.Builder().url(AppContextHolder.baseUrl() + "/wallet/agreements")
            .post(body.toRequestBody("application/json".toMediaType())).build())
        // This runs only after execute returned without throwing, so a failed post leaves the
        // shown list unchanged.
        confirm(agreementIds.orEmpty())
    }

    /** Confirms the loaded agreements on this device only. */
    fun confirmLocal() = confirm(agreementsState.value.orEmpty().map { it.agreementId })

    private fun confirm(agreementIds: List<Int>) {
        val now = RelayCatalog.currentTime()
        // A new list is built so the StateFlow sees a new value. Confirmed copies get null title
        // and bannerFlag from the constructor defaults. A null list stays null.
        agreementsState.value = agreementsState.value?.map {
            if (it.agreementId in agreementIds) WalletServiceAgreementData(it.agreementId, it.agreementName, now) else it
        }
    }

    private fun execute(request: Request): String = RetrofitClient.http.newCall(request).execute().use { response ->
        check(response.isSuccessful) { "HTTP ${response.code}" }
        response.body!!.string()
    }

    private fun call(error: Int, block: () -> Unit) {
        viewModelScope.launch {
            loadingState.value = true
            // runCatching also catches the status check and a missing body, so every failure ends
            // as the one error event for this call.
            val result = withContext(Dispatchers.IO) { runCatching(block) }
            loadingState.value = false
            if (result.isFailure) errorEvents.emit(error)
        }
    }
}
