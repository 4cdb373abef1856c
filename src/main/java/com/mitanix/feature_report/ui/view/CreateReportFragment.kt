/*
 * A report form fragment where the user picks a building chip, then a location chip inside that
 * building, writes a description, and attaches photos. View-model LiveData values (locations,
 * selectedBuildingId, images, errorDescription, appState) flow through observers that rebuild the
 * chip groups, gallery list, error text and analytics screen. User actions such as chip checks,
 * text edits and photo taps are written back into the view model. The two chip groups are chained:
 * a new building id clears selectedLocationId and rebuilds the location chips from that building's
 * children.
 */
package com.mitanix.feature_report.ui.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.createChipView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.component_gallery.ui.adapter.SmallGalleryAdapter
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.feature_report.R
import com.mitanix.feature_report.databinding.CreateReportFragmentBinding
import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel

class CreateReportFragment :
    BaseSwpToolbarFragment<CreateReportFragmentBinding, CreateReportViewModel>(
        CreateReportViewModel::class,
        R.layout.create_report_fragment
    ) {

    /**
     * The photo Uri is passed on as a string, and it reaches the gallery only through the images
     * observer.
     */
    override var takenImageCallback: ((Uri) -> Unit)? = { uri -> viewModel.onPhotoAdded(uri.toString()) }
    override val analyticsScreenName: String? = null
    override val cropTakenImage = false
    override val showOfflineScreenBottomPadding = true
    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.REPORT
    override val onLoginClickedCallback: () -> Unit = { viewModel.onClickLogInNow() }
    override val onRequestVerificationClickedCallback: () -> Unit = { viewModel.onClickRequestVerification() }

    override val toolbarTitleResId = R.string.report_label_report

    private val galleryAdapter = SmallGalleryAdapter(
        onItemClick = { image -> viewModel.onClickPhoto(image) },
        onDeleteItemClick = { image -> viewModel.onClickDeletePhoto(image) }
    )

    /**
     * The !! calls throw if the inflated photo sheet lacks either txtShowImage or txtDeleteImage.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog =
        requireActivity().createBottomSheet(layoutInflater.inflate(R.layout.layout_bottom_sheet_photo, null)).apply {
            findViewById<View>(R.id.txtShowImage)!!.setOnClickListener { onShowImageClicked(it) }
            findViewById<View>(R.id.txtDeleteImage)!!.setOnClickListener { onDeleteImageClicked(it) }
        }

    private fun onShowImageClicked(view: View) {
        // With no selected image nothing opens, but the sheet is still hidden below.
        viewModel.selectedGalleryImage?.let {
            GalleryDialogFragment.showGalleryDialog(childFragmentManager, it, viewModel.images.value)
        }
        viewModel.onHideBottomSheet()
    }

    private fun onDeleteImageClicked(view: View) {
        // Unlike the adapter's delete callback, this passes no image argument.
        viewModel.onClickDeletePhoto()
    }

    private fun onAddPhotoClicked(view: View) {
        galleryBottomSheetDialog.show()
    }

    // Checks the chip of the selected building, or the first chip if none matches.
    private fun checkSelectedBuildingChip() {
        // The guard keeps getChildAt(0) from returning null on an empty group. If the selected id
        // is 7 but the chips carry tags 3 and 5, the chip tagged 3 is checked. That check fires
        // the group's listener, which posts 3 as the new selection.
        if (binding.chipGroupBuilding.childCount > 0) {
            (binding.chipGroupBuilding.children.firstOrNull {
                it.tag == viewModel.selectedBuildingId.value
            } as? Chip ?: binding.chipGroupBuilding.getChildAt(0) as Chip).isChecked = true
        }
    }

    // Checks the chip of the selected location, or the first chip if none matches.
    private fun checkSelectedLocationChip() {
        if (binding.chipGroupLocation.childCount > 0) {
            (binding.chipGroupLocation.children.firstOrNull {
                it.tag == viewModel.selectedLocationId.value
            } as? Chip ?: binding.chipGroupLocation.getChildAt(0) as Chip).isChecked = true
        }
    }

    private fun setupRecyclerView() {
        // The cast throws if the view or recyclerView is missing; it is only called from
        // onViewCreated, after the view exists.
        val recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = galleryAdapter
    }

    private fun setupListeners() {
        // When no chip is checked, the id is View.NO_ID, findViewById returns null, and null is
        // posted as the selection.
        binding.chipGroupBuilding.setOnCheckedChangeListener { chipGroup, chipId -> onBuildingChipChecked(chipGroup, chipId) }
        binding.chipGroupLocation.setOnCheckedChangeListener { chipGroup, chipId -> onLocationChipChecked(chipGroup, chipId) }
        // Any edit clears the description error until the view model sets one again.
        binding.inputDescription.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> viewModel.errorDescription.value = null }
        )
        binding.inputDescription.setOnFocusChangeListener { view, hasFocus -> onDescriptionFocusChanged(view, hasFocus) }
    }

    private fun onBuildingChipChecked(group: ChipGroup, chipId: Int) {
        // A tag that is not a Long posts null. postValue applies the value later on the main
        // thread, so onSelectedBuildingChanged runs after this returns.
        viewModel.selectedBuildingId.postValue((group.findViewById<View?>(chipId) as? Chip)?.tag as? Long)
    }

    private fun onLocationChipChecked(group: ChipGroup, chipId: Int) {
        viewModel.selectedLocationId.postValue((group.findViewById<View?>(chipId) as? Chip)?.tag as? Long)
    }

    // Collapses the app bar and scrolls once the description field gains focus.
    private fun onDescriptionFocusChanged(view: View, hasFocus: Boolean) {
        // Only gaining focus acts; the collapse and scroll wait 300 ms after it.
        if (hasFocus) binding.scrollViewContent.postDelayed({
                (this.view?.findViewById<View>(R.id.appbar) as AppBarLayout).setExpanded(false)
                // Int.MAX_VALUE as the x target clamps to the far edge of the content, and the
                // field's y coordinate is passed as the y target.
                binding.scrollViewContent.smoothScrollTo(Int.MAX_VALUE, binding.inputLayoutDescription.y.toInt())
            }, 300)
    }

    private fun onLocationsChanged(list: List<LocationJson>?) {
        // A null list counts as offline, and the retry clears that state and reloads. An empty
        // list is online with no chips.
        updateOfflineState(list == null) {
            updateOfflineState(false)
            viewModel.loadAvailableLocations()
        }
        // Both groups are cleared; location chips return through the selectedBuildingId observer
        // once a building chip is checked.
        binding.chipGroupBuilding.removeAllViews()
        binding.chipGroupLocation.removeAllViews()
        // Entries lacking an id or name are skipped, as is every entry while the fragment has no
        // context.
        list?.forEach { json ->
            safeLet(json.id, json.name, context) { id, locationName, safeContext ->
                binding.chipGroupBuilding.addView(createChipView(safeContext, id, locationName))
            }
        }
        checkSelectedBuildingChip()
    }

    private fun onSelectedBuildingChanged(buildingId: Long?) {
        // Because postValue applies later, checkSelectedLocationChip below still reads the
        // previous location id. A chip checked there posts its own id afterwards, which replaces
        // this null.
        viewModel.selectedLocationId.postValue(null)
        binding.chipGroupLocation.removeAllViews()
        // A null or unknown building id leaves the location group empty, so both location views
        // are hidden below.
        viewModel.locations.value?.find { it.id == buildingId }?.children?.forEach { json ->
            safeLet(json.id, json.name, context) { id, locationName, safeContext ->
                binding.chipGroupLocation.addView(createChipView(safeContext, id, locationName))
            }
        }
        checkSelectedLocationChip()
        binding.txtLocation.setVisibleOrGone(binding.chipGroupLocation.childCount > 0)
        binding.chipGroupLocation.setVisibleOrGone(binding.chipGroupLocation.childCount > 0)
    }

    private fun onAppStateChanged(state: AppState) {
        // The when is exhaustive over AuthState, so a new constant needs a branch here. The seven
        // states collapse into three screen names.
        val screenName = when (state.authState) {
            AuthState.DEFAULT -> "Report_NotLoggedIn"
            AuthState.ANONYMOUS -> "Report_NotLoggedIn"
            AuthState.MANUAL_VERIFICATION_WAITING -> "Report_NotVerified"
            AuthState.NOT_VERIFIED -> "Report_NotVerified"
            AuthState.MANUAL_VERIFICATION_REQUIRED -> "Report_NotVerified"
            AuthState.VERIFIED -> "Report_Report"
            AuthState.SIGNED_IN -> "Report_Report"
        }
        firebaseAnalytics.setCurrentScreen(requireActivity(), screenName, null)
    }

    private fun onErrorDescriptionChanged(errorResId: Int?) {
        // A null resource id clears the error shown on the field.
        binding.inputLayoutDescription.error = errorResId?.let { getString(it) }
    }

    private fun onImagesChanged(list: List<Image>?) {
        // A null list clears the adapter.
        galleryAdapter.submitList(list)
    }

    private fun setupObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, not
        // the fragment.
        viewModel.errorDescription.observe(viewLifecycleOwner) { onErrorDescriptionChanged(it) }
        viewModel.images.observe(viewLifecycleOwner) { onImagesChanged(it) }
        viewModel.locations.observe(viewLifecycleOwner) { onLocationsChanged(it) }
        viewModel.selectedBuildingId.observe(viewLifecycleOwner) { onSelectedBuildingChanged(it) }
        viewModel.appState.observe(viewLifecycleOwner) { onAppStateChanged(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base fragment's onViewCreated runs first, before any observer or listener below is
        // set.
        super<BaseSwpToolbarFragment>.onViewCreated(view, savedInstanceState)

        setupObservers()
        setupListeners()
        // This needs the view from onViewCreated, because setupRecyclerView looks up the
        // RecyclerView by id.
        setupRecyclerView()

        (this.view?.findViewById<View>(R.id.btnAddPhoto) as View).setOnClickListener { onAddPhotoClicked(it) }
    }
}
