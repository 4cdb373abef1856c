/*
 * Reads the capabilities of the application's active network. A missing service, no active network
 * or no capabilities all give false.
 */
package com.mitanix.base.device.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mitanix.base.device.BaseApp

/**
 * True when the active network reaches the internet.
 */
fun isDeviceConnected(): Boolean {
    val connectivityManager =
        BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?: return false
    // This capability means the network claims internet access, not that the access was validated.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
