package com.mitanix.component_elevators.domain.nav

/**
 * An interface defining possible navigation actions for Elevator-related screens.
 */
interface ElevatorNavigator {
    /**
     * Opens the edit screen from the elevator list.
     */
    fun actionFromElevatorListToElevatorEdit()
}
