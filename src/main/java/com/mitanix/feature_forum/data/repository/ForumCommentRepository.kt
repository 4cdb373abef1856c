/*
 * Loads the comments of one forum item page by page on top of the lazy-fetch list repository, and
 * converts the JSON with ForumCommentMapper. fetch requests the first page and fetchMore requests
 * the page at the base class's offset. Each of them reports the server's is_last flag through
 * allFetched. Item types other than MARKET, POST and NEWS never reach the API: they are marked
 * fully fetched and return null.
 */
package com.mitanix.feature_forum.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.data.mapper.ForumCommentMapper
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.component_forum.domain.entity.ForumItemType
import org.koin.core.component.inject

class ForumCommentRepository(
    private val forumItemId: Long,
    private val itemType: ForumItemType
) : BaseLazyFetchMemoryListRepository<ForumComment, ForumCommentJson>(
    ForumCommentMapper
) {

    private val forumCommentApi by inject<ForumCommentApi>()

    override val refresh: Long = 5

    /**
     * The list stays null unless the fetch callback runs, so the caller receives null rather than
     * an empty list.
     */
    override fun fetch(): List<ForumComment>? {
        var list: List<ForumComment>? = null
        if (
            itemType in listOf(
                ForumItemType.MARKET,
                ForumItemType.POST,
                ForumItemType.NEWS
            )
        ) {
            forumCommentApi
                .getForumCommentList(itemType.apiCode, forumItemId)
                .fetch {
                    allFetched(it.paging.is_last)
                    // mapNotNull drops any comment that fromJson cannot convert, so a page may
                    // hold fewer items than the server sent.
                    list = it.comments.mapNotNull { json -> fromJson(json) }
                }
        } else {
            // Marks the list as complete without making any request, so these item types have no
            // comments.
            allFetched(true)
        }
        return list
    }

    override fun fetchMore(): List<ForumComment>? {
        var list: List<ForumComment>? = null
        if (
            itemType in listOf(
                ForumItemType.MARKET,
                ForumItemType.POST,
                ForumItemType.NEWS
            )
        ) {
            // Passing offset requests the next page after the items already loaded.
            forumCommentApi
                .getForumCommentList(itemType.apiCode, forumItemId, offset)
                .fetch {
                    allFetched(it.paging.is_last)
                    list = it.comments.mapNotNull { json -> fromJson(json) }
                }
        } else {
            allFetched(true)
        }
        return list
    }
}
