/*
 * Pages through the signed-in user's own reservations, requesting `limit` items at a time. fetch
 * reloads the first page, fetchMore appends from the base class's offset, and both record whether
 * the server marked the page as the last one.
 */
package com.mitanix.component_reservation.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.mapper.ReservationMapper
import com.mitanix.component_reservation.domain.entity.Reservation

import org.koin.core.component.inject

class MyReservationListRepository :
    BaseLazyFetchMemoryListRepository<Reservation, ReservationJson>(ReservationMapper) {

    private val reservationApi: ReservationApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    /**
     * Page size for every request, so each call asks for at most 5 reservations.
     */
    override val limit: Int = 5
    override val refresh: Long = 5.SEC

    /**
     * Always restarts at offset 0 and passes the signed-in user's uuid to fetch. A missing
     * reservations array yields an empty list, and the function returns an empty list if the block
     * never runs.
     */
    override fun fetch(): List<Reservation> {
        var result = listOf<Reservation>()
        val uuid = signedInUserRepository.signedUserUuid
        reservationApi.getMyReservationList(offset = 0, limit = limit)
            .fetch(uuid) {
                allFetched(it.paging.is_last)
                result = it.reservations?.mapNotNull { fromJson(it) } ?: emptyList()
            }
        return result
    }

    /**
     * Unlike fetch, this passes no uuid. It returns null, not an empty list, when reservations is
     * missing or the block does not run.
     */
    override fun fetchMore(): List<Reservation>? {
        var result: List<Reservation>? = null
        reservationApi.getMyReservationList(offset = offset, limit = limit)
            .fetch {
                allFetched(it.paging.is_last)
                result = it.reservations?.mapNotNull { fromJson(it) }
            }
        return result
    }
}
