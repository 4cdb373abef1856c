/*
 * Shows a building's details: an image gallery, the architect's photo and one row per building
 * fact. Each part is filled from its own view model LiveData, observed against the view lifecycle.
 * The gallery is looked up by id on the fragment view rather than through the binding, so it is
 * reachable only while the view exists. Clicking a gallery image opens a full gallery dialog over
 * the current image list, and three views are exposed as shared elements for transitions.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_about.domain.entity.AboutArchitect
import com.mitanix.component_about.domain.entity.AboutFact
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.BuildingInfoFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel
import org.jetbrains.anko.find

class BuildingInfoFragment : BaseSwpDetailFragment<BuildingInfoFragmentBinding, BuildingInfoViewModel>(
    BuildingInfoViewModel::class,
    R.layout.building_info_fragment,
) {
    override val analyticsScreenName: String
        get() = "About_Building"

    /**
     * Resolved on each access, so it must not be read before the view exists. If view is null,
     * the cast to TextView throws rather than yielding null.
     */
    override val sharedElementViewList: List<View>? get() = run {
        val txtTitle = this@BuildingInfoFragment.view
            ?.findViewById<View>(R.id.txtTitle) as TextView
        val txtType = this@BuildingInfoFragment.view
            ?.findViewById<View>(R.id.txtType) as TextView
        val imageGallery = this@BuildingInfoFragment.view
            ?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        // The photo is searched for inside the gallery, so the gallery must already contain an
        // imgPhoto view. The returned list is ordered title, type, photo.
        val imgPhoto =
            imageGallery
                .find<View>(R.id.imgPhoto)
        listOf(txtTitle, txtType, imgPhoto)
    }

    private fun addFactView(aboutFact: AboutFact) {
        // Inflating with the container as parent but without attaching gives the row that
        // container's layout params; the addView call at the end attaches it.
        val factView = LayoutInflater.from(binding.layoutBuildingInNumbers.context)
            .inflate(
                R.layout.building_info_fact_view,
                binding.layoutBuildingInNumbers,
                false,
            )

        val txtName = factView.find<TextView>(R.id.txtName)
        val txtValue = factView.find<TextView>(R.id.txtValue)
        val imgIcon = factView.find<ImageView>(R.id.imgIcon)

        txtName.text = aboutFact.name
        txtValue.text = aboutFact.fullText
        imgIcon.setImageResource(aboutFact.icon.iconResId)

        // Each fact row is added after any rows already present; nothing here clears the
        // container.
        binding.layoutBuildingInNumbers.addView(factView)
    }

    private fun renderImages(imageList: List<Image>) {
        imageList
            .ifEmpty {
                val buildingImageUrl =
                    BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_ABOUT)
                listOf(
                    Image(
                        buildingImageUrl,
                        buildingImageUrl,
                    ),
                )
            }
            .also {
                (this@BuildingInfoFragment.view
                    ?.findViewById<View>(R.id.imageGallery) as ImageGalleryView)
                    .images = it
            }
    }

    private fun bindArchitect(architect: AboutArchitect?) {
        // A null architect or a null image gives a null thumbnail pattern. The 4f divisors and the
        // empty trailing lambda are passed to loadImage as they are.
        binding.imgArchitectPhoto.loadImage(
            thumbnailPattern = architect?.image?.thumbnailPattern,
            widthDiv = 4f,
            heightDiv = 4f,
        ) {}
    }

    private fun addFacts(facts: List<AboutFact>?) {
        facts?.forEach { addFactView(it) }
    }

    private fun setupObservers() {
        viewModel.images.observe(viewLifecycleOwner) { images ->
            renderImages(images.orEmpty())
        }

        viewModel.aboutArchitect.observe(viewLifecycleOwner) { architect ->
            bindArchitect(architect)
        }

        viewModel.buildingInNumbersItems.observe(viewLifecycleOwner) { facts ->
            addFacts(facts)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()

        (this@BuildingInfoFragment.view
            ?.findViewById<View>(R.id.imageGallery) as ImageGalleryView)
            .onImageClickListener = { image, _ ->
                GalleryDialogFragment.showGalleryDialog(
                    childFragmentManager,
                    image,
                    viewModel.images.value,
                )
            }
    }
}
