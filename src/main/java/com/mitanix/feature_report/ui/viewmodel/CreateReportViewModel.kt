/*
 * Backs the create-report screen: it loads selectable locations in the background as soon as it is
 * constructed, then holds the chosen building and location ids, the description text and the
 * gallery images. On send, these values go to CreateReportUseCase, and the result becomes a field
 * error, a snackbar or navigation to the success screen. The blocking progress indicator follows
 * the use case's inProgress state. showDetail combines the live auth state with a report
 * permission read once at construction.
 */
package com.mitanix.feature_report.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.device.extension.bgWork
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel
import com.mitanix.feature_report.R
import com.mitanix.feature_report.data.ReportApi
import com.mitanix.feature_report.domain.nav.ReportNavigator
import com.mitanix.feature_report.domain.usecase.CreateReportUseCase
import org.koin.core.component.inject

class CreateReportViewModel : BaseSwpFragmentViewModel(), BaseSmallGalleryViewModel {

    private val reportNavigator by inject<ReportNavigator>()
    private val createReportUseCase by inject<CreateReportUseCase>()
    private val reportApi by inject<ReportApi>()
    private val appStateRepository by inject<AppStateRepository>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    /**
     * Holds a string resource id for the description field error; it is reset to null at the start
     * of every send.
     */
    val errorDescription = MutableLiveData<Int>()
    val inputDescription = MutableLiveData<String?>(null)

    override var selectedGalleryImage: Image? = null
    override val images = MutableLiveData<List<Image>>(mutableListOf<Image>())
    override val emptyImages: LiveData<Boolean> = images.map { it.isEmpty() }

    override val galleryBottomSheetVisible: LiveEvent<Boolean> = bottomSheetVisible

    /**
     * Read once from the user value current at construction, so later permission changes are not
     * reflected; a missing user or missing permissions give false.
     */
    private val reportAccess = signedInUserRepository.entity.value?.permissions?.reportAccess ?: false

    val appState = appStateRepository.entity
    /**
     * True only for SIGNED_IN or VERIFIED with reportAccess; every other auth state, and a null
     * one, hides the details.
     */
    val showDetail = appState.map { appState ->
        when (appState.authState) {
            AuthState.DEFAULT, AuthState.ANONYMOUS, AuthState.NOT_VERIFIED,
            AuthState.MANUAL_VERIFICATION_REQUIRED, AuthState.MANUAL_VERIFICATION_WAITING -> false
            AuthState.SIGNED_IN, AuthState.VERIFIED -> reportAccess
            null -> false
        }
    }


    val locations = MutableLiveData<List<LocationJson>>()

    fun loadAvailableLocations() {
        bgWork {
            // Runs inside bgWork, so results are posted rather than set; a body without a
            // locations list keeps the previous locations and shows a server-connection snackbar.
            reportApi.getLocations().execute(
                { response ->
                    response.body()?.locations?.let {
                        locations.postValue(it)
                    } ?: run {
                        showSnack(R.string.global_error_noServerConnection)
                    }
                },
                {
                    showSnack(R.string.global_error_noServerConnection)
                },
                {
                    // This branch alone clears locations to null before showing the no-network
                    // snackbar.
                    locations.postValue(null)
                    showSnack(R.string.global_error_noNetwork)
                }
            )

        }
    }

    val selectedBuildingId = MutableLiveData<Long>()
    val selectedLocationId = MutableLiveData<Long>()

    /**
     * Must stay below the locations declaration: initializers run in declaration order, so moving
     * this block higher would start loading before that property exists.
     */
    init {
        setBlockingProgressLiveData(createReportUseCase.inProgress)
        loadAvailableLocations()
    }

    override fun onClickPhoto(image: Image) {
        super.onClickPhoto(image)
    }

    override fun onClickDeletePhoto(image: Image?) {
        sendAnalytics(actionContextName = "report", actionName = "RemovePhotoTap")
        super.onClickDeletePhoto(image)
    }

    override fun onPhotoAdded(photoUri: String) {
        sendAnalytics(actionContextName = "report", actionName = "AddPhotoTap")
        super.onPhotoAdded(photoUri)
    }

    override fun onHideGalleryBottomSheet() {
        super.onHideGalleryBottomSheet()
    }


    fun onClickLogInNow() {
        sendAnalytics(actionName = "LoginTap")
        reportNavigator.actionFromCreateReportToSignIn()
    }

    fun onClickRequestVerification() {
        sendAnalytics(actionName = "VerifyTap")
        reportNavigator.actionFromCreateReportToSignUp()
    }


    /**
     * The start, before and count parameters are unused and only match the text-change binding
     * signature; every change re-enables the action button, even empty text, because an empty
     * description is caught at send as EmptyDescription.
     */
    fun onInputDescriptionTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        inputDescription.postValue(text.toString())
        actionButtonEnabled.postValue(true)
    }


    override val analyticsEventName: String = "ContentEvents"

    fun onClickSendRequest() {
        errorDescription.value = null
        // Building and location ids may be null here, and a null description is sent as an empty
        // string.
        createReportUseCase.launch(CreateReportUseCase.Input(selectedBuildingId.value, selectedLocationId.value, inputDescription.value ?: "", images = images.value)) { result ->

            (result as? CreateReportUseCase.Result.EmptyDescription)?.also { errorDescription.postValue(R.string.forum_create_emptyDescription) }
                ?: (result as? CreateReportUseCase.Result.ErrorMessage)?.apply { showSnack(errorMessage) }
                ?: (result as? CreateReportUseCase.Result.BuildingNotSelected)?.apply { showSnack(R.string.registration_pickbuilding_error_building) }
                ?: (result as? CreateReportUseCase.Result.Success)?.apply {
                    reportNavigator.actionFromCreateReportToCreateReportSuccess()
                } ?: (result as? CreateReportUseCase.Result.Failed?)?.apply {
                    showSnack(R.string.global_error_connectionError)
                }
        }
    }

}
