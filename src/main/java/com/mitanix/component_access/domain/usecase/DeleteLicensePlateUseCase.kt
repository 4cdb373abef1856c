/*
 * Deletes one stored license plate through the parking API and reports the outcome to analytics
 * and to an optional callback. The body sends the input's UUID, and each of execute's three
 * handlers records an analytics result, then maps to one Result variant.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.baseapp.data.extension.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools

class DeleteLicensePlateUseCase: BaseSwpSingleUseCase<DeleteLicensePlateUseCase.Input, DeleteLicensePlateUseCase.Result>() {

    override var analyticsActionName: String? = "DeleteLicensePlateTap"
    override val analyticsEventName: String = "ContentParking"

    /**
     * Resolved from Koin on first use, not at construction.
     */
    private val parkingApi: Lazy<ParkingApi> = lazy(KoinPlatformTools.defaultLazyMode()) { get<ParkingApi>() }

    override val body: (input: Input, onResult: ((Result) -> Unit)?) -> Unit = { input, onResult ->
        parkingApi.value.deleteLicensePlate(
            input.licensePlateUuid
        ).execute(
            {
                // Analytics is sent even when onResult is null.
                sendAnalytics(ActionResultType.SUCCESS)
                onResult?.invoke(Result.Success())
            },
            {
                // Receives the ApiError that Result.Error carries; this and the connection-failure
                // handler both report ERROR_NETWORK.
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.Error(it))
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }

    sealed class Result {
        data class Error(val apiError: ApiError): Result()
        /**
         * The null field exists because Kotlin data classes need at least one constructor
         * parameter.
         */
        data class ConnectionFailed(val nothing: Nothing? = null): Result()
        data class Success(val nothing: Nothing? = null): Result()
    }

    data class Input(
        var licensePlateUuid: String
    )
}
