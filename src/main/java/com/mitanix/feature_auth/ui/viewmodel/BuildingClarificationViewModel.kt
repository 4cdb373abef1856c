package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import com.mitanix.feature_auth.domain.usecase.ClarifyBuildingUseCase
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class BuildingClarificationViewModel(override val arguments: Bundle?) : BaseFragmentViewModel() {

    internal val navigator: AuthNavigator by inject()
    private val clarifyBuildingUseCase: ClarifyBuildingUseCase by inject()
    private val continueAnonymouslyUseCase: ContinueAnonymouslyUseCase by inject()
    private val possibilitiesRepository: BuildingClarificationPossibilitiesRepository by inject()
    private val decidePrivacyPolicyUseCase: DecidePrivacyPolicyUseCase by inject()

    private val userEmail: String by lazy {
        // Lazy, so a missing "userEmail" argument only throws when the email is first read: after
        // a successful clarification, not when the screen is created.
        arguments?.getString("userEmail") ?: throw Exception()
    }

    private val selectedBuilding = MutableLiveData<Location?>()
    private val selectedCompany = MutableLiveData<CompanyDetail?>()
    private val selectedFloor = MutableLiveData<Location?>()

    /**
     * Buildings follow the selected company: picking another company swaps this list, but
     * selectedBuilding and selectedFloor keep their old values until they are chosen again.
     */
    val buildings: LiveData<List<Location>?> =
        Transformations.map(selectedCompany) { it?.locations }
    val companies: LiveData<List<CompanyDetail>?> = possibilitiesRepository.list
    /**
     * Floors are the child locations of the selected building; empty or null when no building is
     * selected.
     */
    val floors: LiveData<List<Location>?> = Transformations.map(selectedBuilding) { it?.children }

    init {
        // Blocks the screen with progress only while the privacy-policy decision runs, not during
        // clarification.
        setBlockingProgressLiveData(decidePrivacyPolicyUseCase.inProgress)
    }

    /**
     * Hands out the mutable LiveData, so callers can set the selection directly, bypassing the
     * position lookup.
     */
    fun getSelectedBuilding(): MutableLiveData<Location?> = selectedBuilding
    fun getSelectedFloor(): MutableLiveData<Location?> = selectedFloor

    fun onClickNotNow(){
        continueAnonymouslyUseCase.launch(null){
            // Any result other than Success leaves the user on this screen with no message.
            if (it is ContinueAnonymouslyUseCase.Result.Success)
                navigator.actionFromBuildingClarificationToDashboard()
        }
    }

    fun onClickSaveBuildingClarification() {
        clarifyBuildingUseCase.launch(
            ClarifyBuildingUseCase.Input(
                selectedCompany.value,
                selectedBuilding.value,
                selectedFloor.value
            )
        ) {
            when (it) {
                is ClarifyBuildingUseCase.Result.Success -> {
                    // Runs only after ClarifyBuildingUseCase reports Success for these same
                    // values, so the company and floor are expected to be non-null here; the !!
                    // throws if either was cleared in between.
                    decidePrivacyPolicyUseCase.launch(
                        DecidePrivacyPolicyUseCase.Input(
                            true,
                            userEmail,
                            selectedCompany.value!!.id,
                            selectedFloor.value!!.id
                        )
                    ) {
                        when (it) {
                            is DecidePrivacyPolicyUseCase.Result.Success -> navigator.actionFromBuildingClarificationToCodeVerification(
                                userEmail
                            )
                            is DecidePrivacyPolicyUseCase.Result.ErrorMessage -> {
                                showLongSnack(it.errorMessage)
                            }
                        }
                    }
                }
                is ClarifyBuildingUseCase.Result.InvalidCompany -> showSnack(R.string.registration_pickbuilding_error_company)
                is ClarifyBuildingUseCase.Result.InvalidBuilding -> showSnack(R.string.registration_pickbuilding_error_building)
                is ClarifyBuildingUseCase.Result.InvalidFloor -> showSnack(R.string.registration_pickbuilding_error_floor)
            }
        }
    }

    fun selectBuilding(position: Int) {
        // Position indexes the list currently shown; null when the list is not loaded, out of
        // range throws.
        selectedBuilding.value = buildings.value?.get(position)
    }

    fun selectCompany(position: Int) {
        selectedCompany.value = companies.value?.get(position)
    }

    fun selectFloor(position: Int) {
        selectedFloor.value = floors.value?.get(position)
    }
}
