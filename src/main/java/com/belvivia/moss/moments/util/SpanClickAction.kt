package com.belvivia.moss.moments.util

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/** A tap on the marked [text] (a link, [kind] 0) opens it, while the screen in [ref] is still there. */
class SpanClickAction(private val ref: WeakReference<AppCompatActivity>, private val text: String, private val kind: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val activity = ref.get() ?: return
        when (kind) {
            0 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(text)))
        }
    }
}
