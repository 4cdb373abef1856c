/*
 * Keeps the signed-in user in the persistent base repository under the key "SignedInUser". fetch
 * asks BaseAuthApi for the user and maps the response with UserMapper. It returns null when the
 * callback assigns nothing.
 */
package com.mitanix.baseapp.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseFetchPersistentRepository
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.domain.entity.User
import org.koin.core.component.inject

class SignedInUserRepository : BaseFetchPersistentRepository<User, UserJson>(UserMapper, User::class.java) {

    private val baseAuthApi: BaseAuthApi by inject()

    private val preferenceKeyName = "SignedInUser"

    override val preferenceKey: String
        get() = preferenceKeyName

    override fun fetch(): User? {

        var user: User? = null

        baseAuthApi
            .getSignedInUser()
            .fetch { response ->
                user = UserMapper.fromJson(response.user)
            }

        return user
    }

    /**
     * Null while no user is stored.
     */
    val signedUserUuid : String?
        get() = entity.value?.uuid

    /**
     * Handed to the base class through the refresh override below.
     */
    private val refreshInterval = 10.SEC

    override val refresh: Long
        get() = refreshInterval
}
