/*
 * Shows, as plain text, the url extra the screen was started with; createIntent puts that extra
 * under the key onCreate reads.
 */
package com.belvivia.moss.toolkit.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.mosavi.android.R

/** The app's web page screen: shows the page `url` it was opened with. */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            id = R.id.webUrl
            // Null when started without that extra, leaving the view empty.
            text = intent.getStringExtra("url")
        })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, url: String): Intent = Intent(context, WebActivity::class.java).putExtra("url", url)
    }
}
