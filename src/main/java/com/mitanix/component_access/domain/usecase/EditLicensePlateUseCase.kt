/*
 * Sends an edited license plate's text and default flag to the parking API, records an analytics
 * result and passes the caller one of three Result cases. The Input fields become the request
 * body. The UUID selects the plate. The three callbacks given to execute map to Success, Error and
 * ConnectionFailed.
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

class EditLicensePlateUseCase : BaseSwpSingleUseCase<EditLicensePlateUseCase.Input, EditLicensePlateUseCase.Result>() {

    override val analyticsEventName: String = "ContentParking"
    override var analyticsActionName: String? = "EditLicensePlateTap"
    private val parkingApi: ParkingApi by inject()

    /**
     * The consumer may be null, and analytics are still sent in every branch.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, resultConsumer ->
        LicensePlateRequestJson(
            input.licensePlate,
            input.default
        ).also { body ->
            parkingApi.editLicensePlate(input.licensePlateUuid, body).execute(
                { response ->
                    sendAnalytics(ActionResultType.SUCCESS)
                    // The plate is null when the response body or its license_plate field is
                    // absent.
                    resultConsumer?.invoke(Result.Success(response.body()?.license_plate))
                },
                { error ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    resultConsumer?.invoke(Result.Error(error))
                },
                {
                    // Connection failures log the same analytics type as API errors, so only the
                    // Result case tells them apart.
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    resultConsumer?.invoke(Result.ConnectionFailed())
                }
            )
        }
    }

    data class Input(
        var licensePlate: String,
        var licensePlateUuid: String,
        var default: Boolean
    )

    sealed class Result {
        data class Success(val licensePlate: LicensePlateJson?) : Result()
        /**
         * The only possible field value is null, so all instances are equal.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }
}
