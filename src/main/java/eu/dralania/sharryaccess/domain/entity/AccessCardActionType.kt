/*
 * NOT_INITIALIZED means no request yet. Each other value names one card operation.
 */
package eu.dralania.sharryaccess.domain.entity

/**
 * The card request a provider's API manager is running; reported with its state through
 * DralaniaAccess.logAccessCardAction.
 */
enum class AccessCardActionType {
    NOT_INITIALIZED,
    GET_VIRTUAL_CARD,
    CHECKING_CARD,
    ISSUE_CARD,
    ACTIVATE_CARD,
    CANCEL_CARD,
    REVOKE_CARD
}
