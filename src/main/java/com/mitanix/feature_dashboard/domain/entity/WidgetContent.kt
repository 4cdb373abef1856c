/*
 * Models each dashboard widget's payload as a closed set of subclasses, each fixing its
 * WidgetTypeJson tag through the superclass constructor, so a consumer can branch either on the
 * subclass or on widgetType. Single-entity items pass the wrapped entity's id up as id. List items
 * go through WidgetContentList, which carries the nullable list and its size as listSize. Forum
 * variants share ForumItem and its hand-written equality, and payload-less markers carry only the
 * tag, with id null and listSize 0.
 */
package com.mitanix.feature_dashboard.domain.entity

import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_about.domain.entity.About
import com.mitanix.component_about.domain.entity.Contact
import com.mitanix.component_about.domain.entity.Document
import com.mitanix.component_about.domain.entity.Gallery
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.ParkingSpots
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_public_transport.domain.entity.PublicTransport
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_what_now.domain.entity.WhatNow
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson

import java.io.Serializable

/**
 * The listSize default of 0 only applies to non-list items, because list subclasses pass
 * value?.size: PollItem(null) ends with listSize null, while PollItem(emptyList()) ends with 0.
 */
sealed class WidgetContent(
    open val widgetType: WidgetTypeJson,
    open val id: Long? = null,
    open val listSize: Int? = 0
) {
    //region typical with id
    data class PollItem(override val value: List<Poll>?) :
        WidgetContentList(value, WidgetTypeJson.POLLS, listSize = value?.size)

    /**
     * The id is copied from the event, but data-class equality covers only the constructor
     * property value, so id and widgetType play no part in equals.
     */
    data class EventItem(val value: Event) : WidgetContent(WidgetTypeJson.EVENTS, value.id)
    data class ReservationItem(val value: Reservation) :
        WidgetContent(WidgetTypeJson.RESERVATIONS_ACTIVE, value.id)

    data class ReservationProductItem(val value: ReservationProduct) :
        WidgetContent(WidgetTypeJson.RESERVATION_PRODUCTS, value.id)

    data class CompanyItem(val value: Company) : WidgetContent(WidgetTypeJson.COMPANIES, value.id)

    data class MetricsItem(val value: MetricsListItem) : WidgetContent(WidgetTypeJson.METRICS, value.id)

    data class PublicTransportItem(val value: PublicTransport) :
        WidgetContent(WidgetTypeJson.TRANSPORTS, value.id)

    data class ContactItem(val value: Contact) :
        WidgetContent(WidgetTypeJson.ABOUT_CONTACTS, value.id)

    data class PlaceItem(val value: Place) :
        WidgetContent(WidgetTypeJson.NEIGHBORHOOD_RETAILERS, value.id)

    data class ProfileItem(val value: User) :
        WidgetContent(WidgetTypeJson.PROFILE, value.id)

    data class CanteenItem(val value: Canteen) :
        WidgetContent(WidgetTypeJson.RESTAURANTS, value.id)

    data class InvitationItem(val value: Invitation) :
        WidgetContent(WidgetTypeJson.INVITATIONS, value.id)

    data class MyInvitationItem(val value: Invitation) :
        WidgetContent(WidgetTypeJson.MY_INVITATIONS, value.id)

    data class DocumentItem(val value: Document)
        : WidgetContent(WidgetTypeJson.ABOUT_DOCUMENTS, value.id)

    /**
     * This is not a data class, so equality comes from ForumItem. A ForumPostItem and a
     * ForumNewsItem wrapping the same ForumListItem therefore compare unequal.
     */
    class ForumPostItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.FORUM, value.id)

    class ForumNewsItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.NEWS, value.id)

    class ForumMarketItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.MARKET, value.id)

    class ForumOffersItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.SPECIAL_OFFERS, value.id)
    //endregion

    //region typical objects or lists without id
    data class LunchMenuItem(override val value: List<Canteen>?) :
        WidgetContentList(value, WidgetTypeJson.LUNCHMENU, listSize = value?.size)

    /**
     * OnboardingItem and GuideItem hold the same List<Guide> type and differ only in the tag they
     * pass up.
     */
    data class OnboardingItem(
        override val value: List<Guide>?
    ) : WidgetContentList(value, WidgetTypeJson.ONBOARDING, listSize = value?.size)

    data class GuideItem(override val value: List<Guide>?) :
        WidgetContentList(value, WidgetTypeJson.ABOUT_GUIDES, listSize = value?.size)

    /**
     * These marker classes do not override equals, so two instances are equal only when they are
     * the same object.
     */
    class LicensePlateItem : WidgetContent(WidgetTypeJson.LICENSE_PLATE)
    class PendingUserItem : WidgetContent(WidgetTypeJson.PENDING_USER)
    class NotSignedUserItem : WidgetContent(WidgetTypeJson.NOT_SIGNED_USER)
    class AmenitiesEmptyItem : WidgetContent(WidgetTypeJson.AMENITIES_EMPTY)
    data class ContentBlockItem(val value: ContentBlock) :
        WidgetContent(WidgetTypeJson.CONTENT_BLOCK)

    data class MessageItem(val value: Message) : WidgetContent(WidgetTypeJson.MESSAGE)
    data class WhatNowItem(val value: WhatNow) : WidgetContent(WidgetTypeJson.WHAT_NOW)
    data class AboutAppItem(val value: About) : WidgetContent(WidgetTypeJson.ABOUT_APP)
    data class AboutBuildingItem(val value: About) : WidgetContent(WidgetTypeJson.ABOUT_BUILDINGS)
    data class ElevatorItem(val value: ElevatorFloor) : WidgetContent(WidgetTypeJson.ELEVATORS)
    /**
     * Like the other single-object items in this region, it passes no id, so id stays null.
     */
    data class ParkingItem(val value: ParkingSpots) : WidgetContent(WidgetTypeJson.PARKING_RESERVATIONS)
    data class GalleryItem(override val value: List<Gallery>?) :
        WidgetContentList(value, WidgetTypeJson.GALLERY, listSize = value?.size)

    /**
     * Passing this list up as List<Serializable> compiles only because AccessCardType is
     * Serializable, since List is covariant in its element type.
     */
    data class AccessItem(override val value: List<AccessRepository.Companion.AccessCardType>?) :
        WidgetContentList(value, WidgetTypeJson.ACCESS, listSize = value?.size)

    /**
     * The tag here is whatever the caller supplies, so a MoreItem carries another widget's type,
     * and equality compares that type.
     */
    data class MoreItem(val moreItemWidgetType: WidgetTypeJson) :
        WidgetContent(moreItemWidgetType)
    //endregion

    abstract class WidgetContentList(
        open val value: List<Serializable>?,
        override val widgetType: WidgetTypeJson,
        override val id: Long? = null,
        override val listSize: Int? = 0
    ) : WidgetContent(widgetType, id, listSize)

    /**
     * The class is open so that the four forum kinds can extend it. The id defaults to null, but
     * every subclass shown passes value.id.
     */
    open class ForumItem(
        open val value: ForumListItem,
        override val widgetType: WidgetTypeJson,
        override val id: Long? = null
    ) : WidgetContent(widgetType, id) {

        // Equality is bound to the concrete class, so items of different forum kinds never match
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            // The cast cannot throw, because the class check above has already matched.
            other as ForumItem

            if (value != other.value) return false
            if (widgetType != other.widgetType) return false
            if (id != other.id) return false

            return true
        }

        // It hashes the same three fields that equals compares, combined with the multiplier 31,
        // and a null id contributes 0. The concrete class is left out of the hash, so different
        // forum kinds wrapping the same post share a hash code yet stay unequal.
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + widgetType.hashCode()
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }
    }
}
