/*
 * Submits a user's selected answers for one poll and turns the server's reply into a Result for
 * the caller. The base class supplies sendAnalytics, tagged here with the event, action and
 * context names, and pollApi comes from Koin injection. Each execute branch sends one analytics
 * result type, then passes Success, Error or ConnectionFailed to the callback if one is given.
 */
package com.mitanix.component_poll.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_poll.data.json.request.CreatePollAnswerRequestJson
import com.mitanix.component_poll.data.mapper.PollMapper
import com.mitanix.component_poll.domain.entity.Poll
import org.koin.core.component.inject

class SendPollUseCase : BaseSwpSingleUseCase<SendPollUseCase.Input, SendPollUseCase.Result>() {

    data class Input(
        val pollId: Long,
        val selectedAnswers: List<Long>
    )

    override val analyticsEventName: String = "ContentEvents"

    override var analyticsActionName: String? = "SubmitTap"

    override var analyticsActionContextName: String? = "poll"

    private val pollApi: PollApi by inject()

    /**
     * On the error branch, the server's user_message becomes the Exception text.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        pollApi.sendPollAnswer(
                input.pollId,
                CreatePollAnswerRequestJson(input.selectedAnswers)
            ).execute(
            success = {
                // An empty body or a missing callback is reported as an invalid form
                it.body()?.let {

                    sendAnalytics(
                        actionResultType = ActionResultType.SUCCESS,
                        itemId = it.poll.id.toString()
                    )

                    // The updated poll returned by the server is mapped to the domain Poll, so the
                    // caller gets its new state.
                    callback?.invoke(Result.Success(PollMapper.fromJson(it.poll)))

                } ?: sendAnalytics(actionResultType = ActionResultType.ERROR_INVALID_FORM)
            },
            error = {
                sendAnalytics(actionResultType = ActionResultType.ERROR_INVALID_FORM)
                callback?.invoke(Result.Error(Exception(it.user_message)))
            },
            failure = {
                sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK)
                callback?.invoke(Result.ConnectionFailed())
            },
        )
    }

    sealed class Result {
        data class Success(val updatedPoll: Poll) : Result()
        /**
         * The nullable Nothing property holds no data; it exists only because a data class needs
         * at least one constructor parameter.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }
}
