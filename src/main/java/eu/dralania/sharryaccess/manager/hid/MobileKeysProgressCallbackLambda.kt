/*
 * Same lambda adapter as MobileKeysCallbackLambda, but for the progress-reporting Origo callback
 * type.
 */
package eu.dralania.sharryaccess.manager.hid

import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.api.OrigoProgressEvent

class MobileKeysProgressCallbackLambda(
        private val onSuccess: () -> Unit,
        private val onError: (OrigoMobileKeysException?) -> Unit
) : OrigoMobileKeysProgressCallback {
    override fun handleMobileKeysTransactionCompleted() {
        onSuccess.invoke()
    }

    override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException?) {
        onError.invoke(exception)
    }

    /**
     * Progress events are dropped, so callers learn only whether the transaction finally completed
     * or failed.
     */
    override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent?) {}
}
