/*
 * Paired with an AccessCardActionType when a card request is logged. The two FINISH values split
 * the outcome.
 */
package eu.dralania.sharryaccess.domain.entity

/**
 * Where an [AccessCardActionType] request stands: not started yet, started, or finished either way.
 */
enum class AccessCardActionState {
    NOT_INITIALIZED,
    START,
    FINISH_SUCCESS,
    FINISH_FAILED
}
