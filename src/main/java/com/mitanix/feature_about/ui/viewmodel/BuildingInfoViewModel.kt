/*
 * Supplies the building detail screen by mapping the single entity of BuildingInfoDetailRepository
 * into building, description, architect, facts and gallery values, plus visibility flags derived
 * from them. Every value is a Transformations.map chain, so all of them refresh whenever the
 * repository entity changes.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.lifecycle.Transformations
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.BuildingInfoDetailRepository
import com.mitanix.component_about.domain.entity.About
import com.mitanix.component_about.domain.entity.AboutArchitect
import com.mitanix.component_about.domain.entity.AboutBuilding
import com.mitanix.component_about.domain.entity.AboutFact
import org.koin.core.component.inject

class BuildingInfoViewModel() : BaseSwpFragmentViewModel(){

    override val analyticsEventName: String? = null

    // repozitare
    private val buildingInfoDetailRepository by inject<BuildingInfoDetailRepository>()

    val aboutBuilding = Transformations.map(buildingInfoDetailRepository.entity) { extractBuilding(it) }
    /**
     * A non-null description goes through markdown.toMarkdown; a missing building or description
     * gives null.
     */
    val aboutBuildingDescription = Transformations.map(buildingInfoDetailRepository.entity) { describeBuilding(it) }
    val aboutArchitect = Transformations.map(buildingInfoDetailRepository.entity) { extractArchitect(it) }
    val buildingInNumbersItems = Transformations.map(buildingInfoDetailRepository.entity) { extractFacts(it) }

    /**
     * True only when an architect exists and has a non-empty name.
     */
    val architectVisible = Transformations.map(aboutArchitect) { hasArchitectName(it) }
    /**
     * Hides the facts section for a null or empty list.
     */
    val buildingInNumbersVisible = Transformations.map(buildingInNumbersItems) { hasFacts(it) }

    /**
     * Chained from aboutBuilding, so the gallery follows the building and is null when there is no
     * building.
     */
    val images = Transformations.map(aboutBuilding) { extractGallery(it) }

    /*
    privates
     */

    private fun describeBuilding(about: About) =
        about.building?.description?.let { description -> markdown.toMarkdown(description) }

    private fun extractGallery(building: AboutBuilding?) =
        building?.gallery

    private fun extractBuilding(about: About) =
        about.building

    private fun extractArchitect(about: About) =
        about.architect

    private fun extractFacts(about: About) =
        about.facts

    private fun hasArchitectName(item: AboutArchitect?) =
        item?.name?.isNotEmpty() == true

    private fun hasFacts(item: List<AboutFact>?) =
        !item.isNullOrEmpty()
}
