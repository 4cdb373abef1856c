/*
 * Backs an amenities map screen by merging the places chosen in the places repository with one
 * building entry into placeItemsMediator, and by exposing details of the marker the user picked.
 * The about entity and the selected places both feed the mediator, and any change from either
 * rebuilds the whole list, so the building entry follows the latest about data. selectedPlace
 * holds the tapped marker with its place, and every detail and visibility value is mapped from it,
 * so posting null clears them all at once. onCreate starts the about fetch, whose result reaches
 * the list through the mediator source.
 */
package com.mitanix.feature_about.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.gms.maps.model.Marker
import com.mitanix.base.device.BaseApp
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.entity.Gps
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_about.domain.entity.About
import com.mitanix.component_about.domain.entity.Address
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceCategory
import com.mitanix.component_about.domain.entity.PlaceIconType
import com.mitanix.feature_about.R
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

class AmenitiesMapViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    private val navigator by inject<AboutNavigator>()
    private val placesRepository by inject<PlacesRepository>()
    private val aboutRepository by inject<AboutRepository>()

    /*
    public
     */

    val initSelectedPlaceId = arguments?.getLong("placeId") ?: 0L

    /**
     * Emits the selected places with the building entry appended last; as a MediatorLiveData it
     * only listens to its sources while it has an active observer.
     */
    val placeItemsMediator = MediatorLiveData<List<Place>>()

    /**
     * Current selection as the map marker paired with its place; null means nothing is selected.
     */
    val selectedPlace = MutableLiveData<Pair<Marker, Place>>()
    val contactButtonsVisible = MutableLiveData<Boolean>(false)

    /**
     * Each mapping reruns on every selection change and yields null for a null selection; the
     * category shown is the name of the first category only.
     */
    val selectedPlaceCategoryName = Transformations.map(selectedPlace) { getCategoryName(it) }
    val selectedPlaceName = Transformations.map(selectedPlace) { getPlaceName(it) }
    val selectedPlaceAddress = Transformations.map(selectedPlace) { formatAddress(it) }
    /**
     * These getters read the selection at call time and, unlike the mapped values, notify no
     * observers.
     */
    val selectedPlaceItem get() = selectedPlace.value?.second

    val email get() = selectedPlace.value?.second?.email
    val facebook get() = selectedPlace.value?.second?.facebook
    val phone get() = selectedPlace.value?.second?.phone
    val web get() = selectedPlace.value?.second?.url

    /**
     * Each flag is true only for a non-null, non-empty value, so a null selection hides every
     * contact button.
     */
    val webVisible = Transformations.map(selectedPlace) { hasUrl(it) }
    val callVisible = Transformations.map(selectedPlace) { hasPhone(it) }
    val mailVisible = Transformations.map(selectedPlace) { hasEmail(it) }
    val facebookVisible = Transformations.map(selectedPlace) { hasFacebook(it) }

    fun onClickFilter() {
        // skryti detailu mapy
        sendAnalytics(actionName = "OpenFilterTap", actionContextName = "places")
        // Clearing the selection before navigating turns every detail value to null and every
        // visibility flag to false.
        selectedPlace.postValue(null)

        navigator.actionFromAmenitiesMapToAmenitiesFilter()
    }

    /*
    overrides
     */

    init {
        // A change in either source triggers a full rebuild; the callbacks ignore their argument
        // and reread both repositories.
        placeItemsMediator.addSource(aboutRepository.entity, ::onAboutChanged)
        placeItemsMediator.addSource(placesRepository.selectedPlaces, ::onSelectedPlacesChanged)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The fetched about data reaches the list through the entity source registered in init.
        aboutRepository.autoFetch()
    }

    /*
    privates
     */

    private fun formatAddress(selection: Pair<Marker, Place>?): String? {
        // A missing selection or address yields null rather than an empty string.
        val address = selection?.second?.address ?: return null

        // Example: street Main, descNumber 12, orientNumber 3 gives Main 12/3; with no descNumber
        // it gives Main /3, keeping the space.
        var addressStr = address.street + " " + (address.descNumber
            ?: "")
        if (address.orientNumber != null) addressStr += "/" + address.orientNumber
        return addressStr
    }

    private fun getPlaceName(selection: Pair<Marker, Place>?): String? {
        return selection?.second?.name
    }

    private fun getCategoryName(selection: Pair<Marker, Place>?) =
        selection?.second?.categories?.firstOrNull()?.name

    private fun hasEmail(selection: Pair<Marker, Place>?) =
        !selection?.second?.email.isNullOrEmpty()

    private fun hasUrl(selection: Pair<Marker, Place>?) =
        !selection?.second?.url.isNullOrEmpty()

    private fun hasPhone(selection: Pair<Marker, Place>?) =
        !selection?.second?.phone.isNullOrEmpty()

    private fun hasFacebook(selection: Pair<Marker, Place>?) =
        !selection?.second?.facebook.isNullOrEmpty()

    private fun onAboutChanged(about: About?) {
        refreshPlaceItems()
    }

    private fun onSelectedPlacesChanged(selectedPlaces: Set<Place>?) {
        refreshPlaceItems()
    }

    private fun refreshPlaceItems() {
        // Copying into a new list keeps the append from touching the repository value; a null set
        // leaves only the building entry.
        val list = placesRepository.selectedPlaces.value?.toMutableList() ?: mutableListOf()

        // pridame budovu
        list.add(buildBuildingPlace())

        // postValue hands the list to the main thread later, so the mediator does not hold it
        // right after this call.
        placeItemsMediator.postValue(list)
    }

    private fun buildBuildingPlace(): Place {
        // Id -1 and the MY_BUILDING icon set this entry apart from repository places; the config
        // values act as defaults.
        val item = Place(
            id = -1,
            name = BuildingConfig.buildingName,
            gps = Gps(BuildingConfig.buildingGpsLat, BuildingConfig.buildingGpsLng),
            categories = listOf(
                PlaceCategory(
                    name = BaseApp.instance.getString(R.string.places_label_building),
                    id = -1,
                    description = null,
                    icon = PlaceIconType.OTHER
                )
            ),
            address = null,
            icon = PlaceIconType.MY_BUILDING
        )

        // zkusime nacist data budovy
        val building = aboutRepository.entity.value?.building
        // Each about field replaces its default only when non-null, while the GPS position always
        // comes from BuildingConfig.
        if (building != null) {
            if (building.name != null) {
                item.name = building.name
            }

            if (building.description != null) {
                item.content = building.description
            }

            if (building.address != null) {
                // Only the street is filled from the about address text.
                item.address = Address(
                    street = building.address
                )

            }
        }

        return item
    }
}
