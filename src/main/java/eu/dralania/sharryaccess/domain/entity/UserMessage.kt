/*
 * User-facing outcomes: unlocked, unlock failed, card issuing failed, or a wrapped ApiError.
 */
package eu.dralania.sharryaccess.domain.entity

import eu.dralania.sharryaccess.data.extension.ApiError

sealed class UserMessage {

    object Unlocked : UserMessage()

    object FailedToUnlock : UserMessage()

    object IssuingCardFailed : UserMessage()

    class ApiErrorUserMessage(val message: ApiError) : UserMessage()
}
