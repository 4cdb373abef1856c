/*
 * Routes the app's navigation requests: each method turns a call into one navigateEvent request,
 * or, for the deep-link methods, one createDeepLinkPending request, both inherited from
 * BaseNavigator. The target id comes from Dest, Action, a generated R.id value or a bare int.
 * Arguments travel in a Bundle built with bundleOf, and list-to-detail screens may also pass
 * FragmentNavigator.Extras, which carry shared-element transition data. The class declares no
 * fields, so it keeps no state between calls and needs no call order. Every method makes a single
 * call, except actionFromDashboardToForumList, which picks between two targets.
 */
package com.mitanix.swp.ui.nav

import android.app.PendingIntent
import android.content.Context

import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigator

import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.nav.MenuNavigator
import com.mitanix.component_elevators.domain.nav.ElevatorNavigator
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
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
import com.mitanix.swp.R

import org.koin.core.component.KoinComponent

/**
 * One instance can serve as every navigator interface listed here, so each caller, whichever
 * interface it holds, ends up in the same inherited navigateEvent or createDeepLinkPending. Adding
 * a method to any of these interfaces requires an override in this class, or the class no longer
 * compiles.
 */
class AppNavigatorImp : BaseNavigator(), KoinComponent, ActivityNavigator, TutorialNavigator,
    AuthNavigator, NeighboursNavigator, CanteenNavigator, EventNavigator, ReportNavigator,
    ProfileNavigator, ReservationNavigator, ForumNavigator, AboutNavigator, MenuNavigator,
    DashboardNavigator, DeepLinkNavigator, InviteNavigator, ElevatorNavigator {

    // ********************** Main Activity Actions **********************

    override fun actionFromActivityToSignIn() {
        // Numeric ids here are passed unchanged to navigateEvent; they have to stay in step
        // with whatever that method resolves them against, since nothing in this class checks
        // them.
        navigateEvent(Dest.signIn)
    }

    /**
     * Targets the generated resource id R.id.navAboutSwp directly rather than a Dest entry.
     * actionFromDashboardToAbout passes the same id, so both entry points reach one target.
     */
    override fun actionFromActivityToAbout() {
        navigateEvent(R.id.navAboutSwp)
    }

    /**
     * R.id.navForum is also the fallback that actionFromDashboardToForumList uses when it gets no
     * list type, so changing it here alone would split those two routes.
     */
    override fun actionFromActivityToForumList() {
        navigateEvent(R.id.navForum)
    }

    override fun actionFromActivityToSwpTutorial() {
        navigateEvent(Dest.swpTutorial)
    }

    /**
     * Passes no bundle or extras, while actionFromDashboardToMyProfile reaches the same
     * Dest.myProfile with transition extras.
     */
    override fun actionFromActivityToMyProfile() {
        navigateEvent(Dest.myProfile)
    }

    override fun actionFromActivityToCanteenList() {
        navigateEvent(Dest.canteenList)
    }

    /**
     * Dest.inviteGuest is the target of four methods. With no bundle here, the screen receives
     * none of the invitationId and showOnlyMode arguments that the invitation-detail routes add.
     */
    override fun actionFromActivityToInviteGuest() {
        navigateEvent(Dest.inviteGuest)
    }

    override fun actionFromActivityToElevatorList() {
        navigateEvent(Dest.elevatorList)
    }

    /**
     * Dest.productList is also reached from the dashboard and from the reservation list, always
     * without arguments.
     */
    override fun actionFromActivityToProductList() {
        navigateEvent(Dest.productList)
    }

    /**
     * The facility report entry point goes to Dest.createReport, the same destination
     * actionFromDashboardToFacilityReport uses.
     */
    override fun actionFromActivityToFacilityReport() {
        navigateEvent(Dest.createReport)
    }

    /**
     * Only canteenItemId is sent, unlike the dashboard and list variants, which also send listName
     * and listItemPosition. canteenDetailDeepLink uses the same key, so the detail screen gets its
     * id under one name from all three paths.
     */
    override fun actionFromActivityToCanteenDetail(canteenId: Long) {
        navigateEvent(
            Dest.canteenDetail,
            bundleOf("canteenItemId" to canteenId)
        )
    }

    override fun actionFromActivityToCreateForumItem() {
        navigateEvent(Dest.createForumItem)
    }

    override fun actionFromActivityToDeveloperMode() {
        navigateEvent(Dest.developerMode)
    }

    /**
     * Dest.newTutorial and Dest.tutorial are separate targets. The dashboard has a matching pair
     * of methods, so a change to one tutorial route usually needs its twin changed too.
     */
    override fun actionFromActivityToNewTutorial() {
        navigateEvent(Dest.newTutorial)
    }

    override fun actionFromActivityToTutorial() {
        navigateEvent(Dest.tutorial)
    }

    // ********************** Updates from activity Actions **********************
    override fun actionFromSwpTutorialToSignIn() {
        // Uses an Action entry rather than a Dest. The tutorial route at the next method sends its
        // own Action, so these two sign-in paths can't be merged just by sharing an id.
        navigateEvent(Action.actionFromSwpTutorialToSignIn)
    }

    // ********************** Tutorial Actions **********************
    override fun actionFromTutorialToSignIn() {
        navigateEvent(Action.actionFromTutorialToSignIn)
    }

    // ********************** Auth Actions **********************
    override fun actionFromSignInToCodeVerification(userEmail: String) {
        // The e-mail travels under the key "userEmail". Building clarification and the privacy
        // policy use the same key when they forward to code verification, so that screen receives
        // it from three different routes.
        navigateEvent(
            Action.actionFromSignInToCodeVerification,
            bundleOf("userEmail" to userEmail)
        )
    }

    override fun actionFromSignInToDashboard() {
        navigateEvent(Action.actionFromSignInToDashboard)
    }

    /**
     * showActionButtons is false on both legal screens reached from sign-in and from the about-app
     * screen. The dashboard update routes send showPopup = true instead, so a legal screen sees
     * one flag or the other, depending on where it came from.
     */
    override fun actionFromSignInToTermsAndConditions() {
        navigateEvent(
            Action.actionFromSignInToTermsAndConditions,
            bundleOf("showActionButtons" to false)
        )
    }

    override fun actionFromSignInToPrivacyPolicy() {
        navigateEvent(
            Action.actionFromSignInToPrivacyPolicy,
            bundleOf("showActionButtons" to false)
        )
    }

    override fun actionFromSignInToForbiddenEmail() {
        navigateEvent(Action.actionFromSignInToForbiddenEmail)
    }

    override fun actionFromForbiddenEmailToSignIn() {
        navigateEvent(Action.actionFromForbiddenEmailToSignIn)
    }

    /**
     * Building clarification receives the e-mail here and passes it on through
     * actionFromBuildingClarificationToCodeVerification. It can also go straight to the dashboard
     * without it.
     */
    override fun actionFromSignInToBuildingClarification(userEmail: String) {
        navigateEvent(
            Action.actionFromSignInToBuildingClarification,
            bundleOf("userEmail" to userEmail)
        )
    }

    override fun actionFromBuildingClarificationToCodeVerification(userEmail: String) {
        navigateEvent(
            Action.actionFromBuildingClarificationToCodeVerification,
            bundleOf("userEmail" to userEmail)
        )
    }

    override fun actionFromBuildingClarificationToDashboard() {
        navigateEvent(Action.actionFromBuildingClarificationToDashboard)
    }

    /**
     * None of code verification's three exits (sign-up, dashboard, special offer permission) sends
     * arguments, so the e-mail is not carried past that screen by these calls.
     */
    override fun actionFromCodeVerificationToSignUp() {
        navigateEvent(Action.actionFromCodeVerificationToSignUp)
    }

    override fun actionFromSignUpToDashboard() {
        navigateEvent(Action.actionFromSignUpToDashboard)
    }

    /**
     * Sign-up has two exits: straight to the dashboard, or through the success screen, whose own
     * method then leads to the dashboard.
     */
    override fun actionFromSignUpToSignUpSuccess() {
        navigateEvent(Action.actionFromSignUpToSignUpSuccess)
    }

    override fun actionFromSignUpSuccessToDashboard() {
        navigateEvent(Action.actionFromSignUpSuccessToDashboard)
    }

    override fun actionFromCodeVerificationToDashboard() {
        navigateEvent(Action.actionFromCodeVerificationToDashboard)
    }

    /**
     * The special offer permission screen sits between code verification and either sign-up or the
     * dashboard, each reached by its own Action with no arguments.
     */
    override fun actionFromCodeVerificationToSpecialOfferPermission() {
        navigateEvent(Action.actionFromCodeVerificationToSpecialOfferPermission)
    }

    override fun actionFromSpecialOfferPermissionToSignUp() {
        navigateEvent(Action.actionFromSpecialOfferPermissionToSignUp)
    }

    override fun actionFromSpecialOfferPermissionToDashboard() {
        navigateEvent(Action.actionFromSpecialOfferPermissionToDashboard)
    }

    // ********************** Neighbours Actions **********************
    override fun actionFromNeighbourListsToNeighbourDetail(
        companyId: Long,
        locationId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // The locationId parameter is stored under the key "floorId", not "locationId". For
        // example, companyId 7 and locationId 3 give the bundle {companyId=7, floorId=3, listName,
        // listItemPosition}. The extras go as the third argument.
        navigateEvent(
            Action.actionFromNeighbourListsToNeighbourDetail,
            bundleOf(
                "companyId" to companyId,
                "floorId" to locationId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    /**
     * The neighbour lists and neighbour detail each have their own Action back to the menu. They
     * can't share one, because each is a separate method with its own id.
     */
    override fun actionFromNeighbourListsToMenu() {
        navigateEvent(Action.actionFromNeighbourListsToMenu)
    }

    override fun actionFromNeighbourDetailToMenu() {
        navigateEvent(Action.actionFromNeighbourDetailToMenu)
    }

    // ********************** Canteen Actions **********************
    override fun actionFromCanteenListToCanteenDetail(
        canteenId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // Sends the same three keys as actionFromDashboardToCanteenDetail, but through an Action
        // instead of Dest.canteenDetail.
        navigateEvent(
            Action.actionFromCanteenListToCanteenDetail,
            bundleOf(
                "canteenItemId" to canteenId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    // ********************** Amenities Actions **********************
    override fun actionFromRetailerListToRetailerDetail(
        placeId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // The retailer id is stored as "placeId". The amenities map route uses the same key, where
        // it may be null.
        navigateEvent(
            Action.actionFromRetailerListToRetailerDetail,
            bundleOf(
                "placeId" to placeId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    /**
     * The map and the filter screen each have their own Action to the other, so moving between
     * them is two separate ids.
     */
    override fun actionFromAmenitiesMapToAmenitiesFilter() {
        navigateEvent(Action.actionFromAmenitiesMapToAmenitiesFilter)
    }

    override fun actionFromAmenitiesFilterToAmenitiesMap() {
        navigateEvent(Action.actionFromAmenitiesFilterToAmenitiesMap)
    }

    override fun actionFromGuideListToGuideDetail(
        guideId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // The guide id travels as "guideItemId", the same key actionFromDashboardToGuideDetail
        // uses with Dest.guideDetail.
        navigateEvent(
            Action.actionFromGuideListToGuideDetail,
            bundleOf(
                "guideItemId" to guideId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    // ********************** Events Actions **********************
    override fun actionFromEventListToEventDetail(
        eventItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // The event id travels as "eventItemId". The dashboard route and eventDetailDeepLink use
        // the same key.
        navigateEvent(
            Action.actionFromEventListToEventDetail,
            bundleOf(
                "eventItemId" to eventItemId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromEventListToMenu() {
        navigateEvent(Action.actionFromEventListToMenu)
    }

    // ********************** Elevator Actions **********************
    override fun actionFromElevatorListToElevatorEdit() {
        // Takes no arguments, so the edit screen gets no elevator id from this call.
        navigateEvent(Action.actionFromElevatorListToElevatorEdit)
    }

    // ********************** Product Find Actions **********************
    override fun actionFromProductListToProductDetail(
        productId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // productId is stored under "productReservationItemId", the same key that callers passing
        // a productReservationId use. Product screens therefore read one key, whichever id name
        // the caller used.
        navigateEvent(
            Action.actionFromProductListToProductDetail,
            bundleOf(
                "productReservationItemId" to productId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    /**
     * Product list, report, forum and invite screens each have their own pair of sign-in and
     * sign-up Actions.
     */
    override fun actionFromProductListToSignIn() {
        navigateEvent(Action.actionFromProductListToSignIn)
    }

    override fun actionFromProductListToSignUp() {
        navigateEvent(Action.actionFromProductListToSignUp)
    }

    // ********************** Product Reservation Actions **********************
    override fun actionFromProductDetailToReservationSuccess(
        reservationJson: String,
        editMode: Boolean,
    ) {
        // The reservation goes as a JSON string under "reservationItem", with editMode under
        // "reservationEdit". actionFromAdditionalInfoToReservationSuccess builds the same two-key
        // bundle, so the success screen can't tell which path it came from.
        navigateEvent(
            Action.actionFromProductDetailToReservationSuccess,
            bundleOf(
                "reservationItem" to reservationJson,
                "reservationEdit" to editMode
            )
        )
    }

    /**
     * The additional-info screen receives only the product reservation id, not the list position
     * or any extras.
     */
    override fun actionFromProductDetailToAdditionalInfo(productReservationId: Long) {
        navigateEvent(
            Action.actionFromProductDetailToAdditionalInfo,
            bundleOf(
                "productReservationItemId" to productReservationId
            )
        )
    }

    override fun actionFromAdditionalInfoToReservationSuccess(
        reservationJson: String,
        editMode: Boolean,
    ) {
        // Same keys as the product-detail route, so both ways into the success screen give the
        // same arguments.
        navigateEvent(
            Action.actionFromAdditionalInfoToReservationSuccess,
            bundleOf(
                "reservationItem" to reservationJson,
                "reservationEdit" to editMode
            )
        )
    }

    /**
     * The success screen can go back to the product list or on to the user's reservations. Neither
     * route sends arguments.
     */
    override fun actionFromReservationSuccessToProductList() {
        navigateEvent(Action.actionFromReservationSuccessToProductList)
    }

    override fun actionFromReservationSuccessToMyReservations() {
        navigateEvent(Action.actionFromReservationSuccessToMyReservations)
    }

    override fun actionFromMyReservationListToEditReservation(
        productReservationId: Long,
        reservationId: Long,
        reservationFramesJsons: Array<String>?,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // The frames array is stored under the singular key "reservationFramesJson". bundleOf
        // stores an Array<String> as a String array, and stores null as null.
        // actionFromDashboardToEditReservation builds the same bundle.
        navigateEvent(
            Dest.editReservation,
            bundleOf(
                "productReservationItemId" to productReservationId,
                "reservationId" to reservationId,
                "reservationFramesJson" to reservationFramesJsons,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    /**
     * Goes to Dest.productList with no arguments, the same target as the activity and dashboard
     * product-list methods.
     */
    override fun actionFromMyReservationListProductList() {
        navigateEvent(Dest.productList)
    }

    override fun actionFromEditReservationToProductDetail(
        productReservationId: Long,
        reservationId: Long,
        reservationFramesJsons: Array<String?>?
    ) {
        // This parameter is Array<String?>? rather than Array<String>?. Its runtime element type
        // is still String, so bundleOf stores it as a String array under the same key the edit
        // screen was opened with.
        navigateEvent(
            Action.actionFromEditReservationToProductDetail,
            bundleOf(
                "productReservationItemId" to productReservationId,
                "reservationId" to reservationId,
                "reservationFramesJson" to reservationFramesJsons
            )
        )
    }

    override fun actionFromEditReservationToMyReservations() {
        navigateEvent(Action.actionFromEditReservationToMyReservations)
    }

    // ********************** Reports Actions **********************
    override fun actionFromCreateReportToCreateReportSuccess() {
        // The report success screen leads only to the dashboard. The create-report screen can also
        // send an unsigned user to sign-in or sign-up.
        navigateEvent(Action.actionFromCreateReportToCreateReportSuccess)
    }

    override fun actionFromCreateReportSuccessToDashboard() {
        navigateEvent(Action.actionFromCreateReportSuccessToDashboard)
    }

    override fun actionFromCreateReportToSignIn() {
        navigateEvent(Action.actionFromCreateReportToSignIn)
    }

    override fun actionFromCreateReportToSignUp() {
        navigateEvent(Action.actionFromCreateReportToSignUp)
    }

    // ********************** Forum Actions **********************

    override fun actionFromForumListsToMenu() {
        // The forum list has its own menu Action, separate from the neighbour and event list ones.
        navigateEvent(Action.actionFromForumListsToMenu)
    }

    override fun actionFromForumListToCreateForumItem() {
        navigateEvent(Action.actionFromForumListToCreateForumItem)
    }

    override fun actionFromForumListToForumDetail(
        forumItemType: ForumItemType,
        forumItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // Uses Dest.forumDetail rather than an Action. The item type goes as its toString() text,
        // so whatever reads "forumItemType" gets a String, not a ForumItemType.
        navigateEvent(
            Dest.forumDetail,
            bundleOf(
                "forumItemType" to forumItemType.toString(),
                "forumItemId" to forumItemId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromForumListToSignIn() {
        navigateEvent(Action.actionFromForumListToSignIn)
    }

    override fun actionFromForumListToSignUp() {
        navigateEvent(Action.actionFromForumListToSignUp)
    }

    override fun actionFromCreateForumItemToForumList() {
        navigateEvent(Action.actionFromCreateForumItemToForumList)
    }

    /**
     * The profile travels as one JSON string under "profileJson", not as separate fields.
     */
    override fun actionFromForumDetailToProfile(profileJson: String) {
        navigateEvent(
            Action.actionFromForumDetailToProfile,
            bundleOf("profileJson" to profileJson)
        )
    }

    override fun actionFromForumDetailToEditForumItem(
        forumItemType: ForumItemType,
        forumItemId: Long,
    ) {
        // Sends only the type string and the id. Unlike the detail routes, no list name, position
        // or extras are passed.
        navigateEvent(
            Action.actionFromForumDetailToEditForumItem,
            bundleOf(
                "forumItemType" to forumItemType.toString(),
                "forumItemId" to forumItemId
            )
        )
    }

    override fun actionFromForumDetailToForumList() {
        navigateEvent(Action.actionFromForumDetailToForumList)
    }

    // Invite Actions ---------------------------------------------------------------------------

    override fun actionFromInviteToAddGuest(extras: FragmentNavigator.Extras?) {
        // The named argument skips the bundle parameter and leaves it at navigateEvent's default,
        // so only the transition extras are sent.
        navigateEvent(
            Action.actionFromInviteToAddGuest,
            extras = extras
        )
    }

    override fun actionFromInviteToInviteFinished() {
        navigateEvent(Action.actionFromInviteToInviteFinished)
    }

    override fun actionFromInviteToSignIn() {
        navigateEvent(Action.actionFromInviteToSignIn)
    }

    override fun actionFromInviteToSignUp() {
        navigateEvent(Action.actionFromInviteToSignUp)
    }

    override fun actionFromInviteFinishedToMyInvitations() {
        navigateEvent(Action.actionFromInviteFinishedToMyInvitations)
    }

    /**
     * Creating an invitation from the list uses the same Dest.inviteGuest as the invitation-detail
     * route. Only the missing invitationId and showOnlyMode keys tell the two cases apart.
     */
    override fun actionFromMyInvitationListToCreateInvitation() {
        navigateEvent(Dest.inviteGuest)
    }

    /**
     * Dest.inviteGuestFinished is also reached from the dashboard with no arguments. From the
     * invite screen itself it is reached through an Action instead.
     */
    override fun actionFromMyInvitationListToInviteFinished() {
        navigateEvent(Dest.inviteGuestFinished)
    }

    override fun actionFromMyInvitationListToInvitationDetail(
        invitationId: Long,
        listName: String?,
        position: Int,
        showOnlyMode: Boolean,
        extras: FragmentNavigator.Extras?,
    ) {
        // Opens an existing invitation on the create-invitation destination. showOnlyMode tells
        // that screen whether to show the invitation without editing.
        navigateEvent(
            Dest.inviteGuest,
            bundleOf(
                "invitationId" to invitationId,
                "showOnlyMode" to showOnlyMode,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    // ********************** About Actions **********************
    override fun actionFromAboutToAmenitiesMap() {
        // The About screen reaches the amenities map with no placeId. The dashboard route supplies
        // one, which may be null.
        navigateEvent(Dest.amenitiesMap)
    }

    override fun actionFromAboutToGuideList() {
        navigateEvent(Dest.guideList)
    }

    /**
     * Sends only the extras, the same call actionFromDashboardToAboutBuilding makes.
     */
    override fun actionFromAboutToBuildingInfo(extras: FragmentNavigator.Extras?) {
        navigateEvent(
            Dest.buildingInfo,
            extras = extras
        )
    }

    override fun actionFromAboutToAboutApp(extras: FragmentNavigator.Extras?) {
        navigateEvent(
            Dest.aboutApp,
            extras = extras
        )
    }

    /**
     * Same showActionButtons = false argument as the sign-in route to this legal screen.
     */
    override fun actionFromAboutAppToTermsAndConditions() {
        navigateEvent(
            Action.actionFromAboutAppToTermsAndConditions,
            bundleOf("showActionButtons" to false)
        )
    }

    override fun actionFromAboutAppToPrivacyPolicy() {
        navigateEvent(
            Action.actionFromAboutAppToPrivacyPolicy,
            bundleOf("showActionButtons" to false)
        )
    }

    /**
     * The About screen and the menu each have an Action to the other, so both directions are
     * separate ids.
     */
    override fun actionFromAboutToMenu() {
        navigateEvent(Action.actionFromAboutToMenu)
    }

    override fun actionFromMenuToAbout() {
        navigateEvent(Action.actionFromMenuToAbout)
    }

    // ********************** Menu Actions **********************
    override fun actionFromMenuToDashboard() {
        // The menu methods each send one Action with no arguments, except
        // actionFromMenuToMyProfile, which passes a bare int.
        navigateEvent(Action.actionFromMenuToDashboard)
    }

    override fun actionFromMenuToForumList() {
        navigateEvent(Action.actionFromMenuToForumList)
    }

    override fun actionFromMenuToEventList() {
        navigateEvent(Action.actionFromMenuToEventList)
    }

    override fun actionFromMenuToNeighbourLists() {
        navigateEvent(Action.actionFromMenuToNeighbourLists)
    }

    override fun actionFromMenuToCanteenList() {
        navigateEvent(Action.actionFromMenuToCanteenList)
    }

    override fun actionFromMenuToProductList() {
        navigateEvent(Action.actionFromMenuToProductList)
    }

    override fun actionFromMenuToCreateReport() {
        navigateEvent(Action.actionFromMenuToCreateReport)
    }

    override fun actionFromMenuToMyProfile() {
        // Passes a literal int rather than a Dest, Action or R.id constant, so searching those
        // objects won't find this route.
        navigateEvent(800)
    }

    override fun actionFromMenuToInviteGuest() {
        navigateEvent(Action.actionFromMenuToInviteGuest)
    }

    override fun actionFromMenuToSignIn() {
        navigateEvent(Action.actionFromMenuToSignIn)
    }

    override fun actionFromMenuToDeveloperMode() {
        navigateEvent(Action.actionFromMenuToDeveloperMode)
    }

    // ********************** Dashboard Actions **********************
    override fun actionFromDashboardToNeighbourDetail(
        companyId: Long,
        locationId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // Same four keys as actionFromNeighbourListsToNeighbourDetail, again with locationId under
        // "floorId", but targets Dest.neighbourDetail directly instead of an Action.
        navigateEvent(
            Dest.neighbourDetail,
            bundleOf(
                "companyId" to companyId,
                "floorId" to locationId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToNeighbourLists() {
        navigateEvent(Dest.neighbourLists)
    }

    override fun actionFromDashboardToCanteenDetail(
        canteenId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // Builds the same canteen bundle as the list route, but targets Dest.canteenDetail.
        navigateEvent(
            Dest.canteenDetail,
            bundleOf(
                "canteenItemId" to canteenId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToCreateForumItem() {
        navigateEvent(Dest.createForumItem)
    }

    override fun actionFromDashboardToFacilityReport() {
        navigateEvent(Dest.createReport)
    }

    override fun actionFromDashboardToNewTutorial() {
        navigateEvent(Dest.newTutorial)
    }

    override fun actionFromDashboardToTutorial() {
        navigateEvent(Dest.tutorial)
    }

    override fun actionFromDashboardToCanteenList() {
        navigateEvent(Dest.canteenList)
    }

    override fun actionFromDashboardToEventList() {
        // Uses the resource id R.id.navEvent, while most dashboard routes use Dest entries.
        navigateEvent(R.id.navEvent)
    }

    override fun actionFromDashboardToForumList(forumListType: ForumListType?) {
        // For example, ForumListType X gives Action.actionFromDashboardToForumList with
        // {forumListType="X", singlePage=true}, while null goes to R.id.navForum with no bundle.
        // Only a non-null type turns on singlePage.
        if (forumListType != null) {
            val bundle = bundleOf(
                "forumListType" to forumListType.toString(),
                "singlePage" to true
            )
            navigateEvent(Action.actionFromDashboardToForumList, bundle)
        } else {
            navigateEvent(R.id.navForum)
        }
    }

    override fun actionFromDashboardToEventDetail(
        eventItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) {
        // Same "eventItemId" key as the event-list route, so the detail screen reads the id the
        // same way from both.
        navigateEvent(
            Dest.eventDetail,
            bundleOf(
                "eventItemId" to eventItemId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToForumDetail(
        forumItemType: ForumItemType,
        forumItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // Builds the same bundle as actionFromForumListToForumDetail, including the type converted
        // with toString().
        navigateEvent(
            Dest.forumDetail,
            bundleOf(
                "forumItemType" to forumItemType.toString(),
                "forumItemId" to forumItemId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToProductDetail(
        productId: Long,
        listName: String?,
        position: Int?,
        extras: FragmentNavigator.Extras?
    ) {
        // Here position is Int?. If it is null, bundleOf stores a null under "listItemPosition"
        // rather than leaving the key out.
        navigateEvent(
            Dest.productDetail,
            bundleOf(
                "productReservationItemId" to productId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToProductList() {
        navigateEvent(Dest.productList)
    }

    override fun actionFromDashboardToGuideDetail(
        guideId: Long,
        listName: String?,
        position: Int?,
        extras: FragmentNavigator.Extras?
    ) {
        // position is nullable here too, so "listItemPosition" may hold null. The list route
        // always passes an Int.
        navigateEvent(
            Dest.guideDetail,
            bundleOf(
                "guideItemId" to guideId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToGuideList() {
        navigateEvent(Dest.guideList)
    }

    override fun actionFromDashboardToRetailerDetail(
        placeId: Long,
        listName: String?,
        position: Int?,
        extras: FragmentNavigator.Extras?
    ) {
        // The retailer id uses the "placeId" key, as in the retailer-list route, with a nullable
        // position.
        navigateEvent(
            Dest.retailerDetail,
            bundleOf(
                "placeId" to placeId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToRetailerList() {
        navigateEvent(Dest.retailerList)
    }

    override fun actionFromDashboardToElevatorList() {
        navigateEvent(Dest.elevatorList)
    }

    override fun actionFromDashboardToContentBlockDetail(
        dashboardType: DashboardType,
        contentBlockId: Long,
        listName: String?,
        position: Int?,
        extras: FragmentNavigator.Extras?
    ) {
        // dashboardType is put into the bundle as the object itself, not as text. bundleOf accepts
        // it only if Bundle can hold its runtime type, for example Serializable or Parcelable, and
        // throws IllegalArgumentException otherwise.
        navigateEvent(
            Dest.contentBlockDetail,
            bundleOf(
                "dashboardType" to dashboardType,
                "contentBlockId" to contentBlockId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToMyInvitations() {
        // Like actionFromDashboardToMyReservations, this passes a bare literal instead of a named
        // constant.
        navigateEvent(51)
    }

    override fun actionFromDashboardToEditReservation(
        productReservationId: Long,
        reservationId: Long,
        reservationFramesJsons: Array<String>?,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // The same bundle as actionFromMyReservationListToEditReservation, so the edit screen sees
        // no difference between the two entry points.
        navigateEvent(
            Dest.editReservation,
            bundleOf(
                "productReservationItemId" to productReservationId,
                "reservationId" to reservationId,
                "reservationFramesJson" to reservationFramesJsons,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToMyReservations() {
        navigateEvent(50)
    }

    override fun actionFromDashboardToInviteGuest() {
        navigateEvent(Dest.inviteGuest)
    }

    override fun actionFromDashboardToInviteFinished() {
        navigateEvent(Dest.inviteGuestFinished)
    }

    override fun actionFromDashboardToInvitationDetail(
        invitationId: Long,
        listName: String?,
        position: Int,
        showOnlyMode: Boolean,
        extras: FragmentNavigator.Extras?,
    ) {
        // The keys are listed in a different order from the invitation-list variant. A Bundle is
        // looked up by key, so the screen gets the same arguments either way.
        navigateEvent(
            Dest.inviteGuest,
            bundleOf(
                "invitationId" to invitationId,
                "listName" to listName,
                "showOnlyMode" to showOnlyMode,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToMetricsDetail(
        metricsId: Long,
        listName: String?,
        position: Int?,
        extras: FragmentNavigator.Extras?,
    ) {
        // The metrics id travels as "metricsId", with a nullable list position.
        navigateEvent(
            Dest.metricsDetail,
            bundleOf(
                "metricsId" to metricsId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToAboutBuilding(extras: FragmentNavigator.Extras?) {
        navigateEvent(
            Dest.buildingInfo,
            extras = extras
        )
    }

    override fun actionFromDashboardToAboutApp(extras: FragmentNavigator.Extras?) {
        navigateEvent(
            Dest.aboutApp,
            extras = extras
        )
    }

    /**
     * This route passes transition extras to Dest.myProfile, while
     * actionFromDashboardToDashboardProfile goes to R.id.navMyProfile, a different id.
     */
    override fun actionFromDashboardToMyProfile(extras: FragmentNavigator.Extras?) {
        navigateEvent(
            Dest.myProfile,
            extras = extras
        )
    }

    override fun actionFromDashboardToDashboardProfile() {
        navigateEvent(R.id.navMyProfile)
    }

    override fun actionFromDashboardToAmenitiesMap(
        placeId: Long?,
        listName: String?,
        position: Int?,
        extras: FragmentNavigator.Extras?,
    ) {
        // placeId is Long? here, so the map can be opened with "placeId" holding null rather than
        // a selected place.
        navigateEvent(
            Dest.amenitiesMap,
            bundleOf(
                "placeId" to placeId,
                "listName" to listName,
                "listItemPosition" to position
            ),
            extras
        )
    }

    override fun actionFromDashboardToAbout() {
        navigateEvent(R.id.navAboutSwp)
    }

    override fun actionFromDashboardToMenu() {
        navigateEvent(Action.actionFromDashboardToMenu)
    }

    override fun actionFromDashboardToSignIn() {
        navigateEvent(Action.actionFromDashboardToSignIn)
    }

    /**
     * showPopup = true is set only by this dashboard route and the privacy-policy one. The sign-in
     * and about-app routes send showActionButtons instead.
     */
    override fun actionFromDashboardToUpdateTermsAndConditions() {
        navigateEvent(
            Dest.termsAndConditions,
            bundleOf("showPopup" to true)
        )
    }

    override fun actionFromDashboardToUpdatePrivacyPolicy() {
        navigateEvent(
            Dest.privacyPolicy,
            bundleOf("showPopup" to true)
        )
    }

    /**
     * The legal screens can return to the dashboard, to sign-in, or, for the privacy policy only,
     * to code verification with the e-mail.
     */
    override fun actionFromTermsAndConditionsToDashboard() {
        navigateEvent(Action.actionFromTermsAndConditionsToDashboard)
    }

    override fun actionFromPrivacyPolicyToDashboard() {
        navigateEvent(Action.actionFromPrivacyPolicyToDashboard)
    }

    override fun actionFromTermsAndConditionsToSignIn() {
        navigateEvent(Action.actionFromTermsAndConditionsToSignIn)
    }

    override fun actionFromPrivacyPolicyToSignIn() {
        navigateEvent(Action.actionFromPrivacyPolicyToSignIn)
    }

    override fun actionFromPrivacyPolicyToCodeVerification(userEmail: String) {
        // Uses the same "userEmail" key as the sign-in and building-clarification routes into code
        // verification.
        navigateEvent(
            Action.actionFromPrivacyPolicyToCodeVerification,
            bundleOf("userEmail" to userEmail)
        )
    }

    // Profile Actions ---------------------------------------------------------------------------

    override fun actionFromProfileToNeighbourDetail(companyId: Long) {
        // Sends only companyId. The "floorId" key that the list and dashboard routes supply is
        // missing here.
        navigateEvent(
            Action.actionFromProfileToNeighbourDetail,
            bundleOf("companyId" to companyId)
        )
    }

    /**
     * The only exit from the user's own profile here is sign-in, with no arguments.
     */
    override fun actionFromMyProfileToSignIn() {
        navigateEvent(Action.actionFromMyProfileToSignIn)
    }

    // Deeplink
    override fun dashboardDeepLink(context: Context): PendingIntent =
        createDeepLinkPending(context, "dashboard")

    /**
     * Each deep-link method passes createDeepLinkPending a destination name string and an optional
     * bundle, and returns the resulting PendingIntent. The bundle keys match the ones the in-app
     * event routes use.
     */
    override fun eventDetailDeepLink(context: Context, eventId: Long): PendingIntent =
        createDeepLinkPending(
            context,
            "eventDetail",
            bundleOf(
                "eventItemId" to eventId
            )
        )

    /**
     * Uses the same "dashboard" name as dashboardDeepLink and adds "cancelReservationId". A null
     * id is stored as null, not left out.
     */
    override fun myReservationsDeepLink(
        context: Context,
        cancelReservationId: Long?
    ): PendingIntent =
        createDeepLinkPending(
            context,
            "dashboard",
            bundleOf(
                "cancelReservationId" to cancelReservationId
            )
        )

    /**
     * Makes the same call as dashboardDeepLink, so both produce a PendingIntent for the same
     * destination with no arguments.
     */
    override fun hostComingDeepLink(context: Context): PendingIntent =
        createDeepLinkPending(context, "dashboard")

    /**
     * The named arguments show which value fills which parameter. The "canteenItemId" key matches
     * the in-app canteen routes.
     */
    override fun canteenDetailDeepLink(context: Context, canteenId: Long): PendingIntent =
        createDeepLinkPending(
            context = context,
            deepLink = "canteenDetail",
            args = bundleOf("canteenItemId" to canteenId)
        )

    /**
     * The backend id goes under "forumItemId" and the type as its toString() text, the same keys
     * the in-app forum detail routes use.
     */
    override fun forumDetailDeepLink(
        context: Context,
        forumItemType: ForumItemType,
        forumItemBackendId: Long,
    ): PendingIntent = createDeepLinkPending(
        context = context,
        deepLink = "forumDetail",
        args = bundleOf(
            "forumItemId" to forumItemBackendId,
            "forumItemType" to forumItemType.toString()
        )
    )

    /**
     * Targets the "myProfile" destination name with no arguments.
     */
    override fun accessCardDeepLink(context: Context): PendingIntent =
        createDeepLinkPending(context, "myProfile")
}
