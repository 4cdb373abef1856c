/*
 * Backs the profile dashboard screen by exposing the signed-in user's LiveData and asking a
 * profile-typed dashboard repository to auto-fetch whenever the lifecycle owner resumes.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ProfileMainboardViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    /**
     * Koin resolves this lazily on first use and passes DashboardType.PROFILE as the definition
     * parameter.
     */
    private val dashboardRepository by inject<DashboardRepository> { parametersOf(DashboardType.PROFILE) }
    private val appStateRepository by inject<AppStateRepository>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    /**
     * Reading the repository here forces its injection during construction, and the repository's
     * own LiveData object is exposed, so observers see its updates.
     */
    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs after the base class has handled the resume.
        dashboardRepository.autoFetch()
    }
}
