/*
 * Deletes an invitation by id through InviteApi and reports the outcome to an optional callback as
 * one of three Result cases. body is a DeleteBody, whose deleteInvitation runs the request through
 * execute and maps its success, error and failure lambdas to Success, Error and ConnectionFailed,
 * sending an analytics event on each path.
 */
package com.mitanix.component_invite.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_invite.data.api.InviteApi
import org.koin.core.component.inject

class DeleteInvitationUseCase :
    BaseSwpSingleUseCase<DeleteInvitationUseCase.Input, DeleteInvitationUseCase.Result>() {

    /**
     * Success and ConnectionFailed carry no data; Error wraps the server's user_message in a new
     * Exception.
     */
    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(
            val exception: Exception
        ) : Result()
    }

    data class Input(
        val invitationId: Long,
    )

    private inner class DeleteBody : (Input, ((Result) -> Unit)?) -> Unit {
        override fun invoke(input: Input, onResult: ((Result) -> Unit)?) {
            // Delegate to the function, passing both input and onResult.
            deleteInvitation(input, onResult)
        }

        private fun deleteInvitation(input: Input, onResult: ((Result) -> Unit)?) {
            // Error and failure both log ERROR_NETWORK with the id as itemId; only the callback
            // result differs. With a null onResult, only analytics is sent.
            api.deleteInvite(input.invitationId).execute(success = {
                sendAnalytics(actionResultType = ActionResultType.SUCCESS, itemId = input.invitationId.toString())
                onResult?.invoke(Result.Success())
            }, error = { error ->
                sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK, itemId = input.invitationId.toString())
                onResult?.invoke(Result.Error(Exception(error.user_message)))
            }, failure = {
                sendAnalytics(actionResultType = ActionResultType.ERROR_NETWORK, itemId = input.invitationId.toString())
                onResult?.invoke(Result.ConnectionFailed())
            })
        }
    }

    override val body: (Input, ((Result) -> Unit)?) -> Unit = DeleteBody()

    /**
     * Resolved lazily through Koin on first access, which happens inside deleteInvitation.
     */
    val api: InviteApi by inject()

    override var analyticsActionName: String? = null
    override val analyticsEventName: String? = null
}
