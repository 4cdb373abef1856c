/*
 * Groups string constants for an action's outcome, success or error, and nested codes giving the
 * reason for an error.
 */
package com.mitanix.baseapp.domain.analytics

object ActionResult {
    const val ACTION_RESULT_SUCCESS = "success"
    const val ACTION_RESULT_ERROR = "error"

    object ErrorReason {
        const val ERROR_REASON_INVALID_FORM = "invalidForm"
        const val ERROR_REASON_NETWORK = "networkError"
    }
}
