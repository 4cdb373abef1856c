/*
 * Registers the app's repository implementations with Koin dependency injection, so that code can
 * ask for a repository interface and receive an object that implements it. Each entry binds an
 * interface type to a builder call that gets the current Koin scope (this) and the parameters the
 * caller passed when resolving (it). Entries declared with factory build a new object on every
 * request, while entries declared with single build one object on the first request and return
 * that same object afterwards. Forum and event list repositories share an interface each and are
 * told apart by a named qualifier taken from their list type enum. None of these bindings apply
 * until the module is loaded into a started Koin application.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.CompanyDetailRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_about.data.repository.AboutAppRepository
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.BuildingInfoDetailRepository
import com.mitanix.component_about.data.repository.ContactsRepository
import com.mitanix.component_about.data.repository.DocumentsRepository
import com.mitanix.component_about.data.repository.GalleryRepository
import com.mitanix.component_about.data.repository.GuideDetailRepository
import com.mitanix.component_about.data.repository.GuidesDashboardRepository
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.data.repository.ParkingDashboardRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_canteen.data.repository.CanteenListDashboardRepository
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.data.repository.CanteenLunchMenuListRepository
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_invite.data.repository.CompanySettingsAllAsVipsRepository
import com.mitanix.component_invite.data.repository.GuestRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import com.mitanix.component_public_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_reservation.data.repository.MyReservationDetailRepository
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import com.mitanix.feature_auth.data.repository.PrivacyPolicyRepository
import com.mitanix.feature_auth.data.repository.TermsAndConditionsRepository
import com.mitanix.feature_canteen.data.CanteenRepository
import com.mitanix.feature_dashboard.data.repository.ContentBlockListRepository
import com.mitanix.feature_dashboard.data.repository.ContentBlockRepository
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.data.repository.DashboardWidgetRepository
import com.mitanix.feature_dashboard.data.repository.FakeRepository
import com.mitanix.feature_event.data.EventDetailRepository
import com.mitanix.feature_event.data.EventListRepository
import com.mitanix.feature_forum.data.repository.ForumCommentRepository
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import com.mitanix.feature_neighbours.data.NeighboursCompanyRepository
import com.mitanix.feature_neighbours.data.NeighboursLocationListRepository
import com.mitanix.feature_profile.data.repository.ElevatorPreCallRepository
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.data.ReservationFramesRepository
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_tutorial.data.repository.TutorialConfigRepository

import org.koin.core.qualifier.named
import org.koin.dsl.module

// region Repositories
val repositoryModule = module {
    // Being a factory, this block runs again on every get or inject of DashboardRepository, so
    // each caller gets its own object, built from the scope and from whatever parametersOf values
    // that caller supplied.
    factory<DashboardRepository> {
        DashboardRepositoryFactory(this, it)
    }
    
    // Also a factory, so a dashboard widget repository is never shared between two requests.
    factory<DashboardWidgetRepository> {
        DashboardWidgetRepositoryFactory(this, it)
    }
    
    // A single is built lazily on first request and then cached, so this block runs only once. If
    // the first caller resolves with parametersOf(a) and a later caller with parametersOf(b), both
    // get the object built from a.
    single<FakeRepository> {
        FakeRepositoryDefinition.instance(this, it)
    }
    
    // From here on, several repositories are singles, so any state one of them keeps is seen by
    // every consumer until the Koin context is stopped.
    single<SettingsRepository> {
        SettingsRepositoryFactory(this, it)
    }
    
    single<TutorialConfigRepository> {
        TutorialConfigRepositoryFactory(this, it)
    }
    
    single<AboutRepository> {
        AboutDefinition(this, it)
    }
    
    single<AboutAppRepository> {
        AboutAppDefinition(this, it)
    }
    
    single<ContactsRepository> {
        ContactsDefinition(this, it)
    }

    single<DocumentsRepository> {
        DocumentsRepositoryFactory(this, it)
    }

    single<GuidesRepository> {
        GuidesRepositoryFactory(this, it)
    }

    single<GalleryRepository> {
        GalleryRepositoryFactory(this, it)
    }

    single<PlacesRepository> {
        PlacesRepositoryFactory(this, it)
    }
    
    single<BuildingInfoDetailRepository> {
        BuildingInfoDetailRepositoryFactory(this, it)
    }
    
    // GuideDetailRepository is a factory while GuidesRepository above is a single, so the guide
    // list is shared but each detail request gets a fresh object that can take its own parameters.
    factory<GuideDetailRepository> {
        GuideDetailRepositoryFactory(this, it)
    }
    
    factory<ContentBlockListRepository> {
        ContentBlockListRepositoryFactory(this, it)
    }
    
    factory<ContentBlockRepository> {
        ContentBlockRepositoryFactory(this, it)
    }
    
    // Reservation product and frame repositories are factories, so each request builds a new
    // object with the parameters given at that moment.
    factory<ReservationProductRepository> {
        ReservationProductRepositoryFactory(this, it)
    }
    
    factory<ReservationFramesRepository> {
        ReservationFramesRepositoryFactory(this, it)
    }
    
    // Unlike the two reservation repositories above it, this one is a single, so every caller
    // asking for CreateReservationProductRepository shares one object.
    single<CreateReservationProductRepository> {
        CreateReservationProductRepositoryFactory(this, it)
    }
    
    factory<CanteenRepository> {
        CanteenRepositoryFactory(this, it)
    }
    
    // A single, so every screen that asks for CompanyDetailRepository gets the same object.
    single<CompanyDetailRepository> {
        CompanyDetailRepositoryFactory(this, it)
    }
    
    factory<CanteenLunchMenuListRepository> {
        CanteenLunchMenuListRepositoryFactory(this, it)
    }
    
    factory<NeighboursCompaniesListRepository> {
        NeighboursCompaniesListRepositoryFactory(this, it)
    }
    
    // A factory, so each company request builds a new object through the definition's instance
    // call.
    factory<NeighboursCompanyRepository> {
        NeighboursCompanyRepositoryDefinition.instance(this, it)
    }
    
    // The reservation list is a single while the detail below is a factory, so parameters passed
    // when resolving the list take effect only on the first request.
    single<MyReservationListRepository> {
        MyReservationListRepositoryDefinition.instance(this, it)
    }
    
    factory<MyReservationDetailRepository> {
        MyReservationDetailRepositoryDefinition.instance(this, it)
    }
    
    // Invitation list, invitation and guest repositories are singles and are therefore shared by
    // all callers of each type.
    single<MyInvitationListRepository> {
        MyInvitationListRepositoryDefinition.instance(this, it)
    }
    
    single<ReservationProductListRepository> {
        ReservationProductListRepositoryDefinition.instance(this, it)
    }
    
    single<ReservationProductListDashboardRepository> {
        ReservationProductListDashboardRepositoryDefinition.instance(this, it)
    }
    
    single<CanteenListRepository> {
        CanteenListRepositoryDefinition.instance(this, it)
    }
    
    single<NeighboursLocationListRepository> {
        NeighboursLocationListRepositoryDefinition.instance(this, it)
    }
    
    single<InvitationRepository> {
        InvitationRepositoryDefinition.instance(this, it)
    }
    
    single<GuestRepository> {
        GuestRepositoryDefinition.instance(this, it)
    }
    
    // CompanySettingsAllAsVipsRepository and AccessRepository are factories, so each resolution
    // gives a new object, whereas AccessMessageRepository below is shared.
    factory<CompanySettingsAllAsVipsRepository> {
        CompanySettingsAllAsVipsRepositoryDefinition.instance(this, it)
    }
    
    factory<AccessRepository> {
        AccessRepositoryDefinition.instance(this, it)
    }
    
    single<AccessMessageRepository> {
        AccessMessageRepositoryDefinition.instance(this, it)
    }
    
    // A factory, so each comment request gets its own repository object and parameters.
    factory<ForumCommentRepository> {
        ForumCommentRepositoryDefinition.instance(this, it)
    }
    
    single<EventListDashboardRepository> {
        EventListDashboardRepositoryDefinition.instance(this, it)
    }
    
    factory<CanteenListDashboardRepository> {
        CanteenListDashboardRepositoryDefinition.instance(this, it)
    }
    
    // Dashboard list repositories in this block are singles, one cached object per interface.
    single<PollListDashboardRepository> {
        PollListDashboardRepositoryFactory(this, it)
    }
    
    single<PublicTransportDashboardRepository> {
        PublicTransportDashboardRepositoryFactory(this, it)
    }
    
    single<GuidesDashboardRepository> {
        GuidesDashboardRepositoryFactory(this, it)
    }
    
    single<WhatNowDashboardRepository> {
        WhatNowDashboardRepositoryFactory(this, it)
    }
    
    single<ElevatorRepository> {
        ElevatorRepositoryFactory(this, it)
    }
    
    single<MetricsListDashboardRepository> {
        MetricsListDashboardRepositoryFactory(this, it)
    }
    
    single<ParkingDashboardRepository> {
        ParkingDashboardRepositoryFactory(this, it)
    }
    
    // The metrics detail repository is a factory while the metrics dashboard list above is a
    // single, so only the detail honours new parameters on every request.
    factory<MetricsDetailRepository> {
        MetricsDetailRepositoryFactory(this, it)
    }
    
    // One forum list repository per list type, looked up by the type's name
    single<ForumListRepository>(named(ForumListType.FORUM_ALL.name)) {
        // The qualifier key is the enum constant's name string, so this object is found with
        // named(ForumListType.FORUM_ALL.name) or named("FORUM_ALL"). A request for
        // ForumListRepository with no qualifier matches none of these six bindings.
        ForumListAllRepositoryFactory(this, it)
    }
    // Each qualified single is cached on its own, so the NEWS object is separate from the
    // FORUM_ALL, POST or MARKET objects.
    single<ForumListRepository>(named(ForumListType.NEWS.name)) {
        ForumListNewsRepositoryFactory(this, it)
    }
    single<ForumListRepository>(named(ForumListType.SPECIAL_OFFER.name)) {
        ForumListSpecialOfferRepositoryFactory(this, it)
    }
    single<ForumListRepository>(named(ForumListType.POST.name)) {
        ForumListPostRepositoryFactory(this, it)
    }
    single<ForumListRepository>(named(ForumListType.MARKET.name)) {
        ForumListMarketRepositoryFactory(this, it)
    }
    single<ForumListRepository>(named(ForumListType.DASHBOARD.name)) {
        ForumListDashboardRepositoryFactory(this, it)
    }
    
    // A factory, so each forum detail request builds a new object, unlike the cached list
    // repositories above.
    factory<ForumDetailRepository> {
        ForumDetailRepositoryFactory(this, it)
    }
    
    // One event list repository per list type, looked up by the type's name
    single<EventListRepository>(named(EventListType.EVENT_ALL.name)) {
        // The same naming rule holds for the five event list bindings. Resolving
        // EventListRepository with named(EventListType.TODAY.name) returns the TODAY object, and
        // each list type keeps one instance.
        EventListAllRepositoryFactory(this, it)
    }
    single<EventListRepository>(named(EventListType.TODAY.name)) {
        EventListTodayDefinition(this, it)
    }
    single<EventListRepository>(named(EventListType.THIS_WEEK.name)) {
        EventListThisWeekDefinition(this, it)
    }
    single<EventListRepository>(named(EventListType.MY_COMPANY.name)) {
        EventListMyCompanyDefinition(this, it)
    }
    single<EventListRepository>(named(EventListType.MY_BUILDING.name)) {
        EventListMyBuildingDefinition(this, it)
    }
    
    // Event details come from a factory, so every request gets a fresh object with its own
    // parameters.
    factory<EventDetailRepository> {
        EventDetailDefinition(this, it)
    }
    
    // A single, so all consumers read and change app state through one shared object.
    single<AppStateRepository> {
        AppStateDefinition(this, it)
    }
    
    // A single, so every component that resolves SignedInUserRepository gets the same object.
    single<SignedInUserRepository> {
        SignedInUserDefinition(this, it)
    }
    
    single<AcsUserPhotoRepository> {
        AcsUserPhotoDefinition(this, it)
    }
    
    // Available cards, terms, privacy policy and building clarification repositories are singles,
    // each created on first use.
    single<AvailableCardsRepository> {
        AvailableCardsDefinition(this, it)
    }
    
    single<TermsAndConditionsRepository> {
        TermsAndConditionsDefinition(this, it)
    }
    
    single<PrivacyPolicyRepository> {
        PrivacyPolicyDefinition(this, it)
    }
    
    single<BuildingClarificationPossibilitiesRepository> {
        BuildingClarificationPossibilitiesDefinition(this, it)
    }
    
    // Elevator pre-call and notification config repositories are singles, so their settings object
    // is shared across screens.
    single<ElevatorPreCallRepository> {
        ElevatorPreCallDefinition(this, it)
    }
    
    single<NotificationConfigRepository> {
        NotificationConfigDefinition(this, it)
    }
    
    // The parking repository is a single, separate from the parking dashboard repository bound
    // earlier. A repository interface that is bound neither here nor in another loaded module
    // fails when it is resolved.
    single<ParkingRepository> {
        ParkingDefinition(this, it)
    }
}
// endregion
