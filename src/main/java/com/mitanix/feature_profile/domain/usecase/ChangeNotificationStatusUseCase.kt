/*
 * Asks the profile API to enable or disable one notification for a user, and reports the outcome
 * through an optional callback as one of three results.
 */
package com.mitanix.feature_profile.domain.usecase

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.json.request.EnableNotificationRequestJson
import org.koin.core.component.inject

class ChangeNotificationStatusUseCase : BaseSingleUseCase<ChangeNotificationStatusUseCase.Input, ChangeNotificationStatusUseCase.Result>() {

    data class Input(
        val userUuid : String,
        val notificationUuid : String,
        val enabled : Boolean
    )

    /**
     * Success and ConnectionFailed carry no data, since their only parameter can hold nothing but
     * null. Error wraps the server's user_message in a new Exception.
     */
    sealed class Result {
        data class Success (val nothing : Nothing? = null) : Result()
        data class ConnectionFailed (val nothing : Nothing? = null) : Result()
        data class Error (val exception: Exception) : Result()
    }

    /**
     * Resolved lazily from Koin on first access, so the API must be registered before body first
     * runs.
     */
    private val profileApi : ProfileApi by inject()

    /**
     * With a null onResult, the request is still sent but its outcome is dropped.
     */
    override val body: (
        input: Input,
        onResult: ((result: Result) -> Unit)?
    ) -> Unit = { input,onResult ->
        profileApi.enableNotificationPermissions(
            input.userUuid,
            input.notificationUuid,
            EnableNotificationRequestJson(input.enabled)
        ).execute(
            success = {
                onResult?.invoke(Result.Success())
            } ,
            error = {
                onResult?.invoke(Result.Error(Exception(it.user_message)))
            } ,
            failure = {
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }
}
