/*
 * Backs a guest picker: contacts, the search text and the contact-permission flag live in
 * GuestRepository and are exposed directly, while picked guests live in InvitationRepository.
 * selectedGuests mirrors the picked guests and also toggles the action button on each change.
 * Search input is debounced before it reaches the repository, and a guest is refused when its
 * email is the signed-in user's or already picked.
 */
package com.mitanix.feature_invite.ui.viewmodel

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_invite.data.repository.GuestRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class AddGuestViewModel: BaseSwpListFragmentViewModel<GuestRepository>() {
    override val analyticsEventName: String? = null
    override val analyticsContext: String? = null
    override val actionNameLoadMore: String? = null
    override val actionNameRefreshSwiped: String? = null

    private val invitationRepository by inject<InvitationRepository>()
    private val signedInUserRepository by inject<SignedInUserRepository>()
    private val guestRepository by inject<GuestRepository>()

    override val listRepository: GuestRepository
        get() = guestRepository

    private var lastSearchText: String = ""

    val selectedGuests: LiveData<List<Guest>> = Transformations.map(
        invitationRepository.guests
    ) {
        // This runs only while selectedGuests is observed; the button is enabled when at least one
        // guest is picked, and postValue defers the change to the main thread.
        actionButtonEnabled.run {
            postValue(!it.isNullOrEmpty())
        }
        it
    }

    val filteredContacts: MutableLiveData<List<Guest>> = listRepository.list

    val searchGuestName: MutableLiveData<String?> = listRepository.searchGuestName
    val isReadContactPermissionGranted: MutableLiveData<Boolean> = listRepository.isReadContactPermissionGranted

    fun closeWindow() {
        // When the window closes, typed text that is a valid email is added as an email-only
        // guest; null or blank text adds nothing.
        listRepository.searchGuestName.value?.isNotBlank()?.let { notBlank ->
            if (notBlank && Patterns.EMAIL_ADDRESS.matcher(listRepository.searchGuestName.value?:"").matches()) {
                saveSelectedGuest(Guest(email = listRepository.searchGuestName.value))
            }
        }
    }

    fun editSelectedGuest(editedGuestId: String?, newFirstName: String?, newSecondName: String?) {
        invitationRepository.editGuest(editedGuestId, newFirstName, newSecondName)
    }

    // context is not used
    fun fetchContacts(context: Context) {
        listRepository.autoFetch()
    }

    fun onSearchGuestNameTextChanged(
        text: CharSequence, start: Int, before: Int, count: Int
    ) {
        val input = text.toString().trim()
        // Comparing trimmed text means edits that only add or remove outer spaces start no new
        // delay.
        if (input == lastSearchText) return
        lastSearchText = input

        GlobalScope.launch {
            // debounce: only post if the search text did not change during the delay
            delay(300)
            // For example, typing ann then anna within 300 ms leaves the first coroutine seeing a
            // changed lastSearchText, so only anna is posted, untrimmed.
            if (input == lastSearchText) listRepository.searchGuestName.postValue(text.toString())
        }
    }

    fun removeSelectedGuest(removedGuest: Guest) {
        invitationRepository.removeGuest(removedGuest)
    }

    fun saveSelectedGuest(selectedGuestItem: Guest) {
        val loggedInUserEmail = signedInUserRepository.entity.value?.email

        if (loggedInUserEmail == selectedGuestItem.email) {
            showSnack(R.string.invitations_contacts_label_addingOwnEmail)
        } else if (invitationRepository.guests.value?.firstOrNull {
                it.email == selectedGuestItem.email
            } != null) {
            showSnack(R.string.invitations_contacts_label_alreadyAdded)
        } else {
            invitationRepository.addGuest(selectedGuestItem)
        }
    }
}
