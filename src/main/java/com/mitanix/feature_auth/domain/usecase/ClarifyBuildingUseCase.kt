/*
 * Checks the company, building and floor picked during signup in that order, so only the first
 * missing one is reported. Each branch sends an analytics result type before handing a Result to
 * the optional completion. Success carries only the company and floor ids.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase

class ClarifyBuildingUseCase : BaseSwpSingleUseCase<ClarifyBuildingUseCase.Input, ClarifyBuildingUseCase.Result>() {
    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "BuildingContinue"

    /**
     * Failure cases carry no data; their Void? field defaults to null so each can be built with no
     * arguments.
     */
    sealed class Result {
        data class Success(val companyId: Long, val floorId: Long) : Result()
        data class InvalidCompany(val nothing: Void? = null) : Result()
        data class InvalidBuilding(val nothing: Void? = null) : Result()
        data class InvalidFloor(val nothing: Void? = null) : Result()
    }

    override val body: (Input, ((Result) -> (Unit))?) -> Unit =
        { input, completion ->
            when {
                // Because the checks run in order, input with neither a company nor a floor yields
                // only InvalidCompany.
                input.company == null -> {
                    sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                    completion?.invoke(Result.InvalidCompany())
                }
                input.building == null -> {
                    sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                    completion?.invoke(Result.InvalidBuilding())
                }
                input.floor == null -> {
                    sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                    completion?.invoke(Result.InvalidFloor())
                }
                else -> {
                    sendAnalytics(ActionResultType.SUCCESS)
                    // Company and floor are smart-cast to non-null here because the earlier
                    // branches ruled out null; the building is checked for presence but its id is
                    // not passed on.
                    completion?.invoke(Result.Success(input.company.id, input.floor.id))
                }
            }
        }

    data class Input(
        val company: CompanyDetail?,
        val building: Location?,
        val floor: Location?
    )
}
