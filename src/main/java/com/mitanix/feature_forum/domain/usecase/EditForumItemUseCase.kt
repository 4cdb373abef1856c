/*
 * Validates an edit to a forum item's title and description, then sends it to the market or post
 * edit endpoint based on the item type, and reports one Result through the optional callback. A
 * blank field stops the edit before any request. On a response with a body, the returned JSON is
 * mapped to a domain item. The images are then passed to a WorkManager-backed upload helper, the
 * matching list repository and the combined forum list are told to autoFetch, and a success
 * analytics event is sent. Error responses and connection failures each send an ERROR_NETWORK
 * event and map to Error or ConnectionFailed.
 */
package com.mitanix.feature_forum.domain.usecase

import androidx.work.WorkManager
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.request.EditForumMarketRequestJson
import com.mitanix.component_forum.data.json.request.EditForumPostRequestJson
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * All logic lives in body, which takes the input and a nullable result callback. Every path
 * through it calls that callback at most once, and a null callback only suppresses the reply, not
 * the request or the analytics.
 */
class EditForumItemUseCase : BaseSwpSingleUseCase<EditForumItemUseCase.Input, EditForumItemUseCase.Result>() {

    /**
     * A null images value means no image list was given. Only entries with a non-null url end up
     * in the request, but the whole list, including null-url entries, goes to the upload helper
     * after a successful edit.
     */
    data class Input(
        val itemId: Long,
        val type: ForumItemType,
        val title: String,
        val description: String,
        val images: List<Image>?
    )

    /**
     * Every case except Error carries no data; the defaulted Nothing? parameter only lets them be
     * data classes, built with calls such as Result.Success().
     */
    sealed class Result {
        data class Error(val exception: Exception) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Success(val nothing: Nothing? = null) : Result()
        data class EmptyTitle(val nothing: Nothing? = null) : Result()
        data class EmptyDescription(val nothing: Nothing? = null) : Result()
    }

