/*
 * Builds the screen for writing a new forum item or editing an existing one, with a title, a
 * description, a list of attached photos and, for new items only, a switch that picks market or
 * post type. A forumItemId of 0 in the arguments, or a first element of 0L in the view model's
 * editForumItemArguments, means create; any other value means edit. User actions (publish, add,
 * open or delete a photo, a taken photo) go to the view model. Validation errors and the image
 * list come back through LiveData observed in onViewCreated, which must run after
 * super.onViewCreated so that binding and view already exist.
 */
package com.mitanix.feature_forum.ui.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_gallery.ui.adapter.SmallGalleryAdapter
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.databinding.CreateEditForumItemFragmentBinding
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel
import org.jetbrains.anko.find

class CreateEditForumItemFragment :
        BaseSwpToolbarFragment<CreateEditForumItemFragmentBinding, CreateEditForumItemViewModel>(
                CreateEditForumItemViewModel::class, R.layout.create_edit_forum_item_fragment) {

    /**
     * Bundle.getLong returns 0L when the key is absent, so a missing id counts as create; null
     * arguments give null, which falls to the edit branch.
     */
    override val analyticsScreenName by lazy {
        arguments?.getLong("forumItemId").let {
            when {
                (it == 0L) -> "Forum_Create"
                else -> "Forum_Edit"
            }
        }
    }

    override val toolbarTitleResId: Int by lazy {
        arguments?.getLong("forumItemId").let {
            when {
                (it == 0L) -> R.string.forum_create_label_newPost
                else -> R.string.forum_create_label_editPost
            }
        }
    }

    /**
     * The lambdas read viewModel only when a click happens, so building the adapter at
     * construction does not touch the view model early.
     */
    private val galleryAdapter = SmallGalleryAdapter(onItemClick = {
        viewModel.onClickPhoto(it)
    }, onDeleteItemClick = {
        viewModel.onClickDeletePhoto(it)
    })

    /**
     * The URI reaches the view model as its string form.
     */
    override var takenImageCallback: ((uri: Uri) -> Unit)? = {
        viewModel.onPhotoAdded(it.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFocusListeners()
        setupObservers()
        setupRecyclerView()

        binding.btnPublish.setOnClickListener {
            // A first element of 0L means no item exists yet, so the switch chooses the type;
            // edits keep their stored type.
            when (viewModel.editForumItemArguments.first) {
                //If new forum item
                0L -> viewModel.onClickCreate(
                        if (binding.switchMarketType.isChecked) ForumItemType.MARKET else
                            ForumItemType.POST)
                //If edit forum item
                else -> viewModel.onClickEdit()
            }
        }

        (this.view?.findViewById<View>(R.id.btnAddPhoto) as View).setOnClickListener {
            galleryBottomSheetDialog.show()
        }

        // The type switch is shown only when creating, because onClickEdit never reads it.
        binding.switchMarketType.setVisibleOrInvisible(viewModel.editForumItemArguments.first == 0L)

        // The second element is the stored type of the edited item, so the switch mirrors it.
        binding.switchMarketType.isChecked = viewModel.editForumItemArguments.second ==
                ForumItemType.MARKET
    }

    // Collapses the app bar and scrolls the content once an input gains focus
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            // The 300 ms delay happens after focus changes; by then the view may be gone, hence
            // the early return on a null view.
            binding.scrollViewContent.postDelayed({
                val root = view ?: return@postDelayed
                (root.findViewById<View>(R.id.appbar) as AppBarLayout).setExpanded(false)
                // Scrolls to the title field's top offset so both inputs sit in view once the app
                // bar is collapsed.
                binding.scrollViewContent.smoothScrollTo(Int.MAX_VALUE, binding.inputLayoutTitle.y.toInt())
            }, 300)
        }
    }

    /**
     * Both inputs share one listener, so focusing either one gives the same collapse and scroll.
     */
    private fun setupFocusListeners() {
        binding.inputTitle.onFocusChangeListener = focusChangeListener
        binding.inputDescription.onFocusChangeListener = focusChangeListener
    }

    private fun setupRecyclerView() {
        (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = galleryAdapter
        }
    }

    private fun setupObservers() {
        viewModel.errorTitle.observe(viewLifecycleOwner) {
            showTitleError(it)
        }
        viewModel.errorDescription.observe(viewLifecycleOwner) {
            showDescriptionError(it)
        }
        viewModel.images.observe(viewLifecycleOwner) {
            updateImages(it)
        }
    }

    private fun showTitleError(@StringRes title: Int?) {
        // A null resource id clears the error instead of showing text.
        binding.inputLayoutTitle.error = title?.let { getString(it) }

    }

    private fun showDescriptionError(@StringRes description: Int?) {
        binding.inputLayoutDescription.error = description?.let { getString(it) }
    }

    private fun updateImages(list: List<Image>?) {
        // A null list empties the adapter.
        galleryAdapter.submitList(list)
    }

    override fun createBottomSheetDialog(): BottomSheetDialog {
        return requireActivity().createBottomSheet(layoutInflater.inflate(
                R.layout.layout_bottom_sheet_photo,
                null)).apply {
            find<View>(R.id.txtShowImage).setOnClickListener {
                // With no selected image nothing opens, but the sheet is still hidden through the
                // view model.
                viewModel.selectedGalleryImage?.let {
                    GalleryDialogFragment.showGalleryDialog(childFragmentManager, it,
                            viewModel.images.value)
                }
                viewModel.onHideBottomSheet()
            }
            find<View>(R.id.txtDeleteImage).setOnClickListener {
                // This overload takes no argument, unlike the adapter's delete callback.
                viewModel.onClickDeletePhoto()
            }
        }
    }
}
