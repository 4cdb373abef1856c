/*
 * Publishes a new forum item from a title, a description, an optional image list and a type, and
 * reports the outcome through a sealed Result. The single body lambda validates the form, then
 * calls either the market or the post API with a zero id and the entered text. On a non-null
 * response it maps the returned JSON to a ForumItem and queues image uploads through WorkManager.
 * It then asks the type-specific list, the all-forum list and the dashboard list repositories to
 * refetch, records an analytics event and hands the new id back. Every branch, including
 * validation failures and network errors, calls sendAnalytics before invoking the optional result
 * callback.
 */
package com.mitanix.feature_forum.domain.usecase

import androidx.work.WorkManager
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.request.CreateForumItemRequestJson
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Dependencies come from Koin through the get() extension, so a Koin context has to hold
 * MarketApi, PostApi, WorkManager and the named ForumListRepository instances before body runs.
 */
class CreateForumItemUseCase :
    BaseSwpSingleUseCase<CreateForumItemUseCase.Input, CreateForumItemUseCase.Result>() {
    /**
     * Backing store for analyticsActionName; it starts as "PublishForumPost" for both market and
     * post items, and the override's setter replaces it, including with null.
     */
    private var actionName: String? = "PublishForumPost"

    /**
     * Fixed event name returned by analyticsEventName; it has no setter, so every analytics call
     * from this use case shares it.
     */
    private val eventName: String = "ContentEvents"
    /**
     * Resolved lazily on first access, so a use case that stops at validation never asks Koin for
     * the APIs or WorkManager.
     */
    private val marketApi: MarketApi by lazy { get() }
    private val postApi: PostApi by lazy { get() }
    private val workManager: WorkManager by lazy { get() }

    /**
     * Read-only view over eventName.
     */
    override val analyticsEventName: String
        get() = eventName

    /**
     * Mutable through the base contract; a caller can rename the action before invoking the use
     * case.
     */
    override var analyticsActionName: String?
        get() = actionName
        set(name) {
            actionName = name
        }

    /**
     * The callback is nullable, so each branch checks it before reporting; with a null callback
     * the use case still sends analytics and, on success, still uploads images and refreshes
     * lists.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit =
        { input, result ->
            when {
                // Title is checked before description, so input ("  ", "") yields EmptyTitle only;
                // a whitespace-only title counts as blank.
                input.title.isBlank() -> {
                    sendAnalytics(actionResultType = ActionResultType.ERROR_INVALID_FORM)
                    if (result != null) {
                        result(Result.EmptyTitle())
                    }
                }

                // Reached only with a non-blank title, for example ("Bike", "") gives
                // EmptyDescription.
                input.description.isBlank() -> {
                    sendAnalytics(actionResultType = ActionResultType.ERROR_INVALID_FORM)
                    if (result != null) {
                        result(Result.EmptyDescription())
                    }
                }

                else -> {
                    // Only MARKET and POST reach the network; any other ForumItemType falls to the
                    // else branch below.
                    when (input.type) {
                        ForumItemType.MARKET -> {
                            // The request carries 0L as the item id together with the entered
                            // title and description; the item id used afterwards comes from the
                            // mapped response, not from this request.
                            marketApi.create(
                                body = CreateForumItemRequestJson(
                                    forum_market = MarketJson(
                                        0L,
                                        name = input.title,
                                        content = input.description
                                    )
                                )
                            ).execute(
                                success = {
                                    val json = it.body()
                                    if (it.body() == null) {
                                        // A null body reports Error("body is null"), and the json
                                        // != null block below is then skipped, so no upload,
                                        // refresh or success analytics follow.
                                        if (result != null) {
                                            result(Result.Error(Exception("body is null")))
                                        }
                                    }

                                    if (json != null) {
                                        // The mapper's itemId and itemType are dereferenced with
                                        // !! below, so a response missing either throws inside the
                                        // success callback.
                                        val marketItem: ForumItem =
                                            ForumItemMapper.fromMarketJson(json.forum_market)
                                        // Images are uploaded only after the item exists, because
                                        // the upload needs the server-assigned id and type; a null
                                        // list skips this, while an empty list is still passed on.
                                        input.images?.let {
                                            UploadForumItemImagesUtil.upload(
                                                workManager = workManager,
                                                forumItemId = marketItem.itemId!!,
                                                forumItemType = marketItem.itemType!!,
                                                images = it
                                            )
                                        }

                                        // The type-specific refresh depends on the mapped
                                        // itemType, not on input.type, so a response mapped to
                                        // another type skips the market list refresh.
                                        if (marketItem.itemType == ForumItemType.MARKET) {
                                            uiWork {
                                                // The repository is chosen by Koin qualifier from
                                                // the enum name, so each ForumListType needs its own
                                                // named binding.
                                                val forumListRepository: ForumListRepository by lazy {
                                                    get(
                                                        named(ForumListType.MARKET.name)
                                                    )
                                                }

                                                // autoFetch is called so the market list picks up
                                                // the new item.
                                                forumListRepository.autoFetch()
                                            }
                                        }

                                        // The aggregated all-forum and dashboard lists are
                                        // refreshed for every created item, regardless of its
                                        // type.
                                        uiWork {
                                            val forumAllRepository: ForumListRepository by lazy {
                                                get(
                                                    named(
                                                        ForumListType.FORUM_ALL.name
                                                    )
                                                )
                                            }
                                            val dashboardRepository: ForumListRepository by lazy {
                                                get(
                                                    named(
                                                        ForumListType.DASHBOARD.name
                                                    )
                                                )
                                            }
                                            // Both repositories are resolved and refetched in the
                                            // same uiWork block, one after the other.
                                            forumAllRepository.autoFetch()
                                            dashboardRepository.autoFetch()
                                        }
                                        // Success analytics carry the new id as a string and
                                        // "market" as the context, so they can be told apart from
                                        // posts.
                                        sendAnalytics(
                                            actionResultType = ActionResultType.SUCCESS,
                                            itemId = marketItem.itemId?.toString(),
                                            actionContextName = "market"
                                        )
                                        // The id is passed with !!, so a success result always
                                        // holds a non-null Long.
                                        if (result != null) {
                                            result(Result.Success(marketItem.itemId!!))
                                        }
                                    }
                                },
                                error = { apiError ->
                                    sendAnalytics(
                                        actionResultType = ActionResultType.ERROR_INVALID_FORM,
                                        actionContextName = "market"
                                    )
                                    if (result != null) {
                                        // The API error object is turned into an exception whose
                                        // message is its toString(); the caller cannot tell it
                                        // apart from the null-body Error except by that message.
                                        result(Result.Error(exception = Exception(apiError.toString())))
                                    }
                                },
                                failure = {
                                    sendAnalytics(
                                        actionResultType = ActionResultType.ERROR_INVALID_FORM,
                                        actionContextName = "market"
                                    )
                                    if (result != null) {
                                        // A failure with no API response maps to ConnectionFailed,
                                        // which carries no detail.
                                        result(Result.ConnectionFailed())
                                    }
                                }
                            )
                        }

                        // Mirrors the market branch but uses PostApi, PostJson and the POST list,
                        // and reports ERROR_NETWORK instead of ERROR_INVALID_FORM on error and
                        // failure.
                        ForumItemType.POST -> {
                            postApi.create(
                                body = CreateForumItemRequestJson(
                                    forum_post = PostJson(
                                        0L,
                                        name = input.title,
                                        content = input.description
                                    )
                                )
                            ).execute(
                                success = {
                                    val json = it.body()
                                    if (it.body() == null) {
                                        // As in the market branch, a null body ends with
                                        // Error("body is null") and no success path.
                                        if (result != null) {
                                            result(Result.Error(Exception("body is null")))
                                        }
                                    }

                                    if (json != null) {
                                        val postItem: ForumItem =
                                            ForumItemMapper.fromPostJson(json.forum_post)
                                        // Queues image uploads keyed by the created post's id and
                                        // type, only when a list was supplied.
                                        input.images?.let {
                                            UploadForumItemImagesUtil.upload(
                                                workManager = workManager,
                                                forumItemId = postItem.itemId!!,
                                                forumItemType = postItem.itemType!!,
                                                images = it
                                            )
                                        }

                                        // Refreshes the post-only list when the mapped item is a
                                        // post.
                                        if (postItem.itemType == ForumItemType.POST) {
                                            uiWork {
                                                val forumListRepository: ForumListRepository by lazy {
                                                    get(
                                                        named(ForumListType.POST.name)
                                                    )
                                                }

                                                forumListRepository.autoFetch()
                                            }
                                        }

                                        // Same all-forum and dashboard refresh as for market
                                        // items.
                                        uiWork {
                                            val forumAllRepository: ForumListRepository by lazy {
                                                get(
                                                    named(
                                                        ForumListType.FORUM_ALL.name
                                                    )
                                                )
                                            }
                                            val dashboardRepository: ForumListRepository by lazy {
                                                get(
                                                    named(
                                                        ForumListType.DASHBOARD.name
                                                    )
                                                )
                                            }
                                            forumAllRepository.autoFetch()
                                            dashboardRepository.autoFetch()
                                        }
                                        // Context "post" separates these success events from
                                        // market ones under the same action name.
                                        sendAnalytics(
                                            actionResultType = ActionResultType.SUCCESS,
                                            itemId = postItem.itemId?.toString(),
                                            actionContextName = "post"
                                        )
                                        // Reports the server-assigned post id to the caller.
                                        if (result != null) {
                                            result(Result.Success(postItem.itemId!!))
                                        }
                                    }
                                },
                                error = { apiError ->
                                    sendAnalytics(
                                        actionResultType = ActionResultType.ERROR_NETWORK,
                                        actionContextName = "post"
                                    )
                                    if (result != null) {
                                        // Error message is the API error's toString().
                                        result(Result.Error(exception = Exception(apiError.toString())))
                                    }
                                },
                                failure = {
                                    sendAnalytics(
                                        actionResultType = ActionResultType.ERROR_NETWORK,
                                        actionContextName = "post"
                                    )
                                    if (result != null) {
                                        // Transport failure is reported without detail.
                                        result(Result.ConnectionFailed())
                                    }
                                }
                            )
                        }

                        else -> {
                            // Unsupported types are logged under context "forum" and reported as
                            // Error("unknown type") with no network call.
                            sendAnalytics(actionResultType = ActionResultType.ERROR_INVALID_FORM, actionContextName = "forum")
                            if (result != null) {
                                result(Result.Error(Exception("unknown type")))
                            }
                        }
                    }
                }
            }
        }

    /**
     * The title and description are checked with isBlank before any request; type selects the API
     * and the lists to refresh, and images may be null.
     */
    data class Input(
        val type: ForumItemType,
        val title: String,
        val description: String,
        val images: List<Image>?
    )

    /**
     * Callers branch on the subclass: Success holds the new item id, Error wraps an exception, and
     * the rest carry no payload.
     */
    sealed class Result {
        data class Success(val forumItemId: Long) : Result()
        data class Error(val exception: Exception) : Result()
        /**
         * The unused nullable Nothing parameter is always null, so every EmptyTitle instance
         * equals every other under data-class equality.
         */
        data class EmptyTitle(val nothing: Nothing? = null) : Result()
        data class EmptyDescription(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
    }
}
