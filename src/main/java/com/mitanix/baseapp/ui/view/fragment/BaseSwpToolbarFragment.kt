/*
 * Sets up the collapsing toolbar once the view exists, or hides the app bar and the diagonal decor
 * views when there is no toolbar. Each scroll offset goes from the app bar listener through
 * dispatchOffsetChanged into onAppBarOffsetChanged, which resizes the diagonal layouts so they
 * shrink as the bar collapses. onResume asks the two diagonal layouts to lay out again after the
 * current frame. Subclasses choose the title, back button and toolbar through the three open
 * properties, which are read in onViewCreated.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.getFont
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout
import kotlin.reflect.KClass

abstract class BaseSwpToolbarFragment<DATA_BINDING : ViewDataBinding,
        VIEW_MODEL : BaseFragmentViewModel>(
    classType: KClass<VIEW_MODEL>,
    @LayoutRes layoutId: Int
) : BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    /**
     * Title for the collapsing toolbar; when null, a single space is shown instead.
     */
    @StringRes
    open val toolbarTitleResId: Int? = null
    open val showBackButton: Boolean = true
    open val showToolbar: Boolean = true
    /**
     * Full height in pixels of the diagonal frame, read once on first use; context!! throws if the
     * fragment is not attached at that moment.
     */
    private val diagonalFrameLayoutMaxHeight: Int by lazy {
        context!!.resources.getDimension(R.dimen.diagonal_frame_layout_max_height).toInt()
    }

    private fun relayoutFrameLayout() {
        val diagLayout = view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout
            ?: return
        diagLayout.requestLayout()
    }

    private fun relayoutLineLayout() {
        val diagLayout = view?.findViewById<View>(R.id.dialogLineLayout) as? SwpDiagonalLayout
            ?: return
        diagLayout.requestLayout()
    }

    /**
     * Makes the toolbar the action bar and links it to navigation; the click listener is set last,
     * so a back press replaces any navigation listener set just before it.
     */
    private fun setupBackNavigation() {
        val toolbar = view?.findViewById<View>(R.id.toolbar) as? Toolbar
        toolbar?.let {
            (requireActivity() as BaseActivity).setSupportActionBar(toolbar)
            (requireActivity() as BaseActivity).setupToolbarWithNavController(toolbar)
            toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
        }
        changeNavigationIcon()
    }

    private fun onNavigationClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun setupToolbar() {
        val collapsingToolbar = view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout

        collapsingToolbar?.apply {
            setCollapsedTitleTypeface(context.getFont(R.font.font_semi_bold))
            setExpandedTitleTypeface(context.getFont(R.font.font_semi_bold))
            title = toolbarTitleResId?.let { getString(it) } ?: " "
        }

        val toolbar = view?.findViewById<View>(R.id.toolbar) as? Toolbar
        toolbar?.let {
            (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        }

        val appBarLayout = view?.findViewById<View>(R.id.appbar) as? AppBarLayout
        // A new listener is added each time the toolbar is set up, which happens on each
        // onViewCreated for the fresh view.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            dispatchOffsetChanged(appBarLayout, verticalOffset)
        })

        // Without a back button only the up arrow is turned off on the activity's current action
        // bar.
        if (showBackButton) {
            setupBackNavigation()
        } else {
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
                false
            )
        }
    }

    private fun dispatchOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        onAppBarOffsetChanged(verticalOffset)
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows more negative as it collapses.
     * With a max height of 200 and an offset of -50, the frame gets 150, the overlay gets
     * OVERLAY_HEIGHT + 150 and the line gets 150. At -250 the frame is clamped to 0 and the line
     * to 2. Overrides must call super to keep this resizing.
     */
    @CallSuper
    open fun onAppBarOffsetChanged(verticalOffset: Int) {
        val diagLayout = view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout

        diagLayout?.updateLayoutParams {
            val dynamicHeight = diagonalFrameLayoutMaxHeight + verticalOffset
            height = if (dynamicHeight > 0) dynamicHeight else 0
        }

        val diagOvaLayout = view?.findViewById<View>(R.id.dialogOvaHideFrameLayout) as? SwpDiagonalOvaIconOverlayLayout

        diagOvaLayout?.updateLayoutParams {
            val dynamicHeight = SwpDiagonalOvaIconOverlayLayout.OVERLAY_HEIGHT + diagonalFrameLayoutMaxHeight + verticalOffset
            height = if (dynamicHeight > 0) dynamicHeight else 0
        }

        val lineLayout = view?.findViewById<View>(R.id.dialogLineLayout) as? SwpDiagonalLayout

        lineLayout?.updateLayoutParams {
            val dynamicHeight = diagonalFrameLayoutMaxHeight + verticalOffset
            // The line layout never goes below 2 px, so a thin line stays visible when the bar is
            // fully collapsed.
            height = if (dynamicHeight > 2) dynamicHeight else 2
        }
    }

    /**
     * Does nothing if the layout has no collapsing toolbar; toolbarTitleResId is not changed.
     */
    fun changeToolbarTitle(@StringRes toolbarTitleResId: Int) {
        val collapsingToolbar =
            view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout
        collapsingToolbar?.title = getString(toolbarTitleResId)
    }

    /**
     * Each request is posted to run after the current frame; the relayout helpers look the view up
     * again at that time and return quietly if it is gone.
     */
    override fun onResume() {
        super.onResume()
        (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.post { relayoutFrameLayout() }
        (view?.findViewById<View>(R.id.dialogLineLayout) as? SwpDiagonalLayout)?.post { relayoutLineLayout() }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When showToolbar is false, every toolbar and diagonal view found is set gone and no
        // offset listener is added, so onAppBarOffsetChanged is never called.
        if (showToolbar) {
            setupToolbar()
        } else {
            (this.view?.findViewById<View>(R.id.appbar) as? AppBarLayout)?.setGone()
            (this.view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.setGone()
            (this.view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.setGone()
            (this.view?.findViewById<View>(R.id.dialogOvaHideFrameLayout) as? SwpDiagonalOvaIconOverlayLayout)
                ?.setGone()

            (this.view?.findViewById<View>(R.id.dialogLineLayout) as? SwpDiagonalLayout)?.setGone()
        }
    }

    /**
     * Change titles' color to white instead of typical theme's color.
     */
    fun setupSwpDashboardToolbar() {
        (view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.also {
            it.setExpandedTitleColor(getColorCompat(R.color.color_white))
            it.setCollapsedTitleTextColor(getColorCompat(R.color.color_white))
        }
    }

}
