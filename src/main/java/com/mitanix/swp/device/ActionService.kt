/*
 * Handles notification action intents on IntentService's worker thread. It checks extras in a
 * fixed order and runs only the first match: an elevator-floor toast, a reservation deep link, a
 * canteen deep link or a plain notification cancel. The reservation path reuses the reservation id
 * as the notification id.
 */
package com.mitanix.swp.device

import android.app.IntentService
import android.content.Intent
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.mitanix.base.device.extension.uiWork
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.swp.R
import com.mitanix.swp.ui.nav.DeepLinkNavigator
import org.koin.android.ext.android.inject

class ActionService : IntentService(ActionService::class.simpleName) {
    private val elevatorRepository: ElevatorRepository by inject()
    private val deepLinkNavigator: DeepLinkNavigator by inject()

    private fun callElevator(intent: Intent) {
        // A missing extra defaults to 0. The toast goes through uiWork because onHandleIntent runs
        // off the main thread.
        val floorId = intent.getLongExtra(ElevatorFloor.ELEVATOR_FLOOR_ID, 0L)
        uiWork {
            // If the floor list is not loaded or has no floor with this id, the string gets a null
            // name.
            Toast.makeText(
                this,
                getString(
                    R.string.elevator_label_elevatorGoingTo,
                    elevatorRepository.allFloorList.value?.firstOrNull { it.id == floorId }?.name
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat.from(this).cancel(notificationId)
    }

    private fun openReservationDeepLink(intent: Intent) {
        val reservationId = intent.getLongExtra("reservationId", 0L)
        deepLinkNavigator.myReservationsDeepLink(this, reservationId).send()
        // Cancels the notification whose id is the reservation id narrowed to Int.
        cancelNotification(reservationId.toInt())
        // Closes open system dialogs, such as the notification shade, after the deep link is sent.
        sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    private fun openCanteenDeepLink(intent: Intent) {
        val canteenItemId = intent.getLongExtra("canteenItemId", 0L)
        deepLinkNavigator.canteenDetailDeepLink(this, canteenItemId).send()
    }

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return

        if (intent.hasExtra(ElevatorFloor.ELEVATOR_FLOOR_ID)) {
            callElevator(intent)
        } else if (intent.hasExtra("reservationId")) {
            openReservationDeepLink(intent)
        } else if (intent.hasExtra("canteenItemId")) {
            openCanteenDeepLink(intent)
        } else if (intent.hasExtra("notificationId")) {
            // Read as a Long, so a sender putting an Int extra gets the default 0 instead.
            cancelNotification(intent.getLongExtra("notificationId", 0L).toInt())
        }
    }
}
