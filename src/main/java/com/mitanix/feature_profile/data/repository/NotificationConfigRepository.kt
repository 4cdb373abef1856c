/*
 * Fetches the signed-in user's notification permissions from ProfileApi and maps each JSON item to
 * a NotificationPermission. Entries without a name are dropped, and the list is kept by the memory
 * list repository base class.
 */
package com.mitanix.feature_profile.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.json.entity.NotificationPermissionJson
import com.mitanix.feature_profile.data.mapper.NotificationPermissionMapper
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import org.koin.core.component.inject

class NotificationConfigRepository :
    BaseFetchMemoryListRepository<NotificationPermission, NotificationPermissionJson>(NotificationPermissionMapper) {
    private val profileApi: ProfileApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    override fun fetch(): List<NotificationPermission>? {
        var response: List<NotificationPermission>? = null
        // Without a signed-in user uuid, no request is made and fetch returns null.
        signedInUserRepository.signedUserUuid?.let { uuid ->
            profileApi.getNotificationPermissions(uuid).fetch {
                // A null notifications list becomes an empty list, so a response with no items
                // differs from no response at all.
                response = it.notifications?.mapNotNull { notification -> fromJson(notification) } ?: emptyList()
            }
        }
        // Drops unnamed permissions; three items with one null name yield two, and a null response
        // stays null.
        return response?.filter { permission -> permission.name != null }
    }
}
