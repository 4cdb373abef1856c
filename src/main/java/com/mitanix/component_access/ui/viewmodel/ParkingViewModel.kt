package com.mitanix.component_access.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.data.extension.ApiError
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.usecase.AddLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.DeleteLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.EditLicensePlateUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import org.koin.core.component.inject

/**
 * The arguments Bundle may be null. Only editLicensePlate and getArguments read it, and both
 * accept null.
 */
class ParkingViewModel(override val arguments: Bundle?) : BaseSwpListFragmentViewModel<ParkingRepository>() {


    // Componentes
    override val listRepository: ParkingRepository by inject()
    /**
     * The three use cases are injected separately so that each one's inProgress can be passed to
     * the progress setup in init.
     */
    private val addLicensePlateUseCase: AddLicensePlateUseCase by inject()
    private val editLicensePlateUseCase: EditLicensePlateUseCase by inject()
    private val deleteLicensePlateUseCase: DeleteLicensePlateUseCase by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val acsUserPhotoRepository: AcsUserPhotoRepository by inject()

    // Settings
    val settings = settingsRepository.entity


    // Otras
    var selectedLicensePlateItem: LicensePlate? = null // Matricula seleccionada a traves del bottom sheet

    /**
     * Read once on first access. It is null when there are no arguments, no "licensePlate" entry,
     * or the stored value is not a LicensePlate.
     */
    val editLicensePlate: LicensePlate? by lazy {
        arguments?.getSerializable("licensePlate") as? LicensePlate
    }

    // Lista de matriculas con las no predeterminadas al final
    val licensePlateList: LiveData<List<LicensePlate>?> = Transformations.map(listRepository.list) { licensePlates ->

        // An edit dialog keeps the plate it edits selected; elsewhere the first plate is selected.
        selectedLicensePlateItem = editLicensePlate ?: licensePlates?.firstOrNull()
        // Sorts by whether `default` is not exactly true, so plates with default == true come
        // first; null and false both count as non-default and go last. The sort is stable, so
        // plates within each group keep the repository order.
        licensePlates?.sortedWith { last, next -> compareValues(last.default == false, next.default == false) }
    }

    /**
     * The value is a string resource id, and null means no error. Any text change resets it to
     * null.
     */
    val licensePlateInputError = MutableLiveData<Int>() // Error relacionado con el campo text input
    /**
     * Starts as true, so an edit with the switch left untouched saves the plate as active.
     */
    val enablePlateAsActive = MutableLiveData(true)
    val signedInUser = signedInUserRepository.entity

    /**
     * All three use cases and the list fetch drive one blocking progress state, so the screen
     * stays blocked while any of them is running.
     */
    init {
        // Inicializamos ProgressLiveData
        setBlockingProgressLiveData(addLicensePlateUseCase.inProgress, editLicensePlateUseCase.inProgress, deleteLicensePlateUseCase.inProgress, listRepository.fetching as LiveData<Boolean>)
    }

    /** Fragment **/

    /**
     * Null means there is no analytics action for load-more.
     */
    override val actionNameLoadMore: String? = null
    /**
     * Null means there is no analytics action for swipe-to-refresh.
     */
    override val actionNameRefreshSwiped: String? = null
    override val analyticsEventName = "ContentParking"
    override val analyticsContext: String? = null

    /********************************************** FUNCTIONS **********************************************/

    private fun handleApiError(apiError: ApiError) {

        // Code 90010 gets its own localized message. Any other error shows the server's
        // user_message, and nothing is shown when that message is null.
        when(apiError.code) {

             // This string resource replaces whatever user_message the server sent for this code.
             90010 -> showSnack(R.string.parking_profile_license_plate_blocked)
             else -> apiError.user_message?.let { showSnack(it) }
        }
    }


    /********************************************** ON CLICK **********************************************/

    // Evento click en una matricula
    fun onItemClick(licensePlate: LicensePlate) {

        // Guardamos la matricula seleccionada
        selectedLicensePlateItem = licensePlate

        // Abrimos el bottom sheet
        super.onShowBottomSheet()
    }

    // Evento control Switch para marcar matricula como activa
    fun onCheckedChangedPlateAsActive(checked: Boolean) {

        // Actualizamos el estado del switch
        enablePlateAsActive.postValue(checked)

        // Actualizamos la activacion del boton
        actionButtonEnabled.postValue(true)
    }

