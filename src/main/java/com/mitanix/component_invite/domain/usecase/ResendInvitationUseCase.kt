/*
 * Resends an invitation by id through InviteApi and reports each outcome twice: first an analytics
 * event tagged with the id, then a Result passed to the optional listener. The call's three
 * callbacks map to Success, to Error carrying the server's user_message, and to ConnectionFailed.
 */
package com.mitanix.component_invite.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_invite.data.api.InviteApi
import org.koin.core.component.inject

class ResendInvitationUseCase : BaseSwpSingleUseCase<ResendInvitationUseCase.Input, ResendInvitationUseCase.Result>() {

    data class Input(
        val invitationId: Long
    )

    sealed class Result {
        /**
         * The Nothing? field can only hold null, so all Success values compare equal.
         */
        data class Success(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null): Result()
    }

    val api: InviteApi by inject()

    override val analyticsEventName: String? = null

    override var analyticsActionName: String? = null

    override val body: (Input, ((result: Result) -> Unit)?) -> Unit = { input, listener ->

        api.resendInvite(input.invitationId).execute(
            {
                sendAnalytics(ActionResultType.SUCCESS, input.invitationId.toString())
                listener?.invoke(Result.Success())
            },
            {
                // Both the server-error and connection-failure paths log ERROR_NETWORK, so only
                // the Result type tells them apart.
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.invitationId.toString())
                listener?.invoke(Result.Error(Exception(it.user_message)))
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.invitationId.toString())
                listener?.invoke(Result.ConnectionFailed())
            }
        )
    }
}
