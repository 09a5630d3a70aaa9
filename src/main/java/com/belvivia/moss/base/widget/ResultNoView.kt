package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.belvivia.moss.sdk.model.getStr

/** The line a search or list shows when it has no results. */
class ResultNoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    /** Shows the string [tipRes]; 0 shows nothing. */
    fun setTip(tipRes: Int) {
        text = tipRes.getStr()
    }
}
