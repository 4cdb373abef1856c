/*
 * Names two deep-link host kinds, each holding its lowercase text.
 */
package com.mitanix.baseapp.domain.entity

enum class DeepLinkHostType(val typeName : String) {
    LINK("link"),
    RESERVATION("reservation")
}
