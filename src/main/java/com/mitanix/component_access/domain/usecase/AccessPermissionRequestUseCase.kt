/*
 * Sends an access request for a user UUID through the access API and reports the outcome to an
 * optional callback. A response that carries a user is mapped, saved as the signed-in user, and
 * returned as Success. A response without a user, or a transport failure, yields ConnectionFailed,
 * while an API error yields Error carrying that error.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.baseapp.data.extension.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.AccessApi
import org.koin.core.component.inject

class AccessPermissionRequestUseCase : BaseSwpSingleUseCase<AccessPermissionRequestUseCase.Input, AccessPermissionRequestUseCase.Result>() {

    private val accessApi: AccessApi by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    override val analyticsEventName: String? = null

    data class Input(
        val userUuid: String
    )

    sealed class Result {
        data class Success(val user: User) : Result()
        /**
         * Its only field can hold nothing but null, since a data class needs at least one
         * property.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }

    override var analyticsActionName: String? = null
    /**
     * SUCCESS is sent to analytics for any successful response, even one whose body has no user.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->
        accessApi.sendAccessRequest(
            input.userUuid
        ).execute(
            success = {
                sendAnalytics(ActionResultType.SUCCESS)

                it.body()?.user?.let { userJson ->
                    val user = UserMapper.fromJson(userJson)
                    // Saving comes first, so the repository already holds the new user when the
                    // caller is notified.
                    signedInUserRepository.save(user)
                    onResult?.invoke(Result.Success(user))
                } ?: onResult?.invoke(Result.ConnectionFailed())
            },
            error = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.Error(it))
            },
            failure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }
}
