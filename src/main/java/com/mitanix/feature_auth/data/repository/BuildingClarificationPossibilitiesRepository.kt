/*
 * Keeps a list of CompanyDetail in memory as LiveData, starting from an empty list; save replaces
 * the whole list.
 */
package com.mitanix.feature_auth.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseEntityListRepository
import com.mitanix.baseapp.domain.entity.CompanyDetail
import org.koin.core.component.KoinComponent

class BuildingClarificationPossibilitiesRepository :
    BaseEntityListRepository<CompanyDetail>,
    KoinComponent {
  private val items = MutableLiveData<List<CompanyDetail>>(arrayListOf())
  override val list: MutableLiveData<List<CompanyDetail>> get() = items
  fun save(newList: List<CompanyDetail>) {
    // postValue hands the value to the main thread later, so reading list.value right after save
    // may still return the previous list.
    list.postValue(newList)
  }
}
