/*
 * Shows one reservable product: its gallery, an available-count label, a single-day date picker
 * and the bookable time frames for the chosen day, with a create/edit button. All state comes from
 * ProductDetailViewModel LiveData, observed with the view's lifecycle in setupObservers, which
 * onViewCreated calls before it wires the gallery and the frames list. The selected-frames
 * observer chooses between showing the frame list (applyReservationEnabled) and one of three
 * warnings (showReservationWarning). Both paths move the create/edit button through the slide
 * helpers. A skeleton placeholder covers the frame list while the view model reports fetching, or
 * until a frame list that can be used arrives.
 */
package com.mitanix.feature_reservation.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.isToday
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.setBottomlessDividerItemDecoration
import com.mitanix.baseapp.domain.utils.slideDown
import com.mitanix.baseapp.domain.utils.slideUp
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.ProductDetailFragmentBinding
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel
import org.joda.time.DateTime

class ProductDetailFragment :
    BaseSwpDetailFragment<ProductDetailFragmentBinding, ProductDetailViewModel>(
        ProductDetailViewModel::class,
        R.layout.product_detail_fragment
    ) {

    override val analyticsScreenName: String = "Reservation_ItemDetail"

    /**
     * Looked up on each use; this must come after the view exists, because the casts throw on a
     * missing view.
     */
    override val sharedElementViewList: List<View>? get() = run {
        listOf(
            view?.findViewById<View>(R.id.txtType) as TextView,
            view?.findViewById<View>(R.id.txtTitle) as TextView,
            binding.txtSubtitle,
            (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView)
                .findViewById<View>(R.id.imgPhoto)
        )
    }

    /**
     * Created once per fragment and kept across view recreation, so each new frames list is given
     * this same adapter; a clicked frame is passed straight to the view model.
     */
    private val reservationFramesAdapter: ReservationFramesAdapter by lazy {
        ReservationFramesAdapter().apply {
            onItemClickListener = { viewModel.onReservationFrameClicked(it) }
        }
    }

    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    // Skeleton.bind attaches the skeleton and show() displays it the first time this is read for a
    // view, whichever observer reads it first. It is dropped in onDestroyView, so a view made anew
    // gets one bound to its own list.
    private val skeletonView: RecyclerViewSkeletonScreen
        get() = skeletonScreen ?: Skeleton.bind(binding.recyclerFrames)
            .adapter(reservationFramesAdapter)
            .load(R.layout.reservation_fragmes_list_item_skeleton)
            .color(R.color.color_skeleton)
            .show()
            .also { skeletonScreen = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In edit mode the shared-element transitions are cleared, so the screen opens and closes
        // without animating the shared views.
        if (viewModel.isEditMode) {
            sharedElementEnterTransition = null
            sharedElementReturnTransition = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Observers are registered before the frames list gets its adapter, and they use
        // viewLifecycleOwner, so they stop with this view. The gallery click that follows opens a
        // dialog with the tapped image and the product's images, which are null if the product has
        // not loaded yet.
        setupObservers()

        (getView()?.findViewById<View>(R.id.imageGallery) as ImageGalleryView)
            .onImageClickListener = { image, _ ->
                GalleryDialogFragment.showGalleryDialog(
                    childFragmentManager,
                    image,
                    viewModel.productDetail.value?.images
                )
            }

        binding.recyclerFrames.apply {
            setBottomlessDividerItemDecoration()
            adapter = reservationFramesAdapter
        }
    }

    override fun onDestroyView() {
        skeletonScreen = null
        super.onDestroyView()
    }

    private fun showAvailableAssetCount(reservationProduct: ReservationProduct) {
        // Runs only for ASSET products and only when no TextView with id txtAvailableAsset is
        // found; a null count is shown as 0.
        if (reservationProduct.type == ReservationAssetType.ASSET
            && view?.findViewById<View>(R.id.txtAvailableAsset) as? TextView == null
        ) {
            (view?.findViewById<View>(R.id.layoutAvailableAsset) as TextView).apply {
                text = getString(
                    R.string.reservations_detail_group_available_count,
                    (reservationProduct.count ?: 0).toString()
                )

                setVisible()
            }
        }
    }

    private fun hideCreateEditButton() {
        binding.btnCreateEdit.apply {
            // Acts only on a visible button, and disabling it first keeps it from taking taps
            // while it slides down.
            if (visibility == View.VISIBLE) {
                isEnabled = false
                slideDown()
            }
        }
    }

    private fun showReservationWarning(
        @StringRes stringResId: Int,
        adviseNextAvailableFrame: Boolean
    ) {
        // With adviseNextAvailableFrame set, the message names the date of the next free frame, or
        // shows the unavailable label if there is none. Otherwise it names today plus
        // maxReservationBefore days: 14 gives the date two weeks ahead, and a missing value gives
        // today.
        binding.datetimePicker.setWarning(
            if (adviseNextAvailableFrame) {
                viewModel.productDetail.value?.nextAvailableFrame?.from?.let { firstAvailableFrameFrom ->
                    getString(
                        stringResId,
                        firstAvailableFrameFrom.getFormattedDateWithYear()
                    )
                } ?: getString(R.string.reservation_label_unavailable)
            } else {
                getString(
                    stringResId,
                    DateTime.now()
                        .plusDays(viewModel.productDetail.value?.maxReservationBefore ?: 0)
                        .getFormattedDateWithYear()
                )
            }
        )

        // Any warning hides the frame list and the create/edit button, and offers the next-day
        // search only when the product has a next available frame.
        binding.recyclerFrames.setGone()
        binding.btnFindNextAvailableDay.setVisibleOrGone(viewModel.productDetail.value?.nextAvailableFrame != null)
        hideCreateEditButton()
    }

    @SuppressLint("SetTextI18n")
    private fun setupObservers() {
        // The picker shares the view model's selected-date and fetching LiveData with the
        // observers below, and it allows one day only.
        binding.datetimePicker.setDataSource(
            viewModel.getSelectedDate(),
            viewModel.getFetching(),
            isMultiDayAllowed = false
        )

        viewModel.productDetail.observe(viewLifecycleOwner) { reservationProduct ->
            binding.datetimePicker.setVisibleOrGone(reservationProduct?.isBookable ?: true)
            // a bookable product's refresh keeps the button the selected frames showed
            binding.btnCreateEdit.setVisibleOrGone(reservationProduct != null && (!reservationProduct.isBookable || viewModel.getStartEndFromSelectedDateFrames() != null))

            (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView)
                .images = reservationProduct?.images

            if (reservationProduct != null)
                showAvailableAssetCount(reservationProduct)
        }

        // The first read of skeletonView also binds and shows the skeleton, so a false first value
        // binds it and then hides it at once.
        viewModel.getFetching().observe(viewLifecycleOwner) { fetching ->
            if (fetching == true) skeletonView.show()
            else skeletonView.hide()
        }

        viewModel.getSelectedFrames().observe(viewLifecycleOwner) {
            // Taken when frames exist and either the day is not today or a start/end can be taken
            // from them. The list is then shown, with the button enabled only when a start/end
            // exists. A null start date makes isToday() == false evaluate to false, so that case
            // falls through to the later branches.
            if (it != null
                && (viewModel.getSelectedDate().value?.start?.isToday() == false || viewModel.getStartEndFromSelectedDateFrames() != null)
            ) {
                applyReservationEnabled(viewModel.getStartEndFromSelectedDateFrames() != null)
            } else if (it != null && viewModel.getStartEndFromSelectedDateFrames() == null) {
                // Reached for today, or for no date, when frames exist but give no start/end,
                // meaning no free frames are left; the next free frame is offered.
                showReservationWarning(R.string.reservation_label_nofreeframes, true)
            } else if (DateTime.now()
                    .plusDays(viewModel.productDetail.value?.maxReservationBefore ?: 0)
                    .isBefore(viewModel.getSelectedDate().value?.start?.toDateTime())
            ) {
                // Taken when there are no frames and the selected day starts after now plus
                // maxReservationBefore days. For example, with 7 days set, a day 10 days ahead
                // lands here, and the warning names the last bookable date.
                showReservationWarning(R.string.reservation_label_toofarahead, false)
            } else {
                // Taken when there are no frames for a day within the booking window; the next
                // free frame is offered.
                showReservationWarning(R.string.reservation_label_outOfOrder, true)
            }
        }


        // The list is used only when its last frame starts in the future. An empty or null list,
        // or one whose frames have all started, shows the out-of-order warning instead.
        viewModel.adapterReservationFrames.observe(viewLifecycleOwner) { adapterReservationFrames ->
            if (adapterReservationFrames?.lastOrNull()?.reservationFrame?.from?.isAfterNow == true) {
                skeletonView.hide()

                (binding.recyclerFrames.adapter as? ReservationFramesAdapter)?.apply {
                    // The as? cast skips this update when the list holds any adapter other than a
                    // ReservationFramesAdapter.
                    reservationProduct = viewModel.productDetail.value
                    submitList(adapterReservationFrames)
                }
            } else {
                showReservationWarning(R.string.reservation_label_outOfOrder, true)
            }
        }
    }

    private fun showCreateEditButtonDelayed() {
        // Runs 300 ms later, and only if the button is still gone at that time, so a button
        // already showing is not slid up again.
        binding.btnCreateEdit.postDelayed({
            binding.btnCreateEdit.apply {
                if (visibility == View.GONE) {
                    isEnabled = true
                    slideUp()
                }
            }
        }, 300)
    }

    private fun applyReservationEnabled(isReservationEnabled: Boolean) {
        // When reservation is off, a blank string rather than null is set as the warning; in both
        // cases the list stays visible and the next-day search is hidden.
        binding.datetimePicker.setWarning(if (isReservationEnabled) null else " ")
        binding.recyclerFrames.setVisible()
        binding.btnFindNextAvailableDay.setGone()

        if (isReservationEnabled) showCreateEditButtonDelayed()
        else hideCreateEditButton()
    }
}
