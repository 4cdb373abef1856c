/*
 * Gives elevator view models one ElevatorRepository injected through Koin, and exposes the
 * repository's floor LiveData as read-only. selectedFloor stays mutable, so screens can post a
 * selection straight into the repository's holder. Each LiveData is captured once when the object
 * is built.
 */
package com.mitanix.component_elevators.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import org.koin.core.component.inject

abstract class BaseElevatorViewModel: BaseFragmentViewModel() {

    /**
     * inject returns a Lazy, and the delegate below resolves it on first access.
     */
    private val elevatorRepositoryLazy = inject<ElevatorRepository>()
    protected val elevatorRepository: ElevatorRepository by elevatorRepositoryLazy
    /**
     * Property initializers run in order, so this read triggers injection while the object is
     * built. Koin must therefore already define ElevatorRepository by then.
     */
    private val featuredFloors = elevatorRepository.featuredFloorList
    val featuredFloorList: LiveData<List<ElevatorFloor>>
        get() = featuredFloors
    private val otherFloors = elevatorRepository.otherFloorList
    val otherFloorList: LiveData<List<ElevatorFloor>>
        get() = otherFloors
    private val allFloors = elevatorRepository.allFloorList
    val allFloorList: LiveData<List<ElevatorFloor>>
        get() = allFloors
    private val selectedFloorData = elevatorRepository.selectedFloor
    val selectedFloor: MutableLiveData<ElevatorFloor>
        get() = selectedFloorData
}
