/*
 * Builds a ForumItem from one of four server shapes: market, news, post or special offer. Each
 * builder first fills the fields its shape has, then maps every image through ImageMapper and
 * returns a copy of the item carrying the images. fromJson picks whichever shape is present in a
 * single-item response, and ForumListItemMapper reuses the same four builders for stream entries.
 */
package com.mitanix.component_forum.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.NewsJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemImage
import com.mitanix.component_forum.domain.entity.ForumItemType

object ForumItemMapper : BaseMapper<ForumItem, GetForumItemResponseJson> {
    /**
     * itemId is the server's id of the item, and every image takes it as its itemId.
     */
    fun fromMarketJson(json: MarketJson): ForumItem {
        // Both itemId and id take json.id.
        val forumItem = ForumItem(
            itemId = json.id,
            itemType = ForumItemType.MARKET,
            id = json.id,
            title = json.name,
            text = json.content,
            dateText = json.date_humanized,
            commentsNew = json.comments_new,
            commentsTotal = json.comments_total,
            author = json.author?.let { userJson -> UserMapper.fromJson(userJson) },
            isEnded = json.is_ended
        )

        // Images are collected after the item is built so that each one can read forumItem.itemId.
        // Every image gets id 0, and itemId ties it to its parent.
        val itemImages = mutableListOf<ForumItemImage>()

        // A null images list leaves itemImages empty, so images is never null on the result.
        json.images?.forEach { imageJson ->
            val image = ImageMapper.fromJson(imageJson)
            itemImages.add(
                ForumItemImage(
                    id = 0L,
                    itemId = forumItem.itemId,
                    image = image
                )
            )
        }

        // copy keeps every other field and replaces only images.
        return forumItem.copy(images = itemImages)
    }

    fun fromNewsJson(json: NewsJson): ForumItem {
        // Unlike a market item, text comes from description, there is no isEnded, and the author
        // is built from author_name alone as a UserJson with id -1. A missing author_name leaves
        // author null.
        val forumItem = ForumItem(
            itemId = json.id,
            itemType = ForumItemType.NEWS,
            id = json.id,
            title = json.name,
            text = json.description,
            dateText = json.date_humanized,
            commentsNew = json.comments_new,
            commentsTotal = json.comments_total,
            author = json.author_name?.let { name ->
                UserMapper.fromJson(UserJson(id = -1L, name = name))
            }
        )

        val itemImages = mutableListOf<ForumItemImage>()

        json.images?.forEach { imageJson ->
            val image = ImageMapper.fromJson(imageJson)
            itemImages.add(
                ForumItemImage(
                    id = 0L,
                    itemId = forumItem.itemId,
                    image = image
                )
            )
        }

        return forumItem.copy(images = itemImages)
    }

    fun fromPostJson(json: PostJson): ForumItem {
        // This is the market mapping without isEnded.
        val forumItem = ForumItem(
            itemId = json.id,
            itemType = ForumItemType.POST,
            id = json.id,
            title = json.name,
            text = json.content,
            dateText = json.date_humanized,
            commentsNew = json.comments_new,
            commentsTotal = json.comments_total,
            author = json.author?.let { userJson -> UserMapper.fromJson(userJson) }
        )

        val itemImages = mutableListOf<ForumItemImage>()

        json.images?.forEach { imageJson ->
            val image = ImageMapper.fromJson(imageJson)
            itemImages.add(
                ForumItemImage(
                    id = 0L,
                    itemId = forumItem.itemId,
                    image = image
                )
            )
        }

        return forumItem.copy(images = itemImages)
    }

    fun fromSpecialOfferJson(json: SpecialOfferJson): ForumItem {
        // A special offer carries no comment counts. It adds contact fields and takes author from
        // the author object but offerAuthor from author_name, so the two can differ. isUsed and
        // redeemedCode come from is_used and redeem_code.
        val forumItem = ForumItem(
            itemId = json.id,
            itemType = ForumItemType.SPECIAL_OFFER,
            id = json.id,
            title = json.name,
            text = json.description,
            dateText = json.date_humanized,
            placeName = json.place_name,
            phone = json.phone,
            url = json.url,
            email = json.email,
            facebook = json.facebook,
            author = json.author?.let { userJson -> UserMapper.fromJson(userJson) },
            offerAuthor = json.author_name,
            isUsed = json.is_used,
            redeemedCode = json.redeem_code
        )

        val itemImages = mutableListOf<ForumItemImage>()

        json.images?.forEach { imageJson ->
            val image = ImageMapper.fromJson(imageJson)
            itemImages.add(
                ForumItemImage(
                    id = 0L,
                    itemId = forumItem.itemId,
                    image = image
                )
            )
        }

        return forumItem.copy(images = itemImages)
    }

    /**
     * The first non-null shape wins, in the order market, post, news, offer. For example, a
     * response with both forum_post and news maps as a POST. A response with none of the four
     * throws a plain Exception.
     */
    override fun fromJson(json: GetForumItemResponseJson): ForumItem =
        json.forum_market?.let { marketJson -> fromMarketJson(marketJson) }
            ?: json.forum_post?.let { postJson -> fromPostJson(postJson) }
            ?: json.news?.let { newsJson -> fromNewsJson(newsJson) }
            ?: json.offer?.let { specialOfferJson -> fromSpecialOfferJson(specialOfferJson) }
            ?: throw Exception()

    override fun toJson(entity: ForumItem): GetForumItemResponseJson {
        TODO()
    }
}
