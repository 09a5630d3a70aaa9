package com.belvivia.moss.base.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvivia.moss.base.util.setVisible
import io.mosavi.android.R

/** The screens' title bar: a back button and a title. */
class BaseToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val back = TextView(context).apply {
        id = R.id.toolbarBack
        setText(R.string.back)
        setPadding(32, 32, 32, 32)
        visibility = GONE
    }
    private val title = TextView(context).apply { id = R.id.toolbarTitle }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(back)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Shows [titleRes]; [listener] gets the back button's clicks, which shows only with [showBack]. */
    fun setup(titleRes: Int, listener: View.OnClickListener, showBack: Boolean) {
        title.setText(titleRes)
        setVisible(back, showBack)
        back.setOnClickListener(listener)
    }

    /** Adds an item showing [titleRes], at the end when [end], that runs [onClick]. */
    fun addMenuItem(titleRes: Int, end: Boolean, onClick: () -> Unit) {
        val item = TextView(context).apply {
            setText(titleRes)
            setPadding(32, 32, 32, 32)
            setOnClickListener { onClick() }
        }
        if (end) addView(item) else addView(item, 1)
    }

    fun setTitleText(text: String, bold: Boolean) {
        title.text = text
        title.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    /** Shows the back button, which closes the screen. */
    fun showBackButton() {
        setVisible(back, true)
        back.setOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    /** Shows [iconRes] at the end, which runs [onClick]. */
    fun setRightIcon(iconRes: Int, onClick: () -> Unit) {
        addView(ImageView(context).apply {
            id = R.id.toolbarRightIcon
            setImageResource(iconRes)
            setPadding(32, 32, 32, 32)
            setOnClickListener { onClick() }
        })
    }
}
