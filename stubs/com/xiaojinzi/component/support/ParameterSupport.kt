// Stand-in for the xiaojinzi Component router library (not served here): reads injected values.
package com.xiaojinzi.component.support

import android.os.Bundle
import android.os.Parcelable

object ParameterSupport {
    @JvmStatic
    fun containsKey(bundle: Bundle, key: String): Boolean = bundle.containsKey(key)

    @JvmStatic
    fun getString(bundle: Bundle, key: String): String? = bundle.getString(key)

    @JvmStatic
    fun getBoolean(bundle: Bundle, key: String): Boolean? = bundle.get(key) as? Boolean

    @JvmStatic
    @Suppress("DEPRECATION")
    fun <T : Parcelable> getParcelableArrayList(bundle: Bundle, key: String): ArrayList<T>? =
        bundle.getParcelableArrayList(key)
}
