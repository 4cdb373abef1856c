/*
 * Shows one company's detail screen. A skeleton placeholder covers the view until the view model's
 * companyDetail emits; then the company image fills the gallery. The web, call, email, Facebook
 * and LinkedIn cards each log an analytics event and act on the matching field of the latest
 * company value. The title, type, subtitle, annotation and gallery photo views are exposed for
 * shared-element transitions with the list row.
 */
package com.mitanix.feature_neighbours.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.databinding.NeighbourDetailFragmentBinding
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.find

class NeighbourDetailFragment :
    BaseSwpDetailFragment<NeighbourDetailFragmentBinding, NeighbourDetailViewModel>(
        NeighbourDetailViewModel::class, R.layout.neighbour_detail_fragment
    ) {

    override val analyticsScreenName: String
        get() = "Neighbours_NeighbourDetail"

    /**
     * Binding the skeleton needs binding.skeletonViewPlaceholder, so it waits until first use,
     * which setupObservers makes after the view exists.
     */
    private val skeletonViewLazy = lazy {
        Skeleton.bind(binding.skeletonViewPlaceholder)
            .load(R.layout.gallery_detail_skeleton)
            .color(R.color.color_skeleton)
            .show()
    }
    private val skeletonView: ViewSkeletonScreen by skeletonViewLazy

    /**
     * Looked up again on each access, so it must not be read before the view is created;
     * the casts throw if any of these views is missing from the layout.
     */
    private val sharedElementViewsLazy get() = run {
        listOf<View>(
            view?.findViewById<TextView>(R.id.txtTitle) as TextView,
            view?.findViewById<TextView>(R.id.txtType) as TextView,
            binding.txtSubtitle,
            binding.txtAnnotation,
            (view?.findViewById<ImageGalleryView>(R.id.imageGallery) as ImageGalleryView)
                .find<View>(R.id.imgPhoto)
        )
    }

    /**
     * The list is rebuilt each time it is read, so callers get the views of the current layout
     * rather than a cached list.
     */
    override val sharedElementViewList: List<View>? get() = sharedElementViewsLazy

    /**
     * This needs the inflated view, because each findViewById cast throws if the view is null or a
     * card is missing. Tapping a gallery image opens it in a dialog.
     */
    private fun setupListeners() {
        (view?.findViewById<ImageGalleryView>(R.id.imageGallery) as ImageGalleryView)
            .onImageClickListener = { image, _ ->
                GalleryDialogFragment.showGalleryDialog(childFragmentManager, image, null)
            }

        (view?.findViewById<MaterialCardView>(R.id.cardWeb) as MaterialCardView).setOnClickListener { openWeb(it) }
        (view?.findViewById<MaterialCardView>(R.id.cardCall) as MaterialCardView).setOnClickListener { callCompany(it) }
        (view?.findViewById<MaterialCardView>(R.id.cardEmail) as MaterialCardView).setOnClickListener { emailCompany(it) }
        (view?.findViewById<MaterialCardView>(R.id.cardFacebook) as MaterialCardView).setOnClickListener { openFacebook(it) }
        (view?.findViewById<MaterialCardView>(R.id.cardLinkedin) as MaterialCardView).setOnClickListener { openLinkedin(it) }
    }

    /**
     * As in the other card handlers, the analytics event is sent before the company is checked. A
     * tap is therefore counted even when no company has loaded or the link is null. The URL passes
     * through validateUrl before Anko's browse.
     */
    private fun openLinkedin(view: View) {
        viewModel.sendDetailAnalytics("OpenOnLinkedin")

        viewModel.companyDetail.value?.linkedin?.let {
            requireContext().browse(it.validateUrl())
        }
    }

    private fun openWeb(view: View) {
        viewModel.sendDetailAnalytics("OpenOnWeb")

        viewModel.companyDetail.value?.url?.let {
            requireContext().browse(it.validateUrl())
        }
    }

    private fun callCompany(view: View) {
        viewModel.sendDetailAnalytics("CallTap")

        // The phone string goes unchanged to makeCallIntent; nothing happens if it is null.
        viewModel.companyDetail.value?.phone?.let {
            requireContext().makeCallIntent(it)
        }
    }

    private fun emailCompany(view: View) {
        viewModel.sendDetailAnalytics("EmailTap")

        viewModel.companyDetail.value?.email?.let {
            requireContext().sendEmailIntent(it)
        }
    }

    private fun openFacebook(view: View) {
        viewModel.sendDetailAnalytics("OpenOnFacebook")

        viewModel.companyDetail.value?.facebook?.let {
            requireContext().browse(it.validateUrl())
        }
    }

    /**
     * Called for each emitted company. It hides the skeleton and shows the single image, or sets
     * images to null when the company has none.
     */
    private fun showCompany(company: Company) {
        skeletonView.hide()

        (view?.findViewById<ImageGalleryView>(R.id.imageGallery) as ImageGalleryView)
            .images = company.image?.let { listOf(it) }
    }

    private fun setupObservers() {
        skeletonView.show()
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // A value already held is delivered once the view is started.
        viewModel.companyDetail.observe(viewLifecycleOwner) { showCompany(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are set up first so the skeleton shows before any value arrives. The listeners
        // read companyDetail only at tap time, so their setup order does not depend on loading.
        setupObservers()
        setupListeners()
    }
}
