/*
 * Enumerates the kinds of forum items, pairing each with a display name string, a placeholder icon
 * and a code string. The resources come from the base app's R class, not this module's.
 */
package com.mitanix.component_forum.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mitanix.baseapp.R

enum class ForumItemType(
    @StringRes
    val typeNameResId: Int,
    @DrawableRes
    val iconDrawableResId: Int,
    val apiCode: String
) {
    MARKET(
        R.string.forum_label_market,
        R.drawable.ic_placeholder_market,
        "forum_markets"
    ),
    /**
     * Offer items use the code "offers", which lacks the "forum_" prefix carried by the market and
     * post codes.
     */
    SPECIAL_OFFER(
        R.string.forum_label_specialOffers,
        R.drawable.ic_placeholder_special_offer,
        "offers"
    ),
    POST(
        R.string.forum_label_post,
        R.drawable.ic_placeholder_forum,
        "forum_posts"
    ),
    NEWS(
        R.string.forum_label_news,
        R.drawable.ic_placeholder_news,
        "news"
    )
}
