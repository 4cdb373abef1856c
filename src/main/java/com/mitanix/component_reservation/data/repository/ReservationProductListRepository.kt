/*
 * Loads reservation products page by page from ReservationApi into the base class's lazily fetched
 * in-memory list, mapping each JSON item through ReservationProductMapper. fetch requests the
 * first page without an offset and hands the signed-in user's uuid to the fetch extension, while
 * fetchMore requests the page at the base class's offset. Both report the response's is_last flag
 * through allFetched and return the mapped items.
 */
package com.mitanix.component_reservation.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.mitanix.component_reservation.data.mapper.ReservationProductMapper
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import org.koin.core.component.inject

open class ReservationProductListRepository :
    BaseLazyFetchMemoryListRepository<ReservationProduct, ReservationProductJson>(
        ReservationProductMapper
    ) {

    private val reservationApi: ReservationApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    /**
     * Passed unchanged to the API, so null here leaves the choice to subclasses that override it.
     */
    open val dashboard: Boolean? = null
    /**
     * Each request asks for at most three products.
     */
    override val limit: Int? = 3

    override fun fetch(): List<ReservationProduct>? {
        // Stays null unless the success block below has run before the return.
        var list: List<ReservationProduct>? = null
        reservationApi.getReservationProductList(
                limit = limit,
                dashboard = dashboard
            ).fetch(
            signedInUserRepository.signedUserUuid
        ) {
            allFetched(it.paging.is_last)
            // mapNotNull drops every item for which fromJson returns null.
            list = it.reservations_products.mapNotNull { reservationProductJson ->
                fromJson(reservationProductJson)
            }
        }
        return list
    }

    override fun fetchMore(): List<ReservationProduct>? {
        var list: List<ReservationProduct>? = null
        reservationApi.getReservationProductList(offset, limit, dashboard).fetch {
            allFetched(
                it.paging.is_last
            )
            list = it.reservations_products.mapNotNull { reservationProductJson ->
                fromJson(reservationProductJson)
            }
        }
        return list
    }
}
