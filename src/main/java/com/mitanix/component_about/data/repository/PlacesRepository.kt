/*
 * Fetches all places from AboutApi in one request and exposes LiveData for category filtering.
 * categoryList receives every category found in the fetched places, and selectedPlaces re-filters
 * the base class's list each time selectedCategoryIdList changes. fetchMore returns null.
 */
package com.mitanix.component_about.data.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.PlaceJson
import com.mitanix.component_about.data.mapper.PlaceMapper
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceCategory
import org.koin.core.component.inject

class PlacesRepository : BaseLazyFetchMemoryListRepository<Place, PlaceJson>(PlaceMapper) {
    private val api by inject<AboutApi>()

    val categoryList = MutableLiveData<Set<PlaceCategory>?>()
    val selectedCategoryIdList = MutableLiveData<Set<Long>>(emptySet())

    /**
     * An empty selection shows all places. Otherwise a place is kept if any of its category ids is
     * selected; for example, selection {2} keeps a place with categories 1 and 2. Duplicate places
     * collapse in the resulting Set.
     */
    val selectedPlaces = Transformations.switchMap(selectedCategoryIdList) { selectedCategoryIdList ->
        Transformations.map(list) { places ->
            if (selectedCategoryIdList.isEmpty()) {
                places
            } else {
                places?.filter {
                    it.categories.map { it.id }.intersect(selectedCategoryIdList).isNotEmpty()
                }
            }?.toSet()
        }
    }

    override fun fetch(): List<Place>? {
        var data: List<Place>? = null
        api
            .getPlaces()
            .fetch {
                data = it.places.mapNotNull { item -> fromJson(item) }
            }
        // postValue works from any thread. A null result posts null, and a category shared by
        // several places appears only once.
        categoryList.postValue(data?.flatMap { it.categories }?.toSet())
        // sortedByDescending is stable, so places with equal retailer values keep the order the
        // API gave them.
        return data?.sortedByDescending { it.retailer }
    }

    override fun fetchMore(): List<Place>? = null
}
