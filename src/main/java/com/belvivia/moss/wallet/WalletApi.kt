package com.belvivia.moss.wallet

import com.belvivia.moss.sdk.AppContextHolder
import network.RetrofitClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/** The JSON array that the wallet API answers at [path], each element made an [item]. */
internal fun <T> walletList(path: String, item: (JSONObject) -> T): List<T> {
    val request = Request.Builder().url(AppContextHolder.baseUrl() + path).build()
    val body = RetrofitClient.http.newCall(request).execute().use { check(it.isSuccessful); it.body!!.string() }
    val json = JSONArray(body)
    return List(json.length()) { item(json.getJSONObject(it)) }
}
