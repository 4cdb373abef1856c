/*
 * Draws markers on a Google map from the view model's placeItemsMediator, and drives the detail
 * card from selectedPlace. The map arrives asynchronously through onMapReady and the list arrives
 * through a LiveData observer, so showPlaces is called from both and returns early until the map
 * exists. The camera is placed once per view: either zoomed on the initially selected place, which
 * also becomes the selection, or fitted to all markers. A marker tap stores the marker with its
 * Place, read from the marker tag, in selectedPlace; a tap on empty map stores null, which hides
 * the card.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.data.extension.startMapActivity
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceIconType
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.AmenitiesMapFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel
import org.jetbrains.anko.browse

/**
 * Map of the places around the building (the user's filtered places plus the building itself).
 * Tapping a marker selects its place and shows its detail card; the card opens the place in a maps
 * app and shows the call, e-mail, web and Facebook buttons the place has.
 */
class AmenitiesMapFragment : BaseSwpFragment<AmenitiesMapFragmentBinding, AmenitiesMapViewModel>(
    AmenitiesMapViewModel::class,
    R.layout.amenities_map_fragment
), OnMapReadyCallback {

    override val analyticsScreenName: String = "About_Neighbourhood_Map"

    /**
     * Null until onMapReady, and set back to null for each new view; showPlaces draws nothing
     * while it is null.
     */
    private var map: GoogleMap? = null

    /**
     * Set once the camera was moved to the places, so later list updates (e.g. back from the
     * filter) keep the user's camera.
     */
    private var cameraPlaced = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        map = null
        // Reset because the fragment can outlive its view: a new view brings a new map, on which
        // the camera must be placed again.
        cameraPlaced = false

        (childFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment)?.getMapAsync(this)

        view.findViewById<View>(R.id.btnFilter).setOnClickListener { viewModel.onClickFilter() }
        binding.imageViewActionShowContacts.setOnClickListener {
            // Toggle: null or false becomes true, and true becomes false.
            viewModel.contactButtonsVisible.value = viewModel.contactButtonsVisible.value != true
        }
        // Each contact button acts only when the view model has that value; with null, the tap
        // does nothing.
        binding.imgCall.setOnClickListener { viewModel.phone?.let { requireContext().makeCallIntent(it) } }
        binding.imgEmail.setOnClickListener { viewModel.email?.let { requireContext().sendEmailIntent(it) } }
        binding.imgWeb.setOnClickListener { viewModel.web?.let { requireContext().browse(it) } }
        binding.imgFacebook.setOnClickListener { viewModel.facebook?.let { requireContext().browse(it) } }
        binding.imgMap.setOnClickListener {
            viewModel.selectedPlaceItem?.let { place ->
                val lat = place.gps.lat
                val lng = place.gps.lng
                // Without both coordinates no map can be opened, so the tap is ignored.
                if (lat != null && lng != null) {
                    requireContext().startMapActivity(lat, lng, place.name)
                }
            }
        }

        viewModel.selectedPlace.observe(viewLifecycleOwner) { selected ->
            binding.layoutPlaceDetail.setVisibleOrGone(selected != null)
            // A new selection starts with the contact buttons folded away.
            viewModel.contactButtonsVisible.value = false
        }
        viewModel.placeItemsMediator.observe(viewLifecycleOwner) { places ->
            showPlaces(places)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Markers without a Place tag leave the selection as it is; returning false keeps the
        // map's default tap handling, which centres the marker and shows its title.
        googleMap.setOnMarkerClickListener { marker ->
            (marker.tag as? Place)?.let { place -> viewModel.selectedPlace.value = marker to place }
            false
        }
        googleMap.setOnMapClickListener { viewModel.selectedPlace.value = null }
        // Draws a list that arrived before the map was ready; later lists are drawn by the
        // observer.
        viewModel.placeItemsMediator.value?.let { showPlaces(it) }
    }

    /**
     * Redraws every marker; the place given by the "placeId" argument is selected when it is on the
     * map.
     */
    private fun showPlaces(places: List<Place>?) {
        val googleMap = map ?: return
        // Clearing first keeps each redraw from stacking new markers on top of the old ones.
        googleMap.clear()
        val bounds = LatLngBounds.Builder()
        var hasBounds = false
        var initialMarker: Pair<Marker, Place>? = null
        places?.forEach { place ->
            val lat = place.gps.lat ?: return@forEach
            val lng = place.gps.lng ?: return@forEach
            val position = LatLng(lat, lng)
            // The building itself is green, and every other place is red.
            val hue = if (place.icon == PlaceIconType.MY_BUILDING) BitmapDescriptorFactory.HUE_GREEN else BitmapDescriptorFactory.HUE_RED
            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .title(place.name)
                    .icon(BitmapDescriptorFactory.defaultMarker(hue))
            ) ?: return@forEach
            marker.tag = place
            bounds.include(position)
            hasBounds = true
            // If several places share that id, the last one drawn wins.
            if (place.id == viewModel.initSelectedPlaceId) {
                initialMarker = marker to place
            }
        }
        // hasBounds false means no place had coordinates: cameraPlaced then stays false, so a
        // later, non-empty list still places the camera.
        if (!cameraPlaced && hasBounds) {
            cameraPlaced = true
            val initial = initialMarker
            if (initial != null) {
                viewModel.selectedPlace.value = initial
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initial.first.position, MAP_ZOOM))
            } else {
                val placesBounds = bounds.build()
                // Bounds can only be fitted once the map has its size.
                googleMap.setOnMapLoadedCallback {
                    // Padding of 100 pixels on every side, so markers at the edges of the bounds
                    // stay 100 px inside the map's border.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(placesBounds, MAP_PADDING))
                }
            }
        }
    }

    companion object {
        private const val MAP_ZOOM = 16f
        private const val MAP_PADDING = 100
    }
}
