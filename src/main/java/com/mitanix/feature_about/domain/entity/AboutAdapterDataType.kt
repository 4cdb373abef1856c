/*
 * Lists the kinds of rows shown on the about screen, each tied to a layout resource id.
 */
package com.mitanix.feature_about.domain.entity

import androidx.annotation.LayoutRes

import com.mitanix.feature_about.R

/**
 * viewType holds the row's layout id, so it can be used as a RecyclerView view type.
 */
enum class AboutAdapterDataType(@LayoutRes val viewType: Int) {
    ABOUT_BUILDING(R.layout.about_building_list_item_view),
    LOCATIONS(R.layout.about_locations_list_item_view),
    GUIDES(R.layout.about_guides_list_item_view),
    GALLERY(R.layout.about_gallery_list_item_view),
    DOCUMENTS(R.layout.about_documents_list_item_view),
    CONTACTS(R.layout.about_contacts_list_item_view),
    ABOUT_APP(R.layout.about_app_list_item_view),
}
