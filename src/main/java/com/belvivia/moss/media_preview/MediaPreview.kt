/*
 * Shows one image picked from a list of addresses passed in the intent: open turns media items
 * into that list plus an index, and onCreate reads them back, puts the chosen address in a text
 * view above an image view and loads it into the image.
 */
package com.belvivia.moss.media_preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.moments.model.MediaItem
import io.mosavi.android.R

/** Shows one of the media it was given (`urls`), the one at `index`. */
class MediaPreview : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayListExtra(URLS).orEmpty()
        // An index outside the list, or a missing list, gives a null address: with two urls and
        // index 2, nothing is picked.
        val url = urls.getOrNull(intent.getIntExtra(INDEX, 0))
        val image = ImageView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.previewUrl
                text = url
            })
            addView(image)
        })
        ImageLoaderUtil.loadUrl(image, url)
    }

    companion object {
        private const val URLS = "urls"
        private const val INDEX = "index"

        /** Opens [items] at [index]; the flags are how the caller wants it shown, which this screen does not vary. */
        @JvmStatic
        fun open(activity: Activity, index: Int, showDownload: Boolean, items: List<MediaItem>, fromChat: Boolean) {
            // Items without a url are dropped before the index is applied, so the index counts
            // positions in the filtered list.
            activity.startActivity(Intent(activity, MediaPreview::class.java)
                .putStringArrayListExtra(URLS, ArrayList(items.mapNotNull { it.content.url }))
                .putExtra(INDEX, index))
        }

        @JvmStatic
        fun openSingle(activity: Activity, items: List<MediaItem>) = open(activity, 0, false, items, false)
    }
}
