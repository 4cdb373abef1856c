/*
 * Lists the states a virtual card request can be in.
 */
package com.mitanix.baseapp.domain.entity

enum class VirtualCardRequestStatus {
    NOT_SEND,
    SEND,
    APPROVED,
    REJECTED_BY_APPROVER,
}
