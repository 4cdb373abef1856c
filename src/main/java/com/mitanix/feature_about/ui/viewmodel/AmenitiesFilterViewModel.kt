/*
 * Backs an amenities category filter screen: it exposes the repository's category list and
 * selected id set, derives a result count and all/none flags from them, and edits the selected set
 * as categories are toggled. Confirming sends analytics, posts the selection and navigates to the
 * map.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

class AmenitiesFilterViewModel : BaseSwpFragmentViewModel() {
    private val eventName = "ContentEvents"

    override val analyticsEventName = eventName

    private val aboutNavigator: AboutNavigator by inject()
    private val placesRepository : PlacesRepository by inject()

    val categoryItems = placesRepository.categoryList
    val selectedCategoryIdList = placesRepository.selectedCategoryIdList
    val filteredItemsCount: LiveData<Int> = Transformations.map(placesRepository.selectedPlaces) { it?.size ?: 0 }
    /**
     * Compares only sizes, not ids; if neither value is set, null equals null gives true.
     */
    val checkedAllCategories: LiveData<Boolean> = Transformations.map(selectedCategoryIdList) { it?.size == categoryItems.value?.size }
    /**
     * Null while the selection has no value.
     */
    val checkedNoCategories: LiveData<Boolean?> = Transformations.map(selectedCategoryIdList) { it?.isEmpty() }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refreshes repository data each time the screen resumes.
        placesRepository.autoRefresh()
    }

    fun onClickAllCategories(){
        // If categories are not loaded yet, the selection becomes null.
        selectedCategoryIdList.value = categoryItems.value?.map { it.id }?.toSet()
    }

    fun onClickNoCategories(){
        selectedCategoryIdList.value = setOf()
    }

    fun onClickShowSelectedPlaces() {
        sendAnalytics(actionName = "FilterTap",
                actionContextName = "places")

        // Skipped when no selection exists.
        selectedCategoryIdList.value?.let {
            placesRepository.selectedCategoryIdList.postValue(it)
        }
        aboutNavigator.actionFromAmenitiesFilterToAmenitiesMap()
    }

    fun onFilterCheckedChange(categoryId : Long, isChecked : Boolean){
        selectedCategoryIdList.value?.let { selectedList ->
            val newSet = selectedList.toMutableSet()
            if (isChecked){
                if (!selectedList.contains(categoryId)) {
                    newSet.add(categoryId)
                }
            }else{
                if (selectedList.contains(categoryId)) {
                    newSet.remove(categoryId)
                }
            }
            // Posted even when nothing changed, for example when checking an id already selected.
            selectedCategoryIdList.postValue(newSet)
        }
    }

}
