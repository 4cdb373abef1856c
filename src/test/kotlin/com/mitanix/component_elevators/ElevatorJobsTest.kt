/*
 * Drives ElevatorEditViewModel against the Koin-provided ElevatorRepository. It fetches twenty
 * floors, marks floors as featured one at a time, and checks both limits: a sixth floor is
 * refused, and so is removing the last featured floor, each with a toast. allFloorList is observed
 * forever so its LiveData stays active and keeps recomputing. A final fetch shows that the choice
 * survives fresh server data.
 */
package com.mitanix.component_elevators

import androidx.test.core.app.ApplicationProvider
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/** Elevators (JOBS.md N 53): the floor list and the featured-floor edit, whose choice is kept on the device. */
class ElevatorJobsTest : AppJobTest() {
    private val repository get() = GlobalContext.get().get<ElevatorRepository>()

    /**
     * Lists the ids of the featured floors in list order; a null list gives an empty result.
     */
    private fun featured(floors: List<ElevatorFloor>?) = floors.orEmpty().filter { it.isFeatured }.map { it.id }

    @Test
    fun floorListAndFeaturedFloorEdit() {
        val viewModel = ElevatorEditViewModel()
        val floors = viewModel.allFloorList.also { it.observeForever { } }
        repository.autoFetch()
        idleUntil { floors.value?.size == 20 }
        assertEquals(emptyList<Long>(), featured(floors.value))

        (1L..5L).forEach { id -> viewModel.changeFeatureElevatorFloor(floors.value!!.first { it.id == id }); idleUntil { featured(floors.value).size.toLong() == id } }
        viewModel.changeFeatureElevatorFloor(floors.value!!.first { it.id == 6L })
        // A refused change alters nothing that could be waited for, so this only runs the pending
        // work once.
        idleUntil { true }
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), featured(floors.value))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals(context.getString(R.string.elevator_screen_tooManySelected), ShadowToast.getTextOfLatestToast())

        (2L..5L).forEach { id -> viewModel.changeFeatureElevatorFloor(floors.value!!.first { it.id == id }) }
        idleUntil { featured(floors.value) == listOf(1L) }
        // Unmarking the last featured floor is refused, so floor 1 stays and the none-selected
        // toast shows.
        viewModel.changeFeatureElevatorFloor(floors.value!!.first { it.id == 1L })
        idleUntil { true }
        assertEquals(listOf(1L), featured(floors.value))
        assertEquals(context.getString(R.string.elevator_screen_errorNoneSelected), ShadowToast.getTextOfLatestToast())

        // the choice is kept: a new fetch marks the same floor
        val before = floors.value
        repository.autoFetch()
        // Compares identity, so it waits for a new list object from the fetch, not just equal
        // contents.
        idleUntil { floors.value !== before }
        assertEquals(listOf(1L), featured(floors.value))
    }
}
