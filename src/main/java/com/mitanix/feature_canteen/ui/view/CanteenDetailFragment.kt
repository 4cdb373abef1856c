/*
 * Shows one canteen's details: photo gallery, business hours, contact cards, an order badge and
 * lunch menus. Once the view exists, listeners are wired and then LiveData from the view model is
 * observed. Each change is pushed into the views. Click handlers read the latest canteenDetail
 * value at click time, so they do nothing until a canteen has arrived. Lunch menu selection and
 * photo adding go through the view model.
 */
package com.mitanix.feature_canteen.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_canteen.R
import com.mitanix.feature_canteen.databinding.CanteenDetailFragmentBinding
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.find
import org.jetbrains.anko.textAppearance

class CanteenDetailFragment : BaseSwpDetailFragment<CanteenDetailFragmentBinding, CanteenDetailViewModel>(
    CanteenDetailViewModel::class,
    R.layout.canteen_detail_fragment
) {

    override val analyticsScreenName: String = "Restaurants_RestaurantDetail"

    /**
     * Delegates to the getter below, so every read builds a fresh list from the current view.
     */
    override val sharedElementViewList: List<View>? get() {
        return sharedElementViews
    }

    /**
     * Built on each use from the current view. It must not be read before onViewCreated,
     * because the casts fail when view is null.
     */
    private val sharedElementViews: List<View> get() = run {
        listOf(
            view?.findViewById<TextView>(R.id.txtTitle) as TextView,
            binding.txtLocationName,
            (view?.findViewById<ImageGalleryView>(R.id.imageGallery) as ImageGalleryView).find<View>(R.id.imgPhoto),
            view?.findViewById<TextView>(R.id.txtType) as TextView
        )
    }

    /**
     * The listener setup finds views and casts them as non-null, so it must run here, after the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        setupObservers()
    }

    /**
     * Clears the container first because the observer can fire many times; without the clear, rows
     * would pile up. Only entries whose isToday is exactly true get the bold style, and a null
     * isToday counts as not today.
     */
    private fun populateBusinessHours(canteen: Canteen) {
        binding.layoutBusinessHours.removeAllViews()
        canteen.businessHours?.forEach {
            val itemView = LayoutInflater.from(context).inflate(R.layout.canteen_business_hour_item_view, null)
            val txtDayName = itemView.findViewById<TextView>(R.id.txtDayName)
            val txtTime = itemView.findViewById<TextView>(R.id.txtTime)

            txtDayName.text = it.dayLabel
            txtTime.text = it.getTimeLabel(itemView.context)

            if (it.isToday == true) {
                txtDayName.textAppearance = R.style.Swp_ListLine_Bold
                txtTime.textAppearance = R.style.Swp_ListLine_Bold
            }

            binding.layoutBusinessHours.addView(itemView)
        }

        // The section is hidden for a null or empty list. For example, null makes isNullOrEmpty
        // true, so not() gives false and the section is gone.
        binding.mainLayoutBusinessHours.setVisibleOrGone(canteen.businessHours.isNullOrEmpty().not())
    }

    private fun setupListeners() {
        // The four callbacks handle item selection, a click on a menu image, adding a photo and
        // the order action, in that order.
        binding.lunchMenuView.init({
            viewModel.updateSelectedLunchMenuItem(it)
            // Redraws the menu view with the list's current value and the selection just stored in
            // the view model.
            binding.lunchMenuView.updateData(viewModel.lunchMenuList.value, viewModel.selectedLunchMenuItem)
        }, { lunchMenu, clickedImage ->
            GalleryDialogFragment.showGalleryDialog(childFragmentManager, clickedImage, lunchMenu.images)
        }, { lunchMenu ->
            galleryBottomSheetDialog.show()
            // Holds this lunchMenu for the photo picked in the sheet. A later add-photo click
            // replaces it with the newly clicked menu.
            takenImageCallback = { uri ->
                viewModel.onPhotoAdded(lunchMenu, uri.toString())
            }
        }, {
            // TODO make order action

        })

        (view?.findViewById<ImageGalleryView>(R.id.imageGallery) as ImageGalleryView).onImageClickListener = { clickedImage, _ ->
            val images = viewModel.canteenDetail.value?.images
            GalleryDialogFragment.showGalleryDialog(childFragmentManager, clickedImage, images)
        }

        (view?.findViewById<MaterialCardView>(R.id.cardCall) as MaterialCardView).setOnClickListener { makeCall(it) }
        (view?.findViewById<MaterialCardView>(R.id.cardWeb) as MaterialCardView).setOnClickListener { openWebsite(it) }
        (view?.findViewById<MaterialCardView>(R.id.cardEmail) as MaterialCardView).setOnClickListener { sendEmail(it) }
    }

    /**
     * The view parameter is unused. This returns silently when no canteen has loaded or the email
     * is null, and the same pattern holds for call and website.
     */
    private fun sendEmail(view: View?) {
        viewModel.canteenDetail.value?.email?.let { email ->
            requireContext().sendEmailIntent(email)
        }
    }

    private fun makeCall(view: View?) {
        viewModel.canteenDetail.value?.phone?.let { phone ->
            requireContext().makeCallIntent(phone)
        }
    }

    private fun openWebsite(view: View?) {
        viewModel.canteenDetail.value?.url?.let { url ->
            requireContext().browse(url)
        }
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner so the callbacks stop when the view is destroyed and are not
        // doubled when it is recreated.
        viewModel.canteenDetail.observe(viewLifecycleOwner, { onCanteenChanged(it) })
        viewModel.uploadingImages.observe(viewLifecycleOwner, { onUploadingImagesChanged(it) })
        viewModel.lunchMenuList.observe(viewLifecycleOwner, { onLunchMenuListChanged(it) })
    }

    private fun onCanteenChanged(canteen: Canteen) {
        (view?.findViewById<ImageGalleryView>(R.id.imageGallery) as ImageGalleryView).images = canteen.images
        populateBusinessHours(canteen)

        binding.lunchMenuView.updateCanteenActionButtons(canteen.linkOrders, canteen.linkTableReservation, canteen.phone)

        // An online order link wins over a phone number. For example, linkOrders "" is blank, so a
        // non-blank phone gives the phone-order text. If both are blank the badge is hidden and
        // its text is not set.
        val (order, orderIconResId, visibleAssetIcon) = if (canteen.linkOrders.isNullOrBlank().not())
            Triple(R.string.canteens_action_order_onlineOrder, R.drawable.bg_order_green_flag, true)
        else if (canteen.phone.isNullOrBlank().not())
            Triple(R.string.canteens_action_order_phoneOrder, R.drawable.bg_order_flag, true)
        else
            Triple(null, R.drawable.bg_order_flag, false)

        (view?.findViewById<TextView>(R.id.layoutAvailableAsset) as TextView).apply {
            setVisibleOrGone(visibleAssetIcon)
            // When order is null the previous text stays, but the view is gone in that case.
            order?.let { setText(it) }
            setBackgroundResource(orderIconResId)
        }
    }

    private fun onUploadingImagesChanged(uploadingImages: Map<Long, List<String>>) {
        binding.lunchMenuView.uploadingImages = uploadingImages
    }

    private fun onLunchMenuListChanged(lunchMenuList: List<LunchMenu>) {
        binding.lunchMenuView.updateData(lunchMenuList, viewModel.selectedLunchMenuItem)
        // The menu view is hidden when the list is empty, though it still receives the data.
        binding.lunchMenuView.setVisibleOrGone(lunchMenuList.isNotEmpty())
    }
}
