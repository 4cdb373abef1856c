/*
 * Turns the reservation passed in the screen's arguments into a calendar insert Intent, hands it
 * to the view through LiveData, and sends the user on to their reservations. The arguments are
 * read again on each click.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationMapper
import com.mitanix.feature_reservation.ui.ReservationNavigator
import org.koin.core.component.inject

class ReservationSuccessViewModel(
    override val arguments: Bundle?
) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"
    private val navigator by inject<ReservationNavigator>()
    private val editMode by lazy { arguments?.getBoolean("reservationEdit") ?: false }

    /**
     * Receives each calendar Intent built; nothing is posted when the arguments lack the item
     * string.
     */
    val addToCalendarEvent: MutableLiveData<Intent> = MutableLiveData()

    fun onClickAddToCalendar() {

        // Sent before the item is read, so it fires even when no Intent is built.
        sendAnalytics(ActionResultType.SUCCESS, actionName = "AddReservationToCalendar",
            actionContextName = "reservation_item")

        arguments?.getString("reservationItem")?.also{ itemString ->
            val itemEntity = ReservationJsonMapper.fromJson(itemString)
            val item = ReservationMapper.fromJson(itemEntity)
            Intent(Intent.ACTION_INSERT).apply {
                type = "vnd.android.cursor.item/event"
                // Each putExtras merges one key; a null product leaves title, description and
                // location null.
                putExtras(bundleOf(Pair(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.from.millis)))
                putExtras(bundleOf(Pair(CalendarContract.EXTRA_EVENT_END_TIME, item.to.millis)))
                putExtras(bundleOf(Pair(CalendarContract.Events.TITLE, item.reservationsProduct?.name)))
                putExtras(bundleOf(Pair(CalendarContract.Events.DESCRIPTION, item.reservationsProduct?.annotation)))
                putExtras(bundleOf(Pair(CalendarContract.Events.EVENT_LOCATION, item.reservationsProduct?.location)))
                // postValue delivers on the main thread, so this works from any calling thread.
                addToCalendarEvent.postValue(this)
            }
        }
    }

    fun onClickContinue() {
        navigator.actionFromReservationSuccessToMyReservations()
    }
}
