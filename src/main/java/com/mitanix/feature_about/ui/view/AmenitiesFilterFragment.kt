/*
 * Shows place categories as checkable chips and keeps them in step with the view model. Each
 * category list emission rebuilds the chip group. Each chip's checked state comes from the
 * selected ids, and its changes go back through onFilterCheckedChange. Select-all and select-none
 * signals flip every chip at once, and a count signal relabels the filter button. All of this is
 * wired in onViewCreated to observers bound to the view lifecycle, so updates stop once the view
 * is destroyed.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.mitanix.baseapp.domain.utils.createChipView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.component_about.domain.entity.PlaceCategory
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.AmenitiesFilterFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class AmenitiesFilterFragment : BaseSwpToolbarFragment<AmenitiesFilterFragmentBinding, AmenitiesFilterViewModel>(
    AmenitiesFilterViewModel::class,
    R.layout.amenities_filter_fragment,
) {
    override val analyticsScreenName: String
        get() = "About_Neighbourhood_Filters"

    override val toolbarTitleResId: Int
        get() = R.string.places_filter_label_title

    /**
     * Only true acts; false or null leaves the chips alone. Setting isChecked on a chip whose
     * state changes fires its checked-change listener, so each flipped chip reports itself to the
     * view model.
     */
    private fun uncheckAllChips(noneChecked: Boolean?) {
        if (noneChecked == true) {
            if (binding.chipGroupCategories.childCount > 0) {
                val chips = binding.chipGroupCategories.children.iterator()
                while (chips.hasNext()) {
                    chips.next().apply { (this as Chip).isChecked = false }
                }
            }
        }
    }

    private fun renderCategoryChips(categoryItems: Set<PlaceCategory>) {
        // Clearing first keeps repeated emissions from stacking chips. If selectedCategoryIdList
        // holds null, the group stays empty.
        binding.chipGroupCategories.removeAllViews()
        viewModel.selectedCategoryIdList.value?.let { selectedIds ->
            val builtChips: List<Chip> = categoryItems.map { category ->
                createChipView(requireContext(),
                    category.id, category.name, selectedIds.contains(category.id))
                    .apply {
                        // A category with no icon resource gets no chip icon.
                        chipIcon = category.icon.iconResId?.let { requireContext().getDrawable(it) }
                        // The listener casts the chip's tag to Long, so a tag of any other type,
                        // or a null tag, throws here.
                        this@apply.onCheckedChange { btn, isChecked ->
                            viewModel.onFilterCheckedChange(btn?.tag as Long, isChecked)
                        }
                    }
            }

            builtChips.forEach { binding.chipGroupCategories.addView(it) }
        }
    }

    /**
     * Mirror of uncheckAllChips: only true acts, and each chip that flips from unchecked reports
     * through its listener.
     */
    private fun checkAllChips(allChecked: Boolean?) {
        if (allChecked == true) {
            if (binding.chipGroupCategories.childCount > 0) {
                val chips = binding.chipGroupCategories.children.iterator()
                while (chips.hasNext()) {
                    chips.next().apply { (this as Chip).isChecked = true }
                }
            }
        }
    }

    private fun updateFilterButtonText(count: Int?) {
        // The count both picks the quantity form of the plural and fills its format argument. Null
        // keeps the previous label.
        count?.let {
            binding.btnFilter.text =
                resources.getQuantityString(R.plurals.places_filter_action_show, count, count)
        }
    }

    private fun setupObservers() {
        viewModel.categoryItems.observe(viewLifecycleOwner) {
            renderCategoryChips(it.orEmpty())
        }
        viewModel.filteredItemsCount.observe(viewLifecycleOwner) {
            updateFilterButtonText(it)
        }
        viewModel.checkedAllCategories.observe(viewLifecycleOwner) {
            checkAllChips(it)
        }
        viewModel.checkedNoCategories.observe(viewLifecycleOwner) {
            uncheckAllChips(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }
}
