/*
 * Shows a metrics detail screen with an image gallery and two buttons that open the item's web or
 * store URL in a browser after sending an analytics event. onViewCreated registers the
 * metricsDetail observer and then the click listeners, and both look up the gallery by id, so they
 * need the view to exist. Each detail value from the view model replaces the gallery images. The
 * title, type, subtitle and the gallery's photo view are handed to the base class as
 * shared-element views.
 */
package com.mitanix.feature_metrics.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.component_metrics.domain.entity.MetricsDetailItem
import com.mitanix.feature_metrics.R
import com.mitanix.feature_metrics.databinding.MetricsDetailFragmentBinding
import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel
import org.jetbrains.anko.browse

class MetricsDetailFragment : BaseSwpDetailFragment<MetricsDetailFragmentBinding, MetricsDetailViewModel>(
    MetricsDetailViewModel::class, R.layout.metrics_detail_fragment) {

    override val analyticsScreenName: String
        get() = "Metrics"

    private fun setupListeners() {
        // The nullable lookup is cast with as, so this throws if run before the view exists; it is
        // only called from onViewCreated.
        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        imageGallery.onImageClickListener = { image, _ ->
            GalleryDialogFragment.showGalleryDialog(childFragmentManager, image, viewModel.metricsDetail.value?.gallery)
        }

        binding.btnWeb.setOnClickListener {
            it.openOnWeb()
        }

        binding.imgGooglePlay.setOnClickListener {
            it.openGooglePlay()
        }
    }

    /**
     * Inside with(viewModel), this refers to the view model, not the clicked View, so
     * this.metricsDetail is the view model's data.
     */
    private fun View.openOnWeb() = with(viewModel) {
        sendDetailAnalytics("OpenOnWeb")
        val url = this.metricsDetail.value?.url
        // Does nothing when the item has no url; otherwise the result of validateUrl is opened
        // through Anko's browse.
        url?.let { requireContext().browse(it.validateUrl()) }
    }

    private fun View.openGooglePlay() = with(viewModel) {
        sendDetailAnalytics("OpenOnWeb")
        val url = this.metricsDetail.value?.googlePlayUrl
        // Same flow as openOnWeb, but with the item's googlePlayUrl.
        url?.let { requireContext().browse(it.validateUrl()) }
    }

    private fun bindGallery(item: MetricsDetailItem){
        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        // Runs on every metricsDetail emission, so each new value replaces the images shown.
        imageGallery.images = item.gallery
    }

    /**
     * Looked up again on each access, so these views must not be read before the view
     * is created.
     */
    private val sharedElementViews: List<View> get() = run {
        val txtTitle = view?.findViewById<View>(R.id.txtTitle) as TextView
        val txtType = view?.findViewById<View>(R.id.txtType) as TextView
        val txtSubtitle = binding.txtSubtitle
        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        // The shared element is the photo view found inside the gallery, not the gallery view
        // itself.
        val imgPhoto: View = imageGallery.findViewById(R.id.imgPhoto)

        listOf(
            txtTitle,
            txtType,
            txtSubtitle,
            imgPhoto
        )
    }

    override val sharedElementViewList: List<View>?
        get() = sharedElementViews

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed and
        // resume with a new view.
        viewModel.metricsDetail.observe(viewLifecycleOwner, Observer { metricsDetail ->
            bindGallery(metricsDetail)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
    }
}
