package eu.dralania.sharryaccess.manager

import androidx.lifecycle.MutableLiveData
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState

/**
 * Each provider gets its own binary key entry because the key name comes from binaryKeyName, so
 * two implementations must not return the same name.
 */
interface AccessManager {

    val cardState: MutableLiveData<CardState>
    val cardProvider: CardProvider

    /**
     * @return a [String] representing the sharedPrefs name key of the binary key
     */
    val binaryKeyName: String

    /**
     * @return a [Boolean] where true == (The SDK is initialised ; False == The SDK is not initialised)
     */
    fun isSdkInitialized(): Boolean

    /**
     * Initialises the access SDK
     */
    fun initAccess()

    /**
     * Called once to start scanning for beacons
     * Instantly start scanning after the endpoint is initialised
     */
    fun checkCard()

    /**
     * Stops all beacon scanning
     */
    fun stopScanning()

    /**
     * @return a [Boolean] that tells if the manager is still scanning for beacons
     */
    fun isScanning(): Boolean

    /**
     * Opens the door manually when the card is detected to be present
     */
    fun openDoorManually()

    /**
     * Revokes the endpoint from the panel, making it invalid
     */
    fun revokeCard()

    /**
     * Cancels the card and the keys, making it invalid
     */
    fun cancelCard()

    /**
     * Issue a card to the provided endpoint
     */
    fun issueCard()

    fun destroy()

    /**
     * Returns null when no key has been stored under binaryKeyName, which callers such as
     * getCardFromSdk treat as "no endpoint saved".
     */
    fun loadBinaryKey(): String? {
        return DralaniaAccess.sharedPreferences.getString(binaryKeyName, null)
    }

    /**
     * Storing null through putString removes the entry, so a later loadBinaryKey returns null
     * again.
     */
    fun saveBinaryKey(newBinaryKey: String?) {
        val editor = DralaniaAccess.sharedPreferences.edit()
        editor.putString(binaryKeyName, newBinaryKey)
        // apply writes asynchronously, but the in-memory preferences update at once, so an
        // immediate loadBinaryKey already sees the new value.
        editor.apply()
    }

    fun removeBinaryKey() {
        val editor = DralaniaAccess.sharedPreferences.edit()
        editor.remove(binaryKeyName)
        editor.apply()
    }
}
