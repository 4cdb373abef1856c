/*
 * Gives each access card dialog one path from the system permission callback into the shared
 * AccessCardDialogViewModel. Results are reported permission by permission, and location settings
 * are launched through a plain system intent.
 */
package com.mitanix.component_access.ui.view

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.databinding.ViewDataBinding
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel

/**
 * Base of the access card dialogs (card detail, issuing, location settings): a full-screen dialog
 * of [layoutId] bound to an [AccessCardDialogViewModel]. Permission results reach the view model,
 * which refreshes the location state while the dialog is resumed.
 */
abstract class BaseAccessCardDialogFragment<DATA_BINDING : ViewDataBinding>(layoutId: Int) :
    BaseDialogFragment<DATA_BINDING, AccessCardDialogViewModel>(AccessCardDialogViewModel::class, layoutId) {

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The superclass runs first, so its handling comes before the view model updates.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The arrays are paired by index, and a missing result counts as denied. For example,
        // [FINE, COARSE] with only FINE granted reports (FINE, true) and (COARSE, false), and
        // empty arrays report nothing.
        permissions.forEachIndexed { index, permission ->
            viewModel.permissionGranted(
                permission,
                grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            )
        }
    }

    /**
     * Opens the system location settings; the dialogs follow the location state when the user
     * comes back.
     */
    protected fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
