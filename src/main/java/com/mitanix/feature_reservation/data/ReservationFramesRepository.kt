/*
 * Loads reservation frames for one product on a chosen date from the reservation API, maps each
 * JSON frame to a domain frame and keeps only frames starting in the future. The date must be set
 * before fetch is called, and the mapper is handed to the base list repository.
 */
package com.mitanix.feature_reservation.data

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.device.extension.getFormattedDateForApiRequest
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.domain.entity.ReservationFrame

import org.joda.time.DateTime
import org.koin.core.component.inject

class ReservationFramesRepository(private val productId: Long): BaseFetchMemoryListRepository<ReservationFrame, ReservationFrameJson>(ReservationFrameMapper) {

    companion object {
        /**
         * Maximum number of frames requested in one call.
         */
        const val RESERVATION_FRAME_AMOUNT_LIMIT = 50
    }

    private val api: ReservationApi by inject()

    var date: DateTime? = null

    override fun fetch(): List<ReservationFrame>? {
        var list: List<ReservationFrame>? = null
        // With date unset no request is made and null is returned, unlike the empty list given for
        // a response without frames.
        date?.let{ date ->
            api.getReservationFramesForDate(
                productId,
                date.getFormattedDateForApiRequest(),
                RESERVATION_FRAME_AMOUNT_LIMIT)
                .fetch {
                    list = it.reservations_frames?.let {
                        // Frames that fail mapping are dropped, and a frame starting exactly now
                        // is excluded because isAfterNow is strict.
                        it.mapNotNull { json -> fromJson(json) }.filter{ it.from.isAfterNow }
                    } ?: emptyList()
                }
        }
        return list
    }


}
