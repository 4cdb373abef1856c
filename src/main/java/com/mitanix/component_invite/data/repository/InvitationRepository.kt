/*
 * Holds the in-memory state of an invitation being created or edited as LiveData, and loads the
 * reception list through InviteApi, mapping each JSON item with ReceptionMapper.
 * bindEditedInvitation copies an existing Invitation into these fields, clearData resets them, and
 * the guest methods replace the guest list with an edited copy. Most writes use postValue, so
 * observers see them later, not on return.
 */
package com.mitanix.component_invite.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.base.device.extension.roundDateToNext15Minutes
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.entity.ReceptionJson
import com.mitanix.component_invite.data.mapper.ReceptionMapper
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.entity.Reception
import org.joda.time.DateTime
import org.joda.time.MutableInterval
import org.koin.core.component.inject
import java.util.Locale

class InvitationRepository : BaseFetchMemoryListRepository<Reception, ReceptionJson>(ReceptionMapper) {

    private val inviteApiLazy: Lazy<InviteApi> = inject()

    private val inviteApi get() = inviteApiLazy.value

    val guests = MutableLiveData<MutableList<Guest>>()

    val isInvitationInEnglish = MutableLiveData(false)

    val isBypassReception = MutableLiveData(false)

    val isAllowParking = MutableLiveData(false)

    val selectedDate = MutableLiveData<MutableInterval>()

    val selectedReceptionUuid = MutableLiveData<String>()

    val editedInvitation = MutableLiveData<Invitation>()

    val switchAllowParkingEnabled = MutableLiveData(true)

    /**
     * The list starts empty and is replaced only inside the fetch callback, so the empty list is
     * returned if the callback does not run. A null receptions field returns null, and items that
     * fromJson cannot map are dropped.
     */
    override fun fetch(): List<Reception>? {
        var receptionsRemote: List<Reception>? = listOf()
        inviteApi.getReceptions().fetch { remote ->
            receptionsRemote = remote.receptions?.mapNotNull { fromJson(it) }
        }

        // Preselect the company's default reception when none is selected yet
        if (selectedReceptionUuid.value == null) {
            receptionsRemote?.let {
                // The first reception flagged as the company default wins, and it is posted only
                // if it has a uuid.
                it.find { it.isCompanyDefault == true}?.uuid?.let { selectedReceptionUuid.postValue(it) }
            }
        }

        return receptionsRemote
    }

    fun bindEditedInvitation(editedInvitation: Invitation) {
        this.editedInvitation.postValue(editedInvitation)
        editedInvitation.dateInterval?.let { selectedDate.postValue(it.toMutableInterval()) }
        editedInvitation.guests?.toMutableList()?.let { guests.postValue(it) }
        // Unlike the other fields, this one is set synchronously, so it must be called on the main
        // thread, and a following read of selectedReceptionUuid.value already sees the new id.
        editedInvitation.receptionId?.let { selectedReceptionUuid.value = it }
        // Only the first guest's language is checked, by prefix against "en". With no guests, null
        // is posted rather than false.
        isInvitationInEnglish.postValue (editedInvitation.guests?.firstOrNull()?.language?.startsWith(Locale.ENGLISH.language))
        isBypassReception.postValue(editedInvitation.guests?.firstOrNull()?.trusted == true)
        isAllowParking.postValue(editedInvitation.parkingAllowed == true)
        // The switch is enabled only when parkingAllowed is explicitly false. A null value
        // disables it, as true does.
        switchAllowParkingEnabled.postValue(editedInvitation.parkingAllowed == false)
    }

    fun clearData() {
        // The list is cleared in place without notifying observers.
        guests.value?.clear()
        isInvitationInEnglish.value = false
        editedInvitation.value = null
        isBypassReception.value = false
        isAllowParking.value = false
        switchAllowParkingEnabled.value = true
        selectedReceptionUuid.value = null
        setDefaultTimeValues()
    }

    fun editGuest(editedGuestId: String?, newFirstName: String?, newSecondName: String?) {
        // A copy is posted so observers get a new list instance, but the matched Guest object
        // itself is changed in place. If guests has no value, null is posted.
        val guestList = guests.value?.toMutableList()
        guestList?.find { it.id == editedGuestId }?.apply {
            name = newFirstName
            surname = newSecondName
        }
        guests.postValue(guestList)
    }

    fun removeGuest(guest: Guest) {
        val guestList = guests.value?.toMutableList()
        guestList?.apply {
            // remove deletes only the first element equal to guest.
            remove(guest)
        }
        guests.postValue(guestList)
    }

    fun addGuest(guest: Guest) {
        // If no list exists yet, a new one is started with this guest.
        val guestList = guests.value?.toMutableList()?: mutableListOf()
        guestList.apply {
            add(guest)
        }
        guests.postValue(guestList)
    }

    fun setDefaultTimeValues() {
        // The start is now in the building's zone plus 15 minutes, rounded by
        // roundDateToNext15Minutes. The end is one hour later, or the last millisecond of the
        // start's day when that hour would cross midnight; for example, a 23:30 start ends at
        // 23:59:59.999.
        val startTime = DateTime.now().withBuildingZone().plusMinutes(15).roundDateToNext15Minutes()
        selectedDate.postValue(MutableInterval(startTime,
                if (startTime.isAtTheSameDay(startTime.plusHours(1))) startTime.plusHours(1) else startTime.toDateTime().millisOfDay().withMaximumValue()))
    }
}
