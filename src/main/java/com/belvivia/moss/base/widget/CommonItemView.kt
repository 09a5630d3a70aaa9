/*
 * Builds a settings row in code: an icon, a title stretched over the spare width, and a value at
 * the end. setItem fills the row from resource ids and hides the value or icon whose id is 0;
 * setup shows a title alone.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvivia.moss.base.util.setVisible
import io.mosavi.android.R

/** A settings row: an icon, a title and a value. */
class CommonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val icon = ImageView(context).apply { id = R.id.itemIcon }
    private val title = TextView(context).apply { id = R.id.itemTitle }
    private val value = TextView(context).apply { id = R.id.itemValue }

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 32, 32, 32)
        addView(icon)
        // Width 0 with weight 1 gives the title all the width the icon and value leave, which
        // pushes the value to the end of the row.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 24 })
        addView(value)
    }

    /** Shows the given string and drawable resources; 0 leaves that part out. */
    fun setItem(titleRes: Int, valueRes: Int, iconRes: Int) {
        // A 0 title keeps its previous text; only the value and the icon are hidden on 0.
        if (titleRes != 0) title.setText(titleRes)
        setVisible(value, valueRes != 0)
        if (valueRes != 0) value.setText(valueRes)
        setVisible(icon, iconRes != 0)
        if (iconRes != 0) icon.setImageResource(iconRes)
    }

    /**
     * Also hides any value and icon that an earlier setItem call showed.
     */
    fun setup(titleRes: Int) = setItem(titleRes, 0, 0)

    fun setTitleFontBold(bold: Boolean) {
        title.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
