/*
 * Adds a collapsing toolbar and two diagonal decoration views to a list fragment. onViewCreated
 * either sets up the toolbar (fonts, title, support action bar and optional back navigation) or
 * hides the app bar, collapsing toolbar and diagonal views, depending on showToolbar. In the green
 * visual style, app bar offset changes pass through dispatchAppBarOffset into
 * onAppBarOffsetChanged, which resizes the diagonal views; otherwise those views are hidden.
 * onResume posts a fresh layout request for both diagonal views.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.ui.extension.getFont
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import java.util.Objects
import kotlin.reflect.KClass

/**
 * Every view lookup here is null-safe and type-checked, so a layout without a given id, or with a
 * view of another class under it, is skipped without error.
 */
abstract class BaseSwpListToolbarFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseSwpListFragmentViewModel<*>,
        ADAPTER_ITEM_TYPE : Any>(classType: KClass<VIEW_MODEL>, layoutId: Int) :
    BaseSwpListFragment<DATA_BINDING, VIEW_MODEL, ADAPTER_ITEM_TYPE>(classType, layoutId) {

    /**
     * Null leaves the collapsing toolbar title as it is; otherwise setupToolbar resolves the id
     * with getString.
     */
    open val toolbarTitleResId : Int? = null

    /**
     * Only read inside setupToolbar, so it has no effect when showToolbar is false.
     */
    open val showBackButton = true

    /**
     * Read once in onViewCreated; false hides the bars and diagonal views instead of setting them
     * up.
     */
    open val showToolbar = true

    /**
     * Lazy, so resources are read on the first offset change, while the fragment is attached;
     * context!! throws if it is not. getDimension gives pixels and toInt truncates the fraction.
     */
    private val diagonalFrameLayoutMaxHeight: Int by lazy {
        context!!.resources.getDimension(R.dimen.diagonal_frame_layout_max_height).toInt()
    }

    /**
     * dialogFrameLayout is checked against both view classes, so it is hidden whichever of the two
     * it is; dialogLineLayout is hidden only as a SwpDiagonalLayout.
     */
    private fun hideDiagonalLayouts() {
            view?.findViewById<View>(R.id.dialogFrameLayout)
                ?.apply {
                    (this as? SwpDiagonalLayout)?.apply {
                        setGone()
                    }
                }
            view?.findViewById<View>(R.id.dialogFrameLayout)
                ?.apply {
                    (this as? SwpDiagonalOvaIconOverlayLayout)?.apply {
                        setGone()
                    }
                }
            view?.findViewById<View>(R.id.dialogLineLayout)
                ?.apply {
                    (this as? SwpDiagonalLayout)?.apply {
                        setGone()
                    }
                }
    }

    /**
     * Runs from a posted runnable, so the view may already be gone; then nothing happens.
     */
    private fun requestDiagonalFrameLayout(fragment: BaseSwpListToolbarFragment<*, *, *>) {
        fragment.view?.findViewById<View>(R.id.dialogFrameLayout)
            ?.apply {
                (this as? SwpDiagonalLayout)?.apply {
                    requestLayout()
                }
            }
    }

    private fun requestDiagonalLineLayout(fragment: BaseSwpListToolbarFragment<*, *, *>) {
        fragment.view?.findViewById<View>(R.id.dialogLineLayout)
            ?.apply {
                (this as? SwpDiagonalLayout)?.apply {
                    requestLayout()
                }
            }
    }

    /**
     * Forwards only the offset, so subclass overrides of onAppBarOffsetChanged receive it.
     */
    private fun dispatchAppBarOffset(fragment: BaseSwpListToolbarFragment<*, *, *>, layout: AppBarLayout, verticalOffset: Int) {
        fragment.onAppBarOffsetChanged(verticalOffset)
    }

    /**
     * The activity must be a BaseActivity or the cast throws. The click listener is set after
     * setupToolbarWithNavController, so it replaces any listener set earlier and back clicks go to
     * onBackPressed.
     */
    private fun setupNavigationButton() {
        view?.findViewById<View>(R.id.toolbar)
            ?.apply {
                (this as? Toolbar)?.apply {
                    (requireActivity() as BaseActivity).setupToolbarWithNavController(this)
                    setNavigationOnClickListener { view -> navigateBack(this@BaseSwpListToolbarFragment,view) }
                }
            }
        changeNavigationIcon()
    }

    private fun navigateBack(fragment: BaseSwpListToolbarFragment<*, *, *>, view: View) {
        fragment.requireActivity().onBackPressed()
    }

    private fun setupToolbar() {
        view?.findViewById<View>(R.id.collapsingToolbar)
            ?.apply {
                (this as? CollapsingToolbarLayout)?.apply {
                    setCollapsedTitleTypeface(
                        context.getFont(R.font.font_bold))
                    setExpandedTitleTypeface(
                        context.getFont(R.font.font_bold))
                    toolbarTitleResId?.apply { title = getString(this) }
                }
            }

        view?.findViewById<View>(R.id.toolbar)
            ?.apply {
                (this as? Toolbar)?.apply {
                    (requireActivity() as AppCompatActivity).setSupportActionBar(this@apply)
                }
            }

        // The offset listener is added only in the green style; in any other style the diagonal
        // views are hidden and never resized.
        if (viewModel.isSlGreenVisualStyle) {
            view?.findViewById<View>(R.id.appbar)
                ?.apply {
                    (this as? AppBarLayout)?.apply {
                        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                            dispatchAppBarOffset(this@BaseSwpListToolbarFragment, layout, verticalOffset)
                        })
                    }
                }
        } else {
            hideDiagonalLayouts()
        }
        if (showBackButton) {
            setupNavigationButton()
        }
    }
    /**
     * Has an effect only while the fragment has a view; before onViewCreated or after the view is
     * destroyed it does nothing.
     */
    fun changeToolbarTitle(@StringRes toolbarTitleResId: Int) {
        view?.findViewById<View>(R.id.collapsingToolbar)?.apply {
            (this as? CollapsingToolbarLayout)?.apply {
                title = getString(toolbarTitleResId)
            }
        }
    }

    // Shrinks the diagonal layouts as the app bar collapses
    @CallSuper
    open fun onAppBarOffsetChanged(verticalOffset: Int) {
        view?.findViewById<View>(R.id.dialogFrameLayout)
            ?.apply {
                (this as? SwpDiagonalLayout)?.apply {
                    val layoutParams = this.layoutParams
                    // Throws if the view has no layout params yet, for example before it is
                    // attached to a parent.
                    Objects.requireNonNull(layoutParams, "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    // verticalOffset is 0 when the app bar is fully expanded and negative while it
                    // collapses, so the height is the maximum minus the scrolled distance: max 300
                    // and offset -120 give 180, and offset -350 gives -50, which is clamped to 0.
                    diagonalFrameLayoutMaxHeight.plus(verticalOffset)
                        .apply {
                            layoutParams.height = if (this <= 0) 0 else this
                        }
                    // Assigning the params back triggers a new layout; changing height alone would
                    // not.
                    this.layoutParams = layoutParams
                }
            }

        view?.findViewById<View>(R.id.dialogLineLayout)
            ?.apply {
                (this as? SwpDiagonalLayout)?.apply {
                    val layoutParams = this.layoutParams
                    Objects.requireNonNull(layoutParams, "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    diagonalFrameLayoutMaxHeight.plus(verticalOffset)
                        .apply {
                            // The line view never goes below 2 px, so it stays visible when
                            // collapsed: max 300 and offset -350 give 2.
                            layoutParams.height = if (this <= 2) 2 else this
                        }
                    this.layoutParams = layoutParams
                }
            }
    }



    override fun onResume() {
        super.onResume()
        view?.findViewById<View>(R.id.dialogFrameLayout)
            ?.apply {
                (this as? SwpDiagonalLayout)?.apply {
                    // Posting defers the layout request until after the current message, so the
                    // diagonal views are measured again once the resumed view is in place.
                    post { this@BaseSwpListToolbarFragment.requestDiagonalFrameLayout(this@BaseSwpListToolbarFragment) }
                }
            }
        view?.findViewById<View>(R.id.dialogLineLayout)
            ?.apply {
                (this as? SwpDiagonalLayout)?.apply {
                    post { this@BaseSwpListToolbarFragment.requestDiagonalLineLayout(this@BaseSwpListToolbarFragment) }
                }
            }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base class's view setup is done before the
        // toolbar is configured.
        if (showToolbar)
            setupToolbar()
        else {
            this.view?.findViewById<View>(R.id.appbar)
                ?.apply {
                    (this as? AppBarLayout)?.apply {
                        setGone()
                    }
                }
            this.view?.findViewById<View>(R.id.collapsingToolbar)
                ?.apply {
                    (this as? CollapsingToolbarLayout)?.apply {
                        setGone()
                    }
                }
            hideDiagonalLayouts()
        }
    }
}
