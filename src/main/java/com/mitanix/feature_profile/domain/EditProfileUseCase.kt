/*
 * Validates a full name, splits it into first and last name, and sends a profile edit for the
 * given user. When the response has a body, the returned user is mapped and saved to the signed-in
 * user repository. If the input also carries a pre-call elevator flag, a second request sets that
 * flag before success is reported. Outcomes reach an optional callback as one of the sealed Result
 * cases.
 */
package com.mitanix.feature_profile.domain

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.json.request.EditProfileRequestJson
import com.mitanix.feature_profile.data.json.request.EnablePreCallElevatorsRequestJson
import com.mitanix.feature_profile.data.json.response.EditProfileResponseJson
import org.koin.core.component.inject
import retrofit2.Response

/**
 * Edits the user profile and, when the precall elevator preference is part of
 * the same save, updates it as well.
 * Dependencies injected via Koin.
 */
class EditProfileUseCase : BaseSingleUseCase<EditProfileUseCase.Input, EditProfileUseCase.Result>() {

    /**
     * Both dependencies are resolved by Koin on first access, not when the use case is
     * constructed.
     */
    private val profileApi: ProfileApi by inject()
    private val userRepository: SignedInUserRepository by inject()

    /**
     * The callback is nullable, so with no callback every outcome is silently dropped; the body@
     * label lets the validation checks return early from the lambda.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = body@{ input, callback ->
        // use trim to avoid issues with extra spaces; the first word is the first name, the rest is the last name
        val firstName = input.fullName.trim().substringBefore(" ")
        // For "Ann Marie Lee" this yields first name "Ann" and last name "Marie Lee"; for "Ann"
        // the last name is null.
        val lastName = if (input.fullName.trim().contains(" ")) {
            input.fullName.trim().substringAfter(" ")
        } else {
            null
        }

        val profileData = UserJson(
            id = input.userId,
            name = firstName,
            surname = lastName,
            floor_id = input.locationId,
        )

        val data = EditProfileRequestJson(user = profileData)

        // This check must come before the word count, because a name of only spaces trims to "",
        // which splits into one element and would otherwise be reported as InvalidName.
        if (input.fullName.isBlank()) {
            callback?.invoke(Result.EmptyName())
            return@body
        }

        if (input.fullName.trim().split(" ").size < 2) {
            callback?.invoke(Result.InvalidName())
            return@body
        }

        profileApi.editProfile(input.userId, data).execute(
            success = { response: Response<EditProfileResponseJson> ->
                response.body()?.let {
                    // The user is saved before the preference call, so the stored user stays
                    // updated even if that second request fails.
                    userRepository.save(UserMapper.fromJson(it.user))

                    // If the precall elevator preference was given, update it too;
                    // otherwise report success right away.
                    input.enablePreCallElevators?.let { enablePreCallElevators(callback, it) } ?: run {
                        callback?.invoke(Result.Success())
                    }
                }

                if (response.body() == null)
                    callback?.invoke(Result.ErrorMessage("editProfile response body is null"))
            },
            error = { error -> callback?.invoke(Result.ErrorMessage(error.toString())) },
            failure = { callback?.invoke(Result.Failed()) },
        )
    }

    /**
     * Success is reported only from this request's success branch, so a profile save followed by a
     * failed preference update ends as ErrorMessage or Failed.
     */
    internal fun enablePreCallElevators(callback: ((Result) -> Unit)?, enabled: Boolean) {
        profileApi.enablePreCallElevators(EnablePreCallElevatorsRequestJson(enabled)).execute(
            success = { callback?.invoke(Result.Success()) },
            error = { error -> callback?.invoke(Result.ErrorMessage(error.toString())) },
            failure = { callback?.invoke(Result.Failed()) },
        )
    }

    data class Input(
        val userId: Long,
        val fullName: String,
        val buildingId: Long?,
        val locationId: Long?,
        val enablePreCallElevators: Boolean?,
    )

    sealed class Result {
        /**
         * The null Void field gives each data class a property, since data classes need at least
         * one constructor parameter.
         */
        data class Success(val nothing: Void? = null) : Result()
        data class Failed(val nothing: Void? = null) : Result()
        data class ErrorMessage(val errorMessage: String) : Result()
        data class InvalidName(val nothing: Void? = null) : Result()
        data class EmptyName(val nothing: Void? = null) : Result()
    }
}
