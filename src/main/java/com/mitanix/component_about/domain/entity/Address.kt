/*
 * Address parts; every field defaults to null, so callers may pass any subset by name.
 */
package com.mitanix.component_about.domain.entity

data class Address(
    val street: String? = null,
    val descNumber: String? = null,
    val orientNumber: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val country: String? = null
)
