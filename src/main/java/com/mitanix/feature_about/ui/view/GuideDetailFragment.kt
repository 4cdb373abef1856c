/*
 * Shows one guide's cover image and attachment documents, fed by the view model's guide LiveData.
 * onViewCreated registers the observer, sends image taps to a gallery dialog and installs an
 * attachment adapter whose taps log an analytics action and open the URL in a browser. bindGuide
 * pushes each guide into the gallery view and that adapter.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.GuideDetailFragmentBinding
import com.mitanix.feature_about.ui.adapter.GuideAttachmentAdapter
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel
import org.jetbrains.anko.browse

internal class GuideDetailFragment :
    BaseSwpDetailFragment<GuideDetailFragmentBinding, GuideDetailViewModel>(
        GuideDetailViewModel::class,
        R.layout.guide_detail_fragment
    ) {

    override val analyticsScreenName: String = "About_GuideDetail"

    /**
     * Looked up again on each access from the current view, so the views must already exist;
     * calling it before onViewCreated fails on view!!.
     */
    private val sharedElementViews get() = run {
        listOf(
            view!!.findViewById<TextView>(R.id.txtType),
            view!!.findViewById<TextView>(R.id.txtTitle),
            view!!.findViewById<ImageGalleryView>(R.id.imageGallery).findViewById<View>(R.id.imgPhoto),
        )
    }

    /**
     * Builds a new list on every read, so it keeps the same rule: it only works while the view
     * exists.
     */
    override val sharedElementViewList: List<View>? get() {
        return sharedElementViews
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is registered before the adapter below is set. LiveData only dispatches once the
        // view lifecycle is started, which is after this method returns, so the adapter cast in
        // bindGuide finds the adapter already there.
        setupObservers()

        this.view!!.findViewById<ImageGalleryView>(R.id.imageGallery).apply {
            onImageClickListener = { image, _ ->
                GalleryDialogFragment.showGalleryDialog(
                    childFragmentManager,
                    image,
                    null
                )
            }
        }

        binding.recyclerViewGuideAttachmentList.adapter = GuideAttachmentAdapter { attachmentUrl ->
            viewModel.sendAnalytics(actionName = "OpenDocument")
            requireContext().browse(attachmentUrl)
        }
    }

    private fun setupObservers() {
        viewModel.guide.observe(viewLifecycleOwner, this::bindGuide)
    }

    private fun bindGuide(guide: Guide?) {
        // A null guide or a missing cover image sets the gallery's images to null, not to an empty
        // list.
        view!!.findViewById<ImageGalleryView>(R.id.imageGallery).images = (
            guide?.coverImage?.let { listOf(it) }
        )

        // A null attachment list leaves the header and list as they were, while an empty one hides
        // the header and clears the list.
        guide?.attachments?.let { attachments ->
            binding.txtDocumentHeader.setVisibleOrGone(attachments.isNotEmpty())
            (binding.recyclerViewGuideAttachmentList.adapter as GuideAttachmentAdapter).submitList(
                attachments
            )
        }
    }
}
