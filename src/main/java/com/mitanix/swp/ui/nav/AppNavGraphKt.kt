/*
 * Builds the app's navigation graph and the intents that open it from outside the app.
 * createSwpGraph declares the screens as fragment destinations, groups the forum and event screens
 * into nested graphs, and attaches actions and arguments whose bodies live in builder classes of
 * this package, reached either directly or through the private wrapper extensions. Some
 * destinations register deep links built by DeepLink.getSwpUrlPattern. createDeepLinkIntent builds
 * a view intent for AppActivity from the same pattern, and createDeepLinkPending wraps that intent
 * with a fresh request code from requestCodes. The intent and the graph are tied only by the link
 * name, so a name handed to the intent builders must also be registered with deepLink in the graph
 * to reach a screen.
 */
package com.mitanix.swp.ui.nav

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavActionBuilder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation

import com.mitanix.baseapp.ui.nav.DeepLink
import com.mitanix.component_elevators.ui.fragment.ElevatorEditFragment
import com.mitanix.component_elevators.ui.fragment.ElevatorListFragment
import com.mitanix.feature_about.ui.view.AboutAppFragment
import com.mitanix.feature_about.ui.view.AboutFragment
import com.mitanix.feature_about.ui.view.AmenitiesFilterFragment
import com.mitanix.feature_about.ui.view.AmenitiesMapFragment
import com.mitanix.feature_about.ui.view.BuildingInfoFragment
import com.mitanix.feature_about.ui.view.GuideDetailFragment
import com.mitanix.feature_about.ui.view.GuideListFragment
import com.mitanix.feature_about.ui.view.RetailerDetailFragment
import com.mitanix.feature_about.ui.view.RetailerListFragment
import com.mitanix.feature_auth.ui.view.BuildingClarificationFragment
import com.mitanix.feature_auth.ui.view.CodeVerificationFragment
import com.mitanix.feature_auth.ui.view.ForbiddenEmailFragment
import com.mitanix.feature_auth.ui.view.PrivacyPolicyFragment
import com.mitanix.feature_auth.ui.view.SignInFragment
import com.mitanix.feature_auth.ui.view.SignUpFragment
import com.mitanix.feature_auth.ui.view.SignUpSuccessFragment
import com.mitanix.feature_auth.ui.view.TermsAndConditionsFragment
import com.mitanix.feature_canteen.ui.view.CanteenDetailFragment
import com.mitanix.feature_canteen.ui.view.CanteenListFragment
import com.mitanix.feature_dashboard.ui.view.ContentBlockDetailFragment
import com.mitanix.feature_dashboard.ui.view.DashboardFragment
import com.mitanix.feature_dashboard.ui.view.MainboardFragment
import com.mitanix.feature_dashboard.ui.view.ProfileMainboardFragment
import com.mitanix.feature_event.ui.view.EventDetailFragment
import com.mitanix.feature_event.ui.view.EventListsFragment
import com.mitanix.feature_forum.ui.view.CreateEditForumItemFragment
import com.mitanix.feature_forum.ui.view.ForumDetailFragment
import com.mitanix.feature_forum.ui.view.ForumListFragment
import com.mitanix.feature_forum.ui.view.ForumListsFragment
import com.mitanix.feature_invite.ui.view.AddGuestFragment
import com.mitanix.feature_invite.ui.view.InviteGuestFinishedFragment
import com.mitanix.feature_invite.ui.view.InviteGuestFragment
import com.mitanix.feature_metrics.ui.view.MetricsDetailFragment
import com.mitanix.feature_neighbours.ui.view.NeighbourDetailFragment
import com.mitanix.feature_neighbours.ui.view.NeighbourListsFragment
import com.mitanix.feature_profile.ui.view.MyInvitationListFragment
import com.mitanix.feature_profile.ui.view.MyProfileFragment
import com.mitanix.feature_profile.ui.view.MyReservationListFragment
import com.mitanix.feature_profile.ui.view.ProfileFragment
import com.mitanix.feature_profile.ui.view.SpecialOfferPermissionFragment
import com.mitanix.feature_report.ui.view.CreateReportFragment
import com.mitanix.feature_report.ui.view.CreateReportSuccessFragment
import com.mitanix.feature_reservation.ui.view.AdditionalInfoFragment
import com.mitanix.feature_reservation.ui.view.EditReservationFragment
import com.mitanix.feature_reservation.ui.view.ProductDetailFragment
import com.mitanix.feature_reservation.ui.view.ProductListFragment
import com.mitanix.feature_reservation.ui.view.ReservationSuccessFragment
import com.mitanix.feature_tutorial.ui.fragment.NewTutorialFragment
import com.mitanix.feature_tutorial.ui.fragment.SlgTutorialFragment
import com.mitanix.feature_tutorial.ui.fragment.SwpTutorialFragment
import com.mitanix.swp.R
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.fragment.DeveloperModeFragment
import com.mitanix.swp.ui.fragment.MenuFragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Request codes and notification ids: each incrementAndGet gives one of its own. Counting up from
 * the clock at the process's start keeps them from those an earlier process left to the system.
 */
val requestCodes = AtomicInteger(System.currentTimeMillis().toInt())

/**
 * Creates a PendingIntent for navigating to a deep link destination.
 *
 * @receiver Context to create the PendingIntent
 * @param deepLinkName Name of the destination fragment (e.g., "dashboard", "forumDetail")
 * @param extras Bundle with arguments to pass to the destination
 * @return PendingIntent configured for navigation
 */
