/*
 * Shows the user's license plates in a list with a loading skeleton, and lets the user add, edit,
 * delete or mark a default plate through dialogs and a bottom sheet. Data flows from
 * viewModel.licensePlateList, which is observed from onViewCreated, into submitLicensePlates; that
 * method hides the skeleton and hands the list to the adapter. Tapping an item is forwarded to
 * viewModel.onItemClick. The bottom sheet built by createBottomSheetDialog offers three actions,
 * and each one calls onHideBottomSheet before doing its work. Adding and editing share
 * showLicensePlateDialog, which checks the input as the user types and again on confirm, and
 * chooses create or edit by whether an original plate was passed.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.createDialogSwitch
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.ParkingFragmentBinding
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.ui.adapter.LicensePlateAdapter
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel

/**
 * Hands the base list fragment the view model class and layout to build, and supplies it with the
 * list adapter, the skeleton screen and the bottom sheet that the base class works with.
 */
class ParkingFragment :
        BaseSwpListFragment<ParkingFragmentBinding, ParkingViewModel, LicensePlate>(
                ParkingViewModel::class,
                R.layout.parking_fragment
        ) {

    /**
     * A fixed screen name that is passed to the base class for analytics reporting.
     */
    override val analyticsScreenName: String = "Parking_LicensePlates"

    // ---------------------------------------------------------------------------------------------
    // BaseSwpListFragment
    // ---------------------------------------------------------------------------------------------

    override val listAdapter: BaseSwpDiffListAdapter<LicensePlate> by lazy {
        // Built lazily so the view model is only touched on first use. Row clicks go straight to
        // the view model, and the fragment does nothing else with the click.
        LicensePlateAdapter { selectedLicensePlate -> viewModel.onItemClick(selectedLicensePlate) }
    }

    /**
     * On first access this binds a three-row placeholder over recyclerView and shows it at once.
     * It stays visible until submitLicensePlates calls hide().
     */
    override val skeletonView: RecyclerViewSkeletonScreen by lazy {
        Skeleton.bind(binding.recyclerView)
                .adapter(listAdapter)
                .load(R.layout.parking_list_item_skeleton)
                .color(R.color.color_skeleton)
                .count(3)
                .show()
    }

    // ---------------------------------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------------------------------

    private fun onSetAsDefaultClicked(view: View) {
        // The sheet is closed before the action is sent to the view model, so it does not stay
        // open over the result.
        viewModel.onHideBottomSheet()
        viewModel.onSetAsDefaultLicensePlateClicked()
    }

    /**
     * Edit mode depends on selectedLicensePlateItem having a plate. A null value here would make
     * showLicensePlateDialog behave as the create flow instead.
     */
    private fun onEditClicked(view: View) {
        viewModel.onHideBottomSheet()
        showLicensePlateDialog(
                titleResId = R.string.parking_profile_license_plate_update,
                positiveButtonTextResId = R.string.global_action_edit,
                positiveButtonIconResId = R.drawable.ic_edit,
                originalLicensePlate = viewModel.selectedLicensePlateItem?.licensePlate
        )
    }

    private fun onDeleteClicked(view: View) {
        viewModel.onHideBottomSheet()

        // This is a confirmation step. Only the positive button calls onDeleteLicensePlateClicked,
        // while the negative button's lambda is empty and just lets the dialog close.
        requireActivity()
                .createBottomSheetDialog(
                        title = getString(R.string.parking_profile_license_plate_delete),
                        message = null,
                        animationResId = R.raw.lottie_delete_anim,
                        positiveButton =
                                Triple(
                                        getString(R.string.global_action_delete),
                                        R.drawable.ic_delete,
                                        { viewModel.onDeleteLicensePlateClicked() }
                                ),
                        negativeButton =
                                Triple(getString(R.string.global_action_no), R.drawable.ic_close, {})
                )
                .show()
    }

    /**
     * Builds the one dialog used for both create and edit. A null originalLicensePlate means
     * create; otherwise the field is prefilled and confirming edits the plate. The content view is
     * built below, and the positive-button lambda reads its views back by id.
     */
    private fun showLicensePlateDialog(
            @StringRes titleResId: Int,
            @StringRes positiveButtonTextResId: Int,
            @DrawableRes positiveButtonIconResId: Int,
            originalLicensePlate: String?
    ) {
        requireActivity()
                .createDialog(
                        title = getString(titleResId),
                        message = null,
                        positiveButton =
                                Triple(
                                        getString(positiveButtonTextResId),
                                        positiveButtonIconResId,
                                        { dialogInterface ->
                                            val editText =
                                                    dialogInterface
                                                            ?.contentView
                                                            ?.findViewById<View>(
                                                                    R.id.dialogEditText
                                                            ) as? TextInputEditText
                                            // This uses the id given to the field in the content
                                            // builder below.
                                            val verificationCode = editText?.text.toString()

                                            // The switch only exists when creating while plates
                                            // already exist. When it is absent, for example when
                                            // adding the first plate, the value defaults to true.
                                            val isLicensePlateActive =
                                                    (dialogInterface
                                                            ?.contentView
                                                            ?.findViewById<View>(
                                                                    R.id.dialogSwitch
                                                            ) as? SwitchMaterial)
                                                            ?.isChecked
                                                            ?: true

                                            // Input is checked again on confirm, because the live
                                            // check only runs after edits and so never sees a
                                            // prefilled value. For example, "AB-12" passes, while
                                            // "ab12" is rejected.
                                            if (verificationCode.isNotBlank() &&
                                                            validateLicensePlate(
                                                                    verificationCode
                                                            ) == null
                                            ) {

                                                // Create sends the default-switch state, but edit
                                                // sends only the new text. Both pass empty
                                                // completion callbacks.
                                                if (originalLicensePlate == null) {
                                                    viewModel.onCreateLicensePlateClicked(
                                                            licensePlate = verificationCode,
                                                            switchDefaultActive = isLicensePlateActive
                                                    ) {}

                                                } else {
                                                    viewModel.onEditLicensePlateClicked(
                                                            licensePlate = verificationCode
                                                    ) {}
                                                }

                                                // The dialog is dismissed here only after a valid
                                                // submit. Invalid input falls through to the else
                                                // branch and leaves the dialog open.
                                                dialogInterface?.dismiss()
                                            } else {
                                                // Keep the dialog open and show why the input was rejected
                                                editText?.error =
                                                        validateLicensePlate(verificationCode)
                                                                ?: getString(R.string.placeholder_empty_text)
                                            }
                                        }
                                ),
                        negativeButton =
                                Triple(getString(R.string.global_action_cancel), R.drawable.ic_close, {
                                        // Cancel discards the typed text without calling the view
                                        // model.
                                        dialogInterface -> dialogInterface?.dismiss()
                                }),
                        contentView = LinearLayout(requireContext()).apply {
                                        // The container fills the dialog's width and grows to fit
                                        // the field plus the optional switch.
                                        layoutParams =
                                                LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                        // Vertical orientation stacks the switch under the text
                                        // field when it is added.
                                        orientation = LinearLayout.VERTICAL

                                        // The view is inflated with no parent, so it is attached
                                        // later by addView(view).
                                        val view =
                                                LayoutInflater.from(context)
                                                        .inflate(R.layout.layout_edit_text, null)
                                        // The inputLayout and editText ids come from the baseapp
                                        // module's R, not this module's, because the layout being
                                        // inflated comes from there. A layout without them makes
                                        // these casts throw.
                                        val inputLayout =
                                                view.findViewById<View>(
                                                                com.mitanix.baseapp.R.id.inputLayout
                                                        )
                                                        as TextInputLayout
                                        // The hint is taken from the layout's own context, which
                                        // belongs to this dialog's container.
                                        inputLayout.hint =
                                                inputLayout.context.getString(
                                                        R.string.parking_profile_license_plate
                                                )

                                        val editText =
                                                view.findViewById<View>(com.mitanix.baseapp.R.id.editText)
                                                        as TextInputEditText
                                        // The field is given a new id so the positive-button
                                        // lambda can find it through the dialog's contentView.
                                        editText.id = R.id.dialogEditText
                                        // The capital-letters flag only asks the keyboard for
                                        // capitals. Lowercase text can still arrive, and the regex
                                        // in validateLicensePlate rejects it.
                                        editText.inputType =
                                                InputType.TYPE_CLASS_TEXT or
                                                        InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                                        // The text is set before the watcher is attached, so a
                                        // prefilled plate shows no error until the user changes
                                        // it. When creating, a null value leaves the field empty.
                                        editText.setText(originalLicensePlate)
                                        // Only onTextChanged does any work. The other two
                                        // callbacks are required by TextWatcher and are left
                                        // empty.
                                        editText.addTextChangedListener(
                                                object : TextWatcher {
                                                        override fun afterTextChanged(
                                                                editable: Editable?
                                                        ) {
                                                        }

                                                        override fun beforeTextChanged(
                                                                charSequence: CharSequence?,
                                                                start: Int,
                                                                count: Int,
                                                                after: Int
                                                        ) {}

                                                        override fun onTextChanged(
                                                                charSequence: CharSequence?,
                                                                start: Int,
                                                                before: Int,
                                                                count: Int
                                                        ) {
                                                                // The check runs on every change. A null result
                                                                // clears the error, so the message disappears as
                                                                // soon as the text becomes valid.
                                                                editText.error =
                                                                        validateLicensePlate(
                                                                                charSequence.toString()
                                                                        )
                                                        }
                                                }
                                        )

                                        addView(view)

                                        // The default-plate switch appears only when creating and
                                        // at least one plate is already loaded. If the list is
                                        // null or empty, there is no switch and the new plate is
                                        // sent as default-active.
                                        viewModel.licensePlateList.value
                                                ?.let {
                                                        if (it.isNotEmpty() &&
                                                                        originalLicensePlate == null
                                                        ) {
                                                                addView(
                                                                        createDialogSwitch(
                                                                                context =
                                                                                        requireContext(),
                                                                                viewId = R.id.dialogSwitch,
                                                                                label =
                                                                                        getString(
                                                                                                R.string.parking_license_plate_default_active
                                                                                        )
                                                                        )
                                                                )
                                                        }
                                                }
                                }
                )
                .show()
    }

    /**
     * Passing null for the original plate selects create mode, which also makes the switch
     * possible.
     */
    private fun onAddAnotherClicked(view: View) {
        showLicensePlateDialog(
                titleResId = R.string.parking_add_another_license_plate,
                positiveButtonTextResId = R.string.global_action_save,
                positiveButtonIconResId = R.drawable.ic_add,
                originalLicensePlate = null
        )
    }

    /**
     * hide() is called first so the list replaces the placeholder rows. With the skeleton library
     * this also puts listAdapter back on the RecyclerView, which the cast to LicensePlateAdapter
     * below relies on.
     */
    private fun submitLicensePlates(list: List<LicensePlate>?) {
        skeletonView.hide()

        (binding.recyclerView.adapter as LicensePlateAdapter).submitList(list)
    }

    /**
     * Returns the first error message that applies, or null if the plate is valid. The checks run
     * in order: allowed characters (A–Z, 0–9, hyphen, space), length from 5 to 13, then no leading
     * or trailing spaces. For example, " AB12" passes the first two checks, but trimming leaves 4
     * characters out of 5, so it returns the whitespace error.
     */
    private fun validateLicensePlate(licensePlate: String): String? {
        // Define a regex pattern for valid characters
        val licensePlatePattern = "[A-Z0-9\\- ]*".toRegex()

        val errorMessage =
                if (!licensePlatePattern.matches(licensePlate)) {
                        // The character check comes first, so "ab" reports unsupported characters
                        // rather than too short.
                        getString(R.string.parking_error_license_plate_unsupportedCharacters)
                } else if (licensePlate.length < 5) {
                        getString(R.string.parking_error_license_plate_tooShort)
                } else if (licensePlate.length > 13) {
                        getString(R.string.parking_error_license_plate_tooLong)
                } else if (licensePlate.trim().length < licensePlate.length) {
                        getString(R.string.parking_error_license_plate_whiteSpaces)
                } else null

        return errorMessage
    }

    // ---------------------------------------------------------------------------------------------
    // Overridden Methods
    // ---------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The function reference matches View.OnClickListener's single method, so it can be passed
        // directly.
        binding.btnAddAnotherLicensePlate.setOnClickListener(::onAddAnotherClicked)

        // This text is a fixed literal, not a string resource and not taken from the view model.
        binding.txtMySpot.text = "2.04, Floor -1"

        // Observers are set up after super.onViewCreated so they are registered against this
        // view's lifecycle.
        setupObservers()
    }

    /**
     * This overrides the base class's factory for the sheet that item clicks bring up. The !!
     * calls throw if layout_bottom_sheet_license_plate is missing any of the three ids.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog =
            requireActivity().createBottomSheet(
                    contentView =
                            layoutInflater
                                    .inflate(R.layout.layout_bottom_sheet_license_plate, null)
            ).apply {
                findViewById<View>(R.id.txtSetPlateAsDefault)!!.setOnClickListener { view ->
                    onSetAsDefaultClicked(view)
                }

                findViewById<View>(R.id.txtEditLicensePlate)!!.setOnClickListener { view ->
                    onEditClicked(view)
                }

                findViewById<View>(R.id.txtDeleteLicensePlate)!!.setOnClickListener { view ->
                    onDeleteClicked(view)
                }
            }

    // ---------------------------------------------------------------------------------------------
    // Observers
    // ---------------------------------------------------------------------------------------------

    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // Because it is LiveData, a recreated view is given the latest list again as soon as it
        // becomes active.
        viewModel.licensePlateList.observe(viewLifecycleOwner) { list -> submitLicensePlates(list) }
    }
}
