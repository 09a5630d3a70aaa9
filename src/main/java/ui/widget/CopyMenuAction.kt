package ui.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.mosavi.android.R

/** Copies [content] to the clipboard and says so. */
class CopyMenuAction(private val context: AppCompatActivity, private val content: String) : () -> Unit {
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content))
        Toast.makeText(context, R.string.toast_copy_success, Toast.LENGTH_SHORT).show()
    }
}

/** Once the copy menu closes, the highlighted [anchor] loses its background again. */
class PopupAnchorCallback(private val anchor: android.widget.TextView, private val popup: popup.MenuPopup) : () -> Unit {
    override fun invoke() {
        anchor.background = null
    }
}
