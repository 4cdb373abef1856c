/*
 * Registers with Koin how to build each screen's view model, so activities and fragments can
 * obtain them by type instead of constructing them. Entries take one of three shapes: a bare
 * constructor for view models with no inputs, a constructor fed `it[0]` for ones that need one
 * caller-supplied value, or a call to a helper that receives the resolving scope and the call's
 * parameters. Most entries use `viewModel`, which marks them for Koin's ViewModel delegates, and
 * those delegates keep the instance in the requesting owner's ViewModelStore; a few use `factory`.
 * None of these types can be resolved until this module is loaded into Koin, for example through
 * startKoin.
 */
package com.mitanix.swp.di.ui

import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel
import com.mitanix.baseapp.ui.viewmodel.OfflineScreenViewModel
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel
import com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel
import com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel
import com.mitanix.component_forum.data.repository.ForumWidgetViewModel
import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel
import com.mitanix.component_public_transport.ui.viewmodel.PublicTransportViewModel
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel
import com.mitanix.feature_about.ui.viewmodel.AboutViewModel
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel
import com.mitanix.feature_about.ui.viewmodel.GuideListViewModel
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel
import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel
import com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel
import com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel
import com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel
import com.mitanix.feature_dashboard.ui.viewmodel.CanteenItemViewModel
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel
import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel
import com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel
import com.mitanix.feature_event.ui.viewmodel.EventListViewModel
import com.mitanix.feature_event.ui.viewmodel.EventListsViewModel
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import com.mitanix.feature_forum.ui.viewmodel.ForumListViewModel
import com.mitanix.feature_forum.ui.viewmodel.ForumListsViewModel
import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel
import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListViewModel
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListsViewModel
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel
import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel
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
import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel
import com.mitanix.swp.ui.viewmodel.MenuViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin keys definitions by their result type, so the order of blocks here does not affect
 * resolution. A second definition for one of these types in any loaded module would clash with or
 * replace this one, depending on Koin's override setting.
 */
