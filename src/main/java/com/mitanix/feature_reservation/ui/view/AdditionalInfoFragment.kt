/*
 * Builds a reservation add-on form at runtime from the view model's field list and marks invalid
 * inputs. Each emission of the fields LiveData rebuilds the container: createUiComponent makes one
 * view per field, and a field's children go into a hidden vertical layout tagged with the parent's
 * id. Every value change writes back onto the field object and enables the action button. When the
 * error event fires, showValidationErrors recomputes each field's view id the same way and sets
 * error text on text inputs.
 */
package com.mitanix.feature_reservation.ui.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createDialogEditText
import com.mitanix.baseapp.ui.view.view.createDialogSpinner
import com.mitanix.baseapp.ui.view.view.createDialogSwitch
import com.mitanix.baseapp.ui.view.view.createDialogTextArea
import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationAddOnFieldType
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.AdditionalInfoFragmentBinding
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel
import org.jetbrains.anko.dimen

class AdditionalInfoFragment :
    BaseSwpToolbarFragment<AdditionalInfoFragmentBinding, AdditionalInfoViewModel>(
        AdditionalInfoViewModel::class, R.layout.additional_info_fragment
    ) {

    override val analyticsScreenName: String = "Reservation_ItemDetail"

    override val toolbarTitleResId: Int = R.string.reservation_label_oneMoreThing

    private fun createUiComponent(
        field: ReservationAddOnField, parentId: Int? = null
    ): View? {
        // This callback is shared by every field type. It stores the raw value on the field object
        // itself, and it enables the action button on any change, valid or not.
        val onValueChangeCallback: (Any?) -> Unit = { value ->
            field.value = value
            viewModel.actionButtonEnabled.postValue(true)
        }

        var view: View? = null
        // Nested fields derive their view id from the parent id so they don't clash with top-level ids
        val id = parentId?.let { parentFieldId -> parentFieldId * 100 + field.id } ?: field.id
        when (field.type) {
            ReservationAddOnFieldType.TEXT_FIELD -> view = createDialogEditText(
                requireContext(),
                id,
                field.label,
                inputType = InputType.TYPE_CLASS_TEXT,
                onValueChangeCallback = onValueChangeCallback
            )

            ReservationAddOnFieldType.NUMBER_FIELD -> view = createDialogEditText(
                requireContext(),
                id,
                field.label,
                inputType = InputType.TYPE_CLASS_NUMBER,
                onValueChangeCallback = onValueChangeCallback
            )

            ReservationAddOnFieldType.TEXT_AREA -> view = createDialogTextArea(
                requireContext(),
                id,
                field.label,
                null,
                3,
                onValueChangeCallback
            )

            // Options without a label are dropped. A null option list gives an empty spinner.
            ReservationAddOnFieldType.LISTBOX -> view = createDialogSpinner(
                requireContext(), id,
                field.options?.mapNotNull { it.label } ?: emptyList(),
                field.label,
                onValueChangeCallback = onValueChangeCallback
            )

            // A toggle sets the field value as usual, then looks up the view whose tag is the
            // viewId the switch reports. That view is shown only when the value is exactly true;
            // false or null hides it.
            ReservationAddOnFieldType.TOGGLE -> view = createDialogSwitch(
                requireContext(), id, field.label,
                onValueChangeCallback = { viewId: Int?, value: Any? ->
                    onValueChangeCallback.invoke(value)
                    try {
                        val innerView = binding.layoutAdditionalFields.findViewWithTag<View>(viewId)
                        innerView?.setVisibleOrGone(value == true)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            )

            // A field with no type gets no view, but renderFields still builds a sub-layout for
            // its children.
            null -> {}
        }
        return view
    }

    private fun showValidationErrors(errorEvent: Any?) {
        // The fixed free-text input is checked apart from the dynamic fields. A blank value gets
        // the hint text as its error.
        if (binding.inputAdditionalInfo.text.isNullOrBlank()) {
            binding.inputAdditionalInfo.error =
                getString(R.string.reservation_hint_typeYourAnswer)
        }

        viewModel.getAllAdditionalFields().forEach { field ->
            val id =
                field.parentId?.let { parentFieldId -> parentFieldId * 100 + field.id } ?: field.id
            // The id must match the one createUiComponent assigned. For example, child 7 of parent
            // 3 is found at 3 * 100 + 7 = 307, while a top-level field 7 is found at 7.
            val view = binding.layoutAdditionalFields.findViewById<View>(id)

            when (view) {
                is TextInputEditText -> {
                    // The required check wins over the range check. When both pass, null clears
                    // any earlier error.
                    view.error = when {
                        field.checkRequiredValidation() ->
                            getString(R.string.global_error_emptyField)

                        field.checkNumberFieldMinMaxValidation() ->
                            getString(
                                R.string.reservations_additional_fields_numberRangeError,
                                field.min,
                                field.max
                            )

                        else -> null
                    }
                }

                is SwitchMaterial -> {

                }
            }
        }
    }

    private fun renderFields(fields: List<ReservationAddOnField>?) {
        // The container is cleared first, so a new emission replaces the old form instead of
        // appending to it.
        binding.layoutAdditionalFields.removeAllViews()
        fields?.forEach { field ->
            createUiComponent(field)?.let {
                binding.layoutAdditionalFields.addView(it)
            }
            field.fields?.takeUnless { it.isEmpty() }?.let {
                val subLayout = LinearLayout(requireContext()).apply {
                    // The toggle callback finds this layout by this tag. The layout starts gone,
                    // so children stay hidden until their toggle is switched on.
                    tag = field.id
                    layoutParams =
                        LinearLayout.LayoutParams(
                            MATCH_PARENT, WRAP_CONTENT
                        )
                    orientation = LinearLayout.VERTICAL
                    setGone()
                }

                field.fields?.forEach {
                    // Passing the parent id gives each child a prefixed view id, so it does not
                    // clash with top-level ids.
                    createUiComponent(it, field.id)?.apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                MATCH_PARENT,
                                WRAP_CONTENT
                            ).apply {
                                // Children are indented by a start margin taken from the dimension
                                // resource.
                                setMargins(context.dimen(R.dimen.dimen_24), 0, 0, 0)
                            }
                    }
                        ?.also { v -> subLayout.addView(v) }
                }
                binding.layoutAdditionalFields.addView(subLayout)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and never touch a stale binding.
        viewModel.errorEvent.observe(viewLifecycleOwner) { showValidationErrors(it) }
        viewModel.fields.observe(viewLifecycleOwner) { renderFields(it) }
    }
}
