/*
 * Shows the public transport widget as a nested list. Each bind gives the inner RecyclerView a
 * fresh PublicTransportAdapter, then observes the view model's list and the shared
 * updateTimesEvent without a lifecycle owner. Each emitted list goes to the adapter's submitList,
 * and each event value goes to its updateTimes; both go through a safe cast, so they do nothing if
 * the adapter is of another type. The observed LiveData is kept so recycle can detach from it, and
 * recycle must run before the holder is dropped, or the observers keep referencing it.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.component_public_transport.domain.entity.PublicTransport
import com.mitanix.component_public_transport.ui.viewmodel.PublicTransportViewModel
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.PublicTransportAdapter
import org.koin.core.component.inject

class PublicTransportViewHolder(
    item: View,
    private val updateTimesEvent: LiveEvent<Boolean>,
) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val recyclerView: RecyclerView = item.findViewById(R.id.recyclerViewPublicTransport)
    /**
     * Only passed to the adapter's constructor on each bind.
     */
    private val spanCount = 5
    /**
     * Null until the first bind; it holds the exact LiveData instance that was observed, so
     * recycle removes the observer from that instance even if getList later returns another.
     */
    private var listSource: LiveData<List<PublicTransport>>? = null
    /**
     * Kept as fields so that the same observer instances are added in bind and removed in recycle;
     * a lambda created per call could not be removed.
     */
    private val listObserver = Observer<List<PublicTransport>?> { submitListToAdapter(it) }
    private val updateTimesObserver = Observer<Boolean> { updateAdapterTimes(it) }

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // Resolved lazily through Koin on each bind.
        val viewModel: PublicTransportViewModel by inject()
        // A new adapter starts empty; the list observer refills it, because LiveData delivers its
        // current value, if one is set, to a newly added observer.
        recyclerView.adapter = PublicTransportAdapter(spanCount)
        // observeForever has no lifecycle owner, so the previous bind's observers on list and
        // updateTimesEvent are removed before they are added again.
        recycle()
        val list = viewModel.getList()
        list.observeForever(listObserver)
        listSource = list
        updateTimesEvent.observeForever(updateTimesObserver)
    }

    /**
     * Removes what bind observed; the dashboard's list recycles its holders also when its view is
     * destroyed.
     */
    override fun recycle() {
        // Safe call: when recycle runs before the first bind, there is nothing to remove from the
        // list.
        listSource?.removeObserver(listObserver)
        updateTimesEvent.removeObserver(updateTimesObserver)
    }

    private fun updateAdapterTimes(updateTimes: Boolean) {
        (recyclerView.adapter as? PublicTransportAdapter)?.updateTimes(updateTimes)
    }

    private fun submitListToAdapter(list: List<PublicTransport>?) {
        (recyclerView.adapter as? PublicTransportAdapter)?.submitList(list)
    }
}
