/*
 * Uploads a shared file by reading all of its bytes and posting them to the API's /upload path
 * with the shared HTTP client. It then takes the url field from the JSON answer. The listener
 * hears of every attempt, successful or not, before the address is returned or the failure is
 * thrown again.
 */
package upload

import android.net.Uri
import com.belvivia.moss.sdk.AppContextHolder
import com.xiaojinzi.component.anno.ServiceAnno
import network.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@ServiceAnno(ShareUploadService::class)
class ShareUploadServiceImpl : ShareUploadService {
    /** Told of each upload: the file, and its address or null when it failed. */
    var shareFileUploadStateListener: ((Uri, String?) -> Unit)? = null

    override fun upload(uri: Uri): String {
        // runCatching captures read, HTTP and JSON failures, so the listener still gets null
        // before getOrThrow throws again.
        val url = runCatching {
            // The whole file is read into memory before the request is built.
            val bytes = AppContextHolder.app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            val request = Request.Builder().url(AppContextHolder.baseUrl() + "/upload")
                .post(bytes.toRequestBody("application/octet-stream".toMediaType())).build()
            RetrofitClient.http.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                JSONObject(response.body!!.string()).getString("url")
            }
        }
        shareFileUploadStateListener?.invoke(uri, url.getOrNull())
        return url.getOrThrow()
    }

    override fun removeShareFileUploadStateListener() {
        shareFileUploadStateListener = null
    }
}
