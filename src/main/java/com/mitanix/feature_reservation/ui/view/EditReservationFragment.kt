/*
 * Shows a reservation's product detail and lets the user cancel the reservation. The view model's
 * productDetail feeds the image gallery, while the subtitle is built from the view model's edit
 * frames. A gallery tap opens a gallery dialog over the product's current image list. The cancel
 * button asks for confirmation in a bottom sheet before telling the view model to delete.
 */
package com.mitanix.feature_reservation.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.getFormattedDateWithYearAndTime
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.EditReservationFragmentBinding
import com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel

class EditReservationFragment :
    BaseSwpDetailFragment<EditReservationFragmentBinding, EditReservationViewModel>(
        EditReservationViewModel::class,
        R.layout.edit_reservation_fragment
    ) {

    override val analyticsScreenName: String
        get() = "Reservation_ReservationDetail"

    /**
     * Built on each access, so it must not be read before the view exists; the casts throw if any
     * of these views is missing.
     */
    override val sharedElementViewList: List<View>? get() = run {
        listOf(
            view?.findViewById<View>(R.id.txtType) as TextView,
            view?.findViewById<View>(R.id.txtTitle) as TextView,
            binding.txtSubtitle,
            (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).findViewById<View>(R.id.imgPhoto)!!
        )
    }

    private fun onCancelReservationClicked(view: View) {
        // Without an attached activity no dialog is built, and the trailing safe call skips
        // show().
        activity?.let {
            it.createBottomSheetDialog(
                getString(R.string.reservation_label_confirmDelete),
                null,
                true,
                R.raw.lottie_delete_anim,
                Triple(getString(R.string.global_action_ok), R.drawable.ic_done) {
                    // Only the confirm action deletes; the No action passes an empty lambda and
                    // runs nothing.
                    viewModel.onDeleteReservationClicked()
                },
                Triple(getString(R.string.global_action_no), R.drawable.ic_close) {})
        }?.show()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupObservers()

        (this.view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).onImageClickListener = { image: Image, _ ->
            GalleryDialogFragment.showGalleryDialog(
                childFragmentManager,
                image,
                viewModel.productDetail.value?.images
            )
        }

        binding.btnCancelReservation.setOnClickListener { onCancelReservationClicked(it) }
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so no binding
        // runs after the view is destroyed.
        viewModel.productDetail.observe(viewLifecycleOwner) {
            bindProductDetail(it)
        }
    }

    /**
     * Runs on every productDetail emission, including null, which passes null images to the
     * gallery.
     */
    private fun bindProductDetail(product: ReservationProduct?) {
        (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).images = product?.images

        // The range spans from the first frame's start to the last frame's end. For example,
        // frames 10:00–11:00 and 14:00–15:00 give a subtitle from 10:00 to 15:00, each shown with
        // its date and year.
        val timeFrom =
            viewModel.editReservationFrames?.firstOrNull()?.from?.getFormattedDateWithYearAndTime()
        val timeTo =
            viewModel.editReservationFrames?.lastOrNull()?.to?.getFormattedDateWithYearAndTime()

        // If either formatted time is null, the block is skipped. This happens when the frames are
        // null or empty, and the previous subtitle text then stays.
        safeLet(timeFrom, timeTo) { timeFrom, timeTo ->
            binding.txtSubtitle.text = "$timeFrom - $timeTo"
        }
    }
}
