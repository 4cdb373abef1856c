/*
 * Builds a calendar-insert intent for the date range selected in the invitation repository, and
 * ends the invite flow. The repository is shared state: it supplies the guest list and the
 * selected start and end times, and it is cleared when the flow finishes and again when this view
 * model's owner is destroyed. Taps on add-to-calendar do not launch anything here; the intent is
 * posted to addToCalendarEvent for an observer to start.
 */
package com.mitanix.feature_invite.ui.viewmodel

import android.content.Intent
import android.provider.CalendarContract
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.buildingTimezone
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.domain.nav.InviteNavigator
import org.koin.core.component.inject

class InviteGuestFinishedViewModel : BaseFragmentViewModel() {
    private val invitationRepository: InvitationRepository by inject()
    private val inviteNavigator: InviteNavigator by inject()

    /**
     * Uses postValue, so it may be called off the main thread, and an observer sees only the
     * latest posted intent.
     */
    val addToCalendarEvent = MutableLiveData<Intent>()
    val guestList = invitationRepository.guests

    fun onClickAddToCalendar() {
        val calendarIntent = Intent(Intent.ACTION_INSERT).apply { type = "vnd.android.cursor.item/event" }

        // Both times are converted in buildingTimezone to epoch millis; with no selected date they
        // are null, and the bundle then holds null for these keys.
        val startDate = invitationRepository.selectedDate.value?.start?.toDateTime(buildingTimezone)?.millis
        val endDate = invitationRepository.selectedDate.value?.end?.toDateTime(buildingTimezone)?.millis
        val extras = bundleOf(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME to startDate,
            CalendarContract.EXTRA_EVENT_END_TIME to endDate
        )

        calendarIntent.putExtras(extras)

        addToCalendarEvent.postValue(calendarIntent)
    }

    fun onClickFinishedInvitation() {
        inviteNavigator.actionFromInviteFinishedToMyInvitations()
        // Clears the shared repository as soon as the flow ends, not only when onDestroy runs.
        invitationRepository.clearData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        invitationRepository.clearData()
    }
}
