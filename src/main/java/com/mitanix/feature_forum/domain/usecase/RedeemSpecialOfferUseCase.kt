/*
 * Redeems a special offer for one item through SpecialOfferApi, sends an analytics action tagged
 * with the item id, and hands the caller one of three results. The body maps the three branches of
 * execute onto Success, Error and ConnectionFailed, and sendAnalytics comes from the base use
 * case.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_forum.data.api.SpecialOfferApi
import org.koin.core.component.inject

class RedeemSpecialOfferUseCase : BaseSwpSingleUseCase<RedeemSpecialOfferUseCase.Input, RedeemSpecialOfferUseCase.Result>() {

    private val api: SpecialOfferApi by inject()

    override val analyticsEventName = "ContentEvents"
    override var analyticsActionName: String? = "SpecialOfferRedeemed"
    override var analyticsActionContextName: String? = "offer"

    data class Input(val itemId: Long)


    /**
     * Error carries the apiError's toString text in a new Exception, while Success and
     * ConnectionFailed carry nothing. Their Nothing? fields can only ever hold null.
     */
    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
    }

    /**
     * When onResult is null, analytics is still sent but the result is dropped. Both error and
     * failure report ERROR_NETWORK, so only the Result type tells them apart.
     */
    override val body: (input: Input, onResult: ((result: Result) -> Unit)?) -> Unit = { input, onResult ->

        api.redeem(input.itemId)
            .execute(
                success = {
                    sendAnalytics(ActionResultType.SUCCESS, input.itemId.toString())
                    onResult?.let { it(Result.Success()) }
                },
                error = { apiError ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK, input.itemId.toString())
                    onResult?.let { it(Result.Error(Exception(apiError.toString()))) }
                },
                failure = {
                    sendAnalytics(ActionResultType.ERROR_NETWORK, input.itemId.toString())
                    onResult?.let { it(Result.ConnectionFailed()) }
                })
    }
}
