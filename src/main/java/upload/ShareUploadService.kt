package upload

import android.net.Uri

/** Uploads shared files; `service<ShareUploadService>()` gives it. */
interface ShareUploadService {
    /** Uploads the file [uri] to the app's API and returns its address there. */
    fun upload(uri: Uri): String

    /** Stops telling anyone of upload states. */
    fun removeShareFileUploadStateListener()
}
