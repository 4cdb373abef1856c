/*
 * Holds one company setting as a module, key and nullable boolean value.
 */
package com.mitanix.component_invite.domain.entity

data class CompanySettingsAllAsVips(
    var module: String? = null,
    var key: String? = null,
    var value: Boolean? = null,
)
