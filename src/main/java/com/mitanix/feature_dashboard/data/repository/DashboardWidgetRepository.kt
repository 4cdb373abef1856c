/*
 * Keeps two pieces of state, the sorted widget list and a map from widget type to its Source, and
 * rebuilds the published map from them on every change. updateWidgets stores the list.
 * setupSources and clearSources switch observation on and off, and only while it is on does
 * addSources attach each type's data and loading LiveData to the two mediators and start a fetch.
 * Each emission of attached data calls publish, which walks the widgets in order and asks
 * markerContent, then the type's Source, for items. Widgets set before setupSources are wired
 * then, and widgets set while active are rewired at once.
 */
package com.mitanix.feature_dashboard.data.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mitanix.base.data.repository.BaseEntityListRepository
import com.mitanix.base.data.repository.BaseEntityRepository
import com.mitanix.base.data.repository.BaseFetchRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.ContactsRepository
import com.mitanix.component_about.data.repository.DocumentsRepository
import com.mitanix.component_about.data.repository.GalleryRepository
import com.mitanix.component_about.data.repository.GuidesDashboardRepository
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.data.repository.ParkingDashboardRepository
import com.mitanix.component_canteen.data.repository.CanteenListDashboardRepository
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import com.mitanix.component_public_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Fills the widgets of one dashboard with their content. Each widget type reads one repository;
 * while the sources are set up (the dashboard is resumed) every change of a source repository
 * republishes [entity], the widgets in dashboard order (highest order first, server order kept
 * among equals) mapped to their content. Widgets whose source has no content yet are left out;
 * marker widgets (sign-in, pending user, empty amenities, license plate) always have one item.
 */
class DashboardWidgetRepository(private val dashboardType: DashboardType) : KoinComponent {

    /**
     * One widget source: the observed data, its loading flag, how to (re)load it and how its value
     * becomes widget content.
     */
    private class Source(
        val data: LiveData<*>,
        val fetching: LiveData<*>?,
        val fetch: () -> Unit,
        val toContent: (Any?) -> List<WidgetContent>
    )

