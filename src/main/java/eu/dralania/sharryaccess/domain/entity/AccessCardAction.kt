/*
 * Pairs an access card action type with its current, mutable state.
 */
package eu.dralania.sharryaccess.domain.entity

class AccessCardAction(
    var actionType: AccessCardActionType,
    var actionState: AccessCardActionState
)
