/*
 * Calls an elevator from a source floor to a destination floor and reports how the request ended.
 * The body builds a request from both floor ids and sends it through the elevator API. Each of
 * execute's three callbacks logs an analytics action tagged with the destination id, then passes
 * one Result to the optional output.
 */
package com.mitanix.component_elevators.domain.usecase

import com.mitanix.baseapp.data.extension.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_elevators.data.api.ElevatorApi
import com.mitanix.component_elevators.data.json.request.CallElevatorDestinationRequestJson
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import org.koin.core.component.inject

class CallElevatorUseCase : BaseSwpSingleUseCase<CallElevatorUseCase.Input, CallElevatorUseCase.Result>() {

    /**
     * Koin resolves this lazily on first access, so ElevatorApi must be registered before body
     * first runs.
     */
    private val elevatorApi by inject<ElevatorApi>()

    override val analyticsEventName: String? = null
    override var analyticsActionContextName: String? = null
    override var analyticsActionName: String? = null

    data class Input(val sourceFloor: ElevatorFloor, val destinationFloor: ElevatorFloor)

    /**
     * Error carries the ApiError from execute's error callback, and ConnectionFailed comes from
     * its failure callback; both log ERROR_NETWORK.
     */
    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }

    /**
     * When output is null, the request and analytics still run, but no result is delivered.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, output ->
        val request = CallElevatorDestinationRequestJson(input.sourceFloor.id, input.destinationFloor.id)
        elevatorApi.callDestination(
            request = request
        ).execute(
            success = {
                sendAnalytics(ActionResultType.SUCCESS, input.destinationFloor.id.toString())
                output?.invoke(Result.Success())
            },
            error = {
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.destinationFloor.id.toString())
                output?.invoke(Result.Error(it))
            },
            failure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.destinationFloor.id.toString())
                output?.invoke((Result.ConnectionFailed()))
            }
        )
    }
}
