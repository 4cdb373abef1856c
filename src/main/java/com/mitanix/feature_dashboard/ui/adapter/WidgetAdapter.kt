/*
 * Shows the dashboard as a RecyclerView list in which each item is a pair of a Widget and its
 * content list, and the widget's type picks both the view type and the view holder.
 * onCreateViewHolder builds a holder for a type ordinal, and onBindViewHolder hands it the widget,
 * its content and headerClickListener. Taps inside widgets come back through the single
 * widgetActionListener, which either navigates with the Koin-provided DashboardNavigator, logs a
 * Firebase event first, or forwards to a constructor callback owned by the host. All nested-list
 * holders share one RecycledViewPool and the caller's widgetScrollStates map.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.component_what_now.domain.entity.WhatNow
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.ui.viewholder.AccessCardWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.AmenitiesEmptyViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.BaseWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ElevatorsWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.GalleryViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.GuideWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.LicensePlateCardWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.LunchMenuWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.MessageWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.NotSignedUserViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.OnboardingWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ParkingWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.PendingUserViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.PollWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ProfileViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.PublicTransportViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.WidgetRecyclerViewHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Most constructor callbacks are host actions that the adapter cannot do itself, such as opening
 * mail, dialing or browsing, and widgetActionListener forwards to them. widgetScrollStates is
 * owned by the caller and handed unchanged to the scrolling holders, so whatever they store in it
 * outlives this adapter if the caller keeps the map. updateTimesEvent defaults to a new LiveEvent
 * that only PublicTransportViewHolder receives, so the caller must pass its own instance to
 * trigger updates from outside.
 */
