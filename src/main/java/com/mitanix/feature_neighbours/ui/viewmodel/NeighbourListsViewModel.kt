/*
 * Turns the repository's location list into tabs of id and name, with an "all" tab first. It also
 * exposes the repository's empty state and asks the repository to auto refresh every time the
 * lifecycle owner resumes.
 */
package com.mitanix.feature_neighbours.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.data.NeighboursLocationListRepository
import org.koin.core.component.inject

class NeighbourListsViewModel : BaseFragmentViewModel() {
    private val repositoryLazy: Lazy<NeighboursLocationListRepository> = inject()
    private val repository: NeighboursLocationListRepository get() = repositoryLazy.value

    /**
     * Reading repository here resolves the lazy injection while the view model is being
     * constructed.
     */
    private val locations = repository.list

    private val zeroState = repository.emptyState
    val zeroStateVisible: LiveData<Boolean> get() = zeroState

    val tabs: LiveData<List<Pair<Long, String>>> = Transformations.map(locations) { mapToTabs(it) }

    // Prepends an "all" tab with id -1 to the location tabs.
    private fun mapToTabs(list: List<Location>?): List<Pair<Long, String>> {
        // A null list gives an empty list with no "all" tab. For example, [(3, "A")] becomes [(-1,
        // all label), (3, "A")].
        return list?.map { it.id to it.name }?.toMutableList()?.apply {
            add(0, -1L to BaseApp.instance.getString(R.string.global_label_all))
        }.orEmpty()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This runs on every resume, not only the first one, after the base class has handled the
        // event.
        repository.autoRefresh()
    }
}
