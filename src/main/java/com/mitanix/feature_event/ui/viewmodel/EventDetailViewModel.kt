/*
 * Backs an event detail screen. The event id is resolved from the arguments, and a repository
 * built with that id is injected. Its live event is mapped into description text, per-action
 * visibility flags and an image list. onCreate starts the repository's auto refresh and records a
 * detail-view analytics event. Later actions are recorded through sendDetailAnalytics with the
 * same id.
 */
package com.mitanix.feature_event.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.nav.DeepLink
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventSourceType
import com.mitanix.feature_event.data.EventDetailRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EventDetailViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName = "ContentEvents"

    /**
     * Set once in init. A value of 0 means no positive id was found in either source.
     */
    var itemId: Long

    init {
        // Falls back to the deep link extras when the arguments carry no item id
        itemId = arguments?.getLong("eventItemId")
            ?.takeIf { it > 0 }
            ?: kotlin.run {
                // Example: arguments with eventItemId 0 or absent (Bundle.getLong gives 0) fail
                // takeIf, so the deep link extras are read instead. If those also give 0 or
                // nothing, itemId ends as 0.
                arguments?.let { DeepLink.getDeepLinkExtras(it) }?.getLong("eventItemId")
                    ?.takeIf { it > 0 }
            }
            ?: 0
    }

    /**
     * The injection is lazy and the parametersOf lambda runs on first access. The event
     * initializer below triggers that access during construction, after init has already set
     * itemId.
     */
    private val repository by inject<EventDetailRepository> { parametersOf(itemId) }

    val event: MutableLiveData<Event> = repository.entity
    /**
     * Maps repository.entity directly, which is the same LiveData object exposed as event.
     */
    val eventDescription: LiveData<Spanned?> = Transformations.map(repository.entity) { toDescriptionMarkdown(it) }
    val skeletonStateVisible: LiveData<Boolean> = repository.fetchingFirstTime
    /**
     * Each flag is recomputed on every event emission, and a null event makes every flag false.
     */
    val callVisible: LiveData<Boolean> = Transformations.map(event) { hasPhone(it) }
    val webVisible: LiveData<Boolean> = Transformations.map(event) { hasWebLink(it) }
    val facebookVisible: LiveData<Boolean> = Transformations.map(event) { hasFacebookLink(it) }
    val mapVisible: LiveData<Boolean> = Transformations.map(event) { hasGps(it) }
    val images: LiveData<List<Image>?> = Transformations.map(event) { getEventImages(it) }

    private fun toDescriptionMarkdown(event: Event?): Spanned? {
        return event?.description?.let { markdown.toMarkdown(it) }
    }

    private fun hasPhone(event: Event?): Boolean {
        return event?.phone?.isNotBlank() == true
    }

    private fun hasFacebookLink(event: Event?): Boolean {
        // Facebook and web visibility split the same non-blank url by source, so at most one of
        // them is true for a given event.
        return event?.url?.isNotBlank() == true && event?.source == EventSourceType.FACEBOOK
    }

    private fun hasWebLink(event: Event?): Boolean {
        return event?.url?.isNotBlank() == true && event?.source != EventSourceType.FACEBOOK
    }

    private fun hasGps(event: Event?): Boolean {
        return event?.gps != null
    }

    private fun getEventImages(event: Event?): List<Image>? {
        return event?.images
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Called after super.onCreate. The analytics call below uses the id resolved in init,
        // which may be 0.
        repository.autoRefresh()
        sendAnalytics(itemId = itemId.toString(), actionName = "DetailView", actionContextName = "event")
    }

    /**
     * Uses the same item id and context as the detail-view analytics, with the caller's action
     * name.
     */
    fun sendDetailAnalytics(action: String) {
        sendAnalytics(itemId = itemId.toString(), actionName = action, actionContextName = "event")
    }
}
