/*
 * Assigns each transition from one screen to another a distinct Int code as a compile-time
 * constant. Codes are grouped by the screen the transition starts from, and the leading digits
 * name that group; for example, dashboard transitions run from 700 to 730. Because const values
 * are inlined wherever they are read, every user compares against the number itself, so changing a
 * value means recompiling each user.
 */
package com.mitanix.swp.ui.nav

object Action {
    /**
     * Tutorial exits into sign-in occupy 200–202, one code for each tutorial variant.
     */
    const val actionFromTutorialToSignIn = 200

    const val actionFromNewTutorialToSignIn = 201

    const val actionFromSwpTutorialToSignIn = 202

    /**
     * The 3xx block is shared by several starting screens: sign-in, sign-up, sign-up success and
     * special offer permission all draw from 300–310.
     */
    const val actionFromSignInToTermsAndConditions = 300

    const val actionFromSignInToBuildingClarification = 301

    const val actionFromSignInToCodeVerification = 302

    const val actionFromSignInToForbiddenEmail = 303

    const val actionFromSignInToDashboard = 304

    const val actionFromSignUpToDashboard = 305

    const val actionFromSignUpToSignUpSuccess = 306

    const val actionFromSignUpSuccessToDashboard = 307

    const val actionFromSpecialOfferPermissionToDashboard = 308

    const val actionFromSpecialOfferPermissionToSignUp = 309

    const val actionFromSignInToPrivacyPolicy = 310

    /**
     * Codes 400–407 cover the forbidden email, code verification and building clarification
     * screens. They are not declared in numeric order, so check the whole block before choosing a
     * new value.
     */
    const val actionFromForbiddenEmailToSignIn = 400

    const val actionFromBuildingClarificationToCodeVerification = 407

    const val actionFromBuildingClarificationToDashboard = 406

    const val actionFromCodeVerificationToDashboard = 401

    const val actionFromCodeVerificationToSpecialOfferPermission = 402

    const val actionFromCodeVerificationToSignUp = 403

    /**
     * Codes 500–504 start from privacy policy or terms and conditions, and each of these screens
     * has a route back to sign-in.
     */
    const val actionFromPrivacyPolicyToCodeVerification = 500

    const val actionFromPrivacyPolicyToDashboard = 501

    const val actionFromPrivacyPolicyToSignIn = 502

    const val actionFromTermsAndConditionsToDashboard = 503

    const val actionFromTermsAndConditionsToSignIn = 504

    /**
     * Dashboard exits use 700–730. 701 is declared before 700, and 712, 720 and 721 are not used,
     * so the next free code cannot be read off the line above.
     */
    const val actionFromDashboardToNewTutorial = 701

    const val actionFromDashboardToTutorial = 700

    const val actionFromDashboardToSignIn = 702

    const val actionFromDashboardToMyProfile = 703

    const val actionFromDashboardToMyReservations = 704

    const val actionFromDashboardToForumList = 705

    const val actionFromDashboardToForumDetail = 706

    const val actionFromDashboardToEventList = 707

    const val actionFromDashboardToEventDetail = 708

    const val actionFromDashboardToCreateForumItem = 709

    const val actionFromDashboardToFacilityReport = 710

    const val actionFromDashboardToInviteGuest = 711

    const val actionFromDashboardToCanteenDetail = 713

    const val actionFromDashboardToCanteenList = 714

    const val actionFromDashboardToNeighbourLists = 715

    const val actionFromDashboardToNeighbourDetail = 716

    const val actionFromDashboardToMenu = 717

    const val actionFromDashboardToAbout = 718

    const val actionFromDashboardToEditReservation = 719

    const val actionFromDashboardToProductList = 722

    const val actionFromDashboardToProductDetail = 723

    const val actionFromDashboardToMetricsDetail = 724

    const val actionFromDashboardToGuideDetail = 725

    const val actionFromDashboardToElevatorList = 726

    const val actionFromDashboardToAmenitiesMap = 727

    const val actionFromDashboardToAboutBuilding = 728

    const val actionFromDashboardToMyInvitationList = 729

    const val actionFromDashboardToMyReservationList = 730

    /**
     * Neighbour transitions use 600–602 even though they appear after the 7xx block.
     */
    const val actionFromNeighbourListsToNeighbourDetail = 600

    const val actionFromNeighbourListsToMenu = 601

    const val actionFromNeighbourDetailToMenu = 602

