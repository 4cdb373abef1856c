/*
 * Backs one page of event lists. The list type read from the arguments selects both the named
 * repository and the analytics context. Item clicks record a card-tap event before navigating to
 * that event's detail.
 */
package com.mitanix.feature_event.ui.viewmodel

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import com.mitanix.feature_event.ui.EventNavigator
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class EventListViewModel(override val arguments: Bundle?) :
    BaseSwpListFragmentViewModel<EventListRepository>() {

    val eventListType: EventListType by lazy {
        // Throws if the argument is missing. EventListType.valueOf throws IllegalArgumentException
        // for a name that matches no constant.
        arguments?.getString("eventListType")?.let { EventListType.valueOf(it) } ?: throw Exception()
    }

    override val analyticsEventName: String = "ContentEvents"
    override val analyticsContext by lazy { eventListType.analyticsContext }
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    private val navigator by inject<EventNavigator>()
    /**
     * The qualifier is built when this property initializes, which forces eventListType during
     * construction, so a bad argument fails there. The qualifier name is the enum's toString().
     */
    override val listRepository by inject<EventListRepository>(named(eventListType.toString()))

    fun onItemClick(event: Event, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        // Analytics is sent before navigation, using the event's id and the list type's context.
        sendAnalytics(itemId = event.id.toString(), actionName = "CardTap", actionContextName = analyticsContext)
        navigator.actionFromEventListToEventDetail(event.id, listName, position, extras)
    }
}
