/*
 * Shows the user's contacts as a selectable guest list and collects chosen guests as chips, backed
 * by AddGuestViewModel, whose LiveData drives the screen. Contacts are read only when the
 * READ_CONTACTS flag stored in the view model is true, so onCreate must record that flag before
 * onViewCreated and onResume read it. Changes to the search text, the filtered contacts and the
 * selected guests come back through observers that refetch contacts, fill the list or rebuild the
 * chips. Guests without an email are routed through a dialog that asks for one before they are
 * saved.
 */
package com.mitanix.feature_invite.ui.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.textfield.TextInputEditText
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.baseapp.domain.utils.createContactChipView
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.createDialogEditText
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.databinding.AddGuestFragmentBinding
import com.mitanix.feature_invite.ui.adapter.GuestAdapter
import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel
import java.util.Timer
import org.jetbrains.anko.sdk27.coroutines.onEditorAction

class AddGuestFragment :
    BaseSwpListToolbarFragment<AddGuestFragmentBinding, AddGuestViewModel, Guest>(
        AddGuestViewModel::class,
        R.layout.add_guest_fragment
    ) {

    /**
     * Skips the refetch on the first onResume, since onViewCreated has already started one; each
     * later resume fetches contacts again if permission was granted.
     */
    private var hasResumed: Boolean = false
    private var refreshTimer: Timer? = null
    override val analyticsScreenName: String = "Invitation_AddGuest"

    @StringRes
    override val toolbarTitleResId: Int = R.string.invitations_label_addGuest

    /**
     * A guest is saved only when it has a non-blank email. `email?.isBlank() != false` is true for
     * a null email (null != false) and for a blank one, and both open the email dialog instead.
     */
    override val listAdapter: BaseSwpDiffListAdapter<Guest> by lazy {
        GuestAdapter(onItemClickListener = { selectedGuestItem ->
            if (selectedGuestItem.email?.isBlank() != false) {
                showAddEmailAddressDialog(selectedGuestItem)
            } else {
                viewModel.saveSelectedGuest(selectedGuestItem)
            }
        },
            isContactIconClickable = true,
            isSelectable = true
        )
    }

    /**
     * Lazy, so the first access binds the skeleton to the RecyclerView and shows ten placeholder
     * rows at once, even when the caller is about to hide it.
     */
    override val skeletonView: RecyclerViewSkeletonScreen by lazy {
        // Show skeleton while results are loaded
        Skeleton.bind(binding.recyclerView)
            .adapter(listAdapter)
            .load(R.layout.guest_list_item_skeleton)
            .color(R.color.color_skeleton)
            .count(10)
            .show()
    }

    /**
     * The permission flag is stored here so it is already set when onViewCreated decides whether
     * to fetch contacts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransitionAnimation()

        // The value is set synchronously, so a read made right after this call sees it.
        viewModel.isReadContactPermissionGranted.value =
            requireContext().checkPermission(Manifest.permission.READ_CONTACTS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshTimer?.cancel()
    }

    /**
     * The else branch runs only on the first resume and marks later resumes as refetches.
     */
    override fun onResume() {
        super.onResume()
        if (hasResumed) viewModel.apply {
            if (isReadContactPermissionGranted.value == true) {
                fetchContacts(requireContext())
            }
        } else {
            hasResumed = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without permission no fetch starts, so nothing would ever hide the skeleton; it is
        // hidden here instead.
        viewModel.apply {
            if (isReadContactPermissionGranted.value == true) {
                fetchContacts(requireContext())
            } else {
                skeletonView.hide()
            }
        }


        setupObservers()

        with(binding) {

            with(inputSearchGuestName) {

                // Handles the keyboard action in three ways: blank text shows an error, text
                // matching the email pattern is saved as a guest with only an email, and any other
                // text is treated as a name that still needs an email.
                onEditorAction { _, _, _ ->

                    with(viewModel) {
                        when {
                            searchGuestName.value.isNullOrBlank() -> {
                                inputLayoutSearchGuestName.error =
                                    getString(R.string.global_error_message_empty_name)
                            }

                            // Only the email field is filled for such a guest, so its chip shows
                            // the email, because formatWholeName is used only when it isn't blank.
                            Patterns.EMAIL_ADDRESS.matcher(searchGuestName.value ?: "").matches() -> {
                                saveSelectedGuest(
                                    Guest(email = searchGuestName.value)
                                )
                                // Clears the input after a direct save so the next entry starts
                                // empty.
                                binding.inputSearchGuestName.setText(null)
                            }

                            else -> {
                                // limit = 2 keeps everything after the first space as the surname,
                                // for example "Anna Maria Lopez" gives name "Anna" and surname
                                // "Maria Lopez", while "Anna" gives a null surname.
                                searchGuestName.value?.splitToSequence(" ", limit = 2)
                                    ?.let {
                                        showAddEmailAddressDialog(
                                            Guest(
                                                name = it.elementAtOrNull(0),
                                                surname = it.elementAtOrNull(1)
                                            )
                                        )
                                    }
                                // The input is cleared before the user has answered the email
                                // dialog, which keeps the name only in the Guest passed to it.
                                binding.inputSearchGuestName.setText(null)
                            }
                        }
                    }
                }
            }

            // The add button saves nothing itself; guests were already saved as they were picked,
            // so it only closes the screen.
            btnAddGuests.setOnClickListener(::onCloseClick)
        }
    }

    /**
     * closeWindow is called on the view model before the back press, so the view model is told
     * first while the fragment is still attached.
     */
    private fun onCloseClick(view: View) {
        viewModel.closeWindow()
        activity?.onBackPressed()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again with the next view.
     */
    private fun setupObservers() {
        viewModel.apply {
            filteredContacts.observe(viewLifecycleOwner, ::showFilteredContacts)
            searchGuestName.observe(viewLifecycleOwner, ::fetchContactsIfPermitted)
            selectedGuests.observe(viewLifecycleOwner, ::showSelectedGuests)
        }
    }

    /**
     * The skeleton is hidden first because, while it shows, the RecyclerView holds the skeleton's
     * own adapter, and the cast to GuestAdapter needs the real one back.
     */
    private fun showFilteredContacts(list: List<Guest>) {
        skeletonView.hide()
        (binding.recyclerView.adapter as GuestAdapter).submitList(list)
    }

    /**
     * The new search text isn't read here; fetchContacts gets only the context, so the view model
     * supplies the filter itself.
     */
    private fun fetchContactsIfPermitted(searchText: String?) {
        if (viewModel.isReadContactPermissionGranted.value == true) {
            viewModel.fetchContacts(requireContext())
        }
    }

    /**
     * Rebuilds every chip on each emission rather than diffing, then passes the same list to the
     * adapter so list rows show which guests are selected.
     */
    private fun showSelectedGuests(list: List<Guest>?) {
        with(binding) {

            // Show chips
            chipGroupSelectedContacts.removeAllViews()
            // Each chip is labelled with the whole name, or the email when the name is blank;
            // tapping it opens the name editor and its close action removes the guest.
            list?.forEach { guest ->
                chipGroupSelectedContacts.addView(
                    createContactChipView(
                        requireContext(),
                        guest.id,
                        if (guest.formatWholeName().isNotBlank())
                            guest.formatWholeName()
                        else
                            guest.email,
                        guest.thumbnailUri,
                        { showChangeGuestNameDialog(guest) },
                        { viewModel.removeSelectedGuest(guest) }
                    )
                )
            }

            // Set selected contacts
            (recyclerView.adapter as GuestAdapter).selectedGuestList = list!!
        }
    }

    /**
     * The dialog stays open while the text doesn't match the email pattern, and only a valid
     * address is written into the guest before it is saved.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showAddEmailAddressDialog(selectedGuestItem: Guest) {
        activity?.createDialog(
            getString(R.string.invitations_contacts_label_fillEmail),
            getString(
                R.string.invitations_contacts_label_missingEmail,
                selectedGuestItem.formatWholeName()
            ),
            true,
            positiveButton = Triple(
                getString(R.string.invitations_contacts_action_addEmail),
                R.drawable.ic_done
            ) { dialog ->
                val editText =
                    dialog?.contentView?.findViewById<View>(R.id.edit_text_email) as? TextInputEditText
                when {
                    // The edit text is found by R.id.edit_text_email, the id given to the field
                    // built by createDialogEditText below, so those two ids must stay the same.
                    Patterns.EMAIL_ADDRESS.matcher(editText?.text?.toString() ?: "").matches() -> {
                        selectedGuestItem.email = editText?.text?.toString()
                        viewModel.saveSelectedGuest(selectedGuestItem)

                        dialog?.dismiss()
                    }
                    else -> {
                        editText?.error = getString(R.string.registration_mailInput_label_invalidmail)
                    }
                }
            },
            negativeButton = Triple(
                getString(R.string.global_action_cancel),
                R.drawable.ic_close
            ) { dialog -> dialog?.dismiss() },
            contentView = context?.let {
                createDialogEditText(
                    it,
                    R.id.edit_text_email,
                    getString(R.string.invitations_contacts_label_emailPlaceholder),
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                )
            }
        )?.show()
    }

    /**
     * Edits a selected guest's name in place, with both fields pre-filled from the guest, and
     * saves through the view model by the guest's id.
     */
    private fun showChangeGuestNameDialog(selectedGuestItem: Guest) {
        activity?.createDialog(
            getString(R.string.invitations_guests_label_editingNameTitle),
            null,
            true,
            positiveButton = Triple(
                getString(R.string.global_label_done),
                R.drawable.ic_done
            ) { dialog ->

                val firstNameView =
                    dialog?.contentView?.findViewById<View>(R.id.edit_text_first_name) as? TextInputEditText
                val secondNameView =
                    dialog?.contentView?.findViewById<View>(R.id.edit_text_second_name) as? TextInputEditText

                val firstName = firstNameView?.text?.toString()
                val secondName = secondNameView?.text?.toString()

                when {
                    // Rejected only when both fields are blank. The inner check marks the
                    // first-name field when its text is present but blank, for example "" and " ",
                    // and marks the surname field only when the first name is null.
                    firstName.isNullOrBlank() && secondName.isNullOrBlank() -> {
                        when {
                            firstName?.isBlank() == true -> firstNameView?.error =
                                getString(R.string.global_error_message_empty_name)
                            else -> secondNameView?.error =
                                getString(R.string.global_error_message_empty_surname)
                        }
                    }
                    else -> {
                        // One blank field is accepted, so a guest may be saved with only a first
                        // name or only a surname, and blank values are passed on as they are.
                        viewModel.editSelectedGuest(
                            selectedGuestItem.id,
                            firstName,
                            secondName
                        )

                        dialog?.dismiss()
                    }
                }
            },
            negativeButton = Triple(
                getString(R.string.global_action_cancel),
                R.drawable.ic_close
            ) { dialog -> dialog?.dismiss() },
            contentView = LinearLayout(context).apply {
                // Stacks the first-name field above the surname field; the positive button finds
                // them by their ids.
                orientation = LinearLayout.VERTICAL
                addView(
                    createDialogEditText(
                        context,
                        R.id.edit_text_first_name,
                        getString(R.string.invitations_guests_label_editingNamePlaceholder),
                        selectedGuestItem.name,
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    )
                )
                addView(
                    createDialogEditText(
                        context,
                        R.id.edit_text_second_name,
                        getString(R.string.invitations_guests_label_editingSuramePlaceholder),
                        selectedGuestItem.surname,
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    )
                )
            }
        )?.show()
    }
}
