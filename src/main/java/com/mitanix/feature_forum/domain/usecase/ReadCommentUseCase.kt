/*
 * Marks a forum item's comments as read on the server and reports the outcome to an optional
 * callback. The body calls the injected comment API only for market, post and news items, and maps
 * the three execute outcomes to Success, Error or ConnectionFailed.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.domain.entity.ForumItemType
import org.koin.core.component.inject

class ReadCommentUseCase :
    BaseSingleUseCase<ReadCommentUseCase.Input, ReadCommentUseCase.Result>() {

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
    }

    data class Input(
        val forumItemType: ForumItemType,
        val forumItemId: Long
    )

    /**
     * Other item types do nothing and never invoke the callback, so callers receive no result for
     * them.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = {input, nextCallback ->
        when (input.forumItemType) {
            ForumItemType.MARKET,
            ForumItemType.POST,
            ForumItemType.NEWS  -> {
                api.markForumCommentsAsRead(
                    forumType = input.forumItemType.apiCode,
                    forumItemId = input.forumItemId
                ).execute(
                    {
                        nextCallback?.invoke(Result.Success())
                    },
                    {
                        // Error carries only the failure's toString text in a new Exception, not
                        // the original object.
                        nextCallback?.invoke(Result.Error(Exception(it.toString())))
                    },
                    {
                        nextCallback?.invoke(Result.ConnectionFailed())
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Koin resolves this lazily on first access inside body.
     */
    val api: ForumCommentApi by inject()

}
