/*
 * Edits an existing invitation through the invite API. The input's trusted flag is copied onto
 * every guest, the guests are mapped to JSON, and both dates are formatted as API strings into a
 * single edit request. Each outcome first sends an analytics result and then reaches the optional
 * callback as Success, Error or ConnectionFailed.
 */
package com.mitanix.feature_invite.domain.usecase

import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.entity.GuestJson
import com.mitanix.component_invite.data.json.request.EditInviteRequestJson
import com.mitanix.component_invite.data.mapper.GuestMapper
import com.mitanix.component_invite.domain.entity.Guest
import org.joda.time.DateTime
import org.koin.core.component.inject

class EditInviteUseCase : BaseSwpSingleUseCase<EditInviteUseCase.Input, EditInviteUseCase.Result>() {

    override val analyticsEventName: String = "ContentEvents"
    override var analyticsActionName: String? = "InviteTap"

    private val inviteApi by inject<InviteApi>()


    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input: Input, onResult: ((Result) -> Unit)? ->

        val guestListJson: MutableList<GuestJson> = input.guests
            .map {
                // Assigns to each caller-supplied Guest object itself, so the input's trusted
                // value replaces whatever each guest held before mapping.
                it.trusted = input.trusted
                it
            }
            .map { GuestMapper.toJson(it) }.toMutableList()

        val bodyRequest = EditInviteRequestJson(
            input.dateFrom.getApiDateTimeStringFromDateTime(),
            input.dateTo.getApiDateTimeStringFromDateTime(),
            guestListJson,
            input.language.languageName,
            input.receptionUuid,
            input.allowParking
        )

        inviteApi
            .editInvite(
                input.invitationId,
                bodyRequest
            ).execute(
                { _ ->
                    sendAnalytics(ActionResultType.SUCCESS)
                    // Success carries the request that was sent; the response argument of this
                    // callback is ignored.
                    onResult?.invoke(Result.Success(bodyRequest))
                },
                { error ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    // The error's user_message becomes the Exception message, yet analytics still
                    // records ERROR_NETWORK, the same as the third callback.
                    onResult?.invoke(Result.Error(Exception(error.user_message)))
                },
                {
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    onResult?.invoke(Result.ConnectionFailed())
                }
            )
    }

    /**
     * The language code sent in the request comes from languageName.
     */
    enum class InvitationSupportedLanguages(
        val languageName: String? = null
    ) {
        /**
         * DEFAULT has no languageName, so choosing it sends null as the language.
         */
        DEFAULT,
        EN("en")
    }

    data class Input(
        var invitationId: Long,
        var dateFrom: DateTime,
        var dateTo: DateTime,
        var guests: List<Guest>,
        var language: InvitationSupportedLanguages,
        var trusted: Boolean,
        var allowParking: Boolean,
        var receptionUuid: String?
    )

    sealed class Result {
        data class Success(val inviteRequest: EditInviteRequestJson) : Result()
        data class ConnectionFailed(val nothing: Void? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }
}
