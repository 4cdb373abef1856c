/*
 * Lets the user pick a company, building and floor from three autocomplete dropdowns fed by lists
 * in the view model. Observers rebuild each dropdown's adapter whenever its list changes and
 * disable the matching spinner while that list is null or empty. Click listeners turn the tapped
 * entry back into an index into the view model's list and pass it to the matching select call. The
 * selected building and floor flow back from the view model into the text fields.
 */
package com.mitanix.feature_auth.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.BuildingClarificationFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel

internal class BuildingClarificationFragment :
    BaseSwpFragment<BuildingClarificationFragmentBinding, BuildingClarificationViewModel>(
        BuildingClarificationViewModel::class,
        R.layout.building_clarification_fragment) {

    /**
     * Returned by analyticsScreenName as this screen's analytics name.
     */
    private val screenName = "Registration_FloorPicker"

    private fun setupItemClickListeners(){
        binding.autoCompleteCompany.setOnItemClickListener { parent, view, position, id ->
            viewModel.selectCompany(viewModel.companies.value?.indexOfFirst { it.name == parent.getItemAtPosition(position) } ?: position)
        }
        binding.autoCompleteBuilding.setOnItemClickListener { parent, view, position, id ->
            viewModel.selectBuilding(viewModel.buildings.value?.indexOfFirst { it.name == parent.getItemAtPosition(position) } ?: position)
        }
        binding.autoCompleteFloor.setOnItemClickListener { parent, view, position, id ->
            viewModel.selectFloor(viewModel.floors.value?.indexOfFirst { it.name == parent.getItemAtPosition(position) } ?: position)
        }
    }

    private fun setupObservers() {
        viewModel.apply {
            companies.observe(viewLifecycleOwner) { companies ->
                binding.autoCompleteCompany.setAdapter(
                    ArrayAdapter(requireContext(),
                        R.layout.spinner_item, companies?.map { company -> company.name }
                            ?: emptyList())
                )
                // A null or empty list gives an empty adapter and a disabled spinner, so an empty
                // dropdown cannot be opened.
                binding.spinnerCompany.isEnabled = !companies.isNullOrEmpty()
            }
            buildings.observe(viewLifecycleOwner) { buildings ->
                binding.autoCompleteBuilding.setAdapter(
                    ArrayAdapter(requireContext(),
                        R.layout.spinner_item, buildings?.map { building -> building.name }
                            ?: emptyList())
                )
                binding.spinnerBuilding.isEnabled = !buildings.isNullOrEmpty()
            }

            floors.observe(viewLifecycleOwner) { floors ->
                binding.autoCompleteFloor.setAdapter(ArrayAdapter(requireContext(),
                    R.layout.spinner_item, floors?.map { floor -> floor.name } ?: emptyList()))
                binding.spinnerFloor.isEnabled = !floors.isNullOrEmpty()
            }

            getSelectedBuilding().observe(viewLifecycleOwner) {
                // Passing false sets the text without running the autocomplete filter; a null
                // building leaves the field empty.
                binding.autoCompleteBuilding.setText(it?.name, false)
            }

            getSelectedFloor().observe(viewLifecycleOwner) {
                binding.autoCompleteFloor.setText(it?.name, false)
            }
        }
    }

    override val analyticsScreenName: String get() {
        return screenName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupItemClickListeners()
        setupObservers()
    }

}
