/*
 * Builds the display subtitle for a forum item from its type, date, author and comment counts, and
 * makes the author's name tappable. getSubtitle picks the base text by item type, gets the date
 * and author part from getSubtitleWithoutComments, and for posts, news and market items appends
 * the label from commentsLabel. It then looks for the getDisplayName result in that text and wraps
 * it in a ClickableSpan that calls the supplied callback. The text depends only on the item's
 * mutable fields when called, so it should be rebuilt after they change.
 */
package com.mitanix.component_forum.domain.entity

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_forum.R

/**
 * Single item in a forum, like a post, news, market item or special offer.
 */
data class ForumItem(
    var id: Long? = 0,
    var itemType: ForumItemType? = null,
    var itemId: Long? = null,
    var title: String? = null,
    var text: String? = null,
    var dateText: String? = null,
    var commentsTotal: Int? = null,
    var commentsNew: Int? = null,
    var placeName: String? = null,
    var author: User? = null,
    var offerAuthor: String? = null,
    var phone: String? = null,
    var url: String? = null,
    var email: String? = null,
    var facebook: String? = null,
    var isEnded: Boolean? = null,
    var isUsed: Boolean? = null,
    var redeemedCode: String? = null,
    var images: MutableList<ForumItemImage>? = mutableListOf()
) {
    // Subtitle with the author's name made clickable
    fun getSubtitle(context: Context, clickedOnAuthorName: () -> Unit): Spannable {
        // A null type yields an empty subtitle here, so the exception in
        // getSubtitleWithoutComments is never reached through this method.
        val subtitle = when (this.itemType) {
            ForumItemType.MARKET, ForumItemType.POST, ForumItemType.NEWS -> subtitleOf(this) + " | " + commentsLabel(context, this)
            ForumItemType.SPECIAL_OFFER -> subtitleOf(this)
            null -> ""
        }

        val displayName = getDisplayName()
        val spannableString = when {
            // The span is added only when the name appears in the text. Special offers may show
            // offerAuthor instead, and then the subtitle stays plain.
            displayName != null && subtitle.contains(displayName) -> {
                val ss = SpannableString(subtitle)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickedOnAuthorName()
                    }

                    // Keeps the default link drawing from super but removes the underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }

                // Apply ClickableSpan to the `name` part of the subtitle
                val startIndex = ss.indexOf(displayName)
                // The span starts at the name's first occurrence and covers exactly its length.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                ss.setSpan(
                    clickableSpan,
                    startIndex,
                    startIndex + displayName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss
            }
            else -> {
                SpannableString.valueOf(subtitle)
            }
        }

        return spannableString
    }

    // Returns the date and author part of the subtitle, without the comment counts
    fun getSubtitleWithoutComments(): String {

        when (this.itemType) {

            ForumItemType.NEWS, ForumItemType.POST, ForumItemType.MARKET -> {

                val authorDisplayName = getDisplayName()

                // With date "D" and author name "A", the result is "D | A". If either is missing
                // or blank, the date is used, or the name when the date is null.
                if (authorDisplayName.isNullOrBlank().not() && this.dateText.isNullOrBlank().not()) {

                    return "$dateText | $authorDisplayName"

                } else {

                    return "${dateText ?: authorDisplayName}"

                }

            }

            ForumItemType.SPECIAL_OFFER -> {

                // For offers, offerAuthor takes priority over the author's formatted user title in
                // both branches.
                if (dateText.isNullOrBlank() || (offerAuthor ?: author?.formattedUserTitle).isNullOrBlank()) {

                    return "${offerAuthor ?: author?.formattedUserTitle ?: dateText}"

                } else {

                    return "$dateText | ${offerAuthor ?: author?.formattedUserTitle}"

                }

            }

            // Callers must set itemType before calling this directly.
            null -> throw Exception("Item type is null")

        }

    }

    // Full name of the author, or the e-mail when no name is set
    private fun getDisplayName(): String? =
        if(author?.name.isNullOrBlank().not() && author != null) {

            // A null surname gives the first name alone.
            if(author?.surname != null) "${author?.name} ${author?.surname}" else author?.name

        } else {

            // Falls back to the e-mail, or null when both name and e-mail are blank.
            author?.email.takeIf { it.isNullOrBlank().not() && author != null }

        }

    companion object {
        private fun subtitleOf(forumItem: ForumItem) = forumItem.getSubtitleWithoutComments()

        private fun commentsLabel(context: Context, forumItem: ForumItem): String {
            // A missing total is formatted as 0.
            val base = context.getString(R.string.forum_label_comments, forumItem.commentsTotal ?: 0)
            // The new-comments label is appended only when the new-comment count is above zero.
            return if ((forumItem.commentsNew ?: 0) > 0) {
                "$base ${context.getString(R.string.forum_label_newcomments, forumItem.commentsNew)}"
            } else {
                base
            }
        }
    }
}
