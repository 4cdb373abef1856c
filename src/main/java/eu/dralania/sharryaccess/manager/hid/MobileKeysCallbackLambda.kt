package eu.dralania.sharryaccess.manager.hid

import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException

/**
 * Adapts OrigoMobileKeysCallback to two lambdas, one for success and one for failure.
 */
class MobileKeysCallbackLambda(
        private val completedCallback: () -> Unit,
        private val failed: (OrigoMobileKeysException?) -> Unit
) : OrigoMobileKeysCallback {
    override fun handleMobileKeysTransactionCompleted() {
        completedCallback.invoke()
    }

    /**
     * The exception may be null, and it is passed to the lambda unchanged.
     */
    override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException?) {
        failed.invoke(exception)
    }
}
