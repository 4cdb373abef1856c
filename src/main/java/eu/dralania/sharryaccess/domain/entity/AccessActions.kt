/*
 * Binds each access action to the AccessManager method that carries it out.
 */
package eu.dralania.sharryaccess.domain.entity

import eu.dralania.sharryaccess.manager.AccessManager

/**
 * Run an action as action.actionFunction(manager); the enum holds no manager, so the caller
 * supplies one on every call.
 */
enum class AccessActions(val actionFunction: (AccessManager) -> Unit) {
    INIT_ACCESS(AccessManager::initAccess),
    ISSUE_CARD(AccessManager::issueCard),
    CHECK_CARD(AccessManager::checkCard),
    STOP_SCANNING(AccessManager::stopScanning),
    REVOKE_CARD(AccessManager::revokeCard),
    CANCEL_CARD(AccessManager::cancelCard),
    OPEN_DOOR(AccessManager::openDoorManually);
}
