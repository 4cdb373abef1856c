/*
 * Loads a single forum item identified by type and id. It picks the API that matches the type,
 * maps the JSON response with fromJson, and falls back to a copy of the item already held by one
 * of six forum list repositories. The APIs and list repositories are injected lazily by Koin, so
 * each one is resolved on its first use.
 */
package com.mitanix.feature_forum.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Each instance serves exactly one item, fixed by itemType and itemId.
 */
class ForumDetailRepository(
    private val itemType: ForumItemType,
    private val itemId: Long
) : BaseFetchMemoryRepository<ForumItem, GetForumItemResponseJson>(mapper = ForumItemMapper) {

    private val marketApi: MarketApi by inject()

    private val newsApi: NewsApi by inject()

    private val postApi: PostApi by inject()

    private val specialOfferApi: SpecialOfferApi by inject()

    /**
     * The qualifier is the enum constant's name, so each ForumListType resolves to its own list
     * repository binding.
     */
    private val dashboardListRepository: ForumListRepository by inject(qualifier = named(ForumListType.DASHBOARD.name))
    private val allListRepository: ForumListRepository by inject(qualifier = named(ForumListType.FORUM_ALL.name))
    private val marketListRepository: ForumListRepository by inject(qualifier = named(ForumListType.MARKET.name))
    private val newsListRepository: ForumListRepository by inject(qualifier = named(ForumListType.NEWS.name))
    private val postListRepository: ForumListRepository by inject(qualifier = named(ForumListType.POST.name))
    private val specialOfferListRepository: ForumListRepository by inject(qualifier = named(ForumListType.SPECIAL_OFFER.name))

    // Falls back to the matching item already loaded in any of the forum lists.
    override val defaultEntity by lazy {
        // The lists are checked in the order dashboard, all, market, news, post, special offer,
        // and the first match on both id and type wins. A list whose value is null is skipped.
        // Because of lazy, the result is computed once and does not change if the lists are
        // updated later.
        dashboardListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: allListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: marketListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: newsListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: postListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: specialOfferListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
    }

    override fun fetch(): ForumItem? {
        // Only the fetch callback assigns entity, so it stays null unless the callback runs.
        var entity: ForumItem? = null
        // Item types with no branch here take the else path, make no request and return
        // defaultEntity.
        when (itemType) {
            ForumItemType.MARKET ->
                marketApi.getEntity(itemId).fetch { entity = fromJson(it) }

            ForumItemType.SPECIAL_OFFER ->
                specialOfferApi.getEntity(itemId).fetch { entity = fromJson(it) }

            ForumItemType.POST ->
                postApi.getEntity(itemId).fetch { entity = fromJson(it) }

            ForumItemType.NEWS ->
                newsApi.getEntity(itemId).fetch { entity = fromJson(it) }
            else -> {}
        }
        // When the callback left entity null, the cached list copy is returned, and that can also
        // be null.
        return entity ?: defaultEntity
    }
}
