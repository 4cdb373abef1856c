package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.setupRefresh
import com.mitanix.baseapp.ui.view.decoration.SpacingItemDecoration
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.AboutFragmentBinding
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType
import com.mitanix.feature_about.ui.adapter.AboutListAdapter
import com.mitanix.feature_about.ui.viewmodel.AboutViewModel
import org.jetbrains.anko.browse

class AboutFragment : BaseSwpToolbarFragment<AboutFragmentBinding, AboutViewModel>(AboutViewModel::class, R.layout.about_fragment) {

    override val toolbarTitleResId = R.string.about_label_about
    /**
     * The back button is shown only in the SL Green app family.
     */
    override val showBackButton = BuildingConfig.isSlGreenAppFamily()
    override val analyticsScreenName = "About"

    private val aboutListAdapter by lazy {
        // Each tap except the item and gallery clicks logs its own analytics event before leaving
        // the app.
        AboutListAdapter(onItemClick = { data, extras -> viewModel.onClickAboutItem(data, extras) },
            onImageItemClick = { _, image, imageList, _ ->
                // Show the tapped image in the gallery dialog
                GalleryDialogFragment.showGalleryDialog(childFragmentManager, image, imageList)
            },
            onClickContactEmail = { email ->
                viewModel.sendOnClickAnalytics("EmailTap")
                requireContext().sendEmailIntent(email)
            },
            onClickContactCall = { phoneNumber ->
                viewModel.sendOnClickAnalytics("CallTap")
                requireContext().makeCallIntent(phoneNumber)
            },
            onClickDownloadFile = { url ->
                viewModel.sendOnClickAnalytics("OpenDocument")
                requireContext().browse(url) },
            onClickSendFeedback = {
                viewModel.sendOnClickAnalytics("FeedbackTap")
                val feedbackMail = getString(R.string.about_app_feedback_mail)
                requireContext().sendEmailIntent(feedbackMail)
            }
        )
    }

    private var boundSkeleton: RecyclerViewSkeletonScreen? = null

    private val skeletonView: RecyclerViewSkeletonScreen
        get() = boundSkeleton ?: bindSkeleton().also { boundSkeleton = it }

    private fun bindSkeleton(): RecyclerViewSkeletonScreen {
        // Bound on first access and kept until the view is destroyed; the cast fails if the view
        // does not exist yet. hide() puts aboutListAdapter back on the list.
        return Skeleton.bind(view?.findViewById<View>(R.id.recyclerView) as RecyclerView)
            .adapter(aboutListAdapter)
            .load(R.layout.list_item_skeleton)
            .color(R.color.color_skeleton)
                .count(5)
                .show()
    }


    //true once the list was set up, so a return from the next fragment postpones the enter transition
    private var transitionPending = false
    private var skeletonHidden: Boolean = false

    private fun setSkeletonVisible(visible: Boolean) {
        if (!visible) {
            // Only the first hide after a show is passed on, so repeated false states do not hide
            // the skeleton again.
            if(!skeletonHidden) {
                skeletonView.hide()
                skeletonHidden = true
            }
        } else {
            skeletonHidden = false
            skeletonView.show()
        }
    }

    private fun updateAdapterData(data: List<Pair<AboutAdapterDataType, Any?>>?) {
        // A null list is ignored and the rows already shown stay.
        data?.let {
            aboutListAdapter.data = it
        }
    }

    private fun updateRefreshState(refreshVisibility: Boolean) {
        val swipeRefresh = view?.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        // The skeleton is the loading indicator, so the pull-to-refresh spinner is always stopped
        // whatever the state.
        swipeRefresh.setRefreshing(false)

        setSkeletonVisible(refreshVisibility)
    }

    private fun setupRecyclerView() {
        //used only if the user come back from the next fragment
        if (transitionPending) {
            postponeEnterTransition()
        }

        val recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        val context = recyclerView.context //get just one time

        recyclerView.addItemDecoration(SpacingItemDecoration(context))// this line will gives us space between the item in the list
        recyclerView.adapter = aboutListAdapter

        //used only if the user come back from the next fragment
        if (transitionPending)
            // Rows must be laid out before the postponed transition starts, otherwise it has
            // nothing to animate to.
            recyclerView.doOnPreDraw {//wait the draw the view completely before start the animation
                startPostponedEnterTransition() //and at this point - users will see the item that he return from
            }

        //from now on a return from the next fragment postpones the transition
        transitionPending = true

    }

    private fun setupObservers() {
        viewModel.adapterData.observe(viewLifecycleOwner) { data ->
            updateAdapterData(data)
        }
        viewModel.skeletonStateVisible.observe(viewLifecycleOwner) { refreshVisibility ->
            updateRefreshState(refreshVisibility)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restored fragment treats this view as a first setup, so its transition is not
        // postponed.
        if (savedInstanceState != null) {
            transitionPending = false
        }

        // The list must be set up before observing, since the first skeleton state binds the
        // skeleton to this RecyclerView.
        setupRecyclerView()
        setupObservers()

        val swipeRefresh = this.view?.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        swipeRefresh.setupRefresh {
            viewModel.pullToRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boundSkeleton = null
        skeletonHidden = false
    }
}
