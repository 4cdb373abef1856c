/*
 * The dashboard variant of the product list sets the dashboard flag and caps results at 5.
 */
package com.mitanix.component_reservation.data.repository

import com.mitanix.base.domain.BuildingConfig

class ReservationProductListDashboardRepository : ReservationProductListRepository() {

    override val dashboard: Boolean = true
    /**
     * The SlGreen app family gets no cap.
     */
    override val limit: Int? = if (BuildingConfig.isSlGreenAppFamily) null else 5
}
