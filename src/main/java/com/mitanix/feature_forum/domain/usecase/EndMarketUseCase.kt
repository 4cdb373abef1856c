/*
 * Ends a market item by id through the market API and hands the outcome, as one Result case, to an
 * optional completion callback.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.domain.entity.ForumItem
import org.koin.core.component.inject

class EndMarketUseCase : BaseSingleUseCase<EndMarketUseCase.Input, EndMarketUseCase.Result>() {
    data class Input(val itemId: Long)
    sealed class Result {
        data class Success(val forumItem: ForumItem) : Result()
        /**
         * Carries no data; the field is always null.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    /**
     * Koin resolves this lazily on first access.
     */
    private val marketApi: MarketApi by inject()

    /**
     * A null completion means the result is silently dropped.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit =
        { input, completion ->
            marketApi
                .end(input.itemId)
                .execute(
                    { response ->
                        if(response.body() == null) {
                            // With a null body the let below is skipped, so completion gets only
                            // this Error.
                            completion?.invoke(Result.Error(Exception("body is null")))
                        }
                        response.body()?.let { marketJson ->
                            val forumItem = ForumItemMapper.fromMarketJson(marketJson.forum_market)
                            completion?.invoke(Result.Success(forumItem))
                        }
                    },
                    {
                        // The second callback's argument is kept only as its toString text.
                        completion?.invoke(Result.Error(Exception(it.toString())))
                    },
                    {
                        completion?.invoke(Result.ConnectionFailed())
                    }
                )
        }

}
