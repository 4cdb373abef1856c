package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.component_public_transport.domain.entity.PublicTransport
import com.mitanix.component_public_transport.ui.viewmodel.PublicTransportViewModel
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.PublicTransportAdapter
import org.koin.core.component.inject

/**
 * Shows the public transport list and re-pushes the time-refresh flag from the shared
 * updateTimesEvent to its adapter.
 */
class PublicTransportViewHolder(
    item: View,
    private val updateTimesEvent: LiveEvent<Boolean>,
) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val recyclerView: RecyclerView = item.findViewById(R.id.recyclerViewPublicTransport)
    private val spanCount = 5

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        val viewModel: PublicTransportViewModel by inject()
        // A new adapter is set on every bind, so the observers reach it only through
        // recyclerView.adapter, not a captured reference.
        recyclerView.adapter = PublicTransportAdapter(spanCount)
        // observeForever has no lifecycle owner, so each bind adds another observer on list and
        // updateTimesEvent that is never removed here.
        viewModel.getList().observeForever { submitListToAdapter(it) }
        updateTimesEvent.observeForever { updateAdapterTimes(it) }
    }

    /**
     * The safe cast skips the call if the adapter was ever replaced by another type.
     */
    private fun updateAdapterTimes(updateTimes: Boolean) {
        (recyclerView.adapter as? PublicTransportAdapter)?.updateTimes(updateTimes)
    }

    private fun submitListToAdapter(list: List<PublicTransport>?) {
        (recyclerView.adapter as? PublicTransportAdapter)?.submitList(list)
    }
}
