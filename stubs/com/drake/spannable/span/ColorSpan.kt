// Stand-in for the drake Spannable library (not served here): text in one colour.
package com.drake.spannable.span

import android.text.style.ForegroundColorSpan

class ColorSpan(color: Int) : ForegroundColorSpan(color)
