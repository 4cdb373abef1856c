/*
 * A plain two-value enum that carries no data or behaviour of its own.
 */
package com.mitanix.base.domain

/**
 * The family of apps a build belongs to; the SLG family gets the green visual style.
 */
enum class AppFamily {
    SWP,
    SLG
}