    // region REPOSITORIES (resolved on first use)
    private val eventListDashboardRepository by lazy {
        /**
         * Resolved lazily: the lookup runs only when sourceOf first needs this type's repository,
         * so types absent from the dashboard never trigger it.
         */
        EventListDashboardRepositoryLookup(this, null, null).invoke() as EventListDashboardRepository
    }
    private val guidesDashboardRepository by lazy {
        GuidesDashboardRepositoryLookup(this, null, null).invoke() as GuidesDashboardRepository
    }
    private val guidesRepository by lazy {
        GuidesRepositoryLookup(this, null, null).invoke() as GuidesRepository
    }
    private val metricsListDashboardRepository by lazy {
        MetricsListDashboardRepositoryLookup(this, null, null).invoke() as MetricsListDashboardRepository
    }
    private val myReservationListRepository by lazy {
        MyReservationListRepositoryLookup(this, null, null).invoke() as MyReservationListRepository
    }
    private val neighboursCompaniesListRepository by lazy {
        NeighboursCompaniesListRepositoryLookup(this, null, CompanyListParameters.instance())
            .invoke() as NeighboursCompaniesListRepository
    }
    private val pollListDashboardRepository by lazy {
        PollListDashboardRepositoryLookup(this, null, null).invoke() as PollListDashboardRepository
    }
    private val publicTransportDashboardRepository by lazy {
        PublicTransportDashboardRepositoryLookup(this, null, null).invoke() as PublicTransportDashboardRepository
    }
    private val reservationProductListDashboardRepository by lazy {
        ReservationProductListDashboardRepositoryLookup(this, null, null)
            .invoke() as ReservationProductListDashboardRepository
    }
    private val signedInUserRepository by lazy {
        SignedInUserRepositoryLookup(this, null, null).invoke() as SignedInUserRepository
    }
    private val whatNowDashboardRepository by lazy {
        WhatNowDashboardRepositoryLookup(this, null, null).invoke() as WhatNowDashboardRepository
    }
    /**
     * Both canteen fields use the same repository class with different parameter objects;
     * LUNCHMENU reads this one and RESTAURANTS reads the next.
     */
    private val lunchMenuRepository by lazy {
        CanteenListDashboardRepositoryLookup(this, null, LunchMenuListParameters.instance())
            .invoke() as CanteenListDashboardRepository
    }
    private val restaurantRepository by lazy {
        CanteenListDashboardRepositoryLookup(this, null, RestaurantListParameters.instance())
            .invoke() as CanteenListDashboardRepository
    }
    /**
     * Content blocks and access cards are resolved with this dashboard's type as a parameter; the
     * other injected repositories take none.
     */
    private val contentBlockListRepository: ContentBlockListRepository by inject { parametersOf(dashboardType) }
    private val accessRepository: AccessRepository by inject { parametersOf(dashboardType) }
    private val accessMessageRepository: AccessMessageRepository by inject()
    private val parkingDashboardRepository: ParkingDashboardRepository by inject()
    private val elevatorRepository: ElevatorRepository by inject()
    private val myInvitationListRepository: MyInvitationListRepository by inject()
    private val aboutRepository: AboutRepository by inject()
    private val contactsRepository: ContactsRepository by inject()
    private val documentsRepository: DocumentsRepository by inject()
    private val galleryRepository: GalleryRepository by inject()
    private val placesRepository: PlacesRepository by inject()
    /**
     * The five forum lists share one type and are told apart only by the ForumListType name
     * qualifier.
     */
    private val dashboardForumRepository: ForumListRepository by inject(named(ForumListType.DASHBOARD.name))
    private val postForumRepository: ForumListRepository by inject(named(ForumListType.POST.name))
    private val newsForumRepository: ForumListRepository by inject(named(ForumListType.NEWS.name))
    private val marketForumRepository: ForumListRepository by inject(named(ForumListType.MARKET.name))
    private val specialOfferForumRepository: ForumListRepository by inject(named(ForumListType.SPECIAL_OFFER.name))
    // endregion

    /**
     * The dashboard's widgets mapped to their content, in dashboard order.
     */
    val entity = MediatorLiveData<Map<Widget, List<WidgetContent>>>()

    /**
     * True while any source of the current widgets is loading.
     */
    val fetchingWidgetData = MediatorLiveData<Boolean>()

    /**
     * Always kept in dashboard order by updateWidgets; publish emits widgets in this order.
     */
    private var widgets: List<Widget> = emptyList()
    /**
     * Filled only while sources are active; several types may point at the same repository
     * LiveData, which is then attached to a mediator just once.
     */
    private val sources = mutableMapOf<WidgetTypeJson, Source>()
    /**
     * True between setupSources and clearSources; decides whether updateWidgets rewires the
     * sources at once.
     */
    private var sourcesActive = false

    /**
     * Takes the dashboard's widget list. The last widget in dashboard order is marked isLast, so it
     * shows no "more" tile. Running sources are swapped for the new widgets' ones.
     */
    fun updateWidgets(widgets: List<Widget>) {
        // The comparator works on pairs, so each widget is paired with a null that the next map
        // strips. sortedWith is stable: orders 5, 3, 5 give the first 5, then the second 5, then
        // the 3.
        this.widgets = widgets.map { it to null }
            .sortedWith(WidgetOrderDescendingComparator<Widget>())
            .map { it.first }
        // Every widget is assigned, so a widget marked last by an earlier call is reset to false.
        // With three widgets only index 2 gets true, and an empty list marks none. The flag is set
        // on the caller's own Widget objects.
        this.widgets.forEachIndexed { index, widget -> widget.isLast = index == this.widgets.lastIndex }
        // Removing first empties the map, so the identity checks in addSources start fresh for the
        // new types.
        if (sourcesActive) {
            removeSources()
            addSources()
        }
        // When inactive the map is empty, so this publish gives content only to marker widgets.
        publish()
    }

