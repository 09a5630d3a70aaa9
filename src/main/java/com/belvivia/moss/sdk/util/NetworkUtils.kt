/*
 * Reports connectivity and forwards changes of the default network to listeners. isConnected asks
 * the ConnectivityManager once about the active network. Each registered listener gets its own
 * NetworkCallback, kept in a map, so the same listener object must be passed to unregister it.
 */
package com.belvivia.moss.sdk.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.belvivia.moss.sdk.AppContextHolder

/** Whether the device is online, and news of it going on and off line. */
object NetworkUtils {
    enum class NetworkType { WIFI, MOBILE, ETHERNET, UNKNOWN }

    interface OnNetworkStatusChangedListener {
        fun onDisconnected()

        fun onConnected(networkType: NetworkType?)
    }

    /**
     * Maps each listener to its system callback; every access is inside a synchronized block on
     * the map.
     */
    private val callbacks = HashMap<OnNetworkStatusChangedListener, ConnectivityManager.NetworkCallback>()

    private fun manager() = AppContextHolder.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @JvmStatic
    fun checkNetworkConnected() = isConnected()

    @JvmStatic
    fun createDefault(): NetworkUtils = this

    /**
     * Uses the deprecated activeNetworkInfo; it is false when there is no active network.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(): Boolean = manager().activeNetworkInfo?.isConnected == true

    @JvmStatic
    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val capabilities = manager().getNetworkCapabilities(network)
                listener.onConnected(
                    when {
                        capabilities == null -> null
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                        else -> NetworkType.UNKNOWN
                    }
                )
            }

            override fun onLost(network: Network) = listener.onDisconnected()
        }
        // The map entry is what unregister later looks up; the system callback is registered after
        // it is stored.
        synchronized(callbacks) { callbacks[listener] = callback }
        manager().registerDefaultNetworkCallback(callback)
    }

    @JvmStatic
    fun unregisterNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        // Only a listener still in the map is unregistered with the system; an unknown one is
        // ignored.
        synchronized(callbacks) { callbacks.remove(listener) }?.let { manager().unregisterNetworkCallback(it) }
    }
}
