/*
 * Decodes a User from the "profileJson" string in the fragment arguments with Moshi and holds it
 * in the profile LiveData. It derives whether contact details are shown from that profile. It also
 * opens the detail screen of the user's company.
 */
package com.mitanix.feature_profile.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_profile.ui.ProfileNavigator
import com.squareup.moshi.Moshi
import org.koin.core.component.inject

class ProfileViewModel(override val arguments: Bundle?): BaseSwpFragmentViewModel() {
    private val navigator: ProfileNavigator by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    val profile = MutableLiveData<User>().apply {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(User::class.java)
        // Throws at construction when the arguments are null or have no "profileJson" entry, so
        // the view model cannot exist without a profile.
        this.value = adapter.fromJson(arguments?.getString("profileJson") ?: throw Exception())
    }
    /**
     * Re-evaluated each time profile gets a new value, through the Transformations.map mapping.
     */
    val contactVisible: LiveData<Boolean> = Transformations.map(profile) { hasContactDetails(it) }

    override val analyticsEventName: String? = null


    private fun hasContactDetails(user: User?): Boolean {
        return !user?.email.isNullOrEmpty() && !user?.name.isNullOrEmpty()
    }

    fun onClickBuilding() {
        // Does nothing when there is no profile or the profile has no company.
        this.profile.value?.company?.let {
            navigator.actionFromProfileToNeighbourDetail(it.id)
        }
    }
}
