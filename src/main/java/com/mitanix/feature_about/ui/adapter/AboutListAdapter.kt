/*
 * Feeds the about screen's RecyclerView from a list of (data type, payload) pairs. Each pair's
 * type supplies the view type. onCreateViewHolder matches that view type against layout ids to
 * pick a holder and hand it the callbacks it needs. onBindViewHolder matches it again to cast the
 * payload for that holder's bind. Assigning data hands the old and new lists to autoNotify from
 * BaseDiffUtilAdapter.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.ViewGroup
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.view.BaseDiffUtilAdapter
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_about.domain.entity.AboutBuilding
import com.mitanix.component_about.domain.entity.Contact
import com.mitanix.component_about.domain.entity.Document
import com.mitanix.feature_about.R
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType
import kotlin.properties.Delegates

internal class AboutListAdapter(
    private val onItemClick: (AboutAdapterDataType, FragmentNavigator.Extras?) -> Unit,
    private val onImageItemClick: (AboutAdapterDataType, Image, List<Image>, FragmentNavigator.Extras) -> Unit,
    private val onClickContactEmail: (String) -> Unit,
    private val onClickContactCall: (String) -> Unit,
    private val onClickDownloadFile: (String) -> Unit,
    private val onClickSendFeedback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    BaseDiffUtilAdapter {
    // Items are considered the same when they have the same data type
    var data: List<Pair<AboutAdapterDataType, Any?>> by Delegates.observable(emptyList()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.first == n.first }
    }

    override fun getItemCount() = data.size

    /**
     * The viewType must equal one of the layout ids handled below; any other value makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int) = data[position].first.viewType

    /**
     * Payload types are a contract: building expects an AboutBuilding, while gallery, contacts and
     * documents expect lists. The list casts are unchecked because of type erasure, so wrong
     * element types only fail when the holder reads an element. A null payload fails any of these
     * casts because the target types are non-null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.about_building_list_item_view -> (holder as AboutBuildingViewHolder).bind(data[position].second as AboutBuilding)
            // For locations, guides and app, this branch only casts the holder and binds nothing.
            R.layout.about_locations_list_item_view -> (holder as AboutLocationsViewHolder)
            R.layout.about_guides_list_item_view -> (holder as AboutGuidesViewHolder)
            R.layout.about_gallery_list_item_view -> (holder as AboutGalleryViewHolder).bind(data[position].second as List<Image>)
            R.layout.about_contacts_list_item_view -> (holder as AboutContactsViewHolder).bind(data[position].second as List<Contact>)
            R.layout.about_documents_list_item_view -> (holder as AboutDocumentsViewHolder).bind(
                data[position].second as List<Document>
            )
            R.layout.about_app_list_item_view -> (holder as AboutAppViewHolder)
        }
    }

    /**
     * The view type only selects which holder factory runs; each factory inflates the layout it
     * names itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // onItemClick is shared by the building, locations, guides and app holders.
            R.layout.about_building_list_item_view -> AboutBuildingViewHolder.create(
                parent,
                onItemClick
            )
            R.layout.about_locations_list_item_view -> AboutLocationsViewHolder.create(
                parent,
                onItemClick
            )
            R.layout.about_guides_list_item_view -> AboutGuidesViewHolder.create(
                parent,
                onItemClick
            )
            R.layout.about_gallery_list_item_view -> AboutGalleryViewHolder.create(
                parent,
                onImageItemClick
            )
            R.layout.about_contacts_list_item_view -> AboutContactsViewHolder.create(
                parent,
                onClickContactEmail,
                onClickContactCall
            )
            R.layout.about_documents_list_item_view -> AboutDocumentsViewHolder.create(
                parent,
                onClickDownloadFile
            )
            R.layout.about_app_list_item_view -> AboutAppViewHolder.create(
                parent,
                onItemClick,
                onClickSendFeedback
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