    /**
     * Canteen and elevator transitions use the four-digit codes 1600 and 1700, which keeps them
     * apart from the other screen blocks.
     */
    const val actionFromCanteenListToCanteenDetail = 1600

    const val actionFromElevatorListToElevatorEdit = 1700

    /**
     * Forum list, forum detail and create-forum-item transitions share 900–908.
     */
    const val actionFromForumListsToMenu = 900

    const val actionFromForumListToForumDetail = 901

    const val actionFromForumListToCreateForumItem = 902

    const val actionFromForumListToSignIn = 903

    const val actionFromForumListToSignUp = 904

    const val actionFromForumDetailToEditForumItem = 905

    const val actionFromForumDetailToProfile = 906

    const val actionFromForumDetailToForumList = 907

    const val actionFromCreateForumItemToForumList = 908

    /**
     * Menu exits use 801–811. 805 is declared before 804, and no 800 is defined.
     */
    const val actionFromMenuToDashboard = 801

    const val actionFromMenuToForumList = 802

    const val actionFromMenuToEventList = 803

    const val actionFromMenuToCanteenList = 805

    const val actionFromMenuToNeighbourLists = 804

    const val actionFromMenuToProductList = 806

    const val actionFromMenuToCreateReport = 807

    const val actionFromMenuToAbout = 808

    const val actionFromMenuToInviteGuest = 809

    const val actionFromMenuToSignIn = 810

    const val actionFromMenuToDeveloperMode = 811

    /**
     * The event list codes 1000 and 1001 are declared in reverse numeric order.
     */
    const val actionFromEventListToMenu = 1001

    const val actionFromEventListToEventDetail = 1000

    const val actionFromCreateReportToCreateReportSuccess = 1100

    const val actionFromCreateReportSuccessToDashboard = 1101

    const val actionFromCreateReportToSignIn = 1102

    const val actionFromCreateReportToSignUp = 1103

    /**
     * 1201 starts from my profile, while 1200 starts from profile.
     */
    const val actionFromMyProfileToSignIn = 1201

    const val actionFromProfileToNeighbourDetail = 1200

    const val actionFromProductListToProductDetail = 1300

    const val actionFromProductListToSignIn = 1302

    const val actionFromProductListToSignUp = 1303

    const val actionFromProductDetailToReservationSuccess = 1304

    const val actionFromProductDetailToAdditionalInfo = 1305

    const val actionFromAdditionalInfoToReservationSuccess = 1306

    const val actionFromReservationSuccessToProductList = 1307

    const val actionFromReservationSuccessToMyReservations = 1308

    const val actionFromEditReservationToProductDetail = 1309

    const val actionFromEditReservationToMyReservations = 1310

    const val actionFromMyReservationListToEditReservation = 1311

    const val actionFromMyReservationListProductList = 1312

    /**
     * Invitation flow codes run from 1500 to 1508 and cover the invite, invite finished and my
     * invitation list screens.
     */
    const val actionFromInviteToInviteFinished = 1500

    const val actionFromInviteFinishedToMyInvitations = 1501

    const val actionFromInviteToAddGuest = 1502

    const val actionFromInviteToSignIn = 1503

    const val actionFromInviteToSignUp = 1504

    const val actionFromMyInvitationListToInviteGuest = 1505

    const val actionFromMyInvitationListToCreateInvitation = 1506

    const val actionFromMyInvitationListToInvitationDetail = 1507

    const val actionFromMyInvitationListToInviteFinished = 1508

    /**
     * The 14xx block spans the about, about app, guide, amenities and retailer screens, declared
     * out of numeric order up to 1410.
     */
    const val actionFromAboutToAboutApp = 1400

    const val actionFromAboutAppToTermsAndConditions = 1407

    const val actionFromAboutAppToPrivacyPolicy = 1409

    const val actionFromAboutToGuideList = 1402

    const val actionFromGuideListToGuideDetail = 1404

    const val actionFromAboutToAmenitiesMap = 1403

    const val actionFromAmenitiesFilterToAmenitiesMap = 1406

    const val actionFromAmenitiesMapToAmenitiesFilter = 1405

    const val actionFromAboutToBuildingInfo = 1401

    const val actionFromRetailerListToRetailerDetail = 1410

    /**
     * 1408 is the last declaration but not the highest value here; the highest is 1700.
     */
    const val actionFromAboutToMenu = 1408
}