    override val analyticsEventName: String = "ContentEvents"
    override var analyticsActionName: String? = "EditForumPost"
    /**
     * These dependencies are resolved from Koin by inject the first time each is accessed, not
     * when the use case is built.
     */
    private val marketApi: MarketApi by inject()
    private val postApi: PostApi by inject()
    /**
     * WorkManager is used only as an argument to UploadForumItemImagesUtil.upload after a
     * successful edit.
     */
    private val workManager: WorkManager by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, result ->
        when {
            // The title is checked before the description, so input with both blank reports
            // EmptyTitle only. Both validation branches send ERROR_INVALID_FORM and skip the
            // network call.
            input.title.isBlank() -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM,
                              itemId = input.itemId.toString())
                result?.invoke(Result.EmptyTitle())
            }
            input.description.isBlank() -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM,
                              itemId = input.itemId.toString())
                result?.invoke(Result.EmptyDescription())
            }
            else -> {
                // Builds the id list for the request. Entries with a null url are filtered out,
                // and entries whose imageId is null are skipped by return@forEach, which moves on
                // to the next image instead of leaving body. Example: images (url a, id 5), (url
                // null, id 6) and (url b, id null) give a single ImageJson with id 5.
                val images = mutableListOf<ImageJson>().apply {
                    input.images?.filter { image -> image.url != null }?.forEach { image ->
                        add(ImageJson(image.imageId?.toLong() ?: return@forEach))
                    }
                }
                when (input.type) {
                    ForumItemType.MARKET -> {
                        // The first MarketJson field is sent as 0L, while the item to change is
                        // given by the id argument. If the success response has a null body, the
                        // elvis reports Error and the let below is skipped, so no Success follows.
                        marketApi.edit(id = input.itemId,
                                       body = EditForumMarketRequestJson(forum_market = MarketJson(
                                         0L,
                                         name = input.title,
                                         content = input.description,
                                         images = images
                                       ))).execute(
                          success = { response ->
                              response.body() ?: result?.invoke(
                                Result.Error(Exception("body is null"))
                              )
                              response.body()?.let { json ->
                                  ForumItemMapper.fromMarketJson(json.forum_market).apply {
                                      // Upload runs only when input.images is non-null. It uses
                                      // the itemId and itemType of the mapped response, and the !!
                                      // throws if the mapper left either null.
                                      input.images?.let { images ->
                                          UploadForumItemImagesUtil.upload(workManager = workManager,
                                                                           forumItemId = this.itemId!!,
                                                                           forumItemType = this.itemType!!,
                                                                           images = images)
                                      }
                                      // The market list is refreshed only when the returned item
                                      // is still a market. The combined FORUM_ALL list below is
                                      // refreshed in every case.
                                      when (itemType) {
                                          ForumItemType.MARKET -> {
                                              // The repository instance is chosen by a Koin
                                              // qualifier named after the ForumListType, so MARKET
                                              // and FORUM_ALL resolve to separate instances.
                                              get<ForumListRepository>(qualifier = named(ForumListType.MARKET.name))
                                                .autoFetch()
                                          }
                                          else -> {
                                              //no-op
                                          }
                                      }
                                      get<ForumListRepository>(qualifier = named(ForumListType.FORUM_ALL.name))
                                        .autoFetch()
                                  }.run {
                                      // run receives the mapped item from apply, so the analytics
                                      // use the id returned by the server rather than
                                      // input.itemId. Success is sent only after both autoFetch
                                      // calls have returned.
                                      sendAnalytics(actionResultType = ActionResultType.SUCCESS,
                                                    itemId = this.itemId?.toString(),
                                                    actionContextName = "market")
                                      result?.invoke(Result.Success())
                                  }
                              }
                          },
                          error = { error ->
                              sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK,
                                            itemId = input.itemId.toString(),
                                            actionContextName = "market")
                              result?.invoke(Result.Error(Exception(error.toString())))
                          },
                          failure = {
                              sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK,
                                            itemId = input.itemId.toString(),
                                            actionContextName = "market")
                              result?.invoke(Result.ConnectionFailed())
                          }
                        )
                    }
                    // Same flow as the market branch, using PostApi, PostJson, fromPostJson and
                    // the POST list, with "post" as the analytics context.
                    ForumItemType.POST -> {
                        postApi.edit(id = input.itemId,
                                     body = EditForumPostRequestJson(forum_post = PostJson(
                                       0L,
                                       name = input.title,
                                       content = input.description,
                                       images = images
                                     ))).execute(
                          success = { response ->
                              response.body() ?: result?.invoke(Result.Error(Exception("body is null")))
                              response.body()?.let { json ->
                                  ForumItemMapper.fromPostJson(json.forum_post).apply {
                                      // The same !! rule applies here: a mapped post without an
                                      // itemId or itemType throws before any refresh or Success.
                                      input.images?.let { images ->
                                          UploadForumItemImagesUtil.upload(workManager = workManager,
                                                                           forumItemId = this.itemId!!,
                                                                           forumItemType = this.itemType!!,
                                                                           images = images)
                                      }
                                      // The post list is refreshed only for a returned POST item;
                                      // FORUM_ALL is refetched afterwards regardless.
                                      when (itemType) {
                                          ForumItemType.POST -> {
                                              get<ForumListRepository>(qualifier = named(ForumListType.POST.name))
                                                .autoFetch()
                                          }
                                          else -> {
                                              //no-op
                                          }
                                      }
                                      get<ForumListRepository>(qualifier = named(ForumListType.FORUM_ALL.name))
                                        .autoFetch()
                                  }.run {
                                      // The reported id comes from the mapped post, which may
                                      // differ from input.itemId if the server returns another id.
                                      sendAnalytics(actionResultType = ActionResultType.SUCCESS,
                                                    itemId = this.itemId?.toString(),
                                                    actionContextName = "post")
                                      result?.invoke(Result.Success())
                                  }
                              }
                          },
                          error = { error ->
                              sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK,
                                            itemId = input.itemId.toString(),
                                            actionContextName = "post")
                              result?.invoke(Result.Error(Exception(error.toString())))
                          },
                          failure = {
                              sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK,
                                            itemId = input.itemId.toString(),
                                            actionContextName = "post")
                              result?.invoke(Result.ConnectionFailed())
                          }
                        )
                    }
                    else -> {
                        // Any other item type makes no request. It is still logged as
                        // ERROR_NETWORK with context "forum" and reported to the caller as Error.
                        sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK,
                                      itemId = input.itemId.toString(),
                                      actionContextName = "forum")
                        result?.invoke(Result.Error(Exception("unknown type")))
                    }
                }
            }
        }
    }
}
