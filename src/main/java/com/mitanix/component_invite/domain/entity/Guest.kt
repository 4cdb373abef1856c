/*
 * Models an invitation guest and builds guest labels for a TextView. Equality and hashing use only
 * id, name, surname, email and thumbnailUri, so guests that differ only in fullname, status,
 * language or trusted count as equal. The label helpers work together: createGuestLabel formats
 * names through formatGuestList, which relies on formatWholeName. It then hands the text to
 * isTextViewEllipsized, whose layout callback may shorten the list and call createGuestLabel
 * again.
 */
package com.mitanix.component_invite.domain.entity

import android.annotation.SuppressLint
import android.view.ViewTreeObserver
import android.widget.TextView
import com.mitanix.component_invite.R
import okhttp3.internal.trimSubstring
import java.util.UUID

data class Guest(
    var id: String = UUID.randomUUID().toString(),
    var name: String? = null,
    var surname: String? = null,
    var fullname: String? = null,
    var email: String? = null,
    var status: GuestStatusType? = null,
    var thumbnailUri: String? = null,
    var language: String? = null,
    var trusted: Boolean = false,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Guest

        if (id != other.id) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (email != other.email) return false
        if (thumbnailUri != other.thumbnailUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Kotlin's nullable hashCode returns 0 for null, so null fields hash without throwing.
        result = 31 * result + name.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + thumbnailUri.hashCode()
        return result
    }

    /**
     * Adds the space only when both parts are non-blank: name "Ana" with surname " " gives "Ana".
     */
    fun formatWholeName() = buildString {
        name?.takeIf { it.isNotBlank() }?.let {
            append(it)
            surname?.takeIf { it.isNotBlank() }?.let { append(" ") }
        }
        surname?.takeIf { it.isNotBlank() }?.let { append(it) }
    }

    companion object {

        @SuppressLint("SetTextI18n")
        fun TextView.createGuestLabel(guestList: MutableList<Guest>, allGuestSize: Int, isTitle: Boolean) {
            val label =
                context.getString(
                    if (isTitle) {
                        R.string.invitations_guests_label_others
                    } else {
                        R.string.invitations_guests_label_subtitleOthers
                    },
                    guestList.formatGuestList(),
                    allGuestSize - guestList.size,
                )

            isTextViewEllipsized(label) {
                if (guestList.size == 1) {
                    context.getString(
                        if (isTitle) {
                            R.string.invitations_guests_label_others
                        } else {
                            R.string.invitations_guests_label_subtitleOthers
                        },
                        guestList.formatGuestList().trimSubstring(endIndex = guestList.formatGuestList().length / 2),
                        allGuestSize - guestList.size,
                    )
                } else {
                    // Removes the last guest from the caller's own list, so each retry names one
                    // guest fewer and counts one more: 3 of 5 becomes 2 listed and 3 others.
                    val newGuestList = guestList.apply {
                        remove(last())
                    }
                    createGuestLabel(newGuestList, allGuestSize, isTitle)
                }
            }
        }

        fun List<Guest>.formatGuestList() =
            joinToString {
                if (it.formatWholeName().isNotBlank()) {
                    it.formatWholeName()
                } else {
                    it.email ?: ""
                }
            }

        fun TextView.isTextViewEllipsized(content: String, ellipsizedCallback: () -> Unit) {
            text = content
            requestLayout()

            this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener at once makes it fire once per call, so recursive
                    // calls don't pile up listeners.
                    this@isTextViewEllipsized.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Only the first line is checked for ellipsis.
                    if (layout.getEllipsisCount(0) > 0) {
                        ellipsizedCallback()
                    }
                }
            })
        }
    }
}
