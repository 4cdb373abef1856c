/*
 * Fetches the detail of a single reservation product by id from the API and offers a fallback
 * entity taken from lists already held by other repositories. The fallback is looked up once, at
 * construction: from the my-reservation list when isMyReservation is true, otherwise from the
 * product list and then the dashboard list.
 */
package com.mitanix.feature_reservation.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.mitanix.component_reservation.data.mapper.ReservationProductMapper
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_reservation.domain.entity.ReservationProduct

import org.koin.core.component.inject

class ReservationProductRepository(private val productId: Long, isMyReservation: Boolean = false): BaseFetchMemoryRepository<ReservationProduct, ReservationProductJson>(ReservationProductMapper) {

    private val api: ReservationApi by inject()
    private val productListRepository: ReservationProductListRepository by inject()
    private val dashboardRepository: ReservationProductListDashboardRepository by inject()
    private val myReservationListRepository: MyReservationListRepository by inject()

    /**
     * Resolved when the instance is built, so products added to those lists later are not seen;
     * null when a list value is absent or has no matching id.
     */
    private val defaultProduct = (if (isMyReservation) {
        // A my-reservation entry matches by its own id, and the product nested in it is what gets
        // used.
        myReservationListRepository.list.value?.find { it.id == productId }?.reservationsProduct
    } else {
        productListRepository.list.value?.find { it.id == productId }
                ?: dashboardRepository.list.value?.find { it.id == productId }
    })

    /**
     * Stays null if the fetch callback does not run; otherwise it holds the mapped
     * reservations_product.
     */
    override fun fetch(): ReservationProduct? {
        var product: ReservationProduct? = null
        api.getProductDetail(productId)
            .fetch {
                product = fromJson(it.reservations_product)
            }
        return product
    }

    /**
     * Gives the base repository the precomputed lookup rather than searching the lists again.
     */
    override val defaultEntity: ReservationProduct? get() {
        return defaultProduct
    }

}
