package com.mitanix.baseapp.domain.entity

/**
 * The API sends the type in lower case ("privacy", "terms").
 */
enum class UserAgreementType {
    PRIVACY,
    TERMS
}
