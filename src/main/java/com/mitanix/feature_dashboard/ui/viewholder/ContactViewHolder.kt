/*
 * Binds a contact-list widget by inflating one row per contact into a container. bind clears the
 * container first, then addContactView inflates each row and fills its name, profession and photo.
 * It wires the call and email areas to the action listener only for contacts that have a phone or
 * an email. The listener passed to the constructor receives the raw phone number or email address.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_about.domain.entity.Contact
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class ContactViewHolder(
    val item: View,
    private val actionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val contactListLayout = item.findViewById<LinearLayout>(R.id.layoutContactList)

    /**
     * Inflates with attachToRoot false so the row gets the container's layout params without being
     * attached, then adds it explicitly at the end.
     */
    private fun addContactView(contact: Contact) {
        LayoutInflater.from(item.context).inflate(R.layout.about_contact_item_view, contactListLayout, false).also { view ->

            val photoView = view.findViewById<ImageView>(R.id.imgPhoto)
            val photoPlaceholderView = view.findViewById<ImageView>(R.id.imgPhotoPlaceholder)
            val nameView = view.findViewById<TextView>(R.id.txtName)
            val descriptionView = view.findViewById<TextView>(R.id.txtPosition)
            val emailCallLayout = view.findViewById<LinearLayout>(R.id.layoutCall)
            val emailMessageLayout = view.findViewById<LinearLayout>(R.id.layoutEmail)

            nameView.run {
                text = contact.name
            }

            descriptionView.run {
                text = contact.profession
            }

            photoView.loadImage(
                contact.image?.thumbnailPattern,
                widthDiv = 4.0f,
                heightDiv = 4.0f,
                placeholder = ImagePlaceholderType.USER to photoPlaceholderView
            )

            // The call area is made visible and clickable only when a phone exists. Nothing here
            // hides it otherwise, so its default visibility comes from the row layout.
            contact.phone?.let { phone ->
                emailCallLayout.setOnClickListener { v ->
                    actionClickListener.onContactCallClicked(phone)
                }

                emailCallLayout.setVisible()
            }

            contact.email?.let { email ->
                emailMessageLayout.setOnClickListener { v ->
                    actionClickListener.onContactEmailClicked(email)
                }

                emailMessageLayout.setVisible()
            }

            contactListLayout.addView(view)
        }
    }

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (location: WidgetTypeJson, pageId: Long?) -> Unit) {
        // Clearing is required because rows are appended. Without it, a rebound or recycled holder
        // would keep rows from earlier binds.
        contactListLayout.removeAllViews()

        // Every item must be a ContactItem or the cast throws; an empty list leaves the container
        // empty.
        data.forEach { content ->
            addContactView((content as WidgetContent.ContactItem).value)
        }
    }
}
