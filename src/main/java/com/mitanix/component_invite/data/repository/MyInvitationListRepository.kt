/*
 * Pages through the current user's invitations via InviteApi, at most 10 per request, mapping each
 * JSON item with InvitationMapper. fetch always requests from offset 0, while fetchMore uses the
 * offset kept by the base class. Both pass the server's is_last paging flag to allFetched, so the
 * base class knows whether more pages exist.
 */
package com.mitanix.component_invite.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.entity.InvitationJson
import com.mitanix.component_invite.data.mapper.InvitationMapper
import com.mitanix.component_invite.domain.entity.Invitation
import org.koin.core.component.inject

class MyInvitationListRepository : BaseLazyFetchMemoryListRepository<Invitation, InvitationJson>(InvitationMapper) {

    private val inviteApiLazy: Lazy<InviteApi> = inject()

    private val inviteApi get() = inviteApiLazy.value

    override val refresh: Long = 1.SEC
    override val limit: Int = 10

    override fun fetch(): List<Invitation>? {
        var invitationsRemote: List<Invitation>? = listOf()
        inviteApi.getMyInvitationList(0, limit).fetch {
            allFetched(it.paging.is_last)
            // Items that fromJson cannot map are dropped. If data is null, null is returned. If
            // the callback does not run, the initial empty list is returned.
            invitationsRemote = it.data?.mapNotNull { fromJson(it) }
        }
        return invitationsRemote
    }

    override fun fetchMore(): List<Invitation>? {
        var invitationsRemote: List<Invitation>? = listOf()
        // Unlike fetch, this continues from the base class's current offset. It returns the next
        // page, not the whole list.
        inviteApi.getMyInvitationList(offset, limit).fetch {
            allFetched(it.paging.is_last)
            invitationsRemote = it.data?.mapNotNull { fromJson(it) }
        }
        return invitationsRemote
    }
}
