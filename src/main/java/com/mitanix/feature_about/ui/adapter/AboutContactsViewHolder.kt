/*
 * Shows a list of contacts in one row by inflating a child view per contact into a LinearLayout.
 * bind clears the layout and adds each contact in order. The call and email areas are wired to the
 * callbacks with the contact's number or address, and are made visible only when that value is
 * present.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_about.domain.entity.Contact
import com.mitanix.feature_about.R
import com.mitanix.feature_about.R.id as ViewIds

internal class AboutContactsViewHolder(
    private val rootView: View,
    private val clickOnContactEmail: (String) -> Unit,
    private val clickOnContactCall: (String) -> Unit
) :
    RecyclerView.ViewHolder(rootView) {

    private val contactListLayout = rootView.findViewById<LinearLayout>(ViewIds.layoutContactList)

    private fun addContactView(contact: Contact) {
        // The container is passed for layout params, but attachToRoot is false; the view is added
        // at the end, after it has been filled.
        val view = LayoutInflater.from(rootView.context).inflate(R.layout.about_contact_item_view, contactListLayout, false)

        val photoView = view.findViewById<ImageView>(ViewIds.imgPhoto)
        val nameText = view.findViewById<TextView>(ViewIds.txtName)
        val positionText = view.findViewById<TextView>(ViewIds.txtPosition)
        val callLayout = view.findViewById<LinearLayout>(ViewIds.layoutCall)
        val emailLayout = view.findViewById<LinearLayout>(ViewIds.layoutEmail)

        nameText.text = contact.name
        positionText.text = contact.profession

        // Passes the USER placeholder type with an empty completion callback.
        photoView.loadImage(
            contact.image?.thumbnailPattern,
            widthDiv = 4f,
            heightDiv = 4f,
            placeholder = ImagePlaceholderType.USER to null,
            onComplete = {}
        )

        // With no phone, the call area is left as the inflated layout defines it.
        contact.phone?.let { number ->
            callLayout.run {
                setOnClickListener { handleCallClick(number) }
                setVisible()
            }
        }

        contact.email?.let { email ->
            emailLayout.run {
                setOnClickListener { handleEmailClick(email) }
                setVisible()
            }
        }

        contactListLayout.addView(view)
    }

    fun bind(contactsList: List<Contact>?) {
        // Clearing first keeps a recycled holder from stacking rows from an earlier bind; a null
        // list leaves the layout empty.
        contactListLayout.removeAllViews()
        contactsList?.forEach { contact ->
            addContactView(contact)
        }
    }

    val view: View
        get() = rootView

    companion object {
        fun create(
            parent: ViewGroup,
            clickOnContactEmail: (String) -> Unit,
            clickOnContactPhone: (String) -> Unit
        ): AboutContactsViewHolder {
            // Arguments go in email-then-phone order, so clickOnContactPhone fills
            // clickOnContactCall.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.about_contacts_list_item_view_old, parent, false)
            return AboutContactsViewHolder(view, clickOnContactEmail, clickOnContactPhone)
        }
    }

    private fun handleCallClick(phoneNumber: String) {
        clickOnContactCall.invoke(phoneNumber)
    }

    private fun handleEmailClick(email: String) {
        clickOnContactEmail.invoke(email)
    }

}
