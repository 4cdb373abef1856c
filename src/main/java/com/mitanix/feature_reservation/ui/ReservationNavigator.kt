/*
 * Declares the navigation actions that the reservation screens call to move between the product
 * list, product detail, additional info, reservation success, sign-in, sign-up and reservation
 * editing. Reservation data is passed as JSON strings, and an implementer performs the
 * transitions.
 */
package com.mitanix.feature_reservation.ui

import androidx.navigation.fragment.FragmentNavigator

interface ReservationNavigator {

    fun actionFromEditReservationToMyReservations()

    // Products
    fun actionFromProductListToProductDetail(productId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    fun actionFromProductListToSignIn()
    fun actionFromProductListToSignUp()

    // Product detail
    fun actionFromProductDetailToReservationSuccess(reservationJson: String, editMode: Boolean)
    fun actionFromProductDetailToAdditionalInfo(productReservationId: Long)

    fun actionFromReservationSuccessToMyReservations()
    fun actionFromReservationSuccessToProductList()

    fun actionFromAdditionalInfoToReservationSuccess(reservationJson: String, editMode: Boolean)

    /**
     * The array may be null, and any of its entries may also be null.
     */
    fun actionFromEditReservationToProductDetail(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String?>?)
}
