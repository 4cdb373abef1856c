/*
 * Holds the elevator screen's state as LiveData and forwards its actions to injected
 * collaborators. bluetoothState is read from the default BluetoothAdapter at construction, then
 * again on each refreshFloors and each Bluetooth state broadcast the receiver gets.
 * locationPermissionState stays empty until the first refreshFloors, because its check needs a
 * Context. enterLocationState is read straight from elevatorRepository, which
 * BaseElevatorViewModel supplies. Elevator calls go to CallElevatorUseCase, and the edit screen is
 * opened through ElevatorNavigator.
 */
package com.mitanix.component_elevators.ui.viewmodel

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.domain.nav.ElevatorNavigator
import com.mitanix.component_elevators.domain.usecase.CallElevatorUseCase
import org.koin.core.component.inject

/**
 * The elevator list and the elevators widget: floors come from the repository, calls go through
 * [CallElevatorUseCase]. Floors are offered only while Bluetooth is on, location access is granted
 * and the phone is in the elevator region.
 */
class ElevatorListViewModel : BaseElevatorViewModel() {

    /**
     * State of one precondition of the elevator calls.
     */
    enum class IndicatorState {
        ON,
        OFF
    }

    /**
     * Both are resolved lazily by inject(), so a missing registration fails on the first use of
     * the property, not when the view model is built.
     */
    private val navigator: ElevatorNavigator by inject()
    private val callElevatorUseCase: CallElevatorUseCase by inject()

    /**
     * Computed when the view model is built, so observers get ON or OFF at once instead of an
     * empty value.
     */
    val bluetoothState: MutableLiveData<IndicatorState> = MutableLiveData(computeBluetoothState())
    val locationPermissionState: MutableLiveData<IndicatorState> = MutableLiveData()

    /**
     * Whether the phone is in the elevator region; the repository keeps it.
     */
    val enterLocationState: LiveData<IndicatorState>
        get() = elevatorRepository.didEnterRegion

    /**
     * Starts as true, so the elevators switch begins enabled until onCheckedChangedEnableElevators
     * posts false.
     */
    val enableElevators: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Follows Bluetooth being switched on or off while a receiver owner has it registered.
     */
    val hardwareServiceStateChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // The state is re-read from the adapter rather than from the intent extras, and
                // postValue hands the update to the main thread.
                bluetoothState.postValue(computeBluetoothState())
            }
        }
    }

    /**
     * Re-reads the Bluetooth and location permission states and loads the floors unless they are
     * fresh: the elevators widget calls this on every bind, and a fetch marks the dashboard's
     * widget data as loading, which rebinds the widgets.
     */
    fun refreshFloors(context: Context) {
        bluetoothState.postValue(computeBluetoothState())
        locationPermissionState.postValue(computeLocationPermissionState(context))
        elevatorRepository.autoRefresh()
    }

    fun onCheckedChangedEnableElevators(isChecked: Boolean) {
        // Posting the same value again would re-trigger the switch observer for nothing.
        if (enableElevators.value != isChecked) {
            // Example: with value true, isChecked false posts false and isChecked true posts
            // nothing.
            enableElevators.postValue(isChecked)
        }
    }

    /**
     * Calls an elevator from [sourceFloor] to [destinationFloor].
     */
    fun callElevator(sourceFloor: ElevatorFloor, destinationFloor: ElevatorFloor) {
        // Both floors go into one Input as given, with no check here on whether they differ.
        callElevatorUseCase.launch(CallElevatorUseCase.Input(sourceFloor, destinationFloor))
    }

    fun redirectToElevatorUpdateFragment() {
        navigator.actionFromElevatorListToElevatorEdit()
    }

    /**
     * A device with no default adapter gets null here, which is not true, so it reads as OFF just
     * like a switched-off adapter.
     */
    private fun computeBluetoothState(): IndicatorState =
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) IndicatorState.ON else IndicatorState.OFF

    /**
     * Either fine or coarse location access is enough for ON; the state is OFF only when both are
     * denied.
     */
    private fun computeLocationPermissionState(context: Context): IndicatorState =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) IndicatorState.ON else IndicatorState.OFF
}
