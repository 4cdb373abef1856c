/*
 * Models an access card's lifecycle as a sealed hierarchy, so a when over CardState can be
 * exhaustive. Only NotActivated and Generated carry the device-side and server-side cards, and
 * every object state leaves both null.
 */
package eu.dralania.sharryaccess.domain.entity

import org.joda.time.DateTime

sealed class CardState private constructor(
    val sdkCard: SdkAccessCard? = null,
    val apiCard: AccessCard? = null
) {

    object Unknown : CardState()

    object ReadyToGenerate : CardState()

    object Issuing : CardState()

    object IssuingFailed : CardState()

    object WaitingForRetryIssuing : CardState()

    object Revoked : CardState()

    object DifferentDevice : CardState()

    object DifferentUser : CardState()

    class NotActivated(
        sdkCard: SdkAccessCard,
        apiCard: AccessCard
    ) : CardState(
        sdkCard,
        apiCard
    )

    class Generated : CardState {

        constructor(sdkCard: SdkAccessCard, apiCard: AccessCard?) : super(sdkCard, apiCard)

        /**
         * Builds an activated pair with ISSUED status, stamped with the current time, for the
         * given user id.
         */
        constructor(userId: Long?) : this(
            SdkAccessCard("", true, DateTime.now(), DateTime.now()),
            AccessCard("", true, CardStatusType.ISSUED, userId, DateTime.now())
        )
    }
}
