/*
 * Receives an access card, a no-card result, or a connection error with an optional code.
 */
package eu.dralania.sharryaccess.manager.hid

import eu.dralania.sharryaccess.domain.entity.AccessCard

interface AccessCardCallback {
    fun onCardReceived(accessCard: AccessCard)
    fun onNoCardReceived()
    fun onConnectionError(errorCode: Int? = null)
}
