/*
 * Mutable, Serializable plate record whose three fields may each be null.
 */
package com.mitanix.component_access.domain.entity

import java.io.Serializable

data class LicensePlate(var licensePlate : String?, var default : Boolean?, var uuid : String?) : Serializable
