/*
 * Shows the detail screen of a content block, with an image gallery, an attachment list and cards
 * to call, browse, email or open Facebook. onViewCreated first registers observers on the view
 * model's images and contentBlock live data, then wires the click listeners, then installs the
 * attachment adapter. The observers push each new value into the gallery and the adapter. The
 * click handlers read the latest contentBlock value when tapped rather than keeping their own
 * copy.
 */
package com.mitanix.feature_dashboard.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.setBottomlessDividerItemDecoration
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.databinding.ContentBlockDetailFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import com.mitanix.feature_dashboard.ui.adapter.ContentBlockAttachmentAdapter
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel
import kotlinx.android.synthetic.main.content_block_detail_fragment.*
import org.jetbrains.anko.browse
import org.jetbrains.anko.find

class ContentBlockDetailFragment :
    BaseSwpDetailFragment<ContentBlockDetailFragmentBinding, ContentBlockDetailViewModel>(
        ContentBlockDetailViewModel::class,
        R.layout.content_block_detail_fragment
    ) {

    /**
     * Looked up again on each access, so the synthetic views come from the current view and must
     * not be read before the view exists.
     */
    private val sharedElementViews get() = run {
        listOf(
            txtTitle,
            txtType,
            txtSubtitle,
            imageGallery.find<View>(R.id.imgPhoto)
        )
    }

    override val sharedElementViewList: List<View>?
        get() = sharedElementViews

    override val analyticsScreenName = "ContentBlock"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()

        binding.recyclerViewContentBlockAttachmentList
            .setBottomlessDividerItemDecoration()

        // Assigned after setupObservers but still in time, because LiveData delivers only once the
        // view lifecycle is at least STARTED, which comes after onViewCreated; bindAttachments
        // depends on this adapter being present.
        binding.recyclerViewContentBlockAttachmentList.adapter =
            ContentBlockAttachmentAdapter { openUrl(it) }
    }

    /**
     * Used for attachment taps; the string goes through validateUrl before Anko's browse opens it.
     */
    private fun openUrl(url: String) {
        requireContext().browse(url.validateUrl())
    }

    private fun setupListeners() {
        // The second lambda argument is ignored; the dialog gets the tapped image plus whatever
        // list the view model holds at tap time, which may be null.
        imageGallery.onImageClickListener = { image, _ ->
            GalleryDialogFragment.showGalleryDialog(
                childFragmentManager,
                image,
                viewModel.images.value
            )
        }

        cardCall.setOnClickListener {
            // Each card works the same way: if the block is not loaded yet or the field is null,
            // the tap does nothing and no analytics event is sent.
            viewModel.contentBlock.value?.phoneNumber?.let { phoneNumber ->
                viewModel.sendDetailAnalytics("CallTap")
                requireContext().makeCallIntent(phoneNumber)
            }
        }
        cardWeb.setOnClickListener {
            viewModel.contentBlock.value?.website?.let { website ->
                viewModel.sendDetailAnalytics("OpenOnWeb")
                requireContext().browse(website.validateUrl())
            }
        }
        cardEmail.setOnClickListener {
            viewModel.contentBlock.value?.email?.let { email ->
                viewModel.sendDetailAnalytics("SendEmail")
                requireContext().sendEmailIntent(email)
            }
        }
        cardFacebook.setOnClickListener {
            viewModel.contentBlock.value?.facebook?.let { facebook ->
                viewModel.sendDetailAnalytics("OpenOnFacebook")
                requireContext().browse(facebook.validateUrl())
            }
        }
    }

    private fun setupObservers() = viewModel.run {
        images.observe(viewLifecycleOwner) { images ->
            bindImages(images)
        }
        contentBlock.observe(viewLifecycleOwner) { contentBlock ->
            bindAttachments(contentBlock)
        }
    }

    private fun bindImages(images: List<Image>?) {
        imageGallery.images = images
    }

    /**
     * The cast fails if the RecyclerView's adapter is ever replaced by another type.
     */
    private fun bindAttachments(contentBlock: ContentBlock?) =
        (binding.recyclerViewContentBlockAttachmentList.adapter as ContentBlockAttachmentAdapter)
            .submitList(contentBlock?.attachments)
}
