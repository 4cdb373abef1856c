package com.mitanix.baseapp.domain.entity

/**
 * Boolean flags kept in the shared preferences; [key] is the name they are stored under.
 */
enum class PreferenceKey(val key: String) {
    BLE_MOBILE_ACCESS_ENABLED("ble_mobile_access_enabled"),
    CLOSED_LICENSE_PLATE_WARNING("closed_license_plate_warning"),
    CLOSED_USER_NOT_APPROVED_WARNING("closed_user_not_approved_warning"),
    COMPANY_SETTINGS_ALL_AS_VIPS_DIALOG_SEEN("company_settings_all_as_vips_dialog_seen"),
    INVITATION_DESCRIPTION_READ("invitation_description_read"),
    LUNCH_MENUS_ALWAYS_VISIBLE_ENABLED("lunch_menus_always_visible_enabled"),
    SPECIAL_OFFER_PERMISSION_SHOWN("special_offer_permission_shown"),
    USER_PSEUDO_ID_ENABLED("user_pseudo_id_enabled")
}
