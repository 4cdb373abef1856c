/*
 * Runs the profile edit screen, where the user picks a building and a floor and toggles a
 * notification switch, with all state kept in the view model's LiveData. The company detail fills
 * the building dropdown. Picking a building posts selectedBuilding, whose observer fills the floor
 * dropdown and shows the building name. Picking a floor posts selectedFloor, whose observer shows
 * the floor name. The switch writes its state straight into the permission object and enables the
 * action button.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.EditMyProfileFragmentBinding
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class EditMyProfileFragment :
    BaseSwpFragment<EditMyProfileFragmentBinding, EditMyProfileViewModel>(
        EditMyProfileViewModel::class,
        R.layout.edit_my_profile_fragment
    ) {

    override val analyticsScreenName: String? get() {
        return null
    }

    private fun setupItemClickListeners() {
        // The click hands back the displayed name, which is mapped back to a location index by
        // name, so with duplicate names the first match wins. A missing detail or an unknown name
        // gives -1.
        binding.autoCompleteBuilding.setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position)
            onBuildingItemSelected(
                viewModel.userCompanyDetail.value?.locations?.indexOfFirst { it.name == name } ?: -1
            )
        }

        binding.autoCompleteFloor.setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position)
            // Names are matched against the children of the building selected at click time, not
            // against the adapter's list.
            onFloorItemSelected(
                viewModel.selectedBuilding.value?.children?.indexOfFirst { it.name == name } ?: -1
            )
        }
    }

    private fun onBuildingItemSelected(position: Int) {
        // Position indexes the same list populateBuildings mapped to names; the click listener
        // resolves it from the picked name. A position outside the list yields null.
        viewModel.userCompanyDetail.value?.locations?.getOrNull(position)?.let {
            viewModel.selectedBuilding.postValue(it)
        }
    }

    // Floors are the child locations of the currently selected building
    private fun onFloorItemSelected(position: Int) {
        // An index of -1 or one past the end makes getOrNull return null, so nothing is posted.
        viewModel.selectedBuilding.value?.children?.getOrNull(position)?.let {
            viewModel.selectedFloor.postValue(it)
        }
    }

    private fun renderNotificationPermissions(notificationPermissions: List<NotificationPermission>?) {
        with (binding.layoutNotificationPermissions) {
            // Clearing first keeps a repeated emission from stacking switches. Only the first
            // permission in the list ever gets a switch.
            removeAllViews()
            notificationPermissions?.firstOrNull()?.let {
                with (layoutInflater.inflate(R.layout.item_notification_permission_switch, null) as SwitchMaterial) {
                    tag = it.uuid
                    isChecked = it.enabled
                    text = getString(R.string.notifications_request_android_switch_title)
                    // The listener captures the permission object itself, so toggling changes the
                    // list element in place and notificationPermissions emits nothing new.
                    onCheckedChange { _, checked ->
                        it.enabled = checked
                        viewModel.actionButtonEnabled.postValue(true)
                    }
                    addView(this)
                }
            }
        }
    }

    private fun populateBuildings(detail: CompanyDetail?) {
        // A null detail or null locations gives an empty adapter rather than a crash.
        binding.autoCompleteBuilding.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.spinner_item,
                detail?.locations?.map { it.name } ?: emptyList()
            )
        )
    }

    private fun populateFloors(location: Location?) {
        binding.autoCompleteFloor.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.spinner_item,
                location?.children?.map { it.name } ?: emptyList()
            )
        )
        // Passing false sets the building text without filtering, so the dropdown does not pop
        // open. This also covers a building that the view model set without a click.
        binding.autoCompleteBuilding.setText(location?.name, false)
    }

    private fun showSelectedFloorName(location: Location?) {
        binding.autoCompleteFloor.setText(location?.name, false)
    }

    private fun showFullNameError(errorResourceId: Int?) {
        // A null resource id clears the error shown on the field.
        binding.inputLayoutFullName.error = errorResourceId?.let { getString(it) }
    }

    private fun setupObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated.
        viewModel.userCompanyDetail.observe(viewLifecycleOwner) {
            populateBuildings(it)
        }
        viewModel.selectedBuilding.observe(viewLifecycleOwner) {
            populateFloors(it)
        }
        viewModel.selectedFloor.observe(viewLifecycleOwner) {
            showSelectedFloorName(it)
        }
        viewModel.fullNameInputError.observe(viewLifecycleOwner) {
            showFullNameError(it)
        }
        viewModel.notificationPermissions.observe(viewLifecycleOwner) {
            renderNotificationPermissions(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupItemClickListeners()
    }
}
