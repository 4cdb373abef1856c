/*
 * Binds a single company card from the first content item. It loads the company's thumbnail into
 * the photo view with the OTHER placeholder, then fills the category, name and location texts. No
 * state is kept between binds, so each bind sets the three texts afresh.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class CompanyWidgetViewHolder(
    item: View
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val titleView = item.findViewById<TextView>(R.id.txtTitle)
    private val subtitleView = item.findViewById<TextView>(R.id.txtSubtitle)
    private val photoView = item.findViewById<ImageView>(R.id.imgPhoto)
    private val photoPlaceholderView = item.findViewById<ImageView>(R.id.imgPhotoPlaceholder)
    private val typeView = item.findViewById<TextView>(R.id.txtType)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (location: WidgetTypeJson, pageId: Long?) -> Unit) {
        // An empty list throws NoSuchElementException, and a first item that isn't a CompanyItem
        // throws ClassCastException.
        val company = (data.first() as WidgetContent.CompanyItem).value

        // A missing image passes a null pattern to loadImage.
        photoView.loadImage(
            company.image?.thumbnailPattern,
            widthDiv = 2.0f,
            heightDiv = 3.5555556f,
            placeholder = ImagePlaceholderType.OTHER to photoPlaceholderView,
            onComplete = {}
        )

        typeView.text = company.category
        titleView.text = company.name
        subtitleView.text = company.location
    }
}
