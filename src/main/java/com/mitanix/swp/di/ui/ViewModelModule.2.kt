/*
 * Registers with Koin how each screen's ViewModel is built, so screens get them through the
 * container rather than constructing them. Entries with no parameters take no input, while entries
 * that destructure a Bundle need the caller to pass that Bundle as the first injection parameter
 * when requesting the ViewModel.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel
import com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel
import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel
import com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel
import com.mitanix.feature_reservation.ui.viewmodel.ProductListViewModel
import com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel
import com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This module includes the ViewModels for the application.
 */
val viewModelModule: Module = module {
    // Each entry is a factory that runs when a screen first asks for that ViewModel, and the
    // Android ViewModel store then keeps the instance across configuration changes.
    viewModel { TutorialViewModel() }
    viewModel { NewTutorialViewModel() }
    viewModel { SignUpSuccessViewModel() }
    viewModel { SpecialOfferPermissionViewModel() }
    viewModel { CanteenListViewModel() }
    // Screens with arguments receive their navigation Bundle as the first parameter
    viewModel { (arguments: Bundle) -> CanteenDetailViewModel(arguments) }
    viewModel { ProductListViewModel() }
    // The lambda destructures the first parameter, so asking for this ViewModel without a Bundle
    // makes Koin's resolution fail.
    viewModel { (arguments: Bundle) -> ProductDetailViewModel(arguments) }
    viewModel { (arguments: Bundle) -> ReservationSuccessViewModel(arguments) }
    viewModel { (arguments: Bundle) -> AdditionalInfoViewModel(arguments) }
    viewModel { CreateReportViewModel() }
    viewModel { CreateReportSuccessViewModel() }
    // The Bundle is handed over unchanged, and the ViewModel decides how to read its keys.
    viewModel { (arguments: Bundle) -> EditReservationViewModel(arguments) }
    viewModel { MyProfileViewModel() }
    viewModel { EditMyProfileViewModel() }
    viewModel { MyReservationListViewModel() }
    // No-argument entries like this ignore any parameters the caller passes.
    viewModel { MyInvitationListViewModel() }
}
