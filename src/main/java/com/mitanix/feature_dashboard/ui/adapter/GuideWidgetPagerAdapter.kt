/*
 * Displays guides as cards in a RecyclerView-based pager. Each card is inflated from item_guide
 * and filled with a cover image, the guide's company and its name. Items sit in the base adapter's
 * data as Serializable and are cast to Guide when bound or clicked. A click passes the guide's id,
 * transition name, position and navigator extras to the widget action listener. The txtType and
 * txtTitle views are declared as shared elements for that transition.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import java.io.Serializable

internal class GuideWidgetPagerAdapter(
    widgetType: WidgetTypeJson,
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetPagerAdapter<Serializable, GuideWidgetPagerAdapter.GuideWidgetPagerViewHolder>() {

    /**
     * The list name comes from the widget type's enum-style name, so each widget type gives a
     * different name.
     */
    override var listName: String? = widgetType.name

    /**
     * These ids match the type and title views the holder fills, so those two texts are the views
     * that take part in the shared-element transition.
     */
    override var sharedElementsIds: List<Int>? = listOf(R.id.txtType, R.id.txtTitle)

    /**
     * Only the guide's id goes to the listener, not the whole item, so the receiver must look the
     * guide up again by id.
     */
    override var onItemTranslateClickListener: ((Serializable, String?, Int, FragmentNavigator.Extras?) -> Unit)? =
        { widgetContent, transitionName, position, extras ->
            onActionClickListener.onGuideItemClicked(
                (widgetContent as Guide).id,
                transitionName,
                position,
                extras
            )
        }

    /**
     * When no data has been set the pager reports zero pages instead of failing.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: GuideWidgetPagerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(data?.getOrNull(position) as Guide)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideWidgetPagerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent gives the card correct layout params, and attach=false leaves adding
        // the view to RecyclerView.
        return GuideWidgetPagerViewHolder(inflater.inflate(R.layout.item_guide, parent, false,))
    }

    internal class GuideWidgetPagerViewHolder(val item: View) : RecyclerView.ViewHolder(item) {

        private val typeText: TextView = item.findViewById(R.id.txtType)
        private val titleText: TextView = item.findViewById(R.id.txtTitle)

        private val photoImage: ImageView = item.findViewById(R.id.imgPhoto)
        private val placeholderImage: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

        /**
         * The guide parameter is nullable: a null guide loads with a null thumbnail pattern and
         * sets both texts to null, which shows them empty.
         */
        fun bind(guide: Guide?) {
            // The image is requested at a 16:9 ratio, and the separate placeholder view is passed
            // alongside the GUIDE placeholder type.
            photoImage.loadImage(
                thumbnailPattern = guide?.coverImage?.thumbnailPattern,
                heightDiv = 16F / 9F,
                placeholder = ImagePlaceholderType.GUIDE to placeholderImage
            )

            typeText.text = guide?.company
            titleText.text = guide?.name
        }
    }
}
