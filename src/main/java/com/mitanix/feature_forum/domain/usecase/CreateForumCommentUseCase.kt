/*
 * Posts a new comment on a market, post or news forum item through ForumCommentApi and reports the
 * outcome through the optional result callback. The body builds a request from Input and executes
 * the call. A returned comment is mapped with ForumCommentMapper into Result.Success, an error
 * response becomes Result.Error, and a connection failure becomes Result.ConnectionFailed. Each of
 * these three outcomes also sends an analytics event tagged with the item kind.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpMultipleUseCase
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.data.json.request.CreateForumCommentRequestJson
import com.mitanix.component_forum.data.mapper.ForumCommentMapper
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.component_forum.domain.entity.ForumItemType
import org.koin.core.component.inject

class CreateForumCommentUseCase :
    BaseSwpMultipleUseCase<CreateForumCommentUseCase.Input, CreateForumCommentUseCase.Result>() {

    override val analyticsEventName: String = "ContentEvents"

    override var analyticsActionName: String? = "AddForumComment"

    val api: ForumCommentApi by inject()

    /**
     * Only MARKET, POST and NEWS items are sent; for any other type the body returns without
     * calling the API, sending analytics or invoking result, so the caller gets no callback.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { args, result ->
        val forumItemTypesNeedsSupport = listOf(
            ForumItemType.MARKET,
            ForumItemType.POST,
            ForumItemType.NEWS
        )
        if (forumItemTypesNeedsSupport.contains(args.forumItemType)) {

            // The else branch cannot be reached inside the guard above; it only keeps the when
            // exhaustive.
            val actionContextName = when (args.forumItemType) {
                ForumItemType.MARKET -> "market"
                ForumItemType.POST -> "post"
                ForumItemType.NEWS -> "news"
                else -> null
            }

            val call = api.createForumComment(
                forumType = args.forumItemType.apiCode,
                postId = args.forumItemId,
                body = CreateForumCommentRequestJson(
                    comment = ForumCommentJson(
                        content = args.message
                    )
                )
            )
            // A success with a null body delivers Result.Error, and the let below is then skipped,
            // so result is invoked once either way.
            call.execute(
                success = { response ->
                    if (response.body() == null) result?.invoke(Result.Error(Exception("body is null")))
                    response.body()?.let { json ->
                        val entity = ForumCommentMapper.fromJson(json.comment)
                        // Analytics is sent before the caller is notified.
                        sendAnalytics(ActionResultType.SUCCESS, entity.toString(), actionContextName)
                        result?.invoke(Result.Success(entity))
                    }
                },
                error = { error ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK, actionContextName = actionContextName)
                    result?.invoke(Result.Error(Exception(error.toString())))
                },
                failure = {
                    sendAnalytics(ActionResultType.ERROR_NETWORK, actionContextName = actionContextName)
                    result?.invoke(Result.ConnectionFailed())
                }
            )

        }
    }

    data class Input(
        val forumItemType: ForumItemType,
        val forumItemId: Long,
        val message: String
    )

    sealed class Result {
        data class Success(val comment: ForumComment) : Result()
        /**
         * The unused nullable parameter exists because a data class needs at least one constructor
         * parameter.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

}