    /**
     * Starts observing (and loading) the sources of the current widgets.
     */
    fun setupSources(owner: LifecycleOwner) {
        // Clears anything left from an earlier call, because MediatorLiveData throws if the same
        // LiveData is added again with a new observer.
        removeSources()
        sourcesActive = true
        addSources()
        // Publishes right away, so markers and data that is already loaded show before any source
        // emits.
        publish()
    }

    /**
     * Stops observing the sources; the last published content stays.
     */
    fun clearSources(owner: LifecycleOwner) {
        removeSources()
        sourcesActive = false
        // With the map empty this posts false, which ends any loading indicator.
        updateFetching()
    }

    private fun addSources() {
        // distinct gives two widgets of the same type one shared Source. Types with no Source,
        // such as NONE and the marker types, are skipped.
        widgets.map { it.name }.distinct().forEach { type ->
            val source = sourceOf(type) ?: return@forEach
            // Compared by identity against the types already added. When two types read a
            // repository that returns the same LiveData object, as RESERVATIONS_ACTIVE and
            // MY_RESERVATIONS do, the second type attaches nothing but is still stored below so
            // publish can read it.
            if (sources.values.none { it.data === source.data }) entity.addSource(source.data) { publish() }
            // The same rule applies to the loading flag; a null flag, as PROFILE has, is never
            // attached.
            source.fetching?.takeIf { fetching -> sources.values.none { it.fetching === fetching } }
                ?.let { fetchingWidgetData.addSource(it) { updateFetching() } }
            sources[type] = source
            // Started for every type, including a type whose LiveData was already attached for an
            // earlier type.
            source.fetch()
        }
    }

    private fun removeSources() {
        // A LiveData shared by several types is removed once per type; MediatorLiveData ignores a
        // request to remove a source it no longer holds.
        sources.values.forEach { source ->
            entity.removeSource(source.data)
            source.fetching?.let { fetchingWidgetData.removeSource(it) }
        }
        sources.clear()
    }

    private fun updateFetching() {
        // Posted, so the value reaches observers on the main thread later. A Source with no
        // loading flag, or with a null value, counts as not loading. Example: flags true and false
        // give true.
        fetchingWidgetData.postValue(sources.values.any { it.fetching?.value == true })
    }

    private fun publish() {
        // Insertion order is kept, so the map in entity iterates in dashboard order.
        val content = linkedMapOf<Widget, List<WidgetContent>>()
        widgets.forEach { widget ->
            val items = markerContent(widget.name)
                ?: sources[widget.name]?.let { it.toContent(it.data.value) }
                ?: emptyList()
            // Widgets with no items are left out of the map, so a source that has not loaded yet,
            // or loaded an empty list, hides its widget.
            if (items.isNotEmpty()) content[widget] = items
        }
        // postValue lets publish run from any thread; several posts made before the main thread
        // runs reach observers only as the last one.
        entity.postValue(content)
    }

    /**
     * Widgets that carry no data of their own show a single marker item.
     */
    private fun markerContent(type: WidgetTypeJson): List<WidgetContent>? = when (type) {
        WidgetTypeJson.NOT_SIGNED_USER -> listOf(WidgetContent.NotSignedUserItem())
        WidgetTypeJson.PENDING_USER -> listOf(WidgetContent.PendingUserItem())
        WidgetTypeJson.AMENITIES_EMPTY -> listOf(WidgetContent.AmenitiesEmptyItem())
        WidgetTypeJson.LICENSE_PLATE -> listOf(WidgetContent.LicensePlateItem())
        else -> null
    }

    /**
     * Reads the list LiveData of one repository and the loading flag and autoFetch of another;
     * every caller here passes the same repository for both. The cast checks only that the value
     * is a List, and a null or non-list value yields no items.
     */
    private fun <T> list(
        repository: BaseEntityListRepository<T>,
        fetchRepository: BaseFetchRepository<*, *>,
        toContent: (List<T>) -> List<WidgetContent>
    ) = Source(repository.list, fetchRepository.fetching, fetchRepository::autoFetch) {
        @Suppress("UNCHECKED_CAST")
        (it as? List<T>)?.let(toContent).orEmpty()
    }

