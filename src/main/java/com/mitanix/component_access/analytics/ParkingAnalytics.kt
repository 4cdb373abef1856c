/*
 * Holds the parking analytics names: one screen, three license-plate tap actions and one event.
 * All are compile-time string constants, with no behaviour.
 */
package com.mitanix.component_access.analytics

object ParkingAnalytics {
    object Screen {
        const val SCREEN_LICENSE_PLATE = "Parking_LicensePlates"
    }

    object Action {
        const val ACTION_ADD_LICENSE_PLATE_TAP = "AddLicensePlateTap"
        const val ACTION_EDIT_LICENSE_PLATE_TAP = "EditLicensePlateTap"
        const val ACTION_DELETE_LICENSE_PLATE_TAP = "DeleteLicensePlateTap"
    }

    object Event {
        const val PARKING_CONTENT = "ContentParking"
    }
}
