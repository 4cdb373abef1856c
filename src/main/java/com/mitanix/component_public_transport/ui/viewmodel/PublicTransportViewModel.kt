/*
 * Exposes the public transport dashboard repository's live data to a screen and asks the
 * repository to refresh each time the screen resumes. The live data fields are read from the
 * repository once, while the view model is built, so the first of them triggers the injected
 * lookup. The getters hand out those same repository-owned objects.
 */
package com.mitanix.component_public_transport.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_public_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_public_transport.domain.entity.PublicTransport
import org.koin.core.component.inject

internal class PublicTransportViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    /**
     * inject returns a Lazy, so Koin resolves the repository only on the first read of value,
     * which happens while the field below is initialised.
     */
    private val repositoryLazy = inject<PublicTransportDashboardRepository>()
    private val repository get() = repositoryLazy.value

    private val listLiveData: MutableLiveData<List<PublicTransport>> = repository.list
    /**
     * Exposed as MutableLiveData, so holders of getFetching can write the repository's fetching
     * state directly.
     */
    private val fetchingLiveData: MutableLiveData<Boolean?> = repository.fetching
    private val skeletonStateLiveData: LiveData<Boolean> = repository.fetchingFirstTime
    private val zeroStateLiveData: LiveData<Boolean> = repository.emptyState

    fun getFetching() = fetchingLiveData

    fun getList() = listLiveData

    fun getSkeletonStateVisible(): LiveData<Boolean> = skeletonStateLiveData
    fun getZeroStateVisible(): LiveData<Boolean> = zeroStateLiveData

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Called on every resume, not only the first one.
        repository.autoRefresh()
    }
}
