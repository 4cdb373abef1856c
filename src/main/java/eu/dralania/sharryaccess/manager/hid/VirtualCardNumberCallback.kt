/*
 * Receives a card number, a no-number-on-server result, or a connection error.
 */
package eu.dralania.sharryaccess.manager.hid

interface VirtualCardNumberCallback {
    fun onCardNumberReceived(cardNumber: String)
    fun onNoCardNumberOnServer()
    fun onConnectionError()
}
