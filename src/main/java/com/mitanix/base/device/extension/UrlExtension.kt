package com.mitanix.base.device.extension

/**
 * A url without a scheme gets "http://" in front, so a browser intent can open it.
 */
fun String.validateUrl(): String {
    val url = trim()
    return if (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)) url
    else "http://$url"
}

@JvmName("validateUrlOf")
fun validateUrl(url: String): String = url.validateUrl()
