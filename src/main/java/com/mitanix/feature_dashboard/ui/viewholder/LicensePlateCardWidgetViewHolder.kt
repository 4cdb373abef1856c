/*
 * Binds the license plate widget: a header with an item counter and a parking card view. The two
 * card actions of that view are routed to the adapter listener. The holder accepts any
 * WidgetContent list and uses only its size.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.TextView
import com.mitanix.component_access.ui.view.ParkingCardView
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class LicensePlateCardWidgetViewHolder(
        item: View,
        private val listener: WidgetAdapter.OnWidgetActionClickListener
): BaseWidgetViewHolder<WidgetContent>(item) {

    private val headerText: TextView = item.findViewById(R.id.txtWidgetHeader)
    private val counterText: TextView = item.findViewById(R.id.txtCounter)
    private val parkingCardView: ParkingCardView = item.findViewById(R.id.parkingCardView)

    private fun onHeaderClicked(onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
                                widget: Widget, view: View) {
        // Reports the widget name with a null id.
        onHeaderClickListener.invoke(widget.name, null)
    }

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // The header text, its click handler and the counter are all updated only inside this
        // block, so they change only when the widget name has a string resource.
        widget.name.nameResId?.let { nameResId ->
            headerText.setText(nameResId)

            if (widget.name.isHeaderClickable)
                headerText.setOnClickListener { view ->
                    onHeaderClicked(onHeaderClickListener, widget, view)
                }

            // Without a header resource the counter keeps whatever text it had before. A list of
            // three items shows "3", and an empty list shows "0".
            counterText.text = data.size.toString()
        }

        // Both card callbacks are reassigned on each bind and ignore the widget and the data. They
        // forward straight to onParkingCardClicked and onAddLicensePlateClicked.
        parkingCardView.onGeneratedCardClicked = {
            listener.onParkingCardClicked()
        }

        parkingCardView.onIssueCardClicked = {
            listener.onAddLicensePlateClicked()
        }
    }
}
