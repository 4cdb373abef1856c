/*
 * Shows guests as cards with a thumbnail, whole name and email. The thumbnail is a circle-cropped
 * image when a thumbnail URI exists, or a letter tile otherwise. Constructor flags decide what
 * each row wires up: a close button, an item click, opening the device contact from the thumbnail,
 * and selection highlighting against selectedGuestList. State that is not in the list items
 * (selection, listeners, flags) is read during bind, so changing it only shows after a rebind.
 * getItemPositionByInitialCharacter finds the row index for a character, for callers that scroll
 * to it.
 */
package com.mitanix.feature_invite.ui.adapter

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.baseapp.ui.view.view.LetterTileDrawable
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R

import splitties.resources.color

class GuestAdapter(
    onItemClickListener: ((Guest) -> Unit)? = null,
    private val itemCenterGravity: Boolean = false,
    private val isSelectable: Boolean = false,
    private val onCloseButtonClickListener: ((Guest) -> Unit)? = null,
    var isContactIconClickable: Boolean = false,
) : BaseSwpDiffListAdapter<Guest>(DiffCallback) {

    /**
     * Guests are matched against this list by id, not by full equality. Assigning a new list
     * rebinds every row, because the highlight is invisible to diffing.
     */
    var selectedGuestList: List<Guest> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The constructor argument is exposed as the base adapter's mutable listener. Rows capture its
     * value when they are bound.
     */
    override var onItemClickListener: ((Guest) -> Unit)? = onItemClickListener

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.guest_list_item_view
    }

    /**
     * The base binding runs first. Guest rows are made clickable and focusable only when an item
     * listener exists, and any other holder type has its click listener removed.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<Guest>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is GuestViewHolder) {
            holder.itemView.isClickable = onItemClickListener != null
            holder.itemView.isFocusable = onItemClickListener != null
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Matches on the first character of the guest id, not of the name. Every id must be non-empty,
     * since first() throws on an empty string.
     */
    fun getItemPositionByInitialCharacter(initialCharacter: Char): Int {
        val firstCharacterMatchItem = this.currentList.firstOrNull {
            it.id.first() == initialCharacter
        }
        // Gives -1 when no guest id starts with the character, because indexOf finds no null
        // entry.
        return this.currentList.indexOf(firstCharacterMatchItem)
    }

    fun getItemOnPosition(position: Int): Guest = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Guest> {
        val view = parent.inflateLayout(R.layout.guest_list_item_view)
        // Decided once at inflation, since the close listener is fixed for the adapter's life.
        // Selectable mode can still show or hide this icon later in bind.
        view.findViewById<View>(R.id.imgClose).setVisibleOrGone(onCloseButtonClickListener != null)
        return GuestViewHolder(view)
    }

    /**
     * Identity is the id and content is full equality, so an edited guest with the same id is
     * rebound in place rather than removed and inserted.
     */
    object DiffCallback : DiffUtil.ItemCallback<Guest>() {
        override fun areItemsTheSame(oldItem: Guest, newItem: Guest): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Guest, newItem: Guest): Boolean {
            return oldItem == newItem
        }
    }

    inner class GuestViewHolder(view: View) : BaseViewHolder<Guest>(view) {
        private val cardGuestItem = view.findViewById<MaterialCardView>(R.id.cardGuestItem)
        private val thumbnailView = view.findViewById<ImageView>(R.id.imgUserThumbnail)
        private val contactNameView = view.findViewById<TextView>(R.id.txtContactName)
        private val contactEmailView = view.findViewById<TextView>(R.id.txtContactEmail)
        private val closeButtonView = view.findViewById<ImageView>(R.id.imgClose)

        override fun bind(data: Guest) {
            val thumbnailUri = data.thumbnailUri
            if (thumbnailUri != null) {
                Glide.with(thumbnailView.context)
                    .load(thumbnailUri)
                    .apply(RequestOptions.circleCropTransform())
                    .into(thumbnailView)
            } else {
                // Clearing cancels any load still pending on this recycled view, so an earlier
                // guest's image cannot land over the letter tile.
                Glide.with(thumbnailView.context).clear(thumbnailView)
                thumbnailView.setImageDrawable(
                    LetterTileDrawable(thumbnailView.context).apply {
                        // The tile label comes from the formatted whole name, or from the email
                        // when that name is blank. For example, a guest with only an email gets a
                        // tile from the email.
                        safeLet(
                            data.id,
                            if (data.formatWholeName().isNotBlank()) {
                                data.formatWholeName()
                            } else {
                                data.email
                            }
                        ) { contactId, contactDisplayName ->
                            setIsCircular(true)
                            setLetterAndColorFromContactDetails(
                                contactDisplayName,
                                contactId
                            )
                        }
                    }
                )
            }

            thumbnailView.run {
                setVisible()
                // Tapping the thumbnail opens the device contact for this guest's id.
                if (isContactIconClickable) {
                    isClickable = true
                    setOnClickListener { openContactDetails(this, data) }
                }
            }

            // Runs after the contact click may have been set, so this flag overrides
            // isContactIconClickable.
            if (itemCenterGravity) {
                thumbnailView.setOnClickListener(null)
            }

            contactNameView.text = data.formatWholeName()
            contactEmailView.text = data.email
            // A blank name or email collapses its view instead of leaving an empty line.
            contactNameView.setVisibleOrGone(contactNameView.text.isNotBlank())
            contactEmailView.setVisibleOrGone(contactEmailView.text.isNotBlank())

            if (onCloseButtonClickListener != null) {
                closeButtonView.setOnClickListener {
                    onCloseButtonClick(this@GuestAdapter, data)
                }
            }

            // The local copy lets the lambda hold a non-null listener as of bind time.
            val safeOnItemClickListener = onItemClickListener
            if (safeOnItemClickListener != null) {
                itemView.setOnClickListener {
                    onItemClick(safeOnItemClickListener, data)
                }
            }

            // When rows are not selectable, the card colour, text colours and close icon stay as
            // inflated.
            if (isSelectable) {
                val selectedGuestItem = selectedGuestList.firstOrNull { contact ->
                    contact.id == data.id
                }

                if (selectedGuestItem != null) {
                    cardGuestItem.setCardBackgroundColor(
                        cardGuestItem.context.getColor(R.color.color_white)
                    )
                    contactNameView.setTextColor(
                        contactNameView.context.color(R.color.color_signature)
                    )
                    contactEmailView.setTextColor(
                        contactEmailView.context.color(R.color.color_signature)
                    )
                    // A selected row turns the close icon into an inert check mark in the
                    // signature colour, replacing any close action. It shows even when no close
                    // listener was given.
                    closeButtonView.run {
                        setImageResource(R.drawable.ic_check_mark)
                        imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_signature))
                        setOnClickListener(null)
                        background = null
                        isClickable = false
                        setVisible()
                    }
                } else {
                    contactNameView.setTextColor(
                        contactNameView.context.color(R.color.color_text)
                    )
                    contactEmailView.setTextColor(
                        contactEmailView.context.color(R.color.color_text)
                    )
                    cardGuestItem.setCardBackgroundColor(
                        cardGuestItem.context.getColor(R.color.color_transparent)
                    )

                    // Unselected rows in selectable mode hide the icon, even when a close listener
                    // exists.
                    closeButtonView.setGone()
                }
            }
        }

        private fun openContactDetails(thumbnailView: ImageView, data: Guest) {
            thumbnailView.context.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    // The guest id is appended to the contacts content URI, so it must be a
                    // contacts id for the viewer to find the entry.
                    this.data = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        data.id
                    )
                }
            )
        }

        private fun onItemClick(block: (Guest) -> Unit, data: Guest) {
            block.invoke(data)
        }

        private fun onCloseButtonClick(
            adapter: GuestAdapter,
            data: Guest,
        ) {
            // The listener is read from the adapter at click time.
            adapter.onCloseButtonClickListener?.invoke(data)
        }
    }

    inner class SectionGuestViewHolder(view: View) : BaseViewHolder<Guest>(view) {
        private val initialLetterView = view.findViewById<TextView>(R.id.txtInitialLetter)

        override fun bind(data: Guest) {
            // The header text is the guest's id itself.
            initialLetterView.text = data.id
        }
    }
}