val viewModelModule = module {
    // Inside each block `this` is the Koin scope doing the resolution and `it` is the parameter
    // holder. The tutorial view models need neither, so they are built directly.
    viewModel {
        TutorialViewModel()
    }
    viewModel {
        NewTutorialViewModel()
    }
    viewModel {
        // The helper gets the scope, which lets it resolve dependencies with get(), and the
        // parameter holder, so values the caller passes through parametersOf can reach the
        // constructor. Every helper call below receives the same pair.
        BuildingClarificationViewModelFactory.factory(this, it)
    }
    viewModel {
        CodeVerificationViewModelDefinition(this, it)
    }
    viewModel {
        PrivacyPolicyViewModelDefinition(this, it)
    }
    viewModel {
        // Helpers appear in three forms: an object's factory(), an object's instance(), and a
        // plain Definition function. All of them take the same two arguments.
        TermsAndConditionsViewModelFactory.instance(this, it)
    }
    viewModel {
        SignInViewModelFactory.instance(this, it)
    }
    viewModel {
        SignUpViewModelDefinition(this, it)
    }
    viewModel {
        ForbiddenEmailViewModelDefinition(this, it)
    }
    viewModel {
        // SignUpSuccess and SpecialOfferPermission have no constructor inputs, so any parameters a
        // caller passes are ignored.
        SignUpSuccessViewModel()
    }
    viewModel {
        SpecialOfferPermissionViewModel()
    }
    viewModel {
        CanteenListViewModel()
    }
    viewModel {
        // `it[0]` reads the first value from the caller's parametersOf(...) and casts it to the
        // constructor's parameter type. If the value is missing or has the wrong type, the request
        // fails at runtime when this block runs, not at compile time. For example, a caller
        // passing parametersOf(x) gets CanteenDetailViewModel(x).
        CanteenDetailViewModel(it[0])
    }
    viewModel {
        ProductListViewModel()
    }
    viewModel {
        // The product detail, reservation success and additional info screens follow the same
        // rule: each needs exactly one value supplied at request time.
        ProductDetailViewModel(it[0])
    }
    viewModel {
        ReservationSuccessViewModel(it[0])
    }
    viewModel {
        AdditionalInfoViewModel(it[0])
    }
    viewModel {
        CreateReportViewModel()
    }
    viewModel {
        CreateReportSuccessViewModel()
    }
    viewModel {
        // This is the last entry that reads `it[0]`; later entries that need inputs get them
        // through their helper.
        EditReservationViewModel(it[0])
    }
    viewModel {
        // The profile screens here are built with no arguments and receive nothing from the scope
        // in this module.
        MyProfileViewModel()
    }
    viewModel {
        EditMyProfileViewModel()
    }
    viewModel {
        MyReservationListViewModel()
    }
    viewModel {
        MyInvitationListViewModel()
    }
    viewModel {
        // From here to the end, every entry passes construction to a helper instead of calling a
        // constructor.
        NotificationConfigViewModelFactory.factory(this, it)
    }
    viewModel {
        ParkingViewModelFactory.factory(this, it)
    }
    viewModel {
        ProfileViewModelFactory.factory(this, it)
    }
    viewModel {
        NeighbourListsViewModelFactory.factory(this, it)
    }
    viewModel {
        NeighbourListViewModelFactory.factory(this, it)
    }
    viewModel {
        NeighbourDetailViewModelFactory.factory(this, it)
    }
    viewModel {
        MenuViewModelFactory.factory(this, it)
    }
    viewModel {
        EventListsViewModelFactory.factory(this, it)
    }
    viewModel {
        EventListViewModelFactory.factory(this, it)
    }
    viewModel {
        EventDetailViewModelFactory.factory(this, it)
    }
    viewModel {
        DashboardViewModelFactory.factory(this, it)
    }
    viewModel {
        ProfileMainboardViewModelFactory.factory(this, it)
    }
    viewModel {
        AboutMainboardViewModelFactory.factory(this, it)
    }
    // This is a plain `factory` definition rather than `viewModel`, so each direct get() or
    // inject() builds a new MainboardViewModel. Whether an instance is kept then depends on how
    // the caller obtains it.
    factory {
        MainboardViewModelFactory.factory(this, it)
    }
    factory {
        // CanteenItem and PollItem are also `factory` definitions, so separate direct lookups give
        // separate instances that share no state through this module.
        CanteenItemViewModelFactory.factory(this, it)
    }
    factory {
        PollItemViewModelDefinition(this, it)
    }
    viewModel {
        PublicTransportViewModelDefinition(this, it)
    }
    viewModel {
        ForumWidgetViewModelDefinition(this, it)
    }
    viewModel {
        ElevatorListViewModelDefinition(this, it)
    }
    viewModel {
        ElevatorEditViewModelDefinition(this, it)
    }
    factory {
        // ContentBlockDetail is the last `factory` entry; every definition below it uses
        // `viewModel`.
        ContentBlockDetailViewModelDefinition(this, it)
    }
    viewModel {
        // The about-section view models, from AboutViewModel through RetailerDetail, are built by
        // Definition functions.
        AboutViewModelDefinition(this, it)
    }
    viewModel {
        AboutAppViewModelDefinition(this, it)
    }
    viewModel {
        BuildingInfoViewModelDefinition(this, it)
    }
    viewModel {
        GuideDetailViewModelDefinition(this, it)
    }
    viewModel {
        GuideListViewModelDefinition(this, it)
    }
    viewModel {
        AmenitiesFilterViewModelDefinition(this, it)
    }
    viewModel {
        AmenitiesMapViewModelDefinition(this, it)
    }
    viewModel {
        RetailerListViewModelDefinition(this, it)
    }
    viewModel {
        RetailerDetailViewModelDefinition(this, it)
    }

    viewModel {
        // The invite, access, metrics, forum, gallery and app-shell entries from here on all use a
        // Factory object's instance() with the usual scope and parameters.
        InviteGuestViewModelFactory.instance(this, it)
    }
    viewModel {
        AddGuestViewModelFactory.instance(this, it)
    }
    viewModel {
        InviteGuestFinishedViewModelFactory.instance(this, it)
    }

    viewModel {
        AccessCardViewModelFactory.instance(this, it)
    }
    viewModel {
        AccessCardDialogViewModelFactory.instance(this, it)
    }
    viewModel {
        UpdatedAppViewModelFactory.instance(this, it)
    }

    viewModel {
        MetricsDetailViewModelFactory.instance(this, it)
    }

    viewModel {
        // The four forum screens each have their own definition, so requesting one never creates
        // another.
        ForumListsViewModelFactory.instance(this, it)
    }
    viewModel {
        ForumDetailViewModelFactory.instance(this, it)
    }
    viewModel {
        CreateEditForumItemViewModelFactory.instance(this, it)
    }
    viewModel {
        ForumListViewModelFactory.instance(this, it)
    }

    viewModel {
        GalleryViewModelFactory.instance(this, it)
    }

    viewModel {
        // OfflineScreen and InternetConnectionError come from the baseapp package and
        // DeveloperMode from this app's ui package, yet all three are registered the same way as
        // the feature screens.
        OfflineScreenViewModelFactory.instance(this, it)
    }
    viewModel {
        DeveloperModeViewModelFactory.instance(this, it)
    }
    viewModel {
        InternetConnectionErrorViewModelFactory.instance(this, it)
    }
}
