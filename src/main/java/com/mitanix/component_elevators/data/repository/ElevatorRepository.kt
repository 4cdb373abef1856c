/*
 * Keeps an in-memory list of elevator floors, lets the user mark some of them as featured, and
 * stores the featured ids in encrypted preferences. fetch builds a fixed floor list and marks as
 * featured the floors whose ids are stored in preferences. changeFeatureElevatorFloor flips one
 * floor's flag in place, rewrites the stored id set and posts the same list again. The derived
 * LiveData fields are recomputed from list. The init observer re-posts the list whenever
 * selectedFloor changes, so featuredFloorList also reacts to floor selection.
 */
package com.mitanix.component_elevators.data.repository

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.security.crypto.EncryptedSharedPreferences

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.device.BaseApp
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel

import org.koin.core.component.inject

import splitties.toast.toast

class ElevatorRepository : BaseFetchMemoryListRepository<ElevatorFloor, ElevatorFloor>() {
    companion object {
        const val ACTION_SHOW_ELEVATOR_LIST = "action_show_elevator_list"
    }

    /**
     * Injected through Koin; fetch reads and changeFeatureElevatorFloor writes the same
     * "feature_floor_preferences_id" string set.
     */
    private val preferences: EncryptedSharedPreferences by inject()

    val selectedFloor: MutableLiveData<ElevatorFloor> =
        MutableLiveData(
            ElevatorFloor(
                3, "Lobby",
                arrayOf(1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20)
            )
        )

    /**
     * Keeps floors whose id is in the selected floor's availableFloorIds, not floors flagged
     * isFeatured; with the default selection every fetched floor except id 3 passes. selectedFloor
     * is read only when list emits.
     */
    val featuredFloorList: LiveData<List<ElevatorFloor>> = map(list) { floors: List<ElevatorFloor> ->
        floors.filter { floor: ElevatorFloor ->
            selectedFloor.value?.availableFloorIds.orEmpty().contains(floor.id)
        }
    }

    /**
     * Passes the list through unchanged, as allFloorList does.
     */
    val otherFloorList: LiveData<List<ElevatorFloor>> = map(list) { floors: List<ElevatorFloor> ->
        floors
    }
    val allFloorList: LiveData<List<ElevatorFloor>> = map(list) { floors: List<ElevatorFloor> ->
        floors
    }

    val didEnterRegion: MutableLiveData<ElevatorListViewModel.IndicatorState> = MutableLiveData(ElevatorListViewModel.IndicatorState.ON)

    /**
     * Posts only when list already holds a value, so nothing is emitted before the first fetch.
     */
    init {
        // Re-emit the list so views filtered by the selected floor refresh
        selectedFloor.observeForever { newValue: ElevatorFloor ->
            list.value?.let { list.postValue(it) }
        }
    }

    fun changeFeatureElevatorFloor(elevatorFloor: ElevatorFloor) {
        // Unfeaturing the only featured floor is refused. For example, with one featured floor
        // that is also the tapped one, a toast is shown and nothing changes.
        val isSingleFeatured = list.value?.count { it.isFeatured } == 1
        val floor = list.value?.find { e -> e.id == elevatorFloor.id }
        if (isSingleFeatured && floor?.isFeatured == true) {
            BaseApp.instance.toast(R.string.elevator_screen_errorNoneSelected)
        } else {
            // The cap checks for exactly five featured floors. Featuring a sixth floor shows a
            // toast, but unfeaturing one of the five is still allowed.
            val isFiveFeatured = list.value?.count { it.isFeatured } == 5
            val floor1 = list.value?.find { e -> e.id == elevatorFloor.id }
            if (isFiveFeatured && floor1?.isFeatured == false) {
                BaseApp.instance.toast(R.string.elevator_screen_tooManySelected)
            } else {
                // The flag is mutated on the shared object, and the whole featured set is
                // rewritten as decimal strings. If list is null, the stored set becomes null.
                list.value?.find { e -> e.id == elevatorFloor.id }?.let { found ->
                    found.isFeatured = !found.isFeatured
                    preferences.edit {
                        putStringSet(
                            "feature_floor_preferences_id",
                            list.value?.filter { floor -> floor.isFeatured }?.map { floor -> floor.id.toString() }?.toSet()
                        )
                    }
                }
                // Re-posts the same list instance so observers see the mutated flags. This runs
                // even when no floor matched the id.
                list.postValue(list.value)
            }
        }
    }

    override fun fetch(): List<ElevatorFloor> {
        val dummy = arrayListOf<ElevatorFloor>()
        dummy.add(ElevatorFloor(1, "Parking -2", arrayOf(2, 3)))
        dummy.add(ElevatorFloor(2, "Parking -1", arrayOf(1, 3)))
        dummy.add(
            ElevatorFloor(
                3,
                "Lobby",
                arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20)
            )
        )
        dummy.add(ElevatorFloor(4, "1. floor", arrayOf(3)))
        dummy.add(ElevatorFloor(5, "2. floor", arrayOf(3, 4)))
        dummy.add(ElevatorFloor(6, "3. floor", arrayOf(3, 5)))
        dummy.add(ElevatorFloor(7, "4. floor", arrayOf(3, 2, 1)))
        dummy.add(ElevatorFloor(8, "5. floor", arrayOf(3, 2, 7)))
        dummy.add(ElevatorFloor(9, "6. floor", arrayOf(3, 10)))
        dummy.add(ElevatorFloor(10, "7. floor", arrayOf(3, 14)))
        dummy.add(ElevatorFloor(11, "8. floor", arrayOf(3, 17, 16)))
        dummy.add(ElevatorFloor(12, "9. floor", arrayOf(3, 5, 7)))
        dummy.add(ElevatorFloor(13, "10. floor", arrayOf(3, 1, 2)))
        dummy.add(ElevatorFloor(14, "11. floor", arrayOf(3, 17, 20)))
        dummy.add(ElevatorFloor(15, "12. floor", arrayOf(3, 1, 2)))
        dummy.add(ElevatorFloor(16, "13. floor", arrayOf(3, 1, 2)))
        dummy.add(ElevatorFloor(17, "14. floor", arrayOf(3, 1, 2, 16, 18)))
        dummy.add(ElevatorFloor(18, "15. floor", arrayOf(1, 3)))
        dummy.add(ElevatorFloor(19, "16. floor", arrayOf(1, 2, 3, 18)))
        dummy.add(ElevatorFloor(20, "17. floor", arrayOf(1, 2, 3)))
        // Stored strings that fail to parse as Long are dropped, so {"4","x"} yields [4].
        val featured = preferences.getStringSet("feature_floor_preferences_id", null)
            ?.mapNotNull {
                try {
                    it.toLong()
                } catch (_: NumberFormatException) {
                    null
                }
            }
        // With no stored set, featured is null and no floor is marked.
        dummy.filter { featured?.contains(it.id) ?: false }.forEach { it.isFeatured = true }
        return dummy
    }
}
