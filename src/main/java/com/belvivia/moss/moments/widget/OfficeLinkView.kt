/*
 * Shows a shared article as a horizontal row: a fixed 96 by 96 pixel picture at the start and a
 * title beside it. setInfo fills both and can be called again to show another article.
 */
package com.belvivia.moss.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvivia.moss.base.util.ImageLoaderUtil
import io.mosavi.android.R

/** A shared article: its picture and title. */
class OfficeLinkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val picture = ImageView(context).apply { id = R.id.officeLinkPicture }
    private val title = TextView(context).apply { id = R.id.officeLinkTitle }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(picture, LayoutParams(96, 96))
        // A width of 0 with weight 1 lets the title take all the width left after the picture,
        // starting 24 pixels after it.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 24 })
    }

    fun setInfo(title: String?, picture: String?) {
        this.title.text = title
        ImageLoaderUtil.loadUrl(this.picture, picture)
    }
}
