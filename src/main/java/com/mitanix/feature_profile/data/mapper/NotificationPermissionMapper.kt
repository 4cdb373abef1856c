/*
 * Converts notification permission JSON into the domain NotificationPermission, in one direction
 * only, for the profile repositories that load permission lists.
 */
package com.mitanix.feature_profile.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_profile.data.json.entity.NotificationPermissionJson
import com.mitanix.feature_profile.domain.entity.NotificationPermission

object NotificationPermissionMapper : BaseMapper<NotificationPermission, NotificationPermissionJson> {
    override fun fromJson(json: NotificationPermissionJson): NotificationPermission = NotificationPermission(
        enabled = json.enabled ?: false,
        name = json.name,
        uuid = json.uuid
    )

    override fun toJson(entity: NotificationPermission): NotificationPermissionJson = throw NotImplementedError()
}
