package com.mitanix.baseapp.analytics

/**
 * Helper object to get all data collection keys and event names at one single place
 */
object AppAnalytics {
    object Event {
        const val EVENT_OPEN_PHOTO_GALLERY = "OpenPhotoGallery"
    }

    /**
     * Keys used both as user property names and, with a "user_properties_" prefix, as bundle keys.
     */
    object Key {
        const val KEY_USER_BUILDING: String = "user_building"
        const val KEY_USER_COMPANY: String = "user_company" // `this.company.name`
        const val KEY_USER_FLOOR: String = "user_floor"
        const val KEY_USER_LOGGED_IN: String = "user_loggedIn"
        const val KEY_USER_TENANT: String = "user_tenant" // `this.company.uuid`

        const val KEY_APP_INFO_COMPLEX: String = "app_info_complex"
        const val KEY_APP_INFO_ENVIROMENT: String = "app_info_enviroment"
    }
}
