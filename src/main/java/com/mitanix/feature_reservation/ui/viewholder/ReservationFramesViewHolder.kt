/*
 * Binds one time-frame row of a reservation screen. The row shows the frame's from and to times,
 * an indicator icon and tint chosen from the frame status and selection state, and a second text.
 * That text is either the selected duration or, when no duration is set, a status, booker or
 * availability label that depends on the product type. SignedInUserRepository is injected lazily
 * through Koin and only read when deciding whether the booker of a PRODUCT frame may be shown.
 * Holders are reused, so bind resets the typeface to normal before sometimes switching it to
 * italic.
 */
package com.mitanix.feature_reservation.ui.viewholder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_reservation.domain.entity.ReservationAssetType.ASSET
import com.mitanix.component_reservation.domain.entity.ReservationAssetType.PRODUCT
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.entity.ReservationStatusType.BLOCKED
import com.mitanix.component_reservation.domain.entity.ReservationStatusType.FREE
import com.mitanix.component_reservation.domain.entity.ReservationStatusType.SYSTEM_BUFFER_AFTER
import com.mitanix.component_reservation.domain.entity.ReservationStatusType.SYSTEM_BUFFER_BEFORE
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter
import org.jetbrains.anko.imageResource
import org.joda.time.Hours
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReservationFramesViewHolder(item: View) : RecyclerView.ViewHolder(item), KoinComponent {

    private val timeFrameText: TextView = itemView.findViewById(R.id.txtTimeFrame)
    private val selectedTimeText: TextView = itemView.findViewById(R.id.txtSelectedTime)
    private val selectionIndicator: ImageView = itemView.findViewById(R.id.imgSelectionIndicator)

    /**
     * Lazy injection means the repository is resolved only on its first read, inside the booker
     * visibility check.
     */
    private val signedUserRepositoryLazy = inject<SignedInUserRepository>()
    private val signedUserRepository by signedUserRepositoryLazy

    /**
     * Evaluates to 60 and is used below to split a minute count into hours and minutes.
     */
    private val minutesPerHour = Hours.ONE.toStandardMinutes().minutes.toLong()

    @SuppressLint("SetTextI18n")
    fun bind(
        adapterReservationFrame: ReservationFramesAdapter.AdapterReservationFrame, reservationProduct: ReservationProduct?
    ) {
        timeFrameText.text = adapterReservationFrame.reservationFrame.from.getFormattedTime() +
                " - " + adapterReservationFrame.reservationFrame.to.getFormattedTime()

        // Order matters: any non-FREE status shows the red radio circle regardless of minutes. A
        // FREE frame with minutes and firstOrLastItem true gets the check circle, and with false
        // the radio circle. Minutes with a null firstOrLastItem, or no minutes at all, fall
        // through to the request icon.
        val (drawableId, colorId) = when {
            adapterReservationFrame.reservationFrame.status != FREE -> R.drawable.ic_reservation_radio_circle to R.color.color_info_red
            adapterReservationFrame.minutes != null && adapterReservationFrame.firstOrLastItem == true -> R.drawable.ic_reservation_check_circle to R.color.color_signature
            adapterReservationFrame.minutes != null && adapterReservationFrame.firstOrLastItem == false -> R.drawable.ic_reservation_radio_circle to R.color.color_signature
            else -> R.drawable.ic_notif_request_circle to R.color.color_signature
        }
        selectionIndicator.imageResource = drawableId
        selectionIndicator.imageTintList =
            ColorStateList.valueOf(selectionIndicator.context.getColor(colorId))
        // Resets any italic left over from a previous bind of this reused holder.
        selectedTimeText.setTypeface(selectedTimeText.typeface, Typeface.NORMAL)

        // Worked values: 30 gives the minutes string, 60 the single-hour string, 120 the hours
        // string with "2", and 90 the hours-and-minutes string with 1 and 30.
        selectedTimeText.text = adapterReservationFrame.minutes?.let {
            when (it) {
                in 0..<minutesPerHour -> itemView.context.getString(
                    R.string.reservation_interval_minutes,
                    it
                )

                minutesPerHour -> itemView.context.getString(R.string.reservation_interval_hour)
                else -> {
                    if (it % minutesPerHour == 0L) {
                        itemView.context.getString(
                            R.string.reservation_interval_hours, (it / minutesPerHour).toString()
                        )
                    } else {
                        itemView.context.getString(
                            R.string.reservation_interval_hours_minutes,
                            (it / minutesPerHour).toInt(),
                            (it % minutesPerHour)
                        )
                    }
                }
            }
        } ?: run {
            // Without a duration, the label depends on the product type, and a null product or
            // other type leaves the text empty.
            when (reservationProduct?.type) {
                PRODUCT -> when (adapterReservationFrame.reservationFrame.status) {
                    BLOCKED -> itemView.context.getString(R.string.reservation_frame_label_blocked)
                    SYSTEM_BUFFER_BEFORE -> itemView.context.getString(R.string.reservation_frame_label_preparationBuffer)
                    SYSTEM_BUFFER_AFTER -> itemView.context.getString(R.string.reservation_frame_label_cleaningBuffer)
                    else -> {
                        // Only the first reservation's company is considered, even when the frame
                        // holds several reservations.
                        val company = adapterReservationFrame.reservationFrame.reservations?.firstOrNull()?.company

                        // Unless the product is explicitly non-sensitive, only the signed-in user's own reservation reveals who booked
                        val bookerVisibleToUser =
                            reservationProduct.sensitive == false || adapterReservationFrame.reservationFrame.reservations?.firstOrNull {
                                // Any reservation in the frame that belongs to the signed-in user
                                // counts, not only the first. A null sensitive flag is treated
                                // like true.
                                signedUserRepository.signedUserUuid == it.user?.uuid
                            } != null

                        // The booker is shown, in italics, only when the first reservation has a
                        // company and the visibility check passed.
                        if (company != null && bookerVisibleToUser) {
                            selectedTimeText.setTypeface(selectedTimeText.typeface, Typeface.ITALIC)

                            val userName = adapterReservationFrame.reservationFrame.reservations?.firstOrNull()?.user?.name
                            val companyName = adapterReservationFrame.reservationFrame.reservations?.firstOrNull()?.company?.name
                            // The user name is preferred over the company name, and blank names
                            // count as missing; if both are missing, the text is cleared.
                            when {
                                !userName.isNullOrBlank() -> itemView.context.getString(R.string.reservation_booked_by_placeholder, userName)
                                !companyName.isNullOrBlank() -> itemView.context.getString(R.string.reservation_booked_by_placeholder, companyName)
                                else -> null
                            }
                        } else {
                            // When the booker is hidden, a generic label appears only if the frame
                            // has reservations; a null or empty list clears the text.
                            when (adapterReservationFrame.reservationFrame.reservations?.isNotEmpty()) {
                                true -> itemView.context.getString(R.string.reservation_frame_label_reservation_sensitive)
                                else -> null
                            }
                        }
                    }
                }

                ASSET -> {
                    // Free slots are the product count minus the frame's reservations, for example
                    // count 5 with 2 reservations shows "3 / 5"; a null count gives 0.
                    val availableCount = reservationProduct.count?.let {
                        it - (adapterReservationFrame.reservationFrame.reservations?.size ?: 0)
                    } ?: 0

                    // The availability text appears only once the frame has at least one
                    // reservation; otherwise the text is cleared.
                    if (adapterReservationFrame.reservationFrame.reservations?.isNotEmpty() == true) itemView.context.getString(
                        R.string.reservations_detail_group_available_count_for_frame,
                        "$availableCount / ${reservationProduct.count}"
                    ) else null
                }

                else -> null
            }
        }
    }
}
