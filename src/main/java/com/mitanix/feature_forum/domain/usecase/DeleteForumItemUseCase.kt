/*
 * Deletes a market item or post through the matching API and reports the outcome to an optional
 * callback as a Result, sending one analytics event for each outcome. On success it re-fetches the
 * list for that item type and the combined forum list, each found in Koin by the list type's name.
 * An error response becomes Result.Error and a failure becomes Result.ConnectionFailed. Any other
 * item type fails at once with no request.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class DeleteForumItemUseCase : BaseSwpSingleUseCase<DeleteForumItemUseCase.Input, DeleteForumItemUseCase.Result>() {

    override val analyticsEventName: String = "ContentEvents"
    override var analyticsActionName: String? = "DeleteForumPost"

    /**
     * The callback is nullable, so analytics are still sent when no caller listens for the result.
     */
    override val body: (
        input: Input,
        callback: ((result: Result) -> Unit)?
    ) -> Unit = { input, callback ->
        when (input.type) {

            ForumItemType.MARKET -> {
                // execute takes three handlers. In the error handler, the payload is turned into
                // text and wrapped in an Exception. The failure handler passes nothing on, so
                // callers get ConnectionFailed with no detail.
                marketApi.delete(input.itemId).execute(
                    success = {
                        // Refresh the lists that may still show the deleted item
                        val marketRepo: ForumListRepository by inject(named(ForumListType.MARKET.name))
                        marketRepo.autoFetch()
                        val forumAllRepo: ForumListRepository by inject(named(ForumListType.FORUM_ALL.name))
                        forumAllRepo.autoFetch()

                        sendAnalytics(ActionResultType.SUCCESS,input.itemId.toString(),"market")
                        callback?.invoke(Result.Success())
                    },
                    error = {
                        sendAnalytics(ActionResultType.ERROR_NETWORK,input.itemId.toString(),"market")
                        callback?.invoke(Result.Error(Exception(it.toString())))
                    },
                    failure = {
                        sendAnalytics(ActionResultType.ERROR_NETWORK,input.itemId.toString(),"market")
                        callback?.invoke(Result.ConnectionFailed())
                    }
                )
            }

            // Mirrors the market branch but re-fetches the POST list and uses the analytics label
            // "post".
            ForumItemType.POST -> {
                postApi.delete(input.itemId).execute(
                    success = {
                        // Refresh the lists that may still show the deleted item
                        val postRepo: ForumListRepository by inject(named(ForumListType.POST.name))
                        val forumAllRepo: ForumListRepository by inject(named(ForumListType.FORUM_ALL.name))
                        postRepo.autoFetch()
                        forumAllRepo.autoFetch()

                        sendAnalytics(ActionResultType.SUCCESS,input.itemId.toString(),"post")
                        callback?.invoke(Result.Success())
                    },
                    error = {
                        sendAnalytics(ActionResultType.ERROR_NETWORK,input.itemId.toString(),"post")
                        callback?.invoke(Result.Error(Exception(it.toString())))
                    },
                    failure = {
                        sendAnalytics(ActionResultType.ERROR_NETWORK,input.itemId.toString(),"post")
                        callback?.invoke(Result.ConnectionFailed())
                    }
                )
            }

            else  -> {
                // No request is made for other types. The action is still logged as ERROR_NETWORK
                // under the label "forum".
                sendAnalytics(ActionResultType.ERROR_NETWORK,input.itemId.toString(),"forum")
                callback?.invoke(Result.Error(Exception("unknown type")))
            }
        }
    }

    data class Input(
        val type: ForumItemType,
        val itemId: Long
    )

    sealed class Result {
        /**
         * The Nothing? field can only hold null, so it exists just to give the data class a
         * constructor property, and any two instances compare equal.
         */
        data class Success constructor(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
        data class ConnectionFailed constructor(val nothing: Nothing? = null) : Result()
    }

    /**
     * Both APIs are resolved lazily through Koin on first use. The repositories, by contrast, are
     * looked up by name inside each success handler.
     */
    private val marketApi: MarketApi by inject()
    private val postApi: PostApi by inject()
}
