/*
 * Loads the signed-in user's polls from PollApi, maps each one to a domain Poll through PollMapper
 * and keeps only those marked valid, for an in-memory list repository whose limit is 5.
 */
package com.mitanix.component_poll.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_poll.data.json.entity.PollJson
import com.mitanix.component_poll.data.mapper.PollMapper
import com.mitanix.component_poll.domain.entity.Poll
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PollListDashboardRepository : BaseFetchMemoryListRepository<Poll, PollJson>(PollMapper), KoinComponent{
    /**
     * Both dependencies are resolved lazily through Koin on first use.
     */
    private val pollApi : PollApi by inject()
    private val signedInUserRepository : SignedInUserRepository by inject()
    private val pageLimit = 5
    override fun fetch(): List<Poll>? {
        var result: List<Poll>? = null

        // result is set only inside this callback, so it stays null if the callback has not run by
        // the time fetch returns; a poll whose isValid is null or false is dropped.
        pollApi.getPolls().fetch(userUuid = signedInUserRepository.signedUserUuid) { pollsResponse ->
            result = pollsResponse.polls.mapNotNull { pollJson ->
                fromJson(pollJson)
            }.filter { it.isValid == true }
        }

        // An empty list is turned into null, so having no valid polls looks the same to callers as
        // when the callback never set result.
        return result.takeIf { !it.isNullOrEmpty() }
    }

    /**
     * Reports pageLimit, 5, to the base repository as its limit.
     */
    override val limit: Int?
        get() = pageLimit


}
