/*
 * Holds shared observable state for composing a reservation: the inputs for the create and edit
 * use cases, the selected product, free-text additional info, and the add-on fields derived from
 * that product.
 */
package com.mitanix.feature_reservation.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase

import org.koin.core.component.KoinComponent

class CreateReservationProductRepository: KoinComponent {

    val editReservationInput = MutableLiveData<EditReservationUseCase.Input>()
    val createReservationInput = MutableLiveData<CreateReservationUseCase.Input>()

    val productDetail = MutableLiveData<ReservationProduct>()
    /**
     * Recomputed from each new productDetail value while observed; emits null whenever the product
     * carries no fields.
     */
    val fields: LiveData<List<ReservationAddOnField>?> = Transformations.map(productDetail, this::extractFields)
    val additionalInfo = MutableLiveData<String>()


    private fun extractFields(productDetail: ReservationProduct): List<ReservationAddOnField>? {
        return productDetail.fields
    }
}