    /**
     * With a null fetchRepository, as for PROFILE, there is no loading flag and fetch does
     * nothing. A null entity gives an empty list, so the widget stays hidden.
     */
    private fun <T> single(
        repository: BaseEntityRepository<T>,
        fetchRepository: BaseFetchRepository<*, *>?,
        toContent: (T) -> WidgetContent
    ) = Source(repository.entity, fetchRepository?.fetching, { fetchRepository?.autoFetch() }) {
        @Suppress("UNCHECKED_CAST")
        listOfNotNull((it as? T)?.let(toContent))
    }

    /**
     * Items the mapper turns into null are dropped, so a forum list can shrink to nothing and hide
     * its widget.
     */
    private fun forum(repository: ForumListRepository, toItem: (ForumListItem) -> WidgetContent?) =
        list(repository, repository) { items -> items.mapNotNull(toItem) }

    /**
     * A community item takes the widget content class of its own forum item type.
     */
    private fun forumItemByType(item: ForumListItem): WidgetContent? = when (item.itemType) {
        ForumItemType.POST -> WidgetContent.ForumPostItem(item)
        ForumItemType.NEWS -> WidgetContent.ForumNewsItem(item)
        ForumItemType.MARKET -> WidgetContent.ForumMarketItem(item)
        ForumItemType.SPECIAL_OFFER -> WidgetContent.ForumOffersItem(item)
        else -> null
    }

