/*
 * Holds registration hooks for scanning receivers, called at SDK startup and on destroy.
 */
package eu.dralania.sharryaccess.manager.stid

object StidConnectionManager {

    fun registerScanningReceivers() {
    }

    fun unregisterScanningReceivers() {
    }
}