    // Evento onclick para crear una nueva matricula
    fun onCreateLicensePlateClicked(licensePlate: String, switchDefaultActive: Boolean? = null, onLicensePlateCreatedCallback: () -> Unit) {

        val input = AddLicensePlateUseCase.Input(licensePlate, switchDefaultActive)

        // Creamos la matricula
        addLicensePlateUseCase.launch(input) {
            // The result is the block's parameter, so apiError in the Error branch is read from
            // that result.
            when (it) {

                is AddLicensePlateUseCase.Result.Success -> {

                    // Cerramos el bottom sheet
                    onHideBottomSheet()

                    // Actualizamos la lista
                    listRepository.autoFetch()

                    // The caller's callback runs after the sheet is hidden and a refresh is
                    // requested. It does not wait for the refreshed list to arrive.
                    onLicensePlateCreatedCallback.invoke()

                    // Informamos al usuario
                    showSnack(R.string.parking_profile_license_plate_added)
                }
                is AddLicensePlateUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is AddLicensePlateUseCase.Result.Error -> handleApiError(it.apiError)
            }
        }
    }

    // Evento onclick para editar la matricula seleccionada
    fun onEditLicensePlateClicked(licensePlate: String, onLicensePlateEditedCallback: () -> Unit) {

        // Extraemos la uuid de la matricula seleccionada
        val uuid = selectedLicensePlateItem?.uuid!!

        // Indicamos si la matricula se guarda como activa
        val setAsActive = enablePlateAsActive.value == true

        // setAsActive is taken from the switch, and a switch that has never been set counts as
        // true because of the initial value. The call needs a selected plate with a uuid,
        // otherwise the !! above throws.
        val input = EditLicensePlateUseCase.Input(licensePlate = licensePlate, licensePlateUuid = uuid, default = setAsActive)

        // Editamos la matricula
        editLicensePlateUseCase.launch(input) {
            when (it) {
                is EditLicensePlateUseCase.Result.Success -> {

                    // Cerramos el bottom sheet
                    onHideBottomSheet()

                    // Actualizamos la lista
                    listRepository.autoFetch()

                    // The callback runs only on success; on a connection failure or API error it
                    // is not called.
                    onLicensePlateEditedCallback.invoke()

                    // Informamos al usuario
                    showSnack(R.string.parking_profile_license_plate_updated)

                }
                is EditLicensePlateUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is EditLicensePlateUseCase.Result.Error -> handleApiError(it.apiError)
            }
        }
    }

    // Evento onclick para eliminar la matricula seleccionada
    fun onDeleteLicensePlateClicked() {

        // Extraemos la uuid de la matricula seleccionada
        val uuid = selectedLicensePlateItem?.uuid!!

        // This needs a plate selected from the list or the bottom sheet. With no selection, or a
        // plate without a uuid, the !! above throws.
        val input = DeleteLicensePlateUseCase.Input(uuid)

        // Eliminamos la matricula
        deleteLicensePlateUseCase.launch(input) {
            when (it) {
                is DeleteLicensePlateUseCase.Result.Success -> {
                    // Cerramos el bottom sheet
                    onHideBottomSheet()

                    // Actualizamos la lista
                    listRepository.autoFetch()

                    // Informamos al usuario
                    showSnack(R.string.parking_profile_license_plate_deleted)
                }
                is DeleteLicensePlateUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is DeleteLicensePlateUseCase.Result.Error -> handleApiError(it.apiError)
            }
        }
    }

    // Evento onclick para marcar la matricula seleccionada como predeterminada
    fun onSetAsDefaultLicensePlateClicked() {

        // Extraemos la matricula seleccionada
        val licensePlate = selectedLicensePlateItem?.licensePlate!!

        // Extraemos la uuid de la matricula seleccionada
        val uuid = selectedLicensePlateItem?.uuid!!

        // Indicamos si la matricula se guarda como activa
        val setAsActive = true

        // The plate's current text is sent back unchanged, with setAsActive forced to true, so
        // only the default flag changes.
        val input = EditLicensePlateUseCase.Input(licensePlate = licensePlate, licensePlateUuid = uuid, default = setAsActive)

        // Editamos la matricula
        editLicensePlateUseCase.launch(input) {
            when (it) {
                is EditLicensePlateUseCase.Result.Success -> {

                    // Cerramos el bottom sheet
                    onHideBottomSheet()

                    // Actualizamos la lista
                    listRepository.autoFetch()

                    // Informamos al usuario
                    showSnack(R.string.parking_profile_license_plate_selected)

                }
                is EditLicensePlateUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is EditLicensePlateUseCase.Result.Error -> handleApiError(it.apiError)
            }
        }

    }

    /********************************************** ON TEXT CHANGED **********************************************/

    // Evento de cambio en el text input para crear una nueva matricula
    fun onLicensePlateInputTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

        // Restablecemos el error del text input
        licensePlateInputError.postValue(null)

        // Actualizamos la activacion del boton
        actionButtonEnabled.postValue(true)
    }
}
