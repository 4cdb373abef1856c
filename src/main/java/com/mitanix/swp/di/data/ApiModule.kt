/*
 * Registers Retrofit service implementations with Koin, so any class that injects one of these
 * interfaces receives a shared instance. Each definition resolves Retrofit from the container and
 * calls create on it. Every service therefore uses the base URL, HTTP client and converters of
 * that Retrofit. The module works only when loaded alongside a definition of Retrofit; without
 * one, the first request for any service here fails to resolve.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_report.data.ReportApi
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.baseapp.data.api.CompanyApi
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.component_elevators.data.api.ElevatorApi
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_forum.data.api.ForumAllApi
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_neighbours.data.api.NeighboursApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_public_transport.data.api.PublicTransportApi
import com.mitanix.baseapp.data.api.PushApi
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.feature_tutorial.data.api.TutorialApi
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Binds every Retrofit interface of the portal API that the repositories and use cases inject;
 * each is created once from the shared Retrofit of networkModule.
 */
val apiModule = module {
    // single makes Koin build the proxy on first request and reuse it for the container's
    // lifetime. create throws IllegalArgumentException for a type that is not an interface, and a
    // method's annotations are checked when that method is first called, unless the Retrofit
    // validates eagerly.
    single<ProfileApi> { get<Retrofit>().create(ProfileApi::class.java) }
    single<ReportApi> { get<Retrofit>().create(ReportApi::class.java) }
    single<AboutApi> { get<Retrofit>().create(AboutApi::class.java) }
    single<AccessApi> { get<Retrofit>().create(AccessApi::class.java) }
    single<AuthApi> { get<Retrofit>().create(AuthApi::class.java) }
    single<BaseAuthApi> { get<Retrofit>().create(BaseAuthApi::class.java) }
    single<CanteenApi> { get<Retrofit>().create(CanteenApi::class.java) }
    single<CompanyApi> { get<Retrofit>().create(CompanyApi::class.java) }
    single<DashboardApi> { get<Retrofit>().create(DashboardApi::class.java) }
    single<ElevatorApi> { get<Retrofit>().create(ElevatorApi::class.java) }
    single<EventApi> { get<Retrofit>().create(EventApi::class.java) }
    single<ForumAllApi> { get<Retrofit>().create(ForumAllApi::class.java) }
    single<ForumCommentApi> { get<Retrofit>().create(ForumCommentApi::class.java) }
    single<InviteApi> { get<Retrofit>().create(InviteApi::class.java) }
    single<MarketApi> { get<Retrofit>().create(MarketApi::class.java) }
    single<MetricsApi> { get<Retrofit>().create(MetricsApi::class.java) }
    single<NeighboursApi> { get<Retrofit>().create(NeighboursApi::class.java) }
    single<NewsApi> { get<Retrofit>().create(NewsApi::class.java) }
    single<ParkingApi> { get<Retrofit>().create(ParkingApi::class.java) }
    single<PhotoUploadApi> { get<Retrofit>().create(PhotoUploadApi::class.java) }
    single<PollApi> { get<Retrofit>().create(PollApi::class.java) }
    single<PostApi> { get<Retrofit>().create(PostApi::class.java) }
    single<PublicTransportApi> { get<Retrofit>().create(PublicTransportApi::class.java) }
    single<PushApi> { get<Retrofit>().create(PushApi::class.java) }
    single<ReservationApi> { get<Retrofit>().create(ReservationApi::class.java) }
    single<SettingsApi> { get<Retrofit>().create(SettingsApi::class.java) }
    single<SpecialOfferApi> { get<Retrofit>().create(SpecialOfferApi::class.java) }
    // A new service needs one more line of this shape. An interface left out of this list fails at
    // the first injection that asks for it, not when the module loads.
    single<TutorialApi> { get<Retrofit>().create(TutorialApi::class.java) }
}