fun createDeepLinkPending(context: Context, deepLink: String, args: Bundle? = null): PendingIntent {
    // The intent targets AppActivity, and its data URI comes from the same DeepLink pattern the
    // graph registers. A PendingIntent started from a notification therefore opens the activity,
    // and the activity's NavController resolves the screen by matching that URI against the
    // graph's deepLink entries.
    val intent = createDeepLinkIntent(context, deepLink, args)

    // A request code of its own keeps two pending intents whose intents differ only in their
    // extras (two notifications of one kind, even within one millisecond) from matching one entry,
    // where FLAG_UPDATE_CURRENT would give the older one the newest extras.
    return PendingIntent.getActivity(
        context,
        requestCodes.incrementAndGet(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Creates an Intent for navigating to a deep link destination.
 * The intent uses the Navigation Component deep link URL format.
 *
 * @receiver Context to create the Intent
 * @param deepLinkName Name of the destination fragment (e.g., "dashboard", "forumDetail")
 * @param extras Bundle with arguments to pass to the destination
 * @return Intent configured for deep link navigation
 */
fun createDeepLinkIntent(context: Context, deepLinkName: String, extras: Bundle? = null): Intent {
    // Use the NavigationComponent deep link format
    val deepLinkUrl = DeepLink.getSwpUrlPattern(deepLinkName)

    // An explicit component plus ACTION_VIEW plus a URI is the shape a NavController can treat as
    // a deep link once AppActivity receives it. Without the data URI, no destination in the graph
    // could match.
    val intent = Intent(context, AppActivity::class.java).apply {
        action = Intent.ACTION_VIEW
        // NEW_TASK is required when the intent is started from outside an activity, as a
        // PendingIntent from a notification is. Adding CLEAR_TASK drops whatever task the app
        // already had, so the activity and its back stack start fresh from the link instead of
        // layering on an old screen stack.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // deepLinkUrl must be a valid URI string. The graph's deepLink entries are built from the
        // same getSwpUrlPattern call, so a name such as "forumDetail" produces an identical
        // pattern on both sides and they match. A name that no destination registers yields an
        // intent that reaches the activity but matches no screen.
        data = Uri.parse(deepLinkUrl)
    }

    // Add arguments if provided
    extras?.let { intent.putExtras(it) }

    return intent
}

// Adds an id argument with the given name
private fun FragmentNavigatorDestinationBuilder.addIdArgument(argName: String) {
    // Ids are declared as LongType. NavType.LongType cannot be nullable, so "absent" has to be a
    // concrete default. Here it is 0L. For example, opening the privacy policy without companyId
    // or floorId leaves both reading 0L.
    argument(argName) {
        // The argument's type must match what the caller puts into the bundle. A value put as an
        // Int instead of a Long under the same key is not accepted as this argument's value.
        type = NavType.LongType
        defaultValue = 0L
    }
}

// Adds the arguments describing the list the destination was opened from
private fun FragmentNavigatorDestinationBuilder.addListArguments() {
    // listName is the one nullable argument of the pair, so a destination opened outside any list
    // receives null here.
    argument("listName") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
    // listItemPosition uses IntType, which cannot be null, so 0 doubles as the position when no
    // list was involved. Destinations that call addListArguments accept both keys, and a caller
    // can pass them through unchanged from one list-backed screen to another.
    argument("listItemPosition") {
        type = NavType.IntType
        defaultValue = 0
    }
}

// Helper extension function for popUpTo
internal fun NavActionBuilder.applyPopUpTo(popUpToDest: Int = R.id.navDashboard, inclusive: Boolean = true) {
    // navOptions builds a new NavOptions and assigns it to the action, replacing any options set
    // earlier on the same builder. Calling this after setting animations or launchSingleTop on the
    // same action therefore discards them.
    navOptions {
        // With the defaults, navigating pops every entry above navDashboard and, because inclusive
        // is true, the dashboard entry itself, before the new destination is pushed. For example,
        // a back stack of dashboard → menu → signIn followed by an action using these defaults
        // that targets the dashboard leaves exactly one dashboard entry.
        popUpTo(popUpToDest) {
            this.inclusive = inclusive
        }
    }
}

// The graph's action and argument blocks whose bodies stand in the builder classes of this package
private fun NavActionBuilder.navigateToDashboard() = NavigateToDashboard_31_1.INSTANCE(this)
/**
 * The wrappers from navigateToDashboard down to configureNullableStringArrayArgument are used by
 * the profile, report and reservation screens and by the nested forum detail. navigateToDashboard
 * is shared by the report-success and edit-reservation screens.
 */
private fun NavActionBuilder.navigateToDashboardWithPopUp() = NavigateToDashboardWithPopUp_36_4.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination5() = NavigateToDestination5_34_2.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination5WithPopUp() = NavigateToDestination5WithPopUp_33_3.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination12() = NavigateToDestination12_34_3.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination15() = NavigateToDestination15_32_2.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination25() = NavigateToDestination25_38_2.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination25WithPopUp() = NavigateToDestination25WithPopUp_36_3.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination26() = NavigateToDestination26_34_1.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination26WithPopUp() = NavigateToDestination26WithPopUp_37_2.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination27WithPopUp() = NavigateToDestination27WithPopUp_35_2.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination28() = NavigateToDestination28_38_1.INSTANCE(this)
private fun NavActionBuilder.navigateToDestination29() = NavigateToDestination29_35_3.INSTANCE(this)
/**
 * navigateToForum and setDestination are used only by the nested forum detail. The top-level forum
 * detail further down wires the same action ids to the SwpGraph10 classes instead, so changing one
 * copy's behaviour does not change the other's.
 */
private fun NavActionBuilder.navigateToForum() = ForumNavigationConfigurer(this)
private fun NavActionBuilder.setDestination() = ProfileDestinationConfigurer(this)
/**
 * The argument wrappers are reused across screens. The boolean one configures tabAccessCard,
 * tabParking and reservationEdit, and the string-array one configures reservationFramesJson on
 * both the product detail and the edit reservation screens, so changing either wrapper changes
 * every one of those arguments.
 */
private fun NavArgumentBuilder.configureBooleanFlagArgument() = ConfigureBooleanFlagArgument_33_1.INSTANCE(this)
private fun NavArgumentBuilder.configureLongArgument() = LongArgumentConfigurer(this)
private fun NavArgumentBuilder.configureNullableStringArrayArgument() = ConfigureNullableStringArrayArgument_35_1.INSTANCE(this)
/**
 * Each configureActionTo… wrapper from here down to configureActionToDestination51 is called
 * exactly once, from one of the dashboard destination's actions. Their numeric suffixes are kept
 * as they stand and are not destination ids the graph refers to.
 */
private fun NavActionBuilder.configureActionToEvent() = SwpGraphLambda10.instance(this)
private fun NavActionBuilder.configureActionToDestination20() = SwpGraphLambda11.instance(this)
private fun NavActionBuilder.configureActionToDestination33() = SwpGraphLambda12.instance(this)
private fun NavActionBuilder.configureActionToDestination21() = SwpGraphLambda13.instance(this)
private fun NavActionBuilder.configureActionToDestination42() = SwpGraphLambda14.instance(this)
private fun NavActionBuilder.configureActionToDestination17() = SwpGraphLambda15.instance(this)
private fun NavActionBuilder.configureActionToDestination16() = SwpGraphLambda16.instance(this)
private fun NavActionBuilder.configureActionToDestination14() = SwpGraphLambda17.instance(this)
private fun NavActionBuilder.configureActionToDestination15() = SwpGraphLambda18.instance(this)
private fun NavActionBuilder.configureActionToMenu() = SwpGraphLambda19.instance(this)
private fun NavActionBuilder.configureActionToAboutSwpFromDestination20() = SwpGraphLambda20.instance(this)
private fun NavActionBuilder.configureActionToDestination28() = SwpGraphLambda21.instance(this)
private fun NavActionBuilder.configureActionToDestination25() = SwpGraphLambda22.instance(this)
private fun NavActionBuilder.configureActionToDestination26() = SwpGraphLambda23.instance(this)
private fun NavActionBuilder.configureActionToDestination45() = SwpGraphLambda24.instance(this)
private fun NavActionBuilder.configureActionToDestination39() = SwpGraphLambda25.instance(this)
private fun NavActionBuilder.configureActionToDestination48() = SwpGraphLambda26.instance(this)
private fun NavActionBuilder.configureActionToDestination40() = SwpGraphLambda27.instance(this)
private fun NavActionBuilder.configureActionToDestination37() = SwpGraphLambda28.instance(this)
private fun NavActionBuilder.configureActionToDestination51() = SwpGraphLambda29.instance(this)
private fun NavActionBuilder.configureDestination32() = SwpGraphAction8_1_3(this)
private fun NavActionBuilder.configureDestination12() = SwpGraphAction8_1_6(this)
private fun NavActionBuilder.configureMenu() = SwpGraphAction8_1_7(this)
private fun NavActionBuilder.configureDashboard() = SwpGraphAction52_2(this)
private fun NavActionBuilder.configureForum() = SwpGraphAction52_3(this)
private fun NavActionBuilder.configureEvent() = SwpGraphAction52_4(this)
private fun NavActionBuilder.configureDestination14() = SwpGraphAction52_5(this)
private fun NavActionBuilder.configureDestination16() = SwpGraphAction52_6(this)
private fun NavActionBuilder.configureDestination25() = SwpGraphAction52_7(this)
private fun NavActionBuilder.configureDestination21() = SwpGraphAction52_8(this)
private fun NavActionBuilder.configureAboutSwp() = SwpGraphAction52_9(this)
private fun NavActionBuilder.configureDestination47() = SwpGraphAction52_12(this)
private fun NavActionBuilder.configureDestination49() = SwpGraphAction53_1(this)
/**
 * The wrappers from navigateToMenu down to setBoolArgumentDefaultTrue are each called once, from
 * the event list, the three tutorial screens and the sign-in, sign-up, sign-up-success,
 * special-offer and terms screens.
 */
private fun NavActionBuilder.navigateToMenu() = NavigateToMenuAction.instance(this)
private fun NavActionBuilder.navigateToDestination5WithSection3() = NavigateToDestination5WithSection3.instance(this)
private fun NavActionBuilder.navigateToDestination5WithSection4() = NavigateToDestination5WithSection4.instance(this)
private fun NavActionBuilder.navigateToDestination5WithSection80() = NavigateToDestination5WithSection80.instance(this)
private fun NavActionBuilder.navigateToDestination5WithSection5() = NavigateToDestination5WithSection5.instance(this)
private fun NavActionBuilder.navigateToDestination6() = NavigateToDestination6.instance(this)
private fun NavActionBuilder.navigateToDestination7() = NavigateToDestination7.instance(this)
private fun NavActionBuilder.navigateToDestination8() = NavigateToDestination8.instance(this)
private fun NavActionBuilder.navigateToDestination9() = NavigateToDestination9.instance(this)
private fun NavActionBuilder.navigateToDestination10() = NavigateToDestination10.instance(this)
private fun NavActionBuilder.navigateToDashboardWithSection5() = NavigateToDashboardWithSection5.instance(this)
private fun NavActionBuilder.navigateToDashboardWithSection12() = NavigateToDashboardWithSection12.instance(this)
private fun NavActionBuilder.navigateToDestination13WithSection12() = NavigateToDestination13WithSection12.instance(this)
private fun NavActionBuilder.navigateToDashboardWithOptions0() = NavigateToDashboardWithOptions0.instance(this)
private fun NavActionBuilder.navigateToDashboardWithOptionsZero() = NavigateToDashboardWithOptionsZero.instance(this)
private fun NavActionBuilder.navigateToDestination12WithOptions0() = NavigateToDestination12WithOptions0.instance(this)
private fun NavActionBuilder.navigateToDashboardWithOptions6() = NavigateToDashboardWithOptions6.instance(this)
private fun NavActionBuilder.navigateToDestination5WithOptions6() = NavigateToDestination5WithOptions6.instance(this)
private fun NavArgumentBuilder.setBoolArgumentDefaultFalse() = BoolArgumentDefaultFalse.instance(this)
private fun NavArgumentBuilder.setBoolArgumentDefaultTrue() = BoolArgumentDefaultTrue.instance(this)

// The pop-up step the builder blocks call under these names: pops up to popUpToDest (the dashboard
// unless given), inclusive unless told otherwise
internal fun NavActionBuilder.setPopUpTo(popUpToDest: Int = R.id.navDashboard, inclusive: Boolean = true) = applyPopUpTo(popUpToDest, inclusive)
/**
 * This forwards to applyPopUpTo with the same defaults as setPopUpTo, so it also replaces any
 * NavOptions already on the action rather than adding to them.
 */
internal fun NavActionBuilder.applyNavOptions(popUpToDest: Int = R.id.navDashboard, inclusive: Boolean = true) = applyPopUpTo(popUpToDest, inclusive)
/**
 * A call popUpTo(id) { … } inside a navOptions block resolves to NavOptionsBuilder's own member,
 * because the innermost implicit receiver is tried first. applyPopUpTo therefore does not loop
 * back into this extension.
 */
internal fun NavActionBuilder.popUpTo(popUpToDest: Int = R.id.navDashboard, inclusive: Boolean = true) = applyPopUpTo(popUpToDest, inclusive)
/**
 * This takes the action builder as an ordinary parameter and offers no inclusive choice, so the
 * pop is always inclusive of popUpToDest.
 */
internal fun addActionArgument(action: NavActionBuilder, popUpToDest: Int = R.id.navDashboard) = action.applyPopUpTo(popUpToDest)



/**
 * createGraph uses this controller's navigator provider, and each fragment<…> entry looks up the
 * FragmentNavigator there. The controller must therefore come from a fragment-based host, or
 * building the graph fails. The graph is only returned, so the caller still has to assign it to
 * the controller's graph. Its start destination is navDashboard, so a fresh launch without a deep
 * link opens the dashboard.
 */
fun NavController.createSwpGraph(): NavGraph = createGraph(
    id = 1,
    startDestination = R.id.navDashboard,
) {

    // navigation main graph
    fragment<DashboardFragment>(R.id.navDashboard) {
        // The argument and action bodies on this destination are delegated to builder classes.
        // Only the ids and argument names are fixed here.
        argument("dashboardType") {
            SwpGraphLambda1.instance(this)
        }
        // The dashboard carries most of the app's outward actions, so screens opened from it are
        // reached by these action ids while the dashboard is current.
        action(Action.actionFromDashboardToAbout) {
            SwpGraphLambda2.instance(this)
        }
        action(Action.actionFromDashboardToTutorial) {
            SwpGraphAction3(this)
        }
        action(Action.actionFromDashboardToNewTutorial) {
            SwpGraphAction4(this)
        }
        action(Action.actionFromDashboardToSignIn) {
            SwpGraphAction5(this)
        }
        action(Action.actionFromDashboardToMyProfile) {
            SwpGraphAction6(this)
        }
        action(Action.actionFromDashboardToMyReservations) {
            SwpGraphAction7(this)
        }
        action(Action.actionFromDashboardToForumList) {
            SwpGraphAction8(this)
        }
        action(Action.actionFromDashboardToForumDetail) {
            SwpGraphAction9(this)
        }
        action(Action.actionFromDashboardToEventList) {
            configureActionToEvent()
        }
        action(Action.actionFromDashboardToEventDetail) {
            configureActionToDestination20()
        }
        action(Action.actionFromDashboardToCreateForumItem) {
            configureActionToDestination33()
        }
        action(Action.actionFromDashboardToFacilityReport) {
            configureActionToDestination21()
        }
        action(Action.actionFromDashboardToInviteGuest) {
            configureActionToDestination42()
        }
        action(Action.actionFromDashboardToCanteenDetail) {
            configureActionToDestination17()
        }
        action(Action.actionFromDashboardToCanteenList) {
            configureActionToDestination16()
        }
        action(Action.actionFromDashboardToNeighbourLists) {
            configureActionToDestination14()
        }
        action(Action.actionFromDashboardToNeighbourDetail) {
            configureActionToDestination15()
        }
        action(Action.actionFromDashboardToMenu) {
            configureActionToMenu()
        }
        action(Action.actionFromDashboardToAbout) {
            configureActionToAboutSwpFromDestination20()
        }
        action(Action.actionFromDashboardToEditReservation) {
            configureActionToDestination28()
        }
        action(Action.actionFromDashboardToProductList) {
            configureActionToDestination25()
        }
        action(Action.actionFromDashboardToProductDetail) {
            configureActionToDestination26()
        }
        action(Action.actionFromDashboardToMetricsDetail) {
            configureActionToDestination45()
        }
        action(Action.actionFromDashboardToGuideDetail) {
            configureActionToDestination39()
        }
        action(Action.actionFromDashboardToElevatorList) {
            configureActionToDestination48()
        }
        action(Action.actionFromDashboardToAmenitiesMap) {
            configureActionToDestination40()
        }
        action(Action.actionFromDashboardToAboutBuilding) {
            configureActionToDestination37()
        }
        action(Action.actionFromDashboardToMyInvitationList) {
            configureActionToDestination51()
        }
        action(Action.actionFromDashboardToMyReservationList) {
            SwpGraphAction30(this)
        }
        // The actionFromAbout… ids are registered here on the dashboard. A NavController looks an
        // action id up on the current destination and then on its parent graphs, never on sibling
        // destinations, so these ids resolve only while the dashboard or a destination that
        // declares them itself is current.
        action(Action.actionFromAboutToAboutApp) {
            SwpGraphAction31(this)
        }
        action(Action.actionFromAboutToBuildingInfo) {
            SwpGraphAction32(this)
        }
        action(Action.actionFromAboutToGuideList) {
            SwpGraphAction33(this)
        }
        action(Action.actionFromAboutToAmenitiesMap) {
            SwpGraphAction34(this)
        }
        action(Action.actionFromAboutToMenu) {
            SwpGraphAction35(this)
        }
        // The name "dashboard" is the one createDeepLinkIntent callers must pass to land here.
        // Since the dashboard is also the start destination, following this link leaves it as the
        // only entry on the back stack.
        deepLink(DeepLink.getSwpUrlPattern("dashboard"))
    }

    // navigation to amenities
    fragment<MainboardFragment>(R.id.navAmenities) {
        // MainboardFragment backs navAmenities, navAbout and the numeric-id entries below. Only
        // the dashboardType argument block differs between them, so one fragment class serves
        // several tabs of the app.
        argument("dashboardType") {
            DashboardTypeArgument.instance(this)
        }
    }

    // navigation about building
    fragment<MainboardFragment>(R.id.navAbout) {
        // navAbout shares SwpNavGraphArgument4_1 with the next entry, so both entries receive the
        // same dashboardType configuration.
        argument("dashboardType") {
            SwpNavGraphArgument4_1(this)
        }
    }


    fragment<MainboardFragment>(50) {
        argument("dashboardType") {
            SwpNavGraphArgument4_1(this)
        }
    }

    fragment<MainboardFragment>(51) {
        argument("dashboardType") {
            SwpNavGraphArgument5_1(this)
        }
    }

    // navigation my profile
    fragment<ProfileMainboardFragment>(R.id.navMyProfile) {
        // The myProfile link lands on ProfileMainboardFragment at navMyProfile, not on
        // MyProfileFragment at Dest.myProfile, so its arguments such as tabAccessCard are not
        // declared for the linked screen.
        deepLink(DeepLink.getSwpUrlPattern("myProfile"))
    }

    // content block detail navigation
    fragment<ContentBlockDetailFragment>(Dest.contentBlockDetail) {
        // contentBlockId reads 0L when a caller omits it. The list arguments let this detail
        // screen know which list and position it was opened from.
        addIdArgument("contentBlockId")
        argument("dashboardType") {
            SwpGraphArgument7_1(this)
        }
        addListArguments()
    }

    // Navigating to R.id.navForum opens this nested graph at its start destination, forumLists,
    // not at a detail screen. The forum detail appears twice in the graph, once here as
    // nestedForumDetail and once at top level as forumDetail, with the same arguments but separate
    // action bodies.
    navigation(
        id = R.id.navForum,
        startDestination = Dest.forumLists,
        builder = {
            fragment<ForumListsFragment>(Dest.forumLists) {
                // forumItemCreated and forumItemType are declared on the list screen so a caller
                // returning from creation can pass them along. Their types and defaults come from
                // the SwpGraphArgument8_1 classes.
                argument("forumItemCreated") {
                    SwpGraphArgument8_1_1(this)
                }
                argument("forumItemType") {
                    SwpGraphArgument8_1_2(this)
                }
                // These five action bodies are the SwpGraphAction8_1 classes that the
                // unused-looking configureDestination32, configureDestination12 and configureMenu
                // wrappers also point to. Here they are called directly, so editing the classes
                // affects both paths.
                action(Action.actionFromForumListToForumDetail) {
                    SwpGraphAction8_1_3(this)
                }
                action(Action.actionFromForumListToCreateForumItem) {
                    SwpGraphAction8_1_4(this)
                }
                action(Action.actionFromForumListToSignIn) {
                    SwpGraphAction8_1_5(this)
                }
                action(Action.actionFromForumListToSignUp) {
                    SwpGraphAction8_1_6(this)
                }
                action(Action.actionFromForumListsToMenu) {
                    SwpGraphAction8_1_7(this)
                }
            }
            fragment<ForumDetailFragment>(Dest.nestedForumDetail) {
                // forumItemId defaults to 0L, so a link or action that omits it still opens the
                // screen with id 0L.
                addIdArgument("forumItemId")
                argument("forumItemType") {
                    SwpGraphArgument8_2_1(this)
                }
                addListArguments()
                action(Action.actionFromForumDetailToEditForumItem) {
                    SwpGraphAction8_2_2(this)
                }
                action(Action.actionFromForumDetailToProfile) {
                    setDestination()
                }
                action(Action.actionFromForumDetailToForumList) {
                    navigateToForum()
                }
                // Only this nested copy accepts the forumDetail link. Because it sits inside
                // navForum, a deep-linked back stack passes through the nested graph, whose start
                // destination is forumLists, so pressing back from a linked detail goes to the
                // forum lists.
                deepLink(DeepLink.getSwpUrlPattern("forumDetail"))
            }
        }
    )


    // ForumListFragment is a separate top-level screen from the nested ForumListsFragment. It
    // takes its list kind from forumListType and a singlePage flag, both set up by their
    // configurer classes.
    fragment<ForumListFragment>(Dest.forumList) {
        argument("forumListType") {
            StringArgumentConfigurer(this)
        }
        argument("singlePage") {
            BooleanArgumentConfigurer(this)
        }
    }

    // This top-level forum detail has no deep link. It is reached only by navigating to
    // Dest.forumDetail, for example through the dashboard's forum-detail action, and its three
    // actions use the SwpGraph10 classes instead of the nested copy's wrappers.
    fragment<ForumDetailFragment>(Dest.forumDetail) {
        addIdArgument("forumItemId")
        argument("forumItemType") {
            SwpGraph10Argument1(this)
        }
        addListArguments()
        action(Action.actionFromForumDetailToEditForumItem) {
            SwpGraph10Action2(this)
        }
        action(Action.actionFromForumDetailToProfile) {
            SwpGraph10Action3(this)
        }
        action(Action.actionFromForumDetailToForumList) {
            SwpGraph10Action4(this)
        }
    }

    // forumItemId here uses configureLongArgument, not addIdArgument, so its default comes from
    // LongArgumentConfigurer rather than the fixed 0L. The same screen serves creating and
    // editing, selected by what that argument carries.
    fragment<CreateEditForumItemFragment>(Dest.createForumItem) {
        argument("forumItemId") {
            configureLongArgument()
        }
        argument("forumItemType") {
            SwpGraph11Argument2(this)
        }
        action(Action.actionFromCreateForumItemToForumList) {
            SwpGraph11Action3(this)
        }
        deepLink(DeepLink.getSwpUrlPattern("createForumItem"))
    }

    // Navigating to R.id.navEvent lands on eventLists. The event detail, like the forum detail,
    // exists both inside this nested graph and at top level.
    navigation(
        id = R.id.navEvent,
        startDestination = Dest.eventLists,
        builder =  {
            fragment<EventListsFragment>(Dest.eventLists) {
                // The list's detail action and menu action are declared only on eventLists, so
                // they resolve while the list is current but not from the nested detail.
                action(Action.actionFromEventListToEventDetail) {
                    SwpGraph12Action11(this)
                }
                action(Action.actionFromEventListToMenu) {
                    navigateToMenu()
                }
            }
            fragment<EventDetailFragment>(Dest.nestedEventDetail) {
                // eventItemId defaults to 0L. Only this nested detail accepts the eventDetail
                // link, so a linked back stack passes through eventLists.
                addIdArgument("eventItemId")
                addListArguments()
                deepLink(DeepLink.getSwpUrlPattern("eventDetail"))
            }
        }
    )


    // This top-level copy declares the same arguments but no actions or deep link. It is reached
    // by id, for example through the dashboard's event-detail action.
    fragment<EventDetailFragment>(Dest.eventDetail) {
        addIdArgument("eventItemId")
        addListArguments()
    }

    // Display Tutorial Fragment related screens - SLG_DASHBOARD
    fragment<SlgTutorialFragment>(Dest.tutorial) {
        // Each of the three tutorial screens has its own action id to sign-in, set up by its own
        // builder, so changing one tutorial's transition leaves the other two untouched.
        action(Action.actionFromTutorialToSignIn) {
            navigateToDestination5WithSection3()
        }
    }

    // Display Tutorial Fragment related screens - NEW_DASHBOARD
    fragment<NewTutorialFragment>(Dest.newTutorial) {
        action(Action.actionFromNewTutorialToSignIn) {
            navigateToDestination5WithSection4()
        }
    }

    // Display Tutorial Fragment related screens - SWP_DASHBOARD
    fragment<SwpTutorialFragment>(Dest.swpTutorial) {
        action(Action.actionFromSwpTutorialToSignIn) {
            navigateToDestination5WithSection80()
        }
    }

    // Sign-in branches to the terms, privacy, building-clarification, code-verification and
    // forbidden-email screens and back to the dashboard. Each branch's target and pop behaviour
    // live in the navigateTo… wrapper classes.
    fragment<SignInFragment>(Dest.signIn) {
        action(Action.actionFromSignInToTermsAndConditions) {
            navigateToDestination6()
        }
        action(Action.actionFromSignInToPrivacyPolicy) {
            navigateToDestination9()
        }
        action(Action.actionFromSignInToBuildingClarification) {
            navigateToDestination8()
        }
        action(Action.actionFromSignInToCodeVerification) {
            navigateToDestination10()
        }
        action(Action.actionFromSignInToForbiddenEmail) {
            navigateToDestination7()
        }
        action(Action.actionFromSignInToDashboard) {
            navigateToDashboardWithSection5()
        }
    }

    // Sign-up leads either straight to the dashboard or to the sign-up success screen, through two
    // builders that share a section suffix but are separate classes.
    fragment<SignUpFragment>(Dest.signUp) {
        action(Action.actionFromSignUpToDashboard) {
            navigateToDashboardWithSection12()
        }
        action(Action.actionFromSignUpToSignUpSuccess) {
            navigateToDestination13WithSection12()
        }
    }

    fragment<SignUpSuccessFragment>(Dest.signUpSuccess) {
        action(Action.actionFromSignUpSuccessToDashboard) {
            navigateToDashboardWithOptions0()
        }
    }

    // Special-offer permission can return to the dashboard or go on to sign-up, each through its
    // own builder.
    fragment<SpecialOfferPermissionFragment>(Dest.specialOfferPermission) {
        action(Action.actionFromSpecialOfferPermissionToDashboard) {
            navigateToDashboardWithOptionsZero()
        }
        action(Action.actionFromSpecialOfferPermissionToSignUp) {
            navigateToDestination12WithOptions0()
        }
    }

    // showPopup and showActionButtons come from separate builders, so the two flags can carry
    // different defaults. Callers that omit them get whatever those builders set.
    fragment<TermsAndConditionsFragment>(Dest.termsAndConditions) {
        argument("showPopup") {
            setBoolArgumentDefaultFalse()
        }
        argument("showActionButtons") {
            setBoolArgumentDefaultTrue()
        }
        action(Action.actionFromTermsAndConditionsToDashboard) {
            navigateToDashboardWithOptions6()
        }
        action(Action.actionFromTermsAndConditionsToSignIn) {
            navigateToDestination5WithOptions6()
        }
    }


    // The forbidden-email screen's single action returns to sign-in through its own builder.
    fragment<ForbiddenEmailFragment>(Dest.forbiddenEmail) {
        action(Action.actionFromForbiddenEmailToSignIn) {
            navigateToDestination5WithSection5()
        }
    }

    // userEmail uses the plain string builder here, while privacyPolicy below uses the nullable
    // one and codeVerification uses SwpStringArgument. The three screens therefore may differ in
    // whether a missing email is allowed.
    fragment<BuildingClarificationFragment>(Dest.buildingClarification) {
        argument("userEmail") {
            PlainStringArgument(this)
        }
        action(Action.actionFromBuildingClarificationToDashboard) {
            DashboardActionNoArgs(this)
        }
        action(Action.actionFromBuildingClarificationToCodeVerification) {
            Destination10ActionWithOptions(this)
        }
    }

    // The privacy policy screen carries the sign-up context forward: an email, companyId and
    // floorId, each id defaulting to 0L, plus the same two display flags as the terms screen but
    // through different builder classes.
    fragment<PrivacyPolicyFragment>(Dest.privacyPolicy) {
        argument("userEmail") {
            NullableStringArgument(this)
        }
        addIdArgument("companyId")
        addIdArgument("floorId")
        argument("showPopup") {
            FalseBoolArgument(this)
        }
        argument("showActionButtons") {
            TrueBoolArgument(this)
        }
        action(Action.actionFromPrivacyPolicyToCodeVerification) {
            Destination10Action(this)
        }
        action(Action.actionFromPrivacyPolicyToDashboard) {
            DashboardActionWithOptions(this)
        }
        action(Action.actionFromPrivacyPolicyToSignIn) {
            Destination5ActionWithOptions(this)
        }
    }

    // Code verification is where sign-in ends. It branches to the dashboard, to special-offer
    // permission or to sign-up, each through its own builder.
    fragment<CodeVerificationFragment>(Dest.codeVerification) {
        argument("userEmail") {
            SwpStringArgument(this)
        }
        action(Action.actionFromCodeVerificationToDashboard) {
            DashboardAction5(this)
        }
        action(Action.actionFromCodeVerificationToSpecialOfferPermission) {
            Destination56Action(this)
        }
        action(Action.actionFromCodeVerificationToSignUp) {
            Destination12Action(this)
        }
    }

    // The neighbour list offers a detail action and a menu action. The detail screen below
    // declares its own separate menu action.
    fragment<NeighbourListsFragment>(Dest.neighbourLists) {
        action(Action.actionFromNeighbourListsToNeighbourDetail) {
            Destination15Action(this)
        }
        action(Action.actionFromNeighbourListsToMenu) {
            MenuAction(this)
        }
    }

    // A neighbour detail is identified by both companyId and locationId. Each defaults to 0L
    // independently, so a caller passing only companyId gets locationId 0L.
    fragment<NeighbourDetailFragment>(Dest.neighbourDetail) {
        addIdArgument("companyId")
        addIdArgument("locationId")
        addListArguments()
        action(Action.actionFromNeighbourDetailToMenu) {
            MenuActionAlt(this)
        }
    }

    // The canteen list's single action leads to the canteen detail, configured by
    // Destination17Action.
    fragment<CanteenListFragment>(Dest.canteenList) {
        action(Action.actionFromCanteenListToCanteenDetail) {
            Destination17Action(this)
        }
    }

    // canteenItemId defaults to 0L. The canteenDetail link lands here directly, outside any nested
    // graph.
    fragment<CanteenDetailFragment>(Dest.canteenDetail) {
        addIdArgument("canteenItemId")
        addListArguments()
        deepLink(DeepLink.getSwpUrlPattern("canteenDetail"))
    }

    // The report screen accepts the createReport link and can branch to success, sign-in or
    // sign-up, so a signed-out user reached by link can be sent to authenticate first.
    fragment<CreateReportFragment>(Dest.createReport) {
        action(Action.actionFromCreateReportToCreateReportSuccess) {
            Destination22ActionWithOptions(this)
        }
        action(Action.actionFromCreateReportToSignIn) {
            Destination5Action(this)
        }
        action(Action.actionFromCreateReportToSignUp) {
            Destination12ActionAlt(this)
        }
        deepLink(DeepLink.getSwpUrlPattern("createReport"))
    }

    // The report success screen leaves only through navigateToDashboard, the same wrapper the edit
    // reservation screen uses.
    fragment<CreateReportSuccessFragment>(Dest.createReportSuccess) {
        action(Action.actionFromCreateReportSuccessToDashboard) {
            navigateToDashboard()
        }
    }

    // profileJson is a string argument, so the whole profile must be serialized by the caller and
    // parsed by the fragment.
    fragment<ProfileFragment>(Dest.profile) {
        argument("profileJson") { ConfigureStringArgument_32_1.INSTANCE(this) }
        action(Action.actionFromProfileToNeighbourDetail) {
            navigateToDestination15()
        }
    }

    // Both tab flags share configureBooleanFlagArgument, and cancelReservationId defaults to 0L
    // when omitted.
    fragment<MyProfileFragment>(Dest.myProfile) {
        argument("tabAccessCard") { configureBooleanFlagArgument() }
        argument("tabParking") { configureBooleanFlagArgument() }
        addIdArgument("cancelReservationId")
        action(Action.actionFromMyProfileToSignIn) {
            navigateToDestination5WithPopUp()
        }
    }

    // The product list's detail, sign-in and sign-up actions each go through their own navigateTo…
    // wrapper.
    fragment<ProductListFragment>(Dest.productList) {
        action(Action.actionFromProductListToProductDetail) {
            navigateToDestination26()
        }
        action(Action.actionFromProductListToSignIn) {
            navigateToDestination5()
        }
        action(Action.actionFromProductListToSignUp) {
            navigateToDestination12()
        }
    }

    // productDetail and editReservation declare the same argument set, so a bundle built for one
    // is accepted by the other. reservationFramesJson is a nullable string array, unlike the
    // single-value arguments elsewhere.
    fragment<ProductDetailFragment>(Dest.productDetail) {
        addIdArgument("productReservationItemId")
        addIdArgument("reservationId")
        argument("reservationFramesJson") {
            configureNullableStringArrayArgument()
        }
        addListArguments()
        action(Action.actionFromProductDetailToReservationSuccess) {
            navigateToDestination27WithPopUp()
        }
        action(Action.actionFromProductDetailToAdditionalInfo) {
            navigateToDestination29()
        }
    }

    // reservationItem is passed as a string, and reservationEdit distinguishes a new booking from
    // an edit through the shared boolean builder. Both exits carry pop-up options in their
    // wrappers.
    fragment<ReservationSuccessFragment>(Dest.reservationSuccess) {
        argument("reservationItem") { ConfigureStringArgument_36_1.INSTANCE(this) }
        argument("reservationEdit") { configureBooleanFlagArgument() }
        action(Action.actionFromReservationSuccessToProductList) {
            navigateToDestination25WithPopUp()
        }
        action(Action.actionFromReservationSuccessToMyReservations) {
            navigateToDashboardWithPopUp()
        }
    }

    // Leaving an edit returns to its product detail through the pop-up variant of the wrapper, or
    // to the dashboard through navigateToDashboard.
    fragment<EditReservationFragment>(Dest.editReservation) {
        addIdArgument("productReservationItemId")
        addIdArgument("reservationId")
        argument("reservationFramesJson") {
            configureNullableStringArrayArgument()
        }
        addListArguments()
        action(Action.actionFromEditReservationToProductDetail) {
            navigateToDestination26WithPopUp()
        }
        action(Action.actionFromEditReservationToMyReservations) {
            navigateToDashboard()
        }
    }

    // for My Reservations List
    fragment<MyReservationListFragment>(50) {
        // The reservation list's actions resolve only while this list is current. It reaches the
        // edit and product-list screens through the plain wrappers, not the pop-up variants.
        action(Action.actionFromMyReservationListToEditReservation) {
            navigateToDestination28()
        }
        action(Action.actionFromMyReservationListProductList) {
            navigateToDestination25()
        }
    }

    // productReservationItemId defaults to 0L. The single action leads to the reservation success
    // screen through SwpNavGraphAction39_1.
    fragment<AdditionalInfoFragment>(Dest.additionalInfo) {
        addIdArgument("productReservationItemId")
        action(Action.actionFromAdditionalInfoToReservationSuccess) {
            SwpNavGraphAction39_1(this)
        }
    }

    // AboutFragment declares no arguments or actions, so it can be entered by id but has no
    // navigation of its own in this graph.
    fragment<AboutFragment>(R.id.navAboutSwp) {
    }


    // The app-info screen's two actions lead to the terms and privacy screens, which also serve
    // the sign-up flow.
    fragment<AboutAppFragment>(Dest.aboutApp) {
        action(Action.actionFromAboutAppToTermsAndConditions) {
            SwpNavGraphAction41_1(this)
        }
        action(Action.actionFromAboutAppToPrivacyPolicy) {
            SwpNavGraphAction41_2(this)
        }
    }

    fragment<BuildingInfoFragment>(Dest.buildingInfo) {
    }

    // The guide list's single action leads to the guide detail, configured by
    // SwpNavGraphAction42_1.
    fragment<GuideListFragment>(Dest.guideList) {
        action(Action.actionFromGuideListToGuideDetail) {
            SwpNavGraphAction42_1(this)
        }
    }

    // guideItemId defaults to 0L, alongside the usual list arguments.
    fragment<GuideDetailFragment>(Dest.guideDetail) {
        addIdArgument("guideItemId")
        addListArguments()
    }

    // placeId defaults to 0L, so a map opened without it has no preselected place. The filter
    // screen below has an action back to this map, so the two form a round trip.
    fragment<AmenitiesMapFragment>(Dest.amenitiesMap) {
        addIdArgument("placeId")
        action(Action.actionFromAmenitiesMapToAmenitiesFilter) {
            SwpNavGraphAction44_1(this)
        }
    }

    // The retailer list's single action leads to the retailer detail, configured by
    // SwpNavGraphAction45_1.
    fragment<RetailerListFragment>(Dest.retailerList) {
        action(Action.actionFromRetailerListToRetailerDetail) {
            SwpNavGraphAction45_1(this)
        }
    }

    // The retailer detail shares the placeId name and default with the amenities map.
    fragment<RetailerDetailFragment>(Dest.retailerDetail) {
        addIdArgument("placeId")
    }

    fragment<AmenitiesFilterFragment>(Dest.amenitiesFilter) {
        action(Action.actionFromAmenitiesFilterToAmenitiesMap) {
            SwpNavGraphAction47_1(this)
        }
    }

    // One screen serves both creating and viewing an invitation: invitationId defaults to 0L, and
    // showOnlyMode is configured by its builder. It accepts the inviteGuest link and can branch to
    // sign-in or sign-up for signed-out users.
    fragment<InviteGuestFragment>(Dest.inviteGuest) {
        addIdArgument("invitationId")
        addListArguments()
        argument("showOnlyMode") {
            SwpNavGraphArgument48_1(this)
        }
        action(Action.actionFromInviteToInviteFinished) {
            SwpNavGraphAction48_2(this)
        }
        action(Action.actionFromInviteToAddGuest) {
            SwpNavGraphAction48_3(this)
        }
        action(Action.actionFromInviteToSignIn) {
            SwpNavGraphAction48_4(this)
        }
        action(Action.actionFromInviteToSignUp) {
            SwpNavGraphAction48_5(this)
        }
        deepLink(DeepLink.getSwpUrlPattern("inviteGuest"))

    }

    // The add-guest screen declares no arguments or actions, so it is entered only by id, for
    // example through the invite screen's action.
    fragment<AddGuestFragment>(Dest.addGuest) {
    }

    // The invite-finished screen's single action leads to the user's invitations, configured by
    // SwpNavGraphAction49_1.
    fragment<InviteGuestFinishedFragment>(Dest.inviteGuestFinished) {
        action(Action.actionFromInviteFinishedToMyInvitations) {
            SwpNavGraphAction49_1(this)
        }
    }

    // for My Invitations List
    fragment<MyInvitationListFragment>(51) {
        // The invitation list reaches the invite screen through four separate actions with their
        // own builders, covering opening, creating, showing details and finishing.
        action(Action.actionFromMyInvitationListToInviteGuest) {
            SwpNavGraphAction50_1(this)
        }
        action(Action.actionFromMyInvitationListToCreateInvitation) {
            SwpNavGraphAction50_2(this)
        }
        action(Action.actionFromMyInvitationListToInvitationDetail) {
            SwpNavGraphAction50_3(this)
        }
        action(Action.actionFromMyInvitationListToInviteFinished) {
            SwpNavGraphAction50_4(this)
        }
    }

    // metricsId defaults to 0L, alongside the usual list arguments.
    fragment<MetricsDetailFragment>(Dest.metricsDetail) {
        addIdArgument("metricsId")
        addListArguments()
    }

    // Menu actions call the SwpGraphAction52 classes directly. The configureDashboard through
    // configureDestination47 wrappers point to the same classes, so changing one of them changes
    // the menu.
    fragment<MenuFragment>(R.id.navMenu) {
        action(800) {
            SwpNavGraphAction52_1(this)
        }
        action(Action.actionFromMenuToDashboard) {
            SwpGraphAction52_2(this)
        }
        action(Action.actionFromMenuToForumList) {
            SwpGraphAction52_3(this)
        }
        action(Action.actionFromMenuToEventList) {
            SwpGraphAction52_4(this)
        }
        action(Action.actionFromMenuToNeighbourLists) {
            SwpGraphAction52_5(this)
        }
        action(Action.actionFromMenuToCanteenList) {
            SwpGraphAction52_6(this)
        }
        action(Action.actionFromMenuToProductList) {
            SwpGraphAction52_7(this)
        }
        action(Action.actionFromMenuToCreateReport) {
            SwpGraphAction52_8(this)
        }
        action(Action.actionFromMenuToAbout) {
            SwpGraphAction52_9(this)
        }
        action(Action.actionFromMenuToInviteGuest) {
            SwpNavGraphAction52_10(this)
        }
        action(Action.actionFromMenuToSignIn) {
            SwpGraphAction52_11(this)
        }
        action(Action.actionFromMenuToDeveloperMode) {
            SwpGraphAction52_12(this)
        }
    }

    // The developer-mode screen is reachable from the menu's developer action and declares nothing
    // of its own.
    fragment<DeveloperModeFragment>(Dest.developerMode) {
    }

    // The elevator list's single action leads to the edit screen through SwpGraphAction53_1, the
    // class that the configureDestination49 wrapper also names.
    fragment<ElevatorListFragment>(Dest.elevatorList) {
        action(Action.actionFromElevatorListToElevatorEdit) {
            SwpGraphAction53_1(this)
        }
    }

    // ElevatorEditFragment declares no arguments, so anything it needs must come from a source
    // other than this graph's argument defaults.
    fragment<ElevatorEditFragment>(Dest.elevatorEdit) {
    }
}
