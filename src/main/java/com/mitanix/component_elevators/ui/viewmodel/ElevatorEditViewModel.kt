/*
 * Passes a floor to the repository's featured-floor change and keeps no state itself.
 */
package com.mitanix.component_elevators.ui.viewmodel

import com.mitanix.component_elevators.domain.entity.ElevatorFloor

class ElevatorEditViewModel: BaseElevatorViewModel() {

    fun changeFeatureElevatorFloor(elevatorFloor: ElevatorFloor) {
        elevatorRepository.changeFeatureElevatorFloor(elevatorFloor)
    }
}
