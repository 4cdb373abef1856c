/*
 * Adapts two Kotlin lambdas to OrigoMobileKeysCallback, so callers can pass success and error
 * handlers inline.
 */
package eu.dralania.sharryaccess.manager.hid

import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException

class MobileKeysCallbackLambda(
        private val onSuccess: () -> Unit,
        private val onError: (OrigoMobileKeysException?) -> Unit
) : OrigoMobileKeysCallback {
    override fun handleMobileKeysTransactionCompleted() {
        onSuccess.invoke()
    }

    /**
     * The exception may be null and is passed through unchanged.
     */
    override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException?) {
        onError.invoke(exception)
    }
}
