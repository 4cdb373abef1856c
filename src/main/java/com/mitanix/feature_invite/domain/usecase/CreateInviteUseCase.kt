/*
 * Sends one create-invite request and turns its outcome into a Result. The input dates are
 * formatted for the API, and every guest is stamped with the input's trusted flag and mapped to
 * JSON. An analytics result is sent before the caller is told anything. Callers get Success
 * holding the exact request sent, Error wrapping the server's user message, or ConnectionFailed.
 */
package com.mitanix.feature_invite.domain.usecase

import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.request.CreateInviteRequestJson
import com.mitanix.component_invite.data.mapper.GuestMapper
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.analytics.InvitationAnalytics
import org.joda.time.DateTime
import org.koin.core.component.inject

class CreateInviteUseCase : BaseSwpSingleUseCase<CreateInviteUseCase.Input, CreateInviteUseCase.Result>() {

    override val analyticsEventName = InvitationAnalytics.Event.EVENT_CONTENT
    override var analyticsActionName: String? = InvitationAnalytics.Action.ACTION_INVITE_TAP

    private val inviteApi by inject<InviteApi>()

    /**
     * onResult may be null; the request still runs and analytics are still sent, and only the
     * Result is dropped.
     */
    override val body: (input: Input, onResult: ((Result) -> Unit)?) -> Unit = { input, onResult ->
        val requestedDateFrom: String = with(input.dateFrom) {
            this.getApiDateTimeStringFromDateTime()
        }
        val requestedDateTo: String = with(input.dateTo) {
            this.getApiDateTimeStringFromDateTime()
        }
        val requestedGuests = input.guests.map {
            // This writes onto the caller's own Guest objects before mapping, so the whole list
            // ends up with one value: two guests marked true and false, sent with trusted=false,
            // both become false.
            it.trusted = input.trusted
            GuestMapper.toJson(it)
        }
        val language = input.language.languageName
        val request = CreateInviteRequestJson(requestedDateFrom, requestedDateTo, requestedGuests, language, input.receptionUuid, input.allowParking)
        val call = inviteApi.createInvite(request)
        call.execute(
            success = {
                sendAnalytics(ActionResultType.SUCCESS)
                onResult?.invoke(Result.Success(inviteRequest = request))
            },
            error = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.Error(Exception(it.user_message)))
            },
            failure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }

    data class Input(
        var dateFrom: DateTime,
        var dateTo: DateTime,
        var guests: List<Guest>,
        var language: InvitationSupportedLanguages,
        var trusted: Boolean,
        var allowParking: Boolean,
        var receptionUuid: String?
    )

    sealed class Result {
        data class Success(val inviteRequest: CreateInviteRequestJson) : Result()
        /**
         * This carries no data; the nullable Nothing parameter only exists because a data class
         * needs at least one constructor property.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    enum class InvitationSupportedLanguages(
        val languageName: String?
    ) {
        DEFAULT(null),
        EN("en")
    }
}
