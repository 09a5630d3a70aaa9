package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvivia.moss.base.util.setVisible

/** A list's state page (empty, failed): an image, a title and a description. */
class StatePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val image = ImageView(context)
    val title = TextView(context)
    val desc = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        listOf(image, title, desc).forEach { addView(it) }
    }

    /** Shows [imageRes] (0 for none) with [title] and [desc]; an empty text hides its line. */
    fun setState(imageRes: Int, title: String, desc: String) {
        image.setImageResource(imageRes)
        this.title.text = title
        this.desc.text = desc
        setVisible(this.title, title.isNotEmpty())
        setVisible(this.desc, desc.isNotEmpty())
    }

    fun setDescColor(colorRes: Int) = desc.setTextColor(context.getColor(colorRes))
}