    /**
     * Builds a new Source on each call, which addSources stores per type. Types that return null
     * get content only through markerContent, if at all.
     */
    private fun sourceOf(type: WidgetTypeJson): Source? = when (type) {
        WidgetTypeJson.EVENTS -> list(eventListDashboardRepository, eventListDashboardRepository) { events ->
            events.map { WidgetContent.EventItem(it) }
        }
        // Both types read the same repository and turn each reservation into a ReservationItem, so
        // they show the same items.
        WidgetTypeJson.RESERVATIONS_ACTIVE,
        WidgetTypeJson.MY_RESERVATIONS -> list(myReservationListRepository, myReservationListRepository) { reservations ->
            reservations.map { WidgetContent.ReservationItem(it) }
        }
        WidgetTypeJson.RESERVATION_PRODUCTS -> list(
            reservationProductListDashboardRepository,
            reservationProductListDashboardRepository
        ) { products -> products.map { WidgetContent.ReservationProductItem(it) } }
        WidgetTypeJson.COMPANIES -> list(neighboursCompaniesListRepository, neighboursCompaniesListRepository) { companies ->
            companies.map { WidgetContent.CompanyItem(it) }
        }
        WidgetTypeJson.METRICS -> list(metricsListDashboardRepository, metricsListDashboardRepository) { metrics ->
            metrics.map { WidgetContent.MetricsItem(it) }
        }
        WidgetTypeJson.TRANSPORTS -> list(publicTransportDashboardRepository, publicTransportDashboardRepository) { transports ->
            transports.map { WidgetContent.PublicTransportItem(it) }
        }
        // All polls go into one item, and an empty list gives no item, so the widget is hidden.
        // LUNCHMENU, ONBOARDING, ABOUT_GUIDES, ACCESS and GALLERY pack their lists the same way.
        WidgetTypeJson.POLLS -> list(pollListDashboardRepository, pollListDashboardRepository) { polls ->
            if (polls.isEmpty()) emptyList() else listOf(WidgetContent.PollItem(polls))
        }
        WidgetTypeJson.LUNCHMENU -> list(lunchMenuRepository, lunchMenuRepository) { canteens ->
            if (canteens.isEmpty()) emptyList() else listOf(WidgetContent.LunchMenuItem(canteens))
        }
        WidgetTypeJson.RESTAURANTS -> list(restaurantRepository, restaurantRepository) { canteens ->
            canteens.map { WidgetContent.CanteenItem(it) }
        }
        WidgetTypeJson.ONBOARDING -> list(guidesDashboardRepository, guidesDashboardRepository) { guides ->
            if (guides.isEmpty()) emptyList() else listOf(WidgetContent.OnboardingItem(guides))
        }
        WidgetTypeJson.ABOUT_GUIDES -> list(guidesRepository, guidesRepository) { guides ->
            if (guides.isEmpty()) emptyList() else listOf(WidgetContent.GuideItem(guides))
        }
        WidgetTypeJson.WHAT_NOW -> list(whatNowDashboardRepository, whatNowDashboardRepository) { actions ->
            actions.map { WidgetContent.WhatNowItem(it) }
        }
        // The signed-in user gives at most one item, and nothing is fetched for it here.
        WidgetTypeJson.PROFILE -> single(signedInUserRepository, null) { WidgetContent.ProfileItem(it) }
        WidgetTypeJson.COMMUNITY -> forum(dashboardForumRepository, ::forumItemByType)
        WidgetTypeJson.FORUM -> forum(postForumRepository) { WidgetContent.ForumPostItem(it) }
        WidgetTypeJson.NEWS -> forum(newsForumRepository) { WidgetContent.ForumNewsItem(it) }
        WidgetTypeJson.MARKET -> forum(marketForumRepository) { WidgetContent.ForumMarketItem(it) }
        WidgetTypeJson.SPECIAL_OFFERS -> forum(specialOfferForumRepository) { WidgetContent.ForumOffersItem(it) }
        // INVITATIONS and MY_INVITATIONS read the same list and differ only in the item class each
        // entry becomes.
        WidgetTypeJson.INVITATIONS -> list(myInvitationListRepository, myInvitationListRepository) { invitations ->
            invitations.map { WidgetContent.InvitationItem(it) }
        }
        WidgetTypeJson.MY_INVITATIONS -> list(myInvitationListRepository, myInvitationListRepository) { invitations ->
            invitations.map { WidgetContent.MyInvitationItem(it) }
        }
        WidgetTypeJson.CONTENT_BLOCK -> list(contentBlockListRepository, contentBlockListRepository) { blocks ->
            blocks.map { WidgetContent.ContentBlockItem(it) }
        }
        WidgetTypeJson.MESSAGE -> list(accessMessageRepository, accessMessageRepository) { messages ->
            messages.map { WidgetContent.MessageItem(it) }
        }
        WidgetTypeJson.ELEVATORS -> list(elevatorRepository, elevatorRepository) { floors ->
            floors.map { WidgetContent.ElevatorItem(it) }
        }
        // The single parking entity becomes one item, and there is none while it is null.
        WidgetTypeJson.PARKING_RESERVATIONS -> single(parkingDashboardRepository, parkingDashboardRepository) {
            WidgetContent.ParkingItem(it)
        }
        WidgetTypeJson.ACCESS -> list(accessRepository, accessRepository) { cards ->
            if (cards.isEmpty()) emptyList() else listOf(WidgetContent.AccessItem(cards))
        }
        // ABOUT_APP and ABOUT_BUILDINGS both wrap the one entity of aboutRepository, each in its
        // own item class.
        WidgetTypeJson.ABOUT_APP -> single(aboutRepository, aboutRepository) { WidgetContent.AboutAppItem(it) }
        WidgetTypeJson.ABOUT_BUILDINGS -> single(aboutRepository, aboutRepository) { WidgetContent.AboutBuildingItem(it) }
        WidgetTypeJson.ABOUT_CONTACTS -> list(contactsRepository, contactsRepository) { contacts ->
            contacts.map { WidgetContent.ContactItem(it) }
        }
        WidgetTypeJson.ABOUT_DOCUMENTS -> list(documentsRepository, documentsRepository) { documents ->
            documents.map { WidgetContent.DocumentItem(it) }
        }
        WidgetTypeJson.GALLERY -> list(galleryRepository, galleryRepository) { gallery ->
            if (gallery.isEmpty()) emptyList() else listOf(WidgetContent.GalleryItem(gallery))
        }
        WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> list(placesRepository, placesRepository) { places ->
            places.map { WidgetContent.PlaceItem(it) }
        }
        else -> null
    }
}
