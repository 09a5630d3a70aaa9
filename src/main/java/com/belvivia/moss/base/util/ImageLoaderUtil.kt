package com.belvivia.moss.base.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Size
import com.belvivia.moss.sdk.repo.normal.Profile
import io.mosavi.android.R
import nostr.Nostr

object ImageLoaderUtil {
    /**
     * Loads an avatar: [picture], else the picture of [nostrUserMetadata], else the one known for
     * [pubkey]; the placeholder while there is none.
     */
    @JvmStatic
    fun load(view: ImageView, pubkey: String? = null, picture: String?, nostrUserMetadata: Profile? = null) {
        val url = picture?.takeIf { it.isNotEmpty() } ?: nostrUserMetadata?.picture
            ?: pubkey?.takeIf { it.isNotEmpty() }?.let { Nostr.getUserMetadata(it)?.picture }
        if (url == null) view.setImageResource(R.drawable.avatar_placeholder) else loadUrl(view, url)
    }

    @JvmStatic
    fun loadUrl(view: ImageView, url: String?) = enqueue(view, url, null)

    /** An avatar from [url] alone; the placeholder while there is none. */
    @JvmStatic
    fun loadAvatarSimple(view: ImageView, url: String?) = load(view, null, url)

    @JvmStatic
    fun loadGroupAvatar(view: ImageView, url: String?) = load(view, null, url)

    /** Loads [url] at [size], telling [loaded] or [failed] how it went. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, size: Size, loaded: ImageRequest.Listener, failed: ImageRequest.Listener) {
        val request = ImageRequest.Builder(view.context).data(url).size(size).target(view)
            .listener(onSuccess = loaded::onSuccess, onError = failed::onError)
        Coil.imageLoader(view.context).enqueue(request.build())
    }

    /** Loads [url], showing [placeholder] meanwhile, and tells [listener] how it went. */
    @JvmStatic
    fun loadWithCallback(view: ImageView, url: String?, placeholder: Int?, listener: ImageRequest.Listener) =
        enqueue(view, url, placeholder, listener)

    private fun enqueue(view: ImageView, data: Any?, placeholder: Int?, listener: ImageRequest.Listener? = null) {
        val request = ImageRequest.Builder(view.context).data(data).target(view).listener(listener)
        placeholder?.let { request.placeholder(it) }
        Coil.imageLoader(view.context).enqueue(request.build())
    }

    @JvmStatic
    fun show(view: View) = setVisible(view, true)

    @JvmStatic
    fun hide(view: View) = setVisible(view, false)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = com.belvivia.moss.base.util.setVisible(view, visible)

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Puts [drawableRes] at the start of [view]'s text; 0 removes it. */
    @JvmStatic
    fun setDrawable(view: TextView, drawableRes: Int) = view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}
