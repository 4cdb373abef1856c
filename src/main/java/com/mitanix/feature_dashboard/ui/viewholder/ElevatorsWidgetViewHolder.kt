/*
 * Renders the dashboard's elevator card. Bind registers a Bluetooth state receiver, asks the view
 * model to refresh floors, wires up the card, switch and inner list, and then observes five view
 * model streams. Those streams drive the three status rows and the floor list. The status rows
 * decide whether the settings panel or the floor list is shown. Recycle unregisters the receiver
 * and removes the observers, so each bind should be matched by a recycle. Every observer uses the
 * item's context as the LifecycleOwner, so that context must be one.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.adapter.ElevatorAdapter
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.koin.core.component.inject

class ElevatorsWidgetViewHolder(
    val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool
) : BaseWidgetViewHolder<WidgetContent>(item) {

    /**
     * Koin resolves this lazily, on first access.
     */
    private val viewModel by inject<ElevatorListViewModel>()

    private val headerText: TextView = item.findViewById(R.id.txtWidgetHeader)
    private val enableSwitch: SwitchMaterial = item.findViewById(R.id.switchEnableScanning)
    private val elevatorsRecyclerView: RecyclerView =
        item.findViewById(R.id.elevatorsRecyclerView)

    private val settingsLayout: LinearLayout = item.findViewById(R.id.layoutSettings)
    private val floorsLayout: LinearLayout = item.findViewById(R.id.layoutFloors)

    private val cardView: MaterialCardView = item.findViewById(R.id.cardView)

    private fun onCardClicked(view: View) {
        onActionClickListener.onElevatorWidgetClicked()
    }

    /**
     * removeObservers(owner) drops every observer registered with this lifecycle owner on each
     * stream, not only the ones added by this holder.
     */
    private fun removeObservers() {
        viewModel.bluetoothState.removeObservers(item.context as LifecycleOwner)
        viewModel.locationPermissionState.removeObservers(item.context as LifecycleOwner)
        viewModel.enterLocationState.removeObservers(item.context as LifecycleOwner)
        viewModel.enableElevators.removeObservers(item.context as LifecycleOwner)
        viewModel.featuredFloorList.removeObservers(item.context as LifecycleOwner)
    }

    /**
     * Each call adds new observers. Without the matching removal in recycle, repeated binds would
     * stack duplicate observers that all run the update methods.
     */
    private fun observeViewModel() {
        viewModel.bluetoothState.observe(item.context as LifecycleOwner, Observer {
            updateBluetoothIndicator(it)
        })

        viewModel.locationPermissionState.observe(item.context as LifecycleOwner, Observer {
            updateLocationIndicator(it)
        })

        viewModel.enterLocationState.observe(item.context as LifecycleOwner, Observer {
            updateNearElevatorIndicator(it)
        })

        viewModel.enableElevators.observe(item.context as LifecycleOwner, Observer {
            updateEnableSwitch(it)
        })

        viewModel.featuredFloorList.observe(item.context as LifecycleOwner, Observer {
            updateFloors(it)
        })
    }

    private fun updateBluetoothIndicator(state: ElevatorListViewModel.IndicatorState) {
        // Only an OFF state passes this callback, so tapping the row opens the system Bluetooth
        // settings. When the state is ON, the row is not clickable.
        val callback: () -> Unit = {
            item.context.apply {
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
        }

        updateIndicator(
            R.id.txtBluetoothIndicator,
            state,
            item.context.getString(R.string.elevator_indicator_bluetoothOn),
            item.context.getString(R.string.elevator_indicator_bluetoothOff),
            if (state == ElevatorListViewModel.IndicatorState.OFF) callback else null
        )
    }

    private fun updateLocationIndicator(state: ElevatorListViewModel.IndicatorState) {
        val callback: () -> Unit = {}

        updateIndicator(
            R.id.txtLocationPermissionIndicator,
            state,
            item.context.getString(R.string.elevator_indicator_locationPermissionGranted),
            item.context.getString(R.string.elevator_indicator_locationPermissionNotGranted),
            if (state == ElevatorListViewModel.IndicatorState.OFF) callback else null
        )
    }

    /**
     * No callback is passed here, so this row is never clickable, whatever its state.
     */
    private fun updateNearElevatorIndicator(state: ElevatorListViewModel.IndicatorState) {
        updateIndicator(
            R.id.txtNearElevatorIndicator,
            state,
            item.context.getString(R.string.elevator_indicator_youAreNearTheElevator),
            item.context.getString(R.string.elevator_indicator_getNearTheElevator)
        )
    }

    private fun updateEnableSwitch(enableElevators: Boolean) {
        enableSwitch.isChecked = enableElevators
    }

    private fun updateFloors(floors: List<ElevatorFloor>) {
        // Short lists get an extra "other" entry (id -1) that opens the full elevator screen
        val part = if (floors.size <= 2) {
            // With zero, one or two floors the list gets the extra entry; for example, two floors
            // give three rows and none gives one. With three or more floors the list is passed on
            // unchanged.
            floors.take(2).toMutableList().apply {
                add(
                    ElevatorFloor(
                        -1,
                        item.context.getString(R.string.elevator_action_other),
                        arrayOf()
                    )
                )
            }
        } else floors

        (elevatorsRecyclerView.adapter as ElevatorAdapter).submitList(part)
    }

    private fun updateIndicator(
        @IdRes indicatorId: Int,
        state: ElevatorListViewModel.IndicatorState,
        textOn: String,
        textOff: String,
        callback: (() -> Unit)? = null
    ) {
        // Panel visibility comes from all three current values, not from the state passed in. A
        // stream that has not emitted yet counts as not ON, so the settings panel stays visible
        // until all three are ON.
        if (
            viewModel.bluetoothState.value == ElevatorListViewModel.IndicatorState.ON &&
            viewModel.locationPermissionState.value == ElevatorListViewModel.IndicatorState.ON &&
            viewModel.enterLocationState.value == ElevatorListViewModel.IndicatorState.ON
        ) {
            settingsLayout.setGone()
            floorsLayout.setVisible()
        } else {
            settingsLayout.setVisible()
            floorsLayout.setGone()
        }

        (item.findViewById<View>(indicatorId) as? TextView)?.apply {
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    if (state == ElevatorListViewModel.IndicatorState.ON) R.drawable.ic_success_indicator
                    else R.drawable.ic_error_indicator
                ), null, null, null
            )

            text = if (state == ElevatorListViewModel.IndicatorState.ON) textOn else textOff

            if (callback != null) {
                isClickable = true
                isFocusable = true

                setOnClickListener { callback.invoke() }

                // With resolveRefs set to true, outValue.resourceId holds the theme's selectable
                // background, which gives clickable rows touch feedback.
                val outValue = TypedValue()
                this.context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    outValue,
                    true
                )

                setBackgroundResource(outValue.resourceId)
            } else {
                // The same TextView may have been made clickable on an earlier OFF update, so the
                // listener and background are reset explicitly.
                isClickable = false
                isFocusable = false

                setOnClickListener(null)
                backgroundColorResource = R.color.color_transparent
            }
        }
    }


    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // The receiver is registered on every bind and unregistered in recycle.
        item.context.registerReceiver(viewModel.hardwareServiceStateChangedBroadcastReceiver,
            IntentFilter().also {
                it.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            })

        viewModel.refreshFloors(item.context)

        headerText.setText(R.string.dashboard_elevators)

        cardView.setOnClickListener {
            onCardClicked(it)
        }

        // When updateEnableSwitch changes isChecked programmatically, this listener also fires,
        // and the new value is sent back to the view model.
        enableSwitch.onCheckedChange { _, isChecked ->
            viewModel.onCheckedChangedEnableElevators(isChecked)
        }

        elevatorsRecyclerView.adapter = ElevatorAdapter(
            ElevatorAdapter.ElevatorAdapterType.STANDARD,
            { elevator ->
                if (elevator.id > -1) {
                    viewModel.callElevator(viewModel.selectedFloor.value!!, elevator)
                } else {
                    onActionClickListener.onElevatorWidgetClicked()
                }
            }
        )

        // Sharing the outer pool lets inner item views be reused across widgets.
        elevatorsRecyclerView.setRecycledViewPool(outerRecycledViewPool)

        observeViewModel()
    }

    override fun recycle() {
        // If unregisterReceiver throws, for example because nothing was registered,
        // removeObservers is skipped as well and the exception is ignored.
        try {
            item.context.unregisterReceiver(viewModel.hardwareServiceStateChangedBroadcastReceiver)
            removeObservers()
        } catch (e: IllegalArgumentException) {

        } catch (e: UninitializedPropertyAccessException) {

        }

    }
}
