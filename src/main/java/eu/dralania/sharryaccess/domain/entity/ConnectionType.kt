/*
 * Names the two connection types, each with a readable label.
 */
package eu.dralania.sharryaccess.domain.entity

enum class ConnectionType(
    val connectionName: String
) {
    BLE_CONNECTION("BLE connection"),
    NFC_CONNECTION("NFC connection")
}
