/*
 * Drives a forum item's detail screen. It resolves the item id and type from the fragment
 * arguments or deep-link extras, then derives view flags from the item held by a detail repository
 * and keeps a comment list from a second repository. Creating a comment puts a local placeholder
 * at the head of the list and marks its id pending, then swaps in the server's comment on success
 * and raises the comment total on the detail item and on matching entries of two list
 * repositories. A forever observer on the comment list sends a read request for each non-empty
 * list while no comment is pending; on success it clears the new-comment count in the same three
 * places. onCreate refreshes the item and sends analytics, onResume refreshes the comments, and
 * onCleared drops the forever observer.
 */
package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import android.text.SpannedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.squareup.moshi.Moshi
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.nav.DeepLink
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.data.repository.ForumCommentRepository
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem
import com.mitanix.feature_forum.domain.usecase.CreateForumCommentUseCase
import com.mitanix.feature_forum.domain.usecase.DeleteForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EndMarketUseCase
import com.mitanix.feature_forum.domain.usecase.ReadCommentUseCase
import com.mitanix.feature_forum.domain.usecase.RedeemSpecialOfferUseCase
import com.mitanix.feature_forum.ui.ForumNavigator
import org.joda.time.DateTime
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ForumDetailViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName = "ContentEvents"

    /**
     * A positive forumItemId in the arguments wins. The deep-link extras are read only when that
     * is missing or not positive, and 0 is the fallback when neither source is positive. For
     * example, arguments holding 0 and extras holding 42 yield 42.
     */
    private val forumItemId = arguments.let { args ->
        val directId = args?.getLong("forumItemId")?.takeIf { it > 0 }
        val deepLinkId = if (directId == null) args?.let { DeepLink.getDeepLinkExtras(it) }?.getLong("forumItemId")?.takeIf { it > 0 } else null
        directId ?: deepLinkId ?: 0L
    }

    /**
     * The argument string wins over the deep-link extras and must name a ForumItemType constant.
     * When neither source has a type, construction throws, so this view model cannot exist without
     * a type.
     */
    private val itemType = arguments.let { args ->
        val directType = args?.getString("forumItemType")
        val deepLinkType = if (directType == null) args?.let { DeepLink.getDeepLinkExtras(it) }?.getString("forumItemType") else null
        ForumItemType.valueOf(directType ?: deepLinkType ?: throw Exception())
    }

    /**
     * Chooses the named list repository that holds this item, so markCommentsRead and
     * replaceComment can update its entry there too.
     */
    private val listType = when (itemType) {
        ForumItemType.POST -> ForumListType.POST
        ForumItemType.NEWS -> ForumListType.NEWS
        ForumItemType.MARKET -> ForumListType.MARKET
        ForumItemType.SPECIAL_OFFER -> ForumListType.SPECIAL_OFFER
        else -> throw Exception()
    }

    /**
     * True while the upload map has an entry keyed by this item's id.
     */
    val uploadPhotoInProgress = UploadForumItemImagesUtil.uploadInProgress.map { isUploadInProgress(it) }

    private val navigator by inject<ForumNavigator>()
    private val appStateRepository by inject<AppStateRepository>()
    /**
     * Koin passes these parameters by position, so this repository receives type then id, while
     * the comment repository below receives id then type.
     */
    private val forumDetailRepository by inject<ForumDetailRepository> { parametersOf(itemType, forumItemId) }
    private val commentsRepository by inject<ForumCommentRepository> { parametersOf(forumItemId, itemType) }
    private val listRepository by inject<ForumListRepository>(named(listType.toString()))
    /**
     * Both this repository and the type-specific one above are edited whenever counts change, so
     * both lists show the same numbers as the detail screen.
     */
    private val allListRepository by inject<ForumListRepository>(named(ForumListType.FORUM_ALL.name))

    private val deleteForumItemUseCase by inject<DeleteForumItemUseCase>()
    private val redeemSpecialOfferUseCase by inject<RedeemSpecialOfferUseCase>()
    private val endMarketUseCase by inject<EndMarketUseCase>()

    private val createCommentUseCase by inject<CreateForumCommentUseCase>()
    private val readCommentUseCase by inject<ReadCommentUseCase>()
    private var firstCommentsShown = false

    /**
     * This is the repository's own LiveData, so every save or fetch through forumDetailRepository
     * re-runs all the maps derived from it below.
     */
    val forumItem: MutableLiveData<ForumItem> = forumDetailRepository.entity
    val forumContent = forumItem.map { forumItem ->
        forumItem?.let {
            forumItem.text?.let {
                // Special offers and news render their text as markdown, while posts and markets
                // get plain text. A null text yields null content.
                if (forumItem.itemType in listOf(ForumItemType.SPECIAL_OFFER, ForumItemType.NEWS)) {
                    markdown.toMarkdown(it)
                } else {
                    SpannedString(it)
                }
            }
        }
    }

    private val fetching: MutableLiveData<Boolean> = forumDetailRepository.fetching
    val skeletonStateVisible: LiveData<Boolean> = forumDetailRepository.fetchingFirstTime
    val zeroStateVisible: LiveData<Boolean> = forumDetailRepository.emptyState

    /**
     * A null commentsTotal does not equal 0, so an item whose total is unknown is not editable
     * even for its author.
     */
    val isEditable = forumItem.map { forumItem ->
        val isOwnItem = forumItem?.author?.id == appStateRepository.appState.signedInUserId
        val noComment = forumItem?.commentsTotal == 0
        isOwnItem && noComment
    }

    /**
     * isEnded must be exactly false, so a market with a null isEnded hides the button.
     */
    val marketEndedButtonVisible = forumItem.map { forumItem ->
        forumItem?.itemType == ForumItemType.MARKET && forumItem.author?.id == appStateRepository.appState.signedInUserId && forumItem.isEnded == false
    }

    /**
     * A missing item yields null rather than false. An offer is redeemable only when isUsed is
     * exactly false and a non-blank redeemedCode exists.
     */
    val redeemButtonVisible = forumItem.map { forumItem ->
        when (forumItem?.itemType) {
            null -> null
            ForumItemType.POST, ForumItemType.NEWS, ForumItemType.MARKET -> false
            ForumItemType.SPECIAL_OFFER -> {
                forumItem.isUsed == false && forumItem.redeemedCode?.isNotBlank() == true
            }
        }
    }
    val specialOfferIsRedeemed = forumItem.map { forumItem ->
        when (forumItem?.itemType) {
            null -> null
            ForumItemType.POST, ForumItemType.NEWS, ForumItemType.MARKET -> null
            ForumItemType.SPECIAL_OFFER -> forumItem.isUsed
        }
    }

    val marketIsEnded = forumItem.map { forumItem ->
        forumItem?.itemType == ForumItemType.MARKET && forumItem.isEnded == true
    }

    /**
     * Reads forumItem.value at the moment specialOfferIsRedeemed emits, so the code is shown only
     * once isUsed is true.
     */
    val specialOfferRedeemedCode = specialOfferIsRedeemed.map {
        if (it == true) forumItem.value?.redeemedCode else null
    }

    /**
     * The fallback to uploading images applies only when the item's images list is null. An empty
     * list yields an empty result.
     */
    val images = forumItem.map { forumItem ->
        forumItem?.images?.mapNotNull { it.image } ?: UploadForumItemImagesUtil.getUploadingImagesByItemId(forumItem?.itemId)
    }
    /**
     * Null when the item or its images list is null, and true only for an empty list.
     */
    val placeholderVisible = forumItem.map { forumItem ->
        forumItem?.images?.isEmpty()
    }
    val placeholderIc = forumItem.map { forumItem ->
        when (forumItem?.itemType) {
            null -> null
            ForumItemType.MARKET -> R.drawable.ic_placeholder_market
            ForumItemType.SPECIAL_OFFER -> R.drawable.ic_placeholder_special_offer
            ForumItemType.POST -> R.drawable.ic_placeholder_forum
            ForumItemType.NEWS -> R.drawable.ic_placeholder_news
        }
    }

    val showComments = forumItem.map { it != null && it.itemType != ForumItemType.SPECIAL_OFFER }

    val webVisible = forumItem.map { it?.url?.isNotEmpty() == true }
    val callVisible = forumItem.map { it?.phone?.isNotEmpty() == true }
    val emailVisible = forumItem.map { it?.email?.isNotEmpty() == true }
    val facebookVisible = forumItem.map { it?.facebook?.isNotEmpty() == true }

    val categoryStringId = forumItem.map { forumItem ->
        when (forumItem?.itemType) {
            null -> null
            ForumItemType.MARKET -> R.string.forum_label_market
            ForumItemType.SPECIAL_OFFER -> R.string.forum_label_specialOffers
            ForumItemType.POST -> R.string.forum_label_post
            ForumItemType.NEWS -> R.string.forum_label_news
        }
    }

    /**
     * Each source recomputes from the other's current value. The field is true only when comments
     * are allowed and fetching is exactly false; a null fetching value counts as still fetching.
     */
    val createCommentVisible = MediatorLiveData<Boolean>().apply {
        addSource(fetching) { this.value = showComments.value == true && it == false }
        addSource(showComments) { this.value = it && fetching.value == false }
    }
    val commentsFetching: MutableLiveData<Boolean?> = commentsRepository.fetching
    val commentsMoreFetching = commentsRepository.moreFetching
    val commentsAllFetched = commentsRepository.allFetched
    val commentsList = commentsRepository.list.map { forumComments ->
        buildCommentItems(forumComments)
    }
    /**
     * Emits true once, for the first non-empty list, and false afterwards until createComment
     * resets the flag. The flag changes only while this map is observed.
     */
    val showFirstComment = commentsList.map { forumComments ->
        if (forumComments.isNullOrEmpty() || firstCommentsShown) false else {
            firstCommentsShown = true
            true
        }
    }
    /**
     * Ids of local placeholders waiting for the server reply. buildCommentItems marks them
     * sendInProgress, and onCommentsLoaded sends no read request while any remain.
     */
    private val pendingCommentIds = mutableListOf<Long>()
    private val commentsObserver = Observer<List<ForumComment>?> { onCommentsLoaded(it) }

    init {
        // The screen's blocking progress follows the redeem, delete and end-market calls.
        setBlockingProgressLiveData(
            redeemSpecialOfferUseCase.inProgress,
            deleteForumItemUseCase.inProgress,
            endMarketUseCase.inProgress
        )
        // observeForever has no lifecycle owner, so it is never removed automatically. Every new
        // non-empty list starts another read request, except while a comment is pending.
        commentsRepository.list.observeForever(commentsObserver)
    }

    override fun onCleared() {
        // Without this removal, the forever observer would keep calling onCommentsLoaded after the
        // view model is cleared.
        commentsRepository.list.removeObserver(commentsObserver)
        super.onCleared()
    }

    fun getMoreComments() {
        commentsRepository.autoFetchMore()
    }

    /**
     * The placeholder is inserted only when the list already has a value. Otherwise the comment is
     * still sent, but nothing appears until the reply. Resetting firstCommentsShown lets
     * showFirstComment emit true again.
     */
    fun createComment(message: String) {
        val comment = createLocalComment(message)
        commentsRepository.list.value?.let {
            val localComments = mutableListOf(comment)
            localComments.addAll(it)
            pendingCommentIds.add(comment.id)
            // Set at once rather than posted by save: replaceComment reads the list on the reply's
            // thread, which a posted list may not have reached yet.
            commentsRepository.list.value = localComments
        }
        firstCommentsShown = false
        forumItem.value?.let {
            // The request goes out only once the item has loaded. On success, the server comment
            // replaces the placeholder by id.
            createCommentUseCase.launch(CreateForumCommentUseCase.Input(itemType, forumItemId, message)) {
                when (it) {
                    is CreateForumCommentUseCase.Result.Success -> {
                        replaceComment(it.comment, comment)
                    }
                    is CreateForumCommentUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is CreateForumCommentUseCase.Result.Error -> {
                        it.exception.message?.let { message -> showSnack(message) }
                    }
                }
            }
        }
    }

    fun onClickDeleteForumItem() {
        forumItem.value?.let {
            deleteForumItemUseCase.launch(DeleteForumItemUseCase.Input(itemType, forumItemId)) {
                when (it) {
                    is DeleteForumItemUseCase.Result.Success -> {
                        // After a successful delete, the screen returns to the forum list. An
                        // Error without a message shows the literal "error".
                        navigator.actionFromForumDetailToForumList()
                    }
                    is DeleteForumItemUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is DeleteForumItemUseCase.Result.Error -> {
                        showSnack(it.exception.message ?: "error")
                    }
                }
            }
        }
    }

    fun onClickEditForumItem() {
        forumItem.value?.let {
            navigator.actionFromForumDetailToEditForumItem(itemType, forumItemId)
        }
    }

    /**
     * On success, the returned item is saved into the detail repository, so marketIsEnded and
     * marketEndedButtonVisible update from it.
     */
    fun onClickEndMarket() {
        forumItem.value?.let {
            endMarketUseCase.launch(EndMarketUseCase.Input(forumItemId)) {
                when (it) {
                    is EndMarketUseCase.Result.Success -> {
                        forumDetailRepository.save(it.forumItem)
                    }
                    is EndMarketUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is EndMarketUseCase.Result.Error -> {
                        showSnack(it.exception.message ?: "error")
                    }
                }
            }
        }
    }

    /**
     * On success, the item is fetched again rather than saved from the result, so isUsed and
     * redeemedCode come from the server.
     */
    fun onClickRedeemSpecialOffer() {
        forumItem.value?.let {
            redeemSpecialOfferUseCase.launch(RedeemSpecialOfferUseCase.Input(forumItemId)) {
                when (it) {
                    is RedeemSpecialOfferUseCase.Result.Success -> {
                        forumDetailRepository.autoFetch()
                    }
                    is RedeemSpecialOfferUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is RedeemSpecialOfferUseCase.Result.Error -> {
                        showSnack(it.exception.message ?: "error")
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // fetch item when view model is created
        forumDetailRepository.autoRefresh()
        // send analytics
        sendAnalytics(itemId = forumItemId.toString(), actionName = "DetailView", actionContextName = when (itemType) {
            ForumItemType.MARKET -> "market"
            ForumItemType.SPECIAL_OFFER -> "offer"
            ForumItemType.POST -> "post"
            ForumItemType.NEWS -> "news"
        })
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume. Each refreshed non-empty list reaches onCommentsLoaded and sends
        // another read request.
        commentsRepository.autoRefresh()
    }

    /**
     * Navigates only for an author with a positive id. The user is serialized to a JSON string
     * with a new Moshi instance and passed as the navigation argument.
     */
    fun openAuthorProfile(author: User?) {
        if (author?.id?.let { it > 0 } == true) {
            val authorString = Moshi.Builder().build().adapter(User::class.java).toJson(author)
            navigator.actionFromForumDetailToProfile(authorString)
        }
    }

    /**
     * Sets commentsNew to 0 on the detail item and on entries matched by both id and type in the
     * two list repositories. Entries without a forumItem are skipped.
     */
    internal fun markCommentsRead() {
        forumItem.value?.let { forumItem ->
            forumDetailRepository.save(forumItem.copy(commentsNew = 0))
            listRepository.list.value?.find { it.itemId == forumItem.itemId && it.itemType == forumItem.itemType}?.let { item ->
                item.forumItem?.let {
                    item.forumItem = it.copy(commentsNew = 0)
                    listRepository.edit(item)
                }
            }
            allListRepository.list.value?.find { it.itemId == forumItem.itemId && it.itemType == forumItem.itemType}?.let { item ->
                item.forumItem?.let {
                    item.forumItem = it.copy(commentsNew = 0)
                    allListRepository.edit(item)
                }
            }
        }
    }

    private fun onCommentsLoaded(comments: List<ForumComment>?) {
        // None while a comment is pending: markCommentsRead saves a copy of the item taken on the
        // request's thread, which could overwrite the count replaceComment has just posted.
        if (!comments.isNullOrEmpty() && pendingCommentIds.isEmpty()) {
            // Success clears the new-comment counts through markCommentsRead. Failures only show a
            // snack.
            readCommentUseCase.launch(ReadCommentUseCase.Input(itemType, forumItemId)) {
                when (it) {
                    is ReadCommentUseCase.Result.Success -> markCommentsRead()
                    is ReadCommentUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is ReadCommentUseCase.Result.Error -> showSnack(it.exception.message ?: "error")
                }
            }
        }
    }

    /**
     * The id is the current time in milliseconds, which pendingCommentIds and replaceComment later
     * match against.
     */
    private fun createLocalComment(commentText: String): ForumComment {
        return ForumComment(
            System.currentTimeMillis(),
            commentText,
            DateTime.now(),
            null,
            false,
            true
        )
    }

    private fun replaceComment(newComment: ForumComment, target: ForumComment) {
        commentsRepository.list.value?.let { comments ->
            val commentsMutable = ArrayList(comments)
            // createComment sets the placeholder in the list at once; no placeholder is found when a
            // refresh replaced the list before the server reply arrived.
            val replaceable = commentsMutable.firstOrNull { comment -> comment.id == target.id }
            if (replaceable != null) commentsMutable[commentsMutable.indexOf(replaceable)] = newComment
            // The pending id is removed even when no placeholder was found, so read requests can
            // resume.
            pendingCommentIds.remove(target.id)
            // Saving the list triggers commentsObserver again. With no pending ids left, that
            // sends a read request.
            commentsRepository.save(commentsMutable)
        }
        forumItem.value?.let { forumItem ->
            val commentsTotal = (forumItem.commentsTotal ?: 1) + 1
            forumDetailRepository.save(forumItem.copy(commentsTotal = commentsTotal))
            listRepository.list.value?.find { it.itemId == forumItem.itemId && it.itemType == forumItem.itemType}?.let { item ->
                item.forumItem?.let {
                    item.forumItem = it.copy(commentsTotal = commentsTotal)
                    listRepository.edit(item)
                }
            }
            allListRepository.list.value?.find { it.itemId == forumItem.itemId && it.itemType == forumItem.itemType}?.let { item ->
                item.forumItem?.let {
                    item.forumItem = it.copy(commentsTotal = commentsTotal)
                    allListRepository.edit(item)
                }
            }
        }
    }

    /**
     * Appends a date header after each run of same-day comments, carrying the date of that run's
     * last comment. For A and B on day 2 followed by C on day 1, the result is A, B, header(B's
     * date), C, and then a closing header with C's date.
     */
    private fun buildCommentItems(forumComments: List<ForumComment>?): ArrayList<ForumCommentListItem> {
        val items = arrayListOf<ForumCommentListItem>()
        var currentComment: ForumComment? = null
        var currentCommentDate: DateTime? = null
        forumComments?.forEach { comment ->
            val date = comment.date ?: DateTime.now()
            if (currentComment == null) {
                currentComment = comment
            }
            if (currentCommentDate == null) {
                currentCommentDate = date
            }
            // a date header is inserted whenever the day changes between consecutive comments
            if (!currentCommentDate!!.isAtTheSameDay(date)) {
                items.add(ForumCommentListItem(dateTime = currentComment!!.date))
            }
            items.add(ForumCommentListItem(comment, sendInProgress = pendingCommentIds.contains(comment.id)))
            // The closing header is added after the last comment only when the item just added has
            // no dateTime.
            if (forumComments.last() == comment && items.last().dateTime == null) {
                items.add(ForumCommentListItem(dateTime = comment.date))
            }
            currentCommentDate = date
            currentComment = comment
        }
        return items
    }

    /**
     * A null map yields false.
     */
    private fun isUploadInProgress(items: Map<Long, *>?) = items?.containsKey(forumItemId) ?: false
}
