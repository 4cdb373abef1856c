/*
 * Both helpers check through Context.checkPermission and use requireContext, so they throw when
 * the fragment is not attached.
 */
package com.mitanix.base.ui.extension

import android.Manifest
import androidx.fragment.app.Fragment

fun isCameraPermissionGranted(fragment: Fragment): Boolean =
    fragment.requireContext().checkPermission(Manifest.permission.CAMERA)

fun isWriteExternalStoragePermissionGranted(fragment: Fragment): Boolean =
    fragment.requireContext().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
