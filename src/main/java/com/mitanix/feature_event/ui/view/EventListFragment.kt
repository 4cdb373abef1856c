/*
 * Lists events of a single EventListType, relying on the base list fragment for loading, list
 * display and offline handling. createInstance stores the list type as a string argument under
 * "eventListType". The adapter is created lazily from the view model's eventListType name and
 * forwards each item tap, with its id, name, position and extras, to viewModel.onItemClick. The
 * offline overrides pick the event offline screen with bottom padding, and onViewCreated adds top
 * padding to the list after the base setup.
 */
package com.mitanix.feature_event.ui.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.R
import com.mitanix.feature_event.databinding.EventListFragmentBinding
import com.mitanix.feature_event.ui.adapter.EventListAdapter
import com.mitanix.feature_event.ui.viewmodel.EventListViewModel
import org.jetbrains.anko.dimen
import org.jetbrains.anko.support.v4.withArguments

class EventListFragment : BaseSwpListFragment<
        EventListFragmentBinding, EventListViewModel, Event>(
    classType = EventListViewModel::class,
    layoutId = R.layout.event_list_fragment
) {
    private var screenName: String? = null
    private val showBottomPadding = true

    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.EVENT

    /**
     * Being lazy, the adapter touches viewModel only when listAdapter is first read, not when the
     * fragment is constructed.
     */
    private val adapter: EventListAdapter by lazy {
        EventListAdapter(viewModel.eventListType.name) { eventId, name, position, extras ->
            viewModel.onItemClick(eventId, name, position, extras)
        }
    }

    override val analyticsScreenName: String? get() = screenName
    override val showOfflineScreenBottomPadding: Boolean get() = showBottomPadding
    override val listAdapter get() = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the top padding is replaced, using the 16 dimen resource converted to pixels; the
        // left, right and bottom padding are kept as they were.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            it.setPadding(
                it.paddingLeft,
                requireActivity().dimen(R.dimen.dimen_16),
                it.paddingRight,
                it.paddingBottom
            )
        }
    }

    companion object {
        fun createInstance(eventListType: EventListType): EventListFragment {
            // The type is stored as its string form, not as the enum itself.
            return EventListFragment().withArguments(
                "eventListType" to eventListType.toString()
            )
        }
    }
}
