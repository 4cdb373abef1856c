/*
 * Binds one app-wide navigator to every navigation interface that the features and the app ask
 * for, using Koin. A single AppNavigatorImp is created, and each other definition re-exposes that
 * same object under one interface type. Code that injects any of these types therefore gets the
 * same instance.
 */
package com.mitanix.swp.di.ui

import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.domain.nav.MenuNavigator
import com.mitanix.component_elevators.domain.nav.ElevatorNavigator
import com.mitanix.feature_about.domain.nav.AboutNavigator
import com.mitanix.feature_auth.ui.AuthNavigator
import com.mitanix.feature_canteen.ui.CanteenNavigator
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_event.ui.EventNavigator
import com.mitanix.feature_forum.ui.ForumNavigator
import com.mitanix.feature_invite.domain.nav.InviteNavigator
import com.mitanix.feature_neighbours.ui.NeighboursNavigator
import com.mitanix.feature_profile.ui.ProfileNavigator
import com.mitanix.feature_report.domain.nav.ReportNavigator
import com.mitanix.feature_reservation.ui.ReservationNavigator
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import com.mitanix.swp.ui.nav.ActivityNavigator
import com.mitanix.swp.ui.nav.AppNavigatorImp
import com.mitanix.swp.ui.nav.DeepLinkNavigator
import org.koin.dsl.module

val navigationModule = module {
    // Registered under its concrete type so that the definitions below can fetch it with
    // get<AppNavigatorImp>() rather than building new instances.
    single { AppNavigatorImp() }
    // Each unchecked cast runs when its definition is first resolved. If AppNavigatorImp no longer
    // implements that interface, the cast throws ClassCastException there.
    single { get<AppNavigatorImp>() as BaseNavigator }
    single { get<AppNavigatorImp>() as ActivityNavigator }
    single { get<AppNavigatorImp>() as AuthNavigator }
    single { get<AppNavigatorImp>() as TutorialNavigator }
    single { get<AppNavigatorImp>() as ForumNavigator }
    single { get<AppNavigatorImp>() as CanteenNavigator }
    single { get<AppNavigatorImp>() as ReservationNavigator }
    single { get<AppNavigatorImp>() as ReportNavigator }
    single { get<AppNavigatorImp>() as ProfileNavigator }
    single { get<AppNavigatorImp>() as NeighboursNavigator }
    single { get<AppNavigatorImp>() as MenuNavigator }
    single { get<AppNavigatorImp>() as EventNavigator }
    single { get<AppNavigatorImp>() as DashboardNavigator }
    single { get<AppNavigatorImp>() as AboutNavigator }
    single { get<AppNavigatorImp>() as DeepLinkNavigator }
    single { get<AppNavigatorImp>() as InviteNavigator }
    // A new feature navigator needs both an interface on AppNavigatorImp and a line here. Without
    // the line, injecting that type fails to resolve.
    single { get<AppNavigatorImp>() as ElevatorNavigator }
}
