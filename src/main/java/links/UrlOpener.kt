package links

import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlOpener {
    /** Opens [url] in whatever handles it. */
    @JvmStatic
    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
