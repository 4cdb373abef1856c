/*
 * Provides a shared menu screen for fragments that supply their own menu view model. It shows a
 * list of menu entries and a user photo, and updates both from the view model's observable data.
 * Once the view exists, it wires a click handler that sends analytics and then runs the tapped
 * entry's action. It also adapts the toolbar and the text colours to the configured style and the
 * colour of the diagonal background.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.R
import com.mitanix.baseapp.databinding.MenuFragmentBinding
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.MenuAdapter
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout
import com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel
import kotlin.reflect.KClass
import kotlinx.android.synthetic.main.menu_fragment.*
import org.jetbrains.anko.setTextColorResource

abstract class BaseSwpMenuFragment<VIEW_MODEL : BaseMenuViewModel>(classType: KClass<VIEW_MODEL>) : BaseSwpToolbarFragment<MenuFragmentBinding, VIEW_MODEL>(classType, R.layout.menu_fragment) {
    override val toolbarTitleResId = R.string.menu_label_menu
    override val analyticsScreenName = "Menu"
    override val showBackButton = false
    /**
     * The layout animation is scheduled before the new list is handed to the adapter, so the
     * animation plays as the list is laid out again.
     */
    private fun bindMenuItems(menuItems: List<BaseMenuViewModel.MenuItem>?) = with(recyclerViewMenu as RecyclerView) {
        scheduleLayoutAnimation()
        (adapter as MenuAdapter).submitList(menuItems)
    }
    /**
     * When the user is null, a null image pattern is passed through to the loader.
     */
    private fun bindUserPhoto(user: User?) = (imgUserPhoto as ImageView).loadImage(user?.image?.thumbnailPattern, ImageCropModes.RESIZE, 4f, 4f)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options menu is turned on only for this style. The override below adds no items.
        if (viewModel.isSlGreenVisualStyle) setHasOptionsMenu(true)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No items are added to the options menu.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (imgUserPhoto as ImageView).loadImage(thumbnailPattern = BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT))
        (imgBuildingIcon as ImageView).loadImage(thumbnailPattern = BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT))
        (recyclerViewMenu as RecyclerView).run {
            val recyclerPool = this.recycledViewPool
            // The adapter is given the list's own recycled view pool.
            val adapter: MenuAdapter? = MenuAdapter(recycledViewPool = recyclerPool) { menuContent ->
                (menuContent as? BaseMenuViewModel.MenuContentItem)?.let {
                    viewModel.sendMenuAnalytics(it.analyticsContext)
                    it.onClickAction()
                }
            }
            setAdapter(adapter)
        }
        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.menuItems.observe(viewLifecycleOwner, Observer { bindMenuItems(it) })
        viewModel.signedInUser.observe(viewLifecycleOwner, Observer { bindUserPhoto(it) })
        if (viewModel.isSlGreenVisualStyle) {
            (collapsingToolbar as? CollapsingToolbarLayout)?.title = " "
        }

        // On a dark diagonal background the user texts are shown in white
        (dialogFrameLayout as? SwpDiagonalLayout)?.let {
            // A colour with a luminance below 0.5 counts as dark. Black (luminance 0) switches the
            // texts to white, while white (luminance 1) leaves them unchanged.
            if (ColorUtils.calculateLuminance(it.diagonalColor) < 0.5) {
                (txtUserTitle as? TextView)?.setTextColorResource(R.color.color_white)
                (txtUserSubtitle as? TextView)?.setTextColorResource(R.color.color_white)
                (txtLogin as? TextView)?.setTextColorResource(R.color.color_white)
            }
        }
    }

    /**
     * Lets callers toggle the upload progress bar from outside this fragment.
     */
    fun setProgressBarVisibility(visible: Boolean) = (progressBarUploading as ProgressBar).setVisibleOrGone(visible)
}
