/*
 * Shows one forum item in detail: title, type, a subtitle with links, an image gallery, contact
 * cards, and a comment list with a box for writing new comments. onViewCreated builds the comment
 * adapter before the recycler view that takes it, then wires the observers and listeners. User
 * actions go to ForumDetailViewModel, and its LiveData drives the views in return. Delete,
 * end-market and redeem first show a bottom-sheet confirmation, whose positive button calls the
 * view model. The send card starts disabled and is enabled only while the message field holds
 * text.
 */
package com.mitanix.feature_forum.ui.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.ui.extension.hideKeyboard
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.databinding.ForumDetailFragmentBinding
import com.mitanix.feature_forum.ui.adapter.ForumCommentAdapter
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.sdk27.coroutines.onEditorAction
import org.jetbrains.anko.sdk27.coroutines.onTouch

class ForumDetailFragment : BaseSwpDetailFragment<ForumDetailFragmentBinding, ForumDetailViewModel>(ForumDetailViewModel::class, R.layout.forum_detail_fragment) {

    override val analyticsScreenName = "Forum_Detail"

    /**
     * Assigned in setupCommentAdapter, which onViewCreated calls before setupCommentRecyclerView
     * reads it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var commentAdapter: ForumCommentAdapter

    /**
     * Looked up on each access, so only after the binding exists; imgPhoto is looked up inside
     * the gallery view, not in the binding.
     */
    override val sharedElementViewList: List<View>? get() = run {
        listOf<View>(
                binding.txtTitle,
                binding.txtType,
                binding.txtSubtitle,
                binding.imageGallery.findViewById(R.id.imgPhoto),
                binding.txtSpecialMessage)
    }

    /**
     * Keep this order: the recycler view setup reads commentAdapter, so the adapter must already
     * exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCommentAdapter()
        setupCommentRecyclerView()
        setupObservers()
        setupListeners()

        // Opens the gallery dialog at the tapped image, passing the view model's current image
        // list; the listener's second argument is ignored.
        binding.imageGallery.onImageClickListener = { image, _ ->
            GalleryDialogFragment.showGalleryDialog(childFragmentManager, image, viewModel.images.value)
        }
    }

    private fun showDeleteConfirmationDialog() {
        // Only the positive button does anything, by asking the view model to delete the item; the
        // negative button's lambda is empty.
        requireActivity().createBottomSheetDialog(
                title = getString(R.string.forum_action_delete),
                message = null,
                true,
                animationResId = R.raw.lottie_delete_anim,
                positiveButton = Triple(getString(R.string.global_action_yes), R.drawable.ic_done) { viewModel.onClickDeleteForumItem() },
                negativeButton = Triple(getString(R.string.global_action_no), R.drawable.ic_close) { }
        ).show()
    }

    private fun showMarketEndedConfirmationDialog() {
        requireActivity().createBottomSheetDialog(
            title = getString(R.string.forum_market_action_end),
            message = getString(R.string.forum_market_label_endConfirm),
            true,
            positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done) { viewModel.onClickEndMarket() },
            negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close) { }
        ).show()
    }

    private fun showRedeemSpecialOfferConfirmationDialog() {
        requireActivity().createBottomSheetDialog(
            title = getString(R.string.forum_offer_action_redeem),
            message = getString(R.string.forum_offer_redeem_dialog_message),
            true,
            positiveButton = Triple(getString(R.string.global_action_yes), R.drawable.ic_done) { viewModel.onClickRedeemSpecialOffer() },
            negativeButton = Triple(getString(R.string.global_action_no), R.drawable.ic_close) { }
        ).show()
    }

    /**
     * Sends the raw text unchanged, then clears the field; clearing fires the TextWatcher with
     * empty text, which disables the send card again.
     */
    private fun sendComment() {
        viewModel.createComment(binding.inputMessage.text.toString())
        binding.inputMessage.setText("")
    }

    private fun setupCommentAdapter() {
        // An author tap opens that author's profile only if the author is not deleted; the second
        // callback is empty.
        commentAdapter = ForumCommentAdapter({ comment ->
            if (!comment.authorIsDeleted)
                viewModel.openAuthorProfile(comment.author)
        }) { }
    }

