/*
 * Builds on the toolbar fragment: after the parent has set up the toolbar, it sets the offscreen
 * limit, attaches the subclass's adapter to its pager, links the tab layout, and then calls
 * setupObservers. When the same instance creates its view again without saved state, it holds the
 * enter transition until the pager is about to draw.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.doOnPreDraw
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import kotlin.reflect.KClass

/**
 * Use [setOffscreenPageAmount] to change amount of offscreen page.
 */
abstract class BaseSwpViewPagerFragment<DATA_BINDING : ViewDataBinding,
        VIEW_MODEL : BaseFragmentViewModel>
    (
    classType: KClass<VIEW_MODEL>,
    @LayoutRes layoutId: Int
) : BaseSwpToolbarFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    abstract val viewPager: ViewPager?
    abstract val tabLayout: TabLayout?
    abstract val pagerAdapter: FragmentStatePagerAdapter?
    abstract var offscreenPageAmount: Int
    abstract fun setupObservers()

    /**
     * True once setupViewPager has run on this instance; it is reset when state is restored, so a
     * restored view does not postpone its transition.
     */
    private var viewCreatedBefore: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null)
            viewCreatedBefore = false

        setupViewPager()
        setupObservers()
    }

    private fun setupViewPager() {
        // A view created again delays its enter transition until the pager is drawn
        if (viewCreatedBefore)
            postponeEnterTransition()

        viewPager?.apply viewPager@{
            offscreenPageLimit = offscreenPageAmount

            this@BaseSwpViewPagerFragment.pagerAdapter?.apply {
                adapter = this
            }

            // Pairs with the postpone above; without it, the enter transition would stay held
            // back.
            if (viewCreatedBefore) {
                doOnPreDraw {
                    startPostponedEnterTransition()
                }
            }

            tabLayout?.apply {
                isSmoothScrollingEnabled = true
                setupWithViewPager(this@viewPager)
            }
        }

        viewCreatedBefore = true
    }

}
