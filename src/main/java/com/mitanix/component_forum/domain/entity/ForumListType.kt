/*
 * Lists the forum list screens, giving each a tab title string, an analytics context and a screen
 * name.
 */
package com.mitanix.component_forum.domain.entity

import androidx.annotation.StringRes
import com.mitanix.component_forum.R

enum class ForumListType(
    @StringRes
    val typeNameResId: Int?,
    val analyticsContext: String?,
    val screenName: String?
) {
    /**
     * DASHBOARD has all three values null, so readers of these fields must handle absence.
     */
    DASHBOARD(null, null, null),
    FORUM_ALL(R.string.forum_label_all, "forum", "Forum_All"),
    NEWS(R.string.forum_tabbar_news, "news", "Forum_News"),
    SPECIAL_OFFER(R.string.forum_label_specialOffers, "offer", "Forum_SpecialOffers"),
    POST(R.string.forum_label_forum, "post", "Forum_Forum"),
    MARKET(R.string.forum_label_market, "market", "Forum_Marketplace")
}
