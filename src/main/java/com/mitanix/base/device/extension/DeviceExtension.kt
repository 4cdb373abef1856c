/*
 * Top-level helpers that return device identity strings from android.os.Build, each with
 * surrounding whitespace trimmed.
 */
package com.mitanix.base.device.extension

import android.os.Build

fun getModel(): String = Build.MODEL.trim()

fun getBrand(): String = Build.BRAND.trim()

fun getManufacturer(): String = Build.MANUFACTURER.trim()

fun getDevice(): String = Build.DEVICE.trim()

fun getAndroidVersion(): String = Build.VERSION.RELEASE.trim()
