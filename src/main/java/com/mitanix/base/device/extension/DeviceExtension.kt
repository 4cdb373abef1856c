package com.mitanix.base.device.extension

import android.os.Build

/**
 * Each value is read again on every access and trimmed, so surrounding whitespace never reaches
 * callers.
 */
val model: String get() = Build.MODEL.trim()

val brand: String get() = Build.BRAND.trim()

val manufacturer: String get() = Build.MANUFACTURER.trim()

val device: String get() = Build.DEVICE.trim()

val androidVersion: String get() = Build.VERSION.RELEASE.trim()
