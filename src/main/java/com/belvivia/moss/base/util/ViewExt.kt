package com.belvivia.moss.base.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView

fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() = setVisible(this, false)

fun View.visible() = setVisible(this, true)

fun View.visibleIf(show: Boolean) = setVisible(this, show)

/** Shows the avatar of [pubkey], or [picture]. */
fun ImageView.ivAvatar(pubkey: String?, picture: String?) = ImageLoaderUtil.load(this, pubkey, picture)

/** Puts [resId] before the text; 0 removes the icon. */
fun TextView.ivIcon(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)

/** Puts [resId] after the text; 0 removes the icon. */
fun TextView.ivEndIcon(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
