package com.belvivia.moss.media_preview

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.util.ImageLoaderUtil
import io.mosavi.android.R

/** Shows the picture `url` (an avatar, or with `is_moments` a moments background), and whether it is the user's own (`isSelf`). */
class AvatarPreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.previewUrl
                text = intent.getStringExtra("url")
            })
            addView(image)
        })
        ImageLoaderUtil.loadUrl(image, intent.getStringExtra("url"))
    }
}
