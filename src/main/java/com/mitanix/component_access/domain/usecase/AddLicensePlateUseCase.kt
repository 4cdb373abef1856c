/*
 * Adds a license plate through the parking API and reports the outcome as a Result. The body
 * builds a request from Input, runs it with execute, and turns each callback into one analytics
 * send plus one Result; when onResult is null, only analytics fire.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.baseapp.data.extension.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.mitanix.component_access.data.json.request.LicensePlateRequestJson
import org.koin.core.component.inject

class AddLicensePlateUseCase : BaseSwpSingleUseCase<AddLicensePlateUseCase.Input, AddLicensePlateUseCase.Result>() {
    override val analyticsEventName: String = "ContentParking"
    override var analyticsActionName: String? = "AddLicensePlateTap"
    private val parkingApi: ParkingApi by inject()

    /**
     * The three lambdas passed to execute map, in order, to Success, Error holding the ApiError,
     * and ConnectionFailed.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->
        val data = LicensePlateRequestJson(input.licensePlate, input.default)

        parkingApi.addLicensePlate(data).execute(
            {
                sendAnalytics(ActionResultType.SUCCESS)
                // Success carries null when the response has no body.
                onResult?.invoke(Result.Success(it.body()?.license_plate))
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.Error(it))
            },
            {
                // Both failure branches report ERROR_NETWORK, so analytics cannot tell an API
                // error from a lost connection.
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }

    /**
     * The default flag stays null unless the caller sets it.
     */
    data class Input(
        var licensePlate: String,
        var default: Boolean? = null
    )

    sealed class Result {
        data class Success(val licensePlate: LicensePlateJson?) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }
}
