/*
 * Runs the final reservation step, where the user fills in add-on fields or a free-text note
 * before the reservation is created or edited. All state lives in a shared repository injected
 * through Koin: product detail, note text, field list, and the create and edit inputs. On submit,
 * the view model checks the fields or the note, copies them into the matching use case input, and
 * launches that use case. Each outcome becomes either a snackbar or navigation to the success
 * screen. Failed checks are signalled through errorEvent, which each text change clears.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.json.request.CreateEditReservationAddOnFieldJson
import com.mitanix.component_reservation.data.mapper.ReservationJsonMapper
import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationAddOnFieldType
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.ui.ReservationNavigator
import org.koin.core.component.inject

class AdditionalInfoViewModel(
    override val arguments: Bundle?
) : BaseSwpFragmentViewModel() {

    private val productRepository: CreateReservationProductRepository by inject()

    override val analyticsEventName = "ContentEvents"

    override val actionButtonEnabled = MutableLiveData(true)

    private val createReservationUseCase: CreateReservationUseCase by inject()
    private val editReservationUseCase: EditReservationUseCase by inject()

    /**
     * Lazy, so the mode is fixed on first read. A later change to the repository's edit input does
     * not switch between create and edit.
     */
    private val isEditMode by lazy { productRepository.editReservationInput.value != null }

    private val editReservationInput = productRepository.editReservationInput
    private val createReservationInput = productRepository.createReservationInput

    val productDetail = productRepository.productDetail

    val additionalInfo = productRepository.additionalInfo

    val fields = productRepository.fields

    /**
     * Turns the product's markdown question into styled text. It emits null when the product or
     * its question is null.
     */
    val additionalInfoQuestion: LiveData<Spanned> = Transformations.map(productDetail) { product: ReservationProduct? ->
        product?.additionalInfoQuestion?.let { markdown.toMarkdown(it) }
    }

    /**
     * A non-null payload tells the UI to show the check error, and a null payload clears it.
     */
    val errorEvent = LiveEvent<Any>()

    private val navigator: ReservationNavigator by inject()

    init {
        // Both use cases feed the blocking progress, so the UI is blocked while either a create or
        // an edit runs.
        setBlockingProgressLiveData(
            createReservationUseCase.inProgress,
            editReservationUseCase.inProgress
        )
    }

    fun onAdditionalInfoTextChanged(additionalInfo: CharSequence, start: Int, before: Int, count: Int) {
        // postValue applies the text on the main thread later, so a read of additionalInfo.value
        // straight after this line may still see the old text.
        productRepository.additionalInfo.postValue(additionalInfo.toString())
        // Any edit of the note hides an earlier check error.
        errorEvent.postValue(null)
    }

    private fun launchCreateReservation(
        input: CreateReservationUseCase.Input,
    ) {
        // Each result type maps to one reaction. For Error, a null exception message shows nothing
        // at all.
        createReservationUseCase.launch(input) { result ->
            when (result) {
                is CreateReservationUseCase.Result.FramesNotSelected -> {
                    showSnack(R.string.reservation_profile_noreservation)
                }
                is CreateReservationUseCase.Result.Success -> {
                    navigator.actionFromAdditionalInfoToReservationSuccess(
                        ReservationJsonMapper.toJson(result.reservation),
                        isEditMode
                    )
                }
                is CreateReservationUseCase.Result.ConnectionFailed -> {
                    showSnack(R.string.global_error_connectionError)
                }
                is CreateReservationUseCase.Result.Error -> {
                    result.exception.message?.let { showSnack(it) }
                }
            }
        }
    }

    private fun launchEditReservation(
        input: EditReservationUseCase.Input,
    ) {
        // Mirrors the create handling. Because this is only called when isEditMode is true, the
        // success navigation is told it was an edit.
        editReservationUseCase.launch(input) { result ->
            when (result) {
                is EditReservationUseCase.Result.FramesNotSelected -> {
                    showSnack(R.string.reservation_profile_noreservation)
                }
                is EditReservationUseCase.Result.Success -> {
                    navigator.actionFromAdditionalInfoToReservationSuccess(
                        ReservationJsonMapper.toJson(result.reservation),
                        isEditMode
                    )
                }
                is EditReservationUseCase.Result.ConnectionFailed -> {
                    showSnack(R.string.global_error_connectionError)
                }
                is EditReservationUseCase.Result.Error -> {
                    result.exception.message?.let { showSnack(it) }
                }
            }
        }
    }

    /**
     * Flattens one level only: the top-level fields first, then each field's direct children. For
     * example, [A(children B, C), D] gives [A, D, B, C], and children of B would be left out.
     */
    fun getAllAdditionalFields(): List<ReservationAddOnField> {
        val allFields = arrayListOf<ReservationAddOnField>()
        fields.value?.let { allFields.addAll(it) }
        fields.value?.forEach { field ->
            field.fields?.let {
                allFields.addAll(it)
            }
        }
        return allFields
    }

    fun onCreateEditReservationClicked() {
        // There are two paths. When add-on fields exist, only they are checked. Otherwise the note
        // is checked, and only if the product marks it as required. If neither holds, the click
        // does nothing.
        if (!fields.value.isNullOrEmpty()) {
            // The first field for which either check returns true counts as a violation and blocks
            // the submit.
            val fieldWithViolations = getAllAdditionalFields().firstOrNull {
                it.checkRequiredValidation() || it.checkNumberFieldMinMaxValidation()
            }
            if (fieldWithViolations == null) {
                if (isEditMode) {
                    // The unflattened top-level list is converted. Child values are sent only
                    // nested under toggles that are on.
                    editReservationInput.value?.let { input ->
                        input.fields = fields.value?.toJsonAddOnFields()
                        launchEditReservation(input)
                    }
                } else {
                    createReservationInput.value?.let { input ->
                        input.fields = fields.value?.toJsonAddOnFields()
                        launchCreateReservation(input)
                    }
                }
            } else {
                errorEvent.postValue(Any())
            }
        } else if (productDetail.value?.isAdditionalInfoRequired == true) {
            // This flag is true once the click has been handled, including the blank-note error.
            // It stays false when the note is null or the needed input is missing, and then the
            // error is posted once at the end.
            var createEditSuccessful = false
            additionalInfo.value?.let { value ->
                if (value.isNotBlank()) {
                    if (isEditMode) {
                        editReservationInput.value?.let { input ->
                            input.additionalInfoText = value
                            launchEditReservation(input)
                            createEditSuccessful = true
                        }
                    } else {
                        createReservationInput.value?.let { input ->
                            input.additionalInfoText = value
                            launchCreateReservation(input)
                            createEditSuccessful = true
                        }
                    }
                } else {
                    errorEvent.postValue(Any())
                    // Set here so the final check does not post the error a second time.
                    createEditSuccessful = true
                }
            }
            if (!createEditSuccessful) errorEvent.postValue(Any())
        }
    }

    /**
     * Builds the request payload recursively, keeping the order of the fields and nesting children
     * under their toggle.
     */
    private fun List<ReservationAddOnField>.toJsonAddOnFields(): List<CreateEditReservationAddOnFieldJson> {
        val addOnFieldsJson = mutableListOf<CreateEditReservationAddOnFieldJson>()
        for (field in this) {
            val fieldValue: Any? = if (field.type
                in listOf(
                    ReservationAddOnFieldType.TEXT_FIELD,
                    ReservationAddOnFieldType.TEXT_AREA
                )
            ) {
                // For text fields, null or blank values are sent as "". For example, "  " becomes
                // "", while "a" is kept as it is.
                field.value?.takeIf { it.toString().isNotBlank() } ?: ""
            } else {
                field.value
            }

            val childFields: List<CreateEditReservationAddOnFieldJson>? =
                if (field.type == ReservationAddOnFieldType.TOGGLE) {
                    // Children are sent only when the value's string is exactly "true".
                    // toBooleanStrictOrNull is case-sensitive, so "True", null or "false" all give
                    // no children.
                    if (field.value?.toString()
                            ?.toBooleanStrictOrNull() == true
                    ) field.fields?.toJsonAddOnFields() else null
                } else {
                    null
                }
            addOnFieldsJson.add(
                CreateEditReservationAddOnFieldJson(
                    id = field.id,
                    value = fieldValue,
                    fields = childFields
                )
            )
        }
        return addOnFieldsJson
    }
}
