/*
 * A plain enum with no data of its own.
 */
package com.mitanix.baseapp.domain.analytics

/**
 * The outcome of a user action as reported to analytics.
 */
enum class ActionResultType {
    SUCCESS,
    ERROR_INVALID_FORM,
    ERROR_NETWORK
}
