package network

import com.belvivia.moss.sdk.AppContextHolder
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/** The JSON array that the app's API answers at [path], each element made an [item]. */
fun <T> apiList(path: String, item: (JSONObject) -> T): List<T> {
    val request = Request.Builder().url(AppContextHolder.baseUrl() + path).build()
    val body = RetrofitClient.http.newCall(request).execute().use { check(it.isSuccessful); it.body!!.string() }
    val json = JSONArray(body)
    return List(json.length()) { item(json.getJSONObject(it)) }
}
