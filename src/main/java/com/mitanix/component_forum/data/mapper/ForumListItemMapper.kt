/*
 * Turns one stream entry into a ForumListItem that carries the fully mapped ForumItem. List rows
 * and single-item views therefore share the field mapping in ForumItemMapper. Each branch sets an
 * itemType that matches the type the chosen builder writes into the item.
 */
package com.mitanix.component_forum.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType

object ForumListItemMapper : BaseMapper<ForumListItem, StreamItemJson> {
    /**
     * The same order as ForumItemMapper.fromJson decides the type: market, post, news, then offer.
     * An item with none of them throws. Every entry is tagged FORUM_ALL with id 0, and
     * itemId takes the item's itemId, the server's id from ForumItemMapper.
     */
    override fun fromJson(json: StreamItemJson): ForumListItem {
        // Each lambda returns a non-null ForumListItem, so the elvis chain moves to the next shape
        // only when the current field is null.
        return json.forum_market?.let { marketJson ->
            val item = ForumItemMapper.fromMarketJson(marketJson)
            // The list entry repeats the item's itemId, so it can be matched to its item without
            // opening forumItem.
            ForumListItem(
                id = 0L,
                listType = ForumListType.FORUM_ALL,
                itemType = ForumItemType.MARKET,
                itemId = item.itemId,
                forumItem = item
            )
        }
            ?: json.forum_post?.let { postJson ->
                val item = ForumItemMapper.fromPostJson(postJson)
                // The post, news and offer branches differ from the market branch only in the
                // builder called and the itemType set.
                ForumListItem(
                    id = 0L,
                    listType = ForumListType.FORUM_ALL,
                    itemType = ForumItemType.POST,
                    itemId = item.itemId,
                    forumItem = item
                )
            }
            ?: json.news?.let { newsJson ->
                val item = ForumItemMapper.fromNewsJson(newsJson)
                ForumListItem(
                    id = 0L,
                    listType = ForumListType.FORUM_ALL,
                    itemType = ForumItemType.NEWS,
                    itemId = item.itemId,
                    forumItem = item
                )
            }
            ?: json.offer?.let { specialOfferJson ->
                val item = ForumItemMapper.fromSpecialOfferJson(specialOfferJson)
                // A special offer found here maps the same as in a single-item response, including
                // isUsed and redeemedCode.
                ForumListItem(
                    id = 0L,
                    listType = ForumListType.FORUM_ALL,
                    itemType = ForumItemType.SPECIAL_OFFER,
                    itemId = item.itemId,
                    forumItem = item
                )
            }
            ?: throw Exception()
    }

    override fun toJson(entity: ForumListItem): StreamItemJson {
        TODO()
    }
}
