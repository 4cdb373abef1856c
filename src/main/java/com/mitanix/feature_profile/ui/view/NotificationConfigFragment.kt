/*
 * Shows one switch per notification permission supplied by NotificationConfigViewModel and reports
 * each toggle back to it. When the view is created the fragment observes the permission list, and
 * every emission rebuilds the whole container through addPermissionSwitches. Each switch's
 * listener calls onNotificationPermissionChanged with the permission it was built from and the new
 * checked state.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.NotificationConfigFragmentBinding
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class NotificationConfigFragment : BaseSwpFragment<NotificationConfigFragmentBinding, NotificationConfigViewModel>(
    NotificationConfigViewModel::class,
    R.layout.notification_config_fragment
) {
    /* -------------------------------------------------------------------------------------------*
     | VIEW
     * -------------------------------------------------------------------------------------------*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.notificationPermissions.observe(viewLifecycleOwner) {
            addPermissionSwitches(it)
        }
    }

    private fun addPermissionSwitches(list: List<NotificationPermission>?) {
        // Every emission of the list comes through here, so the old switches are cleared first;
        // without this a second update would append a duplicate set.
        binding.layoutNotificationPermissions.removeAllViews()

        // A null list leaves the container empty.
        list?.forEach { permission ->
            val switch = layoutInflater.inflate(R.layout.item_notification_permission_switch, null) as SwitchMaterial
            switch.isChecked = permission.enabled
            // When name is null the switch keeps whatever text the item layout gives it.
            permission.name?.let { switch.text = it }

            // The listener is attached only after isChecked is set, so applying the initial state
            // does not call the view model.
            switch.onCheckedChange { _, isChecked ->
                viewModel.onNotificationPermissionChanged(permission, isChecked)
            }

            binding.layoutNotificationPermissions.addView(switch)
        }
    }

    /* -------------------------------------------------------------------------------------------*
     | ANALYTICS
     * -------------------------------------------------------------------------------------------*/
    override val analyticsScreenName: String? get() = screenName
    /**
     * Backs analyticsScreenName and starts as null.
     */
    private var screenName: String? = null
}
