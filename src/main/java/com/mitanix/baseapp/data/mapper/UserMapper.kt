/*
 * Assembles the User entity from user JSON, delegating nested objects to their own mappers and
 * flattening building and location into separate id and name fields.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.entity.UserAgreementType
import com.mitanix.baseapp.domain.entity.UserPermissions
import com.mitanix.baseapp.data.json.entity.UserStatusJson

object UserMapper: BaseMapper<User, UserJson> {
    override fun fromJson(json: UserJson): User {
        // Mapped once so both consent flags below search one list; an unknown type string makes
        // UserAgreementMapper throw.
        val agreements = json.agreements?.map { UserAgreementMapper.fromJson(it) }
        // A missing list or entry gives false for that flag, verified holds only for VERIFIED
        // status, the image is kept only when has_photo is true, and absent permissions become a
        // default UserPermissions().
        return User(
            id = json.id,
            uuid = json.uuid,
            email = json.email,
            name = json.name,
            surname = json.surname,
            profession = json.profession,
            company = json.company?.let { CompanyMapper.fromJson(it) },
            buildingId = json.building?.id,
            buildingName = json.building?.name,
            locationId = json.location?.id,
            locationName = json.location?.name,
            agreementsPrivacy = agreements?.find { it.type == UserAgreementType.PRIVACY }?.isValid ?: false,
            agreementsTerms = agreements?.find { it.type == UserAgreementType.TERMS }?.isValid ?: false,
            verified = json.statusState == UserStatusJson.VERIFIED,
            image = json.image?.takeIf { json.has_photo }?.let { ImageMapper.fromJson(it) },
            permissions = json.permissions?.let { UserPermissionsMapper.fromJson(json = it) }
                ?: UserPermissions(),
            virtualCardRequestStatus = json.virtualCardRequestStatus
        )
    }

    override fun toJson(entity: User): UserJson = throw NotImplementedError()
}
