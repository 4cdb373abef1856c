/*
 * Loads the signed-in user's access-control photo from AccessApi and maps it to AcsUserPhoto
 * through the AcsUserPhotoMapper passed to the base class. With no signed-in user uuid, fetch
 * returns null without calling the API.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.json.entity.AcsUserPhotoJson
import com.mitanix.component_access.data.mapper.AcsUserPhotoMapper
import com.mitanix.component_access.domain.entity.AcsUserPhoto
import org.koin.core.component.inject

class AcsUserPhotoRepository :
    BaseFetchMemoryRepository<AcsUserPhoto, AcsUserPhotoJson>(AcsUserPhotoMapper)  {

    private val accessApi by inject<AccessApi>()

    private val signedInUserRepository by inject<SignedInUserRepository>()

    override fun fetch(): AcsUserPhoto? {
        // Stays null unless the fetch callback below assigns it before this method returns, so an
        // unsuccessful call leaves the result null.
        var photo: AcsUserPhoto? = null
        signedInUserRepository.signedUserUuid?.let { useruuid ->
            accessApi.getAcsUserPhoto(useruuid).fetch {
                photo = fromJson(it.data)
            }
        }
        return photo
    }
}
