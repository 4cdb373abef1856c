/*
 * Shows two lists of elevator floors, or an error message instead when Bluetooth, location
 * permission or entering the location is not on. The three indicator LiveData from the view model
 * all lead to refreshViewState. That method reads all three current values instead of the one just
 * emitted. The two list LiveData feed the adapters of the two recyclers, and tapping a floor shows
 * a toast and posts that floor as the selected one. A Bluetooth state receiver owned by the view
 * model is registered in onResume and unregistered in onPause, so those two calls must stay
 * paired.
 */
package com.mitanix.component_elevators.ui.fragment

import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.databinding.ElevatorListFragmentBinding
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.adapter.ElevatorAdapter
import com.mitanix.component_elevators.ui.adapter.ElevatorAdapter.ElevatorAdapterType
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel
import org.jetbrains.anko.textResource
import org.jetbrains.anko.toast

class ElevatorListFragment :
    BaseElevatorFragment<ElevatorListFragmentBinding, ElevatorListViewModel>(
        classType = ElevatorListViewModel::class,
        layoutId = R.layout.elevator_list_fragment
    ) {

    /**
     * Left null, so this screen gives no analytics name.
     */
    override val analyticsScreenName: String? = null

    /**
     * Both adapters share this click callback. It shows the floor name followed by the localized
     * beacon-detected text, then posts the floor to selectedFloor. Because postValue is
     * asynchronous, observers get the floor after this lambda returns.
     */
    private val onLocationClicked = { elevatorFloor: ElevatorFloor ->
        requireContext()
            .apply {
                toast(
                    "${elevatorFloor.name} ${this@ElevatorListFragment.getString(R.string.elevator_notification_titleBeaconDetected)}"
                )
            }

        viewModel.selectedFloor.postValue(
            elevatorFloor
        )
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed. The three
     * indicator streams share one refresh path.
     */
    override fun setupObservers() {
        viewModel.bluetoothState.observe(viewLifecycleOwner, ::handleBluetoothState)
        viewModel.locationPermissionState.observe(viewLifecycleOwner, ::handleLocationPermissionState)
        viewModel.enterLocationState.observe(viewLifecycleOwner, ::handleEnterLocationState)

        viewModel.featuredFloorList.observe(viewLifecycleOwner, ::updateFeaturedFloors)
        viewModel.otherFloorList.observe(viewLifecycleOwner, ::updateOtherFloors)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.apply {
            // Only the indicator observers are removed here. The list observers are left to the
            // view lifecycle owner.
            bluetoothState.removeObservers(viewLifecycleOwner)
            locationPermissionState.removeObservers(viewLifecycleOwner)
            enterLocationState.removeObservers(viewLifecycleOwner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters must be attached before setupObservers runs, because the list callbacks
        // cast each recycler's adapter to ElevatorAdapter.
        binding.recyclerViewFeaturedFloors.adapter =
            ElevatorAdapter(ElevatorAdapterType.STANDARD_BUTTON, onLocationClicked)
        binding.recyclerViewOtherFloors.adapter =
            ElevatorAdapter(ElevatorAdapterType.STANDARD_BUTTON, onLocationClicked)
        // Floors are loaded through the view model and come back through featuredFloorList and
        // otherFloorList.
        viewModel.refreshFloors(view.context)
        setupToolbar()
        setupObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the host that this fragment contributes no options menu.
        setHasOptionsMenu(false)
    }

    override fun onPause() {
        super.onPause()
        // This matches the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(viewModel.hardwareServiceStateChangedBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The filter holds only the Bluetooth adapter state-change action, so the receiver hears
        // those broadcasts only while the fragment is resumed.
        requireContext().registerReceiver(
            viewModel.hardwareServiceStateChangedBroadcastReceiver,
            IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_elevator_list_edit -> {
                // The edit item triggers navigation, but the result still comes from super instead
                // of returning true.
                viewModel.redirectToElevatorUpdateFragment()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.elevator_list_menu, menu)
    }


    /**
     * The emitted state is not used. The shown view depends on all three indicators together, so
     * the whole state is recomputed.
     */
    private fun handleBluetoothState(state: ElevatorListViewModel.IndicatorState) {
        refreshViewState()
    }

    private fun handleLocationPermissionState(state: ElevatorListViewModel.IndicatorState) {
        refreshViewState()
    }

    private fun handleEnterLocationState(state: ElevatorListViewModel.IndicatorState) {
        refreshViewState()
    }

    /**
     * Replaces the featured recycler's contents with the newest list from the view model.
     */
    private fun updateFeaturedFloors(list: List<ElevatorFloor>) {
        (binding.recyclerViewFeaturedFloors.adapter as ElevatorAdapter).submitList(list)
    }

    private fun updateOtherFloors(list: List<ElevatorFloor>) {
        (binding.recyclerViewOtherFloors.adapter as ElevatorAdapter).submitList(list)
    }

    // Shows the floor lists only when every indicator is on, otherwise the error for the first one that is off
    private fun refreshViewState() {
        // A value that was never set is null and counts as not ON, so the error stays until all
        // three indicators have reported ON.
        if (viewModel.bluetoothState.value == ElevatorListViewModel.IndicatorState.ON &&
            viewModel.locationPermissionState.value == ElevatorListViewModel.IndicatorState.ON &&
            viewModel.enterLocationState.value == ElevatorListViewModel.IndicatorState.ON
        ) {
            binding.layoutError.setGone()
            binding.mainLayout.setVisible()
        } else {
            binding.textViewError.textResource =
                when {
                    // The message priority differs from the check above: permission first, then
                    // Bluetooth, then entering location. For example, with Bluetooth OFF and
                    // permission missing, the permission message is shown.
                    viewModel.locationPermissionState.value != ElevatorListViewModel.IndicatorState.ON -> {
                        R.string.elevator_state_locationPermission
                    }
                    viewModel.bluetoothState.value != ElevatorListViewModel.IndicatorState.ON -> {
                        R.string.elevator_state_bluetooth
                    }
                    viewModel.enterLocationState.value != ElevatorListViewModel.IndicatorState.ON -> {
                        R.string.elevator_state_enterLocation
                    }
                    else -> {
                        R.string.placeholder_empty_text
                    }
                }
            // The error and the main content swap visibility, so only one of them is ever shown.
            binding.layoutError.setVisible()
            binding.mainLayout.setGone()
        }
    }
}
