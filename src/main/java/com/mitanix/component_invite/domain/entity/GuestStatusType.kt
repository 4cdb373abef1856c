/*
 * Two constants with no fields; a when over them must handle both, and valueOf accepts only the
 * exact upper-case names.
 */
package com.mitanix.component_invite.domain.entity

/**
 * State of an invited guest, read from the guest's "status" case-insensitively. A SCHEDULED
 * invitation can still be edited and resent; once the guest has ARRIVED it can only be shown.
 */
enum class GuestStatusType {
    SCHEDULED,
    ARRIVED
}
