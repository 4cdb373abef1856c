/*
 * Loads the full details of one reservation by id from the reservation API. While that request is
 * pending, it can start from the copy already held in the user's cached reservation list.
 */
package com.mitanix.component_reservation.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.mapper.ReservationMapper
import com.mitanix.component_reservation.domain.entity.Reservation

import org.koin.core.component.inject

class MyReservationDetailRepository(private val reservationId: Long) :
    BaseFetchMemoryRepository<Reservation, ReservationJson>(ReservationMapper) {

    private val reservationApi: ReservationApi by inject()
    private val listRepository: MyReservationListRepository by inject()

    /**
     * Evaluated once, when this repository is created, against whatever the list repository holds
     * at that moment. It is null if the list has not loaded this id yet.
     */
    override val defaultEntity: Reservation? =
        listRepository.list.value?.find { it.id == reservationId }

    /**
     * The result depends on fetch running its block before it returns. The entity stays null if
     * the block never runs.
     */
    override fun fetch(): Reservation? {
        var entity: Reservation? = null
        reservationApi.getMyReservationDetail(reservationId = reservationId)
            .fetch {
                entity = fromJson(it.reservation)
            }
        return entity
    }
}