class WidgetAdapter(
    private val widgetScrollStates: MutableMap<String, Parcelable>,
    private val dashboardType: DashboardType,
    private val onCanteenTakeOrPickPhoto: (
        (
            (Uri) -> Unit,
        ) -> Unit
    ),
    private val onShowGalleryCallback: (
        selectedImage: Image,
        images: List<Image>?,
    ) -> Unit,
    private val onErrorAppeared: (String) -> Unit,
    private val onNavigateToBuilding: () -> Unit,
    private val updateTimesEvent: LiveEvent<Boolean> = LiveEvent(),
    private val onEmailClicked: (String) -> Unit,
    private val onCallClicked: (String) -> Unit,
    private val onBrowseClicked: (String) -> Unit,
    private val onMyInvitationClicked: (
        invitation: Invitation,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?,
    ) -> Unit,
    private val onGeneratedCardClicked: () -> Unit,
    private val onIssueCardClicked: () -> Unit,
    private val onParkingCardClicked: () -> Unit,
    private val onAddLicensePlateClicked: () -> Unit,

) : BaseDiffListAdapter<Pair<Widget, List<WidgetContent>>, BaseWidgetViewHolder<*>>(DiffCallback),
    KoinComponent {

    /**
     * inject() returns a Lazy, so the navigator is not looked up in Koin until the
     * dashboardNavigator delegate is first read.
     */
    private val dashboardNavigatorLazy: Lazy<DashboardNavigator> = inject()

    private val firebaseAnalyticsLazy: Lazy<FirebaseAnalytics> = inject()

    /**
     * Set from outside; if it is never set, neighbour detail navigation receives building id 0.
     */
    var signedUserBuildingId: Long = 0L

    override var onCommonItemClickListener: View.OnClickListener? = null

    /**
     * One pool is given to every nested-list holder, so inner item views can be reused across
     * different widgets instead of each widget keeping its own.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Handles a tap on a widget header, which is the path bind receives; contentId is only read
     * for LUNCHMENU and CONTENT_BLOCK. Every WidgetTypeJson constant is listed, so a new constant
     * needs a branch here to keep the when exhaustive.
     */
    private val headerClickListener = { widgetType: WidgetTypeJson, contentId: Long? ->
        when (widgetType) {
            WidgetTypeJson.ONBOARDING -> {
                dashboardNavigator.actionFromDashboardToGuideList()
            }
            WidgetTypeJson.ABOUT_GUIDES -> dashboardNavigator.actionFromDashboardToGuideList()
            WidgetTypeJson.MY_RESERVATIONS -> dashboardNavigator.actionFromDashboardToMyReservations()
            WidgetTypeJson.RESERVATION_PRODUCTS -> dashboardNavigator.actionFromDashboardToProductList()
            WidgetTypeJson.COMMUNITY -> dashboardNavigator.actionFromDashboardToForumList()
            WidgetTypeJson.MARKET -> dashboardNavigator.actionFromDashboardToForumList(ForumListType.MARKET)
            WidgetTypeJson.NEWS -> dashboardNavigator.actionFromDashboardToForumList(ForumListType.NEWS)
            WidgetTypeJson.SPECIAL_OFFERS -> dashboardNavigator.actionFromDashboardToForumList(ForumListType.SPECIAL_OFFER)
            WidgetTypeJson.FORUM -> dashboardNavigator.actionFromDashboardToForumList(ForumListType.POST)
            WidgetTypeJson.COMPANIES -> dashboardNavigator.actionFromDashboardToNeighbourLists()
            WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> dashboardNavigator.actionFromDashboardToAmenitiesMap()
            WidgetTypeJson.EVENTS -> dashboardNavigator.actionFromDashboardToEventList()
            // A missing contentId becomes canteen id 0; for example a lunch-menu header bound with
            // contentId null opens canteen detail with canteenId = 0L.
            WidgetTypeJson.LUNCHMENU -> dashboardNavigator.actionFromDashboardToCanteenDetail(
                canteenId = contentId ?: 0L
            )
            WidgetTypeJson.RESTAURANTS -> dashboardNavigator.actionFromDashboardToCanteenList()
            WidgetTypeJson.RESERVATIONS_ACTIVE -> dashboardNavigator.actionFromDashboardToMyReservations()
            WidgetTypeJson.INVITATIONS -> dashboardNavigator.actionFromDashboardToMyInvitations()
            WidgetTypeJson.MY_INVITATIONS -> dashboardNavigator.actionFromDashboardToMyInvitations()
            // Passes the adapter's dashboardType along, and a null contentId becomes content block
            // id 0.
            WidgetTypeJson.CONTENT_BLOCK -> dashboardNavigator.actionFromDashboardToContentBlockDetail(
                dashboardType,
                contentBlockId = contentId ?: 0L
            )
            // This type goes to the host callback rather than the navigator, the same action as
            // the NAVIGATION what-now tap.
            WidgetTypeJson.AMENITIES_EMPTY -> onNavigateToBuilding.invoke()
            // Header taps on these types, down to the end of the when, are deliberately ignored.
            WidgetTypeJson.LICENSE_PLATE -> {
            }
            WidgetTypeJson.ACCESS -> {
            }
            WidgetTypeJson.TRANSPORTS -> {
            }
            WidgetTypeJson.PARKING_RESERVATIONS -> {}
            WidgetTypeJson.PROFILE -> {}
            WidgetTypeJson.NOT_SIGNED_USER -> {}
            WidgetTypeJson.GALLERY -> {}
            WidgetTypeJson.POLLS -> {}
            WidgetTypeJson.NONE -> {}
            WidgetTypeJson.ELEVATORS -> {}
            WidgetTypeJson.PENDING_USER -> {}
            WidgetTypeJson.MESSAGE -> {}
            WidgetTypeJson.WHAT_NOW, WidgetTypeJson.METRICS, WidgetTypeJson.ABOUT_APP, WidgetTypeJson.ABOUT_BUILDINGS,
            WidgetTypeJson.ABOUT_CONTACTS, WidgetTypeJson.ABOUT_DOCUMENTS -> {}
        }
    }

    /**
     * A single instance is shared by every holder that takes a listener, so all holders route
     * their actions through the same navigator, analytics and callbacks.
     */
    private val widgetActionListener = object : OnWidgetActionClickListener {
        // Each WhatNow value first logs its own ContentEvents action and only then navigates or
        // calls the host.
        override fun onWhatNowClicked(whatNow: WhatNow) = when (whatNow) {
            WhatNow.INVITE -> {
                sendContentAnalytics(actionName = "InviteInitiate")
                dashboardNavigator.actionFromDashboardToInviteGuest()
            }
            WhatNow.NAVIGATION -> {
                sendContentAnalytics(actionName = "NavigationTap")
                onNavigateToBuilding.invoke()
            }
            WhatNow.FACILITY_REPORT -> {
                sendContentAnalytics(actionName = "ReportInitiate")
                dashboardNavigator.actionFromDashboardToFacilityReport()
            }
        }

        // Unlike the what-now actions, this path logs no analytics event.
        override fun onAddForumItemClicked() = dashboardNavigator.actionFromDashboardToCreateForumItem()
        override fun onCompanyItemClicked(
            companyId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        ) {
            // signedUserBuildingId comes from the adapter, not the holder, so it reflects whatever
            // value was last set on the adapter.
            dashboardNavigator.actionFromDashboardToNeighbourDetail(
                companyId,
                signedUserBuildingId,
                listName,
                position,
                extras,
            )
        }

        override fun onRetailerClicked(
            retailerId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        ) {
            dashboardNavigator.actionFromDashboardToRetailerDetail(
                retailerId,
                listName,
                position,
                extras,
            )
        }

        override fun onAboutBuildingClicked(extras: FragmentNavigator.Extras) {
            dashboardNavigator.actionFromDashboardToAboutBuilding(extras)
        }

        override fun onAboutAppClicked(extras: FragmentNavigator.Extras?) {
            dashboardNavigator.actionFromDashboardToAboutApp(extras)
        }

        override fun onDashboardProfileClicked() {
            dashboardNavigator.actionFromDashboardToDashboardProfile()
        }

        // Logs ContentEvents with action CallTap plus context profile, which separates it from the
        // plain CallTap logged for contact calls, before navigating.
        override fun onMyProfileClicked(extras: FragmentNavigator.Extras) {
            firebaseAnalytics.sendAnalytics(
                "ContentEvents",
                bundleOf("action" to "CallTap", "context" to "profile"),
            )
            dashboardNavigator.actionFromDashboardToMyProfile(extras)
        }

        override fun onErrorAppeared(errorMessage: String) {
            // The this@WidgetAdapter qualifier is required: without it the name resolves to this
            // object's own method and the call would recurse forever.
            this@WidgetAdapter.onErrorAppeared.invoke(errorMessage)
        }

        override fun onGuideItemClicked(
            guideId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        ) {
            dashboardNavigator.actionFromDashboardToGuideDetail(
                guideId,
                listName,
                position,
                extras,
            )
        }

        override fun onCanteenClicked(
            canteenId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        ) {
            dashboardNavigator.actionFromDashboardToCanteenDetail(
                canteenId,
                listName,
                position,
                extras,
            )
        }

        override fun onMyReservationClicked(reservation: Reservation) {
            // Nothing happens when the reservation has no product, so a tap on such a reservation
            // has no effect.
            reservation.reservationsProduct?.let {
                // Each frame is mapped twice, domain to JSON entity and then through
                // ReservationFrameJsonMapper, into an array; the inner lambdas' it is the frame,
                // shadowing the product. The last three positional arguments pass null, 0 and
                // null.
                dashboardNavigator.actionFromDashboardToEditReservation(
                    productReservationId = it.id,
                    reservationId = reservation.id,
                    reservationFramesJsons = reservation.reservationsFrames
                        .map { ReservationFrameMapper.toJson(it) }
                        .map { ReservationFrameJsonMapper.toJson(it) }
                        .toTypedArray(),
                    null,
                    0,
                    null
                )
            }
        }

        override fun onMyInvitationClicked(
            invitation: Invitation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        ) {
            // Forwards to the constructor callback of the same name; the qualifier avoids
            // self-recursion.
            this@WidgetAdapter.onMyInvitationClicked.invoke(invitation, listName, position, extras)
        }

        override fun onCreateInvitationClicked() {
            dashboardNavigator.actionFromDashboardToInviteGuest()
        }

        override fun onCreateReservationClicked() {
            dashboardNavigator.actionFromDashboardToProductList()
        }

        override fun onCanteenTakeOrPickPhoto(takenPhotoUriCallback: (Uri) -> Unit) {
            // The holder's Uri callback is passed up unchanged, so the photo result reaches the
            // holder only when the host calls it.
            this@WidgetAdapter.onCanteenTakeOrPickPhoto.invoke(takenPhotoUriCallback)
        }

        // Logs OpenDocument and then hands the URL to the host's browse callback.
        override fun onDownloadFileClicked(documentUrl: String) {
            firebaseAnalytics.sendAnalytics(
                "ContentEvents",
                bundleOf("action" to "OpenDocument"),
            )
            onBrowseClicked.invoke(documentUrl)
        }

        override fun onContactEmailClicked(email: String) {
            firebaseAnalytics.sendAnalytics(
                "ContentEvents",
                bundleOf("action" to "EmailTap"),
            )
            onEmailClicked.invoke(email)
        }

        override fun onSendFeedbackClicked() {
            firebaseAnalytics.sendAnalytics(
                "ContentEvents",
                bundleOf("action" to "FeedbackTap"),
            )
            // The feedback address comes from a string resource read through the application
            // instance, since the adapter keeps no Context of its own.
            onEmailClicked.invoke(BaseApp.instance.getString(R.string.about_app_feedback_mail))
        }

        override fun onContactCallClicked(phone: String) {
            firebaseAnalytics.sendAnalytics(
                "ContentEvents",
                bundleOf("action" to "CallTap"),
            )
            onCallClicked.invoke(phone)
        }

        override fun onPlaceClicked(
            placeId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        ) {
            // Place taps and about-place taps both open the amenities map with the same arguments;
            // only the nullable position differs.
            dashboardNavigator.actionFromDashboardToAmenitiesMap(placeId, listName, position, extras)
        }

        override fun onAboutPlaceClicked(
            placeId: Long,
            listName: String?,
            position: Int?,
            extras: FragmentNavigator.Extras?,
        ) {
            dashboardNavigator.actionFromDashboardToAmenitiesMap(placeId, listName, position, extras)
        }

        override fun onContentBlockClicked(
            contentBlock: ContentBlock,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        ) {
            // Uses the block's own id, so unlike the header path there is no fallback to 0.
            dashboardNavigator.actionFromDashboardToContentBlockDetail(
                dashboardType,
                contentBlockId = contentBlock.id,
                listName,
                position,
                extras,
            )
        }

        override fun onShowGallery(selectedImage: Image, images: List<Image>?) {
            onShowGalleryCallback.invoke(selectedImage, images)
        }

        override fun onSignInClicked() = dashboardNavigator.actionFromDashboardToSignIn()

        // The four card and plate callbacks below only forward to the host's lambdas, qualified to
        // avoid calling themselves.
        override fun onParkingCardClicked() {
            this@WidgetAdapter.onParkingCardClicked.invoke()
        }

        override fun onIssueCardClicked() {
            this@WidgetAdapter.onIssueCardClicked.invoke()
        }

        override fun onGeneratedCardClicked() {
            this@WidgetAdapter.onGeneratedCardClicked.invoke()
        }

        override fun onAddLicensePlateClicked() {
            this@WidgetAdapter.onAddLicensePlateClicked.invoke()
        }

        override fun onElevatorWidgetClicked() {
            dashboardNavigator.actionFromDashboardToElevatorList()
        }

        override fun onElevatorClicked(elevatorFloor: ElevatorFloor) {
            // Only shows a short toast built from the floor name, using the application instance
            // as context; nothing is sent or navigated.
            Toast.makeText(
                com.mitanix.base.device.BaseApp.instance,
                "Elevator is going to ${elevatorFloor.name}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Declared after the listeners that use it, which is fine because they read it only when a tap
     * happens, after construction has finished.
     */
    private val dashboardNavigator: DashboardNavigator by dashboardNavigatorLazy

    private val firebaseAnalytics: FirebaseAnalytics by firebaseAnalyticsLazy

    /**
     * Shared by the what-now branches; every event from this adapter uses the ContentEvents name
     * with an action key.
     */
    private fun sendContentAnalytics(actionName: String) {
        firebaseAnalytics.sendAnalytics("ContentEvents", bundleOf("action" to actionName))
    }

    /**
     * Items are matched by widget type alone, so two widgets of the same type in one list count as
     * the same item to DiffUtil.
     */
    object DiffCallback : DiffUtil.ItemCallback<Pair<Widget, List<WidgetContent>>>() {
        override fun areItemsTheSame(
            oldItem: Pair<Widget, List<WidgetContent>>,
            newItem: Pair<Widget, List<WidgetContent>>,
        ) = oldItem.first.name == newItem.first.name

        /**
         * An ACCESS widget is always reported unchanged, so new ACCESS content does not trigger a
         * content rebind; every other type compares both pair members with equals.
         */
        override fun areContentsTheSame(
            oldItem: Pair<Widget, List<WidgetContent>>,
            newItem: Pair<Widget, List<WidgetContent>>,
        ) = if (oldItem.first.name == WidgetTypeJson.ACCESS && newItem.first.name == oldItem.first.name)
            true
        else
            oldItem == newItem
    }

    /**
     * Inflates against the parent for layout params without attaching, as RecyclerView requires
     * for holder views.
     */
    private fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int): View = LayoutInflater.from(this.context)
        .inflate(layoutRes, this, false)

    /**
     * The view type is the type enum's ordinal, matched by onCreateViewHolder; both sides use
     * ordinal, so reordering the enum keeps them in step.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).first.name.ordinal

    /**
     * The base call runs first; then the holder is cast from its star projection so bind can
     * receive the content list, an unchecked cast that relies on onCreateViewHolder having chosen
     * the matching holder.
     */
    override fun onBindViewHolder(holder: BaseWidgetViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        (holder as BaseWidgetViewHolder<WidgetContent>).bind(item.first, item.second, headerClickListener)
    }

    /**
     * ONBOARDING and ABOUT_GUIDES inflate the same pager layout but get different holders; the
     * pager, POLLS, LUNCHMENU and ELEVATORS holders share the recycled pool.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder<*> = when (viewType) {
        WidgetTypeJson.ABOUT_GUIDES.ordinal -> GuideWidgetViewHolder(
            parent.inflateLayout(R.layout.item_guide_pager),
            widgetActionListener,
            recycledViewPool,
            widgetScrollStates
        )
        // This holder, PENDING_USER, PARKING_RESERVATIONS and MESSAGE get no action listener, so
        // taps inside them cannot reach widgetActionListener.
        WidgetTypeJson.AMENITIES_EMPTY.ordinal -> AmenitiesEmptyViewHolder(
            parent.inflateLayout(R.layout.item_widget_amenities_empty),
        )
        WidgetTypeJson.LICENSE_PLATE.ordinal -> LicensePlateCardWidgetViewHolder(
            parent.inflateLayout(R.layout.item_widget_license_plate),
            widgetActionListener,
        )
        WidgetTypeJson.ACCESS.ordinal -> AccessCardWidgetViewHolder(
            parent.inflateLayout(R.layout.item_widget_access),
            widgetActionListener,
            widgetScrollStates,
            dashboardType
        )
        WidgetTypeJson.LUNCHMENU.ordinal -> LunchMenuWidgetViewHolder(
            parent.inflateLayout(R.layout.item_lunch_menu_pager),
            widgetActionListener,
            recycledViewPool,
            widgetScrollStates
        )
        // Receives updateTimesEvent rather than the listener; it is the only holder given that
        // event.
        WidgetTypeJson.TRANSPORTS.ordinal -> PublicTransportViewHolder(
            parent.inflateLayout(R.layout.item_widget_public_transport),
            updateTimesEvent,
        )
        WidgetTypeJson.ONBOARDING.ordinal -> OnboardingWidgetViewHolder(
            parent.inflateLayout(R.layout.item_guide_pager),
            widgetActionListener,
            recycledViewPool,
            widgetScrollStates
        )
        WidgetTypeJson.GALLERY.ordinal -> GalleryViewHolder(
            parent.inflateLayout(R.layout.about_gallery_list_item_view),
            widgetActionListener,
        )
        WidgetTypeJson.PROFILE.ordinal -> ProfileViewHolder(
            parent.inflateLayout(R.layout.item_widget_profile),
            widgetActionListener,
        )
        WidgetTypeJson.POLLS.ordinal -> PollWidgetViewHolder(
            parent.inflateLayout(R.layout.item_poll_pager),
            widgetActionListener,
            recycledViewPool,
            widgetScrollStates
        )
        WidgetTypeJson.NOT_SIGNED_USER.ordinal -> NotSignedUserViewHolder(
            parent.inflateLayout(R.layout.item_widget_not_signed_user),
            widgetActionListener,
        )
        WidgetTypeJson.PENDING_USER.ordinal -> PendingUserViewHolder(
            parent.inflateLayout(R.layout.item_widget_pending_user),
        )
        WidgetTypeJson.ELEVATORS.ordinal -> ElevatorsWidgetViewHolder(
            parent.inflateLayout(R.layout.item_elevators),
            widgetActionListener,
            recycledViewPool
        )
        WidgetTypeJson.PARKING_RESERVATIONS.ordinal -> ParkingWidgetViewHolder(
            parent.inflateLayout(R.layout.item_parking),
        )
        WidgetTypeJson.MESSAGE.ordinal -> MessageWidgetViewHolder(
            parent.inflateLayout(R.layout.item_message),
        )
        // Every other widget type is shown as a horizontal list of items
        else -> WidgetRecyclerViewHolder(
            parent.inflateLayout(R.layout.item_widget),
            widgetActionListener,
            recycledViewPool,
            widgetScrollStates,
            dashboardType,
        )
    }

    /**
     * After the base handling, the holder gets a chance to release whatever its own recycle method
     * clears before it is reused for another item.
     */
    override fun onViewRecycled(holder: BaseWidgetViewHolder<*>) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    /**
     * The contract between holders and the adapter; within this class only widgetActionListener
     * implements it.
     */
    interface OnWidgetActionClickListener {
        fun onWhatNowClicked(whatNow: WhatNow)
        fun onAddForumItemClicked()
        fun onCompanyItemClicked(
            companyId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        )

        fun onRetailerClicked(
            retailerId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        )

        fun onGuideItemClicked(
            guideId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        )

        fun onAboutBuildingClicked(extras: FragmentNavigator.Extras)

        /**
         * The default null applies to callers; overrides cannot redeclare defaults, so the
         * implementation inherits it.
         */
        fun onAboutAppClicked(extras: FragmentNavigator.Extras? = null)

        fun onDashboardProfileClicked()

        fun onMyProfileClicked(extras: FragmentNavigator.Extras)

        fun onErrorAppeared(errorMessage: String)

        fun onCanteenClicked(
            canteenId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        )

        fun onContactEmailClicked(email: String)

        fun onSendFeedbackClicked()

        fun onContactCallClicked(phone: String)

        fun onPlaceClicked(
            placeId: Long,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        )

        /**
         * Every argument after placeId has a default, so callers can pass just the id; this is why
         * position is nullable here but not in onPlaceClicked.
         */
        fun onAboutPlaceClicked(
            placeId: Long,
            listName: String? = null,
            position: Int? = null,
            extras: FragmentNavigator.Extras? = null,
        )

        fun onMyInvitationClicked(
            invitation: Invitation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        )

        fun onCreateInvitationClicked()

        fun onMyReservationClicked(reservation: Reservation)

        fun onCreateReservationClicked()

        /**
         * The holder supplies a callback and expects the host to call it later with the photo Uri.
         */
        fun onCanteenTakeOrPickPhoto(takenPhotoUriCallback: (Uri) -> Unit)

        fun onDownloadFileClicked(documentUrl: String)

        fun onContentBlockClicked(
            contentBlock: ContentBlock,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?,
        )

        /**
         * images may be null, and it is passed unchanged to the host's gallery callback.
         */
        fun onShowGallery(
            selectedImage: Image,
            images: List<Image>?,
        )

        fun onSignInClicked()

        fun onParkingCardClicked()

        fun onIssueCardClicked()

        fun onGeneratedCardClicked()

        fun onAddLicensePlateClicked()

        fun onElevatorWidgetClicked()

        /**
         * Called with the chosen floor; the adapter only shows a toast for it.
         */
        fun onElevatorClicked(elevatorFloor: ElevatorFloor)
    }
}
