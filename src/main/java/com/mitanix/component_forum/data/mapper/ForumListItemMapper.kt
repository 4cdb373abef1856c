package com.mitanix.component_forum.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType

object ForumListItemMapper : BaseMapper<ForumListItem, StreamItemJson> {
    /**
     * The same order as ForumItemMapper.fromJson decides the type: market, post, news, then offer.
     * An item with none of them throws. Every entry is tagged FORUM_ALL with itemId 0, and
     * itemIdForItem takes the item's itemId, which is always 0 from ForumItemMapper.
     */
    override fun fromJson(json: StreamItemJson): ForumListItem {
        return json.forum_market?.let { marketJson ->
            val item = ForumItemMapper.fromMarketJson(marketJson)
            ForumListItem(
                itemId = 0L,
                listType = ForumListType.FORUM_ALL,
                type = ForumItemType.MARKET,
                itemIdForItem = item.itemId,
                item = item
            )
        }
            ?: json.forum_post?.let { postJson ->
                val item = ForumItemMapper.fromPostJson(postJson)
                ForumListItem(
                    itemId = 0L,
                    listType = ForumListType.FORUM_ALL,
                    type = ForumItemType.POST,
                    itemIdForItem = item.itemId,
                    item = item
                )
            }
            ?: json.news?.let { newsJson ->
                val item = ForumItemMapper.fromNewsJson(newsJson)
                ForumListItem(
                    itemId = 0L,
                    listType = ForumListType.FORUM_ALL,
                    type = ForumItemType.NEWS,
                    itemIdForItem = item.itemId,
                    item = item
                )
            }
            ?: json.offer?.let { specialOfferJson ->
                val item = ForumItemMapper.fromSpecialOfferJson(specialOfferJson)
                ForumListItem(
                    itemId = 0L,
                    listType = ForumListType.FORUM_ALL,
                    type = ForumItemType.SPECIAL_OFFER,
                    itemIdForItem = item.itemId,
                    item = item
                )
            }
            ?: throw Exception()
    }

    /**
     * Calling this throws NotImplementedError.
     */
    override fun toJson(entity: ForumListItem): StreamItemJson {
        TODO()
    }
}
