/*
 * Loads forum stream items for the one list type given at construction, maps each JSON item
 * through the base class and stamps it with that type. fetch loads the first page and fetchMore
 * loads later pages from the base class offset. Both report the end of the list through allFetched
 * from the response paging flag, and refresh exposes a fixed interval.
 */
package com.mitanix.component_forum.data.repository

import com.mitanix.base.data.extension.getSEC
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_forum.data.api.ForumAllApi
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.mitanix.component_forum.data.mapper.ForumListItemMapper
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.inject

class ForumListRepository(
    private val listType: ForumListType,
) : BaseLazyFetchMemoryListRepository<ForumListItem, StreamItemJson>(ForumListItemMapper) {
    private val allApi: ForumAllApi by inject()
    private val marketApi: MarketApi by inject()
    private val postApi: PostApi by inject()
    private val newsApi: NewsApi by inject()
    private val specialOfferApi: SpecialOfferApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    /**
     * Built once with getSEC so refresh hands out the same value each time.
     */
    private val refreshInterval = getSEC(10)

    override fun fetch(): List<ForumListItem>? {
        var result: List<ForumListItem>? = null
        val responseJson = when (listType) {
            // The dashboard is the only type that passes explicit arguments here; it shares the
            // endpoint used by FORUM_ALL.
            ForumListType.DASHBOARD -> allApi.getList(0, 5)
            ForumListType.FORUM_ALL -> allApi.getList()
            ForumListType.MARKET -> marketApi.getList()
            ForumListType.SPECIAL_OFFER -> specialOfferApi.getList()
            ForumListType.POST -> postApi.getList()
            ForumListType.NEWS -> newsApi.getList()
        }
        responseJson.execute(
            {
                // Comparing with true means a missing body, paging block or flag counts as not
                // finished, so paging goes on.
                allFetched(it.body()?.paging?.is_last == true)
                // Items that fromJson cannot map are dropped, and a missing body yields an empty
                // list rather than null.
                result = it.body()?.stream_items?.mapNotNull {
                    fromJson(it)?.copy(listType = listType)
                } ?: emptyList()
            },
            {
                result = emptyList()
            },
            {
                // Unlike the empty list from the previous callback, null here lets callers tell
                // this outcome apart.
                result = null
            },
            // only the dashboard is requested on behalf of the signed-in user
            if (listType == ForumListType.DASHBOARD) signedInUserRepository.signedUserUuid else null
        )

        return result
    }

    override fun fetchMore(): List<ForumListItem>? {
        var result: List<ForumListItem>? = null
        val query = when (listType) {
            // Dashboard paging continues on the same endpoint as FORUM_ALL, from the current
            // offset.
            ForumListType.DASHBOARD -> allApi.getList(offset)
            ForumListType.FORUM_ALL -> allApi.getList(offset)
            ForumListType.MARKET -> marketApi.getList(offset)
            ForumListType.SPECIAL_OFFER -> specialOfferApi.getList(offset)
            ForumListType.POST -> postApi.getList(offset)
            ForumListType.NEWS -> newsApi.getList(offset)
        }
        query.fetch {
            allFetched(it.paging.is_last == true)
            result = it.stream_items.mapNotNull {
                fromJson(it)?.copy(listType = listType)
            }
        }
        // Stays null unless the fetch callback runs.
        return result

    }

    override val refresh get() = refreshInterval

}
