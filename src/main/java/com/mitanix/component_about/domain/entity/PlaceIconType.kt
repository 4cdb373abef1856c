/*
 * Maps each place icon type to a drawable resource id, which may be null, so places and categories
 * can be shown with a matching icon.
 */
package com.mitanix.component_about.domain.entity

import androidx.annotation.DrawableRes

import com.mitanix.component_about.R

/**
 * iconResId is nullable and defaults to null, so any caller must handle the null case before
 * loading a drawable.
 */
enum class PlaceIconType(
    @DrawableRes val iconResId: Int? = null
) {
    BUS(R.drawable.ic_place_map_bus),

    ATM(R.drawable.ic_place_map_atm),

    BAR(R.drawable.ic_place_map_bar),

    GAS_STATION(R.drawable.ic_place_map_gas_station),

    THEATER(R.drawable.ic_place_map_theater),

    HOTEL(R.drawable.ic_place_map_hotel),

    HAIRDRESSERS(R.drawable.ic_place_map_hairdressers),

    CAFE(R.drawable.ic_place_map_cafe),

    CINEMA(R.drawable.ic_place_map_cinema),

    FLOWER_SHOP(R.drawable.ic_place_map_flower_shop),

    FUNICULAR(R.drawable.ic_place_map_funicular),

    PHARMACY(R.drawable.ic_place_map_pharmacy),

    METRO(R.drawable.ic_place_map_metro),

    HOSPITAL(R.drawable.ic_place_map_hospital),

    STORE(R.drawable.ic_place_map_store),

    OTHER(R.drawable.ic_place_map_other),

    PARK(R.drawable.ic_place_map_park),

    PARKING(R.drawable.ic_place_map_parking),

    POST(R.drawable.ic_place_map_post),

    GROCERY(R.drawable.ic_place_map_grocery),

    RESTAURANT(R.drawable.ic_place_map_restaurant),

    GYM(R.drawable.ic_place_map_gym),

    FERRY(R.drawable.ic_place_map_ferry),

    TRAM(R.drawable.ic_place_map_tram),

    TROLLEY_BUS(R.drawable.ic_place_map_trolley_bus),

    ART(R.drawable.ic_place_map_art),

    AMUSEMENT(R.drawable.ic_place_map_amusement),

    EVENT_HALL(R.drawable.ic_place_map_event_hall),

    LIBRARY(R.drawable.ic_place_map_library),

    MALL(R.drawable.ic_place_map_mall),

    PUB(R.drawable.ic_place_map_pub),

    /**
     * Reuses the MALL drawable, so SHOPPING_MALL and MALL share one icon while staying distinct
     * constants.
     */
    SHOPPING_MALL(R.drawable.ic_place_map_mall),

    /**
     * Takes the default, so its iconResId is null; it is the only constant with no drawable.
     */
    MY_BUILDING
}
