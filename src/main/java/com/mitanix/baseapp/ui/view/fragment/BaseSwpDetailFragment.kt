/*
 * Base for detail screens reached through a shared-element transition. At view creation it hides
 * the main content, makes the expanded collapsing title transparent and gives shared views
 * transition names built from the arguments. It also wires the toolbar to the activity's
 * navigation and fades the gallery layout as the app bar collapses. revealContent later fades the
 * content in and whitens the titles. It runs from the listener passed to setupTransitionAnimation,
 * at once when state is restored, or 1200 ms later otherwise. A destination listener added in
 * onViewCreated and removed in onDestroyView shows txtTitle again.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import kotlinx.coroutines.delay
import org.jetbrains.anko.setBackgroundColorResource
import kotlin.math.abs
import kotlin.reflect.KClass
import com.mitanix.baseapp.domain.utils.SHORT_ANIM_DURATION

abstract class BaseSwpDetailFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel> (classType: KClass<VIEW_MODEL>, layoutId: Int) :
    BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId)
{
    /**
     * Subclasses override this with the views that need transition names; the default null skips
     * naming entirely.
     */
    open val sharedElementViewList: List<View>? = null

    /**
     * Each step is posted to its view so it runs after that view's pending work. Because this can
     * be called from several paths, the visibility check keeps a finished fade from replaying.
     */
    private fun revealContent()
    {
        view?.findViewById<TextView>(R.id.txtTitle)?.apply {
            post {
                setInvisible()
            }
        }

        view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)?.apply {
            post {
                // Replaces the transparent expanded title color set in onViewCreated, so the
                // collapsing title takes over from txtTitle.
                setExpandedTitleColor(this@BaseSwpDetailFragment.getColorCompat(R.color.color_white))
                setCollapsedTitleTextColor(this@BaseSwpDetailFragment.getColorCompat(R.color.color_white))
            }
        }

        view?.findViewById<ViewGroup>(R.id.mainContent)?.apply {
            post {
                if (visibility != View.VISIBLE) {
                    startAnimation(AlphaAnimation(0f, 1f).apply {
                        interpolator = AccelerateInterpolator()
                        duration = SHORT_ANIM_DURATION

                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(p0: Animation?) {}

                            // mainContent is only marked visible when the fade finishes, so the
                            // visibility check stays false while the fade runs.
                            override fun onAnimationEnd(p0: Animation?) {
                                setVisible()
                            }

                            override fun onAnimationStart(p0: Animation?) {}
                        })
                    })
                }
            }
        }
    }

    private val transitionEndedListener: () -> Unit = {
        revealContent()
    }

    private fun setupToolbar()
    {
        view?.findViewById<Toolbar>(R.id.toolbar)?.let {
            (requireActivity() as BaseActivity).setSupportActionBar(it)
            (requireActivity() as BaseActivity).setupToolbarWithNavController(it)
        }

        view?.findViewById<AppBarLayout>(R.id.appbar)?.let {
            // Alpha is 1 minus the collapsed fraction. With a scroll range of 300, an offset of
            // -150 gives 0.5 and -300 gives 0, fully hidden.
            it.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                view?.findViewById<ConstraintLayout>(R.id.collapsingToolbarGalleryLayout)?.alpha = 1 - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            })
        }

        changeNavigationIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setupTransitionAnimation(transitionEndedListener = transitionEndedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        view?.findViewById<View>(R.id.txtTitle)?.setVisible()
        view?.findViewById<CoordinatorLayout>(R.id.mainLayout)?.setBackgroundColorResource(R.color.color_signature)
        // A transparent expanded title keeps only txtTitle readable until revealContent changes
        // the colors.
        view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)?.setExpandedTitleTextColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.color_transparent)))
        view?.findViewById<ViewGroup>(R.id.mainContent)?.setInvisible()

        val listName: String? = arguments?.getString("listName")
        // Bundle.getInt returns 0 for a missing key, so this is null only when there are no
        // arguments at all.
        val listItemPosition: Int? = arguments?.getInt("listItemPosition")

        // With a position, names come from list name plus position so they match the list item;
        // otherwise the view-only variant is used.
        sharedElementViewList?.forEach { sharedElementView ->
            if (listItemPosition == null) {
                BaseDiffListAdapter.setTransitionNameForView(sharedElementView)
            } else {
                BaseDiffListAdapter.setTransitionNameForViewByPosition(
                    sharedElementView,
                    listName,
                    listItemPosition
                )
            }
        }

        setupToolbar()

        // An IllegalArgumentException here is swallowed, leaving txtTitle without the destination
        // listener.
        try {
            // show the title again when the destination changes
            (requireActivity() as BaseActivity).swpNavController().addOnDestinationChangedListener(onDestinationChangedListener)
        } catch (e: IllegalArgumentException) {
            // ignored
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?)
    {
        super.onViewStateRestored(savedInstanceState)

        // A restored screen reveals at once; a fresh one waits 1200 ms, and revealContent does
        // nothing if the view is gone by then.
        if (savedInstanceState != null) {
            revealContent()
        } else {
            // without restored state, reveal the content after a delay
            bgWork() {
                delay(1200)
                revealContent()
            }
        }
    }

    /**
     * Property initializers run at construction, so this is already set when onViewCreated
     * registers it despite being declared later.
     */
    private val onDestinationChangedListener = NavController.OnDestinationChangedListener { _, _, _ ->
        view?.findViewById<TextView>(R.id.txtTitle)?.setVisible()
    }

    override fun onDestroyView()
    {
        // The same listener instance must be removed so a destroyed view stops being touched on
        // navigation.
        super.onDestroyView()
        // stop listening for destination changes
        try {
            (requireActivity() as BaseActivity).swpNavController().removeOnDestinationChangedListener(onDestinationChangedListener)
        } catch (e: IllegalArgumentException) {
            // ignored
        }
    }
}