    private fun setupCommentRecyclerView() {
        binding.recyclerViewComments.apply {
            // With reverseLayout the list fills from the bottom, so adapter position 0 sits at the
            // bottom of the list.
            layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }
            // Scrolling is left to the enclosing nestedScrollView instead of the list.
            isNestedScrollingEnabled = false
            // With no item animator, new comment data appears without change animations.
            itemAnimator = null
            adapter = commentAdapter
        }
    }

    /**
     * Each contact card reads forumItem at click time, so it uses the latest item; if that field
     * is null, the tap does nothing.
     */
    private fun setupListeners() {
        binding.btnMarketEnded.setOnClickListener { showMarketEndedConfirmationDialog() }
        binding.btnRedeem.setOnClickListener { showRedeemSpecialOfferConfirmationDialog() }
        binding.txtCommentsLoadMore.setOnClickListener { viewModel.getMoreComments() }
        (view?.findViewById<View>(R.id.cardWeb) as MaterialCardView)
            .setOnClickListener { viewModel.forumItem.value?.url?.let { requireContext().browse(it) } }
        (view?.findViewById<View>(R.id.cardCall) as MaterialCardView)
            .setOnClickListener { viewModel.forumItem.value?.phone?.let { requireContext().makeCallIntent(it) } }
        (view?.findViewById<View>(R.id.cardEmail) as MaterialCardView)
            .setOnClickListener { viewModel.forumItem.value?.email?.let { requireContext().sendEmailIntent(it) } }
        (view?.findViewById<View>(R.id.cardFacebook) as MaterialCardView)
            .setOnClickListener { viewModel.forumItem.value?.facebook?.let { requireContext().browse(it) } }

        binding.cardSendMessage.setOnClickListener {
            sendComment()
            activity?.hideKeyboard()
        }
        // The keyboard's send action follows the same rule as the button: it sends only while the
        // send card is enabled, that is, while the field is not empty.
        binding.inputMessage.onEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && binding.cardSendMessage.isEnabled) {
                sendComment()
                activity?.hideKeyboard()
            }
        }

        // A touch anywhere on the outer input layout asks the input method to show the keyboard
        // for inputMessage.
        binding.inputLayoutMessage.onTouch { _, _ ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(binding.inputMessage, InputMethodManager.SHOW_IMPLICIT)
        }

        binding.inputMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "a" enables the card; deleting back to "" disables it, so empty comments
                // can't be sent by tapping.
                binding.cardSendMessage.isEnabled = !s.isNullOrEmpty()
            }
        })

        binding.btnEditForumPost.setOnClickListener { viewModel.onClickEditForumItem() }
        binding.btnDeleteForumPost.setOnClickListener { showDeleteConfirmationDialog() }
    }

    private fun setupObservers() {
        // Each non-null item rebuilds the subtitle. LinkMovementMethod lets clickable spans in it
        // respond to taps, and the callback opens the author's profile.
        viewModel.forumItem.observe(viewLifecycleOwner) { item ->
            item?.let {
                binding.txtSubtitle.movementMethod = LinkMovementMethod.getInstance()
                binding.txtSubtitle.text = it.getSubtitle(binding.txtSubtitle.context) { viewModel.openAuthorProfile(it.author) }
            }
        }
        // The value is a string resource id, so it goes through setText(Int) rather than as text.
        viewModel.categoryStringId.observe(viewLifecycleOwner) { categoryStringId ->
            categoryStringId?.let { binding.txtType.setText(it) }
        }
        // The options menu is rebuilt whenever editability changes, so it is recreated for the new
        // value.
        viewModel.isEditable.observe(viewLifecycleOwner) { activity?.invalidateOptionsMenu() }
        viewModel.images.observe(viewLifecycleOwner) { binding.imageGallery.images = it }
        viewModel.placeholderIc.observe(viewLifecycleOwner) { }
        // The load-more row shows only when no fetch is running and not every comment is fetched.
        // For example, fetching=false and allFetched=false hides the progress bar and shows the
        // row. If commentsAllFetched has no value yet, the row is left as it is.
        viewModel.commentsFetching.observe(viewLifecycleOwner) {
            binding.progressBarComments.setVisibleOrGone(it == true)
            viewModel.commentsAllFetched.value?.let { fetchedAll ->
                binding.groupCommentsLoadMore.setVisibleOrGone(it == false && fetchedAll.not())
            }
        }
        // The paged fetch applies the same rule. Both observers drive one progress bar, so
        // whichever emits last sets its visibility.
        viewModel.commentsMoreFetching.observe(viewLifecycleOwner) {
            binding.progressBarComments.setVisibleOrGone(it)
            viewModel.commentsAllFetched.value?.let { fetchedAll ->
                binding.groupCommentsLoadMore.setVisibleOrGone(it.not() && fetchedAll.not())
            }
        }
        // Posting moves the adapter update into a later run on the recycler view's message queue,
        // outside the observer callback.
        viewModel.commentsList.observe(viewLifecycleOwner) { comments ->
            binding.recyclerViewComments.post { commentAdapter.data = comments }
        }
        // Collapses the app bar and scrolls the content to its bottom. The scroll is posted so it
        // runs after the views already queued have been handled.
        viewModel.showFirstComment.observe(viewLifecycleOwner) { show ->
            if (show) {
                binding.appbar.setExpanded(false)
                binding.nestedScrollView.post { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }
        viewModel.createCommentVisible.observe(viewLifecycleOwner) { visible ->
            binding.layoutCreateMessage.setVisibleOrGone(visible)
        }
        viewModel.uploadPhotoInProgress.observe(viewLifecycleOwner) { uploadingImage ->
            binding.progressBarUploadingImage.setVisibleOrGone(uploadingImage)
        }

        // Sets the send card's starting state, disabled until the TextWatcher sees text.
        binding.cardSendMessage.isEnabled = false
    }
}
