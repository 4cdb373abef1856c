/*
 * Renders a list of documents as rows inside one vertical container, inflating one row per item. A
 * row whose document has a file URL becomes clickable and passes that URL to the action listener's
 * onDownloadFileClicked. A row without a URL loses its background and is made neither clickable
 * nor focusable. bind clears the container first, so rebinding a recycled holder replaces rows
 * instead of stacking them.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.LayoutInflater
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mitanix.component_about.domain.entity.Document
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class DocumentViewHolder(
    val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val container: LinearLayout = item.findViewById(R.id.mainLayout)

    private fun addDocumentView(document: Document) {
        // Inflating with attachToRoot false gives the row the container's layout params without
        // attaching it; addView at the end attaches it exactly once.
        val containerView = LayoutInflater.from(item.context).inflate(R.layout.about_document_item_view, container, false)
        val layout = containerView.findViewById<ConstraintLayout>(R.id.mainLayout)
        val name = containerView.findViewById<TextView>(R.id.txtName)
        val description = containerView.findViewById<TextView>(R.id.txtDescription)

        name.text = document.name
        description.text = document.description
        document.file?.url?.let {
            layout.setOnClickListener { view -> onDocumentClicked(it, view) }
        }
        // Each row is freshly inflated, so only the URL case needs a listener. Rows with no file
        // or a null URL get none, and their background is cleared here.
        if (document.file?.url == null) {
            layout.background = null
        }
        layout.isClickable = document.file?.url != null
        layout.isFocusable = document.file?.url != null
        container.addView(containerView)
    }

    private fun onDocumentClicked(documentUrl: String, view: View) {
        onActionClickListener.onDownloadFileClicked(documentUrl)
    }

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // Without this, every rebind would append a second copy of the rows.
        container.removeAllViews()
        // Every element must be a DocumentItem, or the cast throws. An empty list leaves the
        // container empty.
        data.forEach { addDocumentView((it as WidgetContent.DocumentItem).value) }
    }
}
