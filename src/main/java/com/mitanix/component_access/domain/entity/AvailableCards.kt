/*
 * Carries physical and virtual card counts for one company; all fields except availableVirtual are
 * nullable.
 */
package com.mitanix.component_access.domain.entity

data class AvailableCards (
    val assignedPhysical:Int?,
    val assignedVirtual:Int?,
    val availablePhysical:Int?,
    val availableVirtual:Int,
    val companyName:String?,
    val companyUuid:String?,
    val delegatedPhysical:Int?,
    val delegatedVirtual:Int?,
    val externalCompanyId:Int?
)
