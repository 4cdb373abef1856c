/*
 * Lists every floor with a star toggle, and each star tap asks the view model to change that
 * floor's featured state. The adapter is attached first, then the toolbar is set up, then
 * allFloorList is observed. Each emitted list is pushed into the adapter, which redraws the stars.
 */
package com.mitanix.component_elevators.ui.fragment

import android.os.Bundle
import android.view.View
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.databinding.ElevatorEditFragmentBinding
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.adapter.ElevatorAdapter
import com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel

class ElevatorEditFragment : BaseElevatorFragment<ElevatorEditFragmentBinding, ElevatorEditViewModel>(
    ElevatorEditViewModel::class,
    R.layout.elevator_edit_fragment
) {

    override val analyticsScreenName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before setupObservers runs, because refreshFloors casts the
        // RecyclerView's adapter to ElevatorAdapter.
        binding.recyclerViewFloors.adapter = ElevatorAdapter(
            ElevatorAdapter.ElevatorAdapterType.FEATURE,
            onElevatorClicked =  { elevator ->
                viewModel.changeFeatureElevatorFloor(elevator)
            }
        )
        // Runs after super.onViewCreated because setupToolbar looks up the toolbar in the
        // fragment's view.
        setupToolbar()
        setupObservers()
    }

    override fun setupObservers() {
        // Observing with viewLifecycleOwner matches the removeObservers call in
        // BaseElevatorFragment.onDestroyView.
        viewModel.allFloorList.observe( viewLifecycleOwner) { allfloors ->
            refreshFloors(allfloors)
        }
    }

    /**
     * Refresh fragment components with floors
     * @param floorList floors to show
     */
    private fun refreshFloors(floorList: List<ElevatorFloor>) {
        (binding.recyclerViewFloors.adapter as ElevatorAdapter).submitList(floorList)
        (binding.recyclerViewFloors.adapter as ElevatorAdapter).notifyDataSetChanged()
    }

}
