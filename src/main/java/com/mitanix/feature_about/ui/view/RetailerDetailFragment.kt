/*
 * Shows the detail screen for one place, driven by the view model's placeDetail LiveData. A
 * skeleton placeholder is shown while waiting, and each emission hides it and loads the place's
 * images into the gallery. The tap handlers read whatever detail value is current at click time,
 * so taps before any data arrives only send their analytics event. Both setup steps run from
 * onViewCreated, after the super call, because they look up views in the fragment's view.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.RetailerDetailFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.find

internal class RetailerDetailFragment :
    BaseSwpDetailFragment<RetailerDetailFragmentBinding, RetailerDetailViewModel>(
        RetailerDetailViewModel::class, R.layout.retailer_detail_fragment
    ) {

    /**
     * Built on first access, which happens in setupObservers. It loads the gallery skeleton layout
     * into the placeholder view, tints it with the skeleton colour and shows it straight away.
     */
    private val skeletonView by lazy {
        Skeleton.bind(binding.skeletonViewPlaceholder)
            .load(R.layout.gallery_detail_skeleton)
            .color(R.color.color_skeleton)
            .show()
    }

    override val analyticsScreenName: String = "About_PlaceDetail"

    /**
     * Looked up on each access, so only once the fragment has a view; the casts throw if any of
     * these views is absent from the layout.
     */
    override val sharedElementViewList: List<View>? get() = run {
        listOf(
            view?.findViewById<View>(R.id.txtTitle) as TextView, view?.findViewById<View>(R.id.txtType) as TextView,
            binding.txtSubtitle, binding.txtAnnotation,
            (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).find<View>(R.id.imgPhoto)
        )
    }

    /**
     * Every card sends its analytics event first. It then acts only if the matching field (url,
     * phone, email or facebook) of the current detail is non-null. The image gallery opens a
     * dialog with the tapped image and the full image list of the current detail.
     */
    private fun setupListeners() {
        (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).onImageClickListener = { image, _ ->
            GalleryDialogFragment.showGalleryDialog(childFragmentManager, image, viewModel.placeDetail.value?.images)
        }
        (view?.findViewById<View>(R.id.cardWeb) as MaterialCardView).setOnClickListener { viewModel.sendDetailAnalytics("OpenOnWeb"); viewModel.placeDetail.value?.url?.let { requireContext().browse(it.validateUrl()) } }
        (view?.findViewById<View>(R.id.cardCall) as MaterialCardView).setOnClickListener { viewModel.sendDetailAnalytics("CallTap"); viewModel.placeDetail.value?.phone?.let { requireContext().makeCallIntent(it) } }
        (view?.findViewById<View>(R.id.cardEmail) as MaterialCardView).setOnClickListener { viewModel.sendDetailAnalytics("EmailTap"); viewModel.placeDetail.value?.email?.let { requireContext().sendEmailIntent(it) } }
        (view?.findViewById<View>(R.id.cardFacebook) as MaterialCardView).setOnClickListener {
            // The Facebook link goes through validateUrl before browse, just like the web link
            // above.
            viewModel.sendDetailAnalytics("OpenOnFacebook"); viewModel.placeDetail.value?.facebook?.let { requireContext().browse(it.validateUrl()) }
        }
    }

    /**
     * The skeleton is shown before the observer is attached, so it is already visible when the
     * first value is delivered.
     */
    private fun setupObservers() {
        skeletonView.show()
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Every emission
        // hides the skeleton, even a null place, and a null place sets the gallery images to null.
        viewModel.placeDetail.observe(viewLifecycleOwner) { place ->
            skeletonView.hide()
            (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).images = place?.images
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
    }
}
