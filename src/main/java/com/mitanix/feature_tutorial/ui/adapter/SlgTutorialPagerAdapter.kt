/*
 * A ViewPager adapter with three pages built from one layout: page 0 is an opening page, and pages
 * 1 and 2 show a background picture, a title and a description. Three parallel lists indexed by
 * position hold null at index 0, and the page count comes from the background list, so all three
 * must keep the same length. BuildingConfig.isOneVanderbilt picks the background drawables and the
 * opening page, either a static splash with the building name or an animated building GIF loaded
 * through Glide. instantiateItem adds each page to the container, destroyItem removes it, and the
 * inflated view itself serves as the page key.
 */
package com.mitanix.feature_tutorial.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.ui.view.TriangleOverlapImageView

class SlgTutorialPagerAdapter(private val context: Context) : PagerAdapter() {
    /**
     * The null at index 0 means the opening page gets no background from this list.
     */
    private val backgroundResIds = listOf(
        null,
        if (BuildingConfig.isOneVanderbilt) R.drawable.onevanderbilt_tutorial_1 else R.drawable.sl_green_tutorial_1,
        if (BuildingConfig.isOneVanderbilt) R.drawable.onevanderbilt_tutorial_2 else R.drawable.sl_green_tutorial_2
    )
    private val titleResIds = listOf(null, R.string.tutorial_label_page1Title, R.string.tutorial_label_page2Title)
    private val descriptionResIds = listOf(null, R.string.tutorial_label_page1Desc, R.string.tutorial_label_page2Desc)

    override fun getCount(): Int {
        return backgroundResIds.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the view is attached to the pager's container further down.
        val layout = inflater.inflate(R.layout.sl_green_tutorial_item, null)

        // Both building images start hidden, and only the position-0 branches show one of them.
        layout.findViewById<View>(R.id.imgBuildingName).setGone()
        layout.findViewById<View>(R.id.imgBuildingIcon).setGone()

        // A null entry hides the background; at position 0 outside One Vanderbilt, the branch
        // below turns it back on with the splash image.
        backgroundResIds[position]?.let { resId ->
            layout.findViewById<TriangleOverlapImageView>(R.id.imgBackground).apply {
                setImageResource(resId)
                setVisible()
            }
        } ?: layout.findViewById<View>(R.id.imgBackground).setGone()

        if (position == 0 && !BuildingConfig.isOneVanderbilt) {
            // Splash logo as opening background
            layout.findViewById<TriangleOverlapImageView>(R.id.imgBackground).apply {
                // Turned off only for the splash image; pages 1 and 2 keep whatever the layout
                // sets.
                overlapEnabled = false
                setImageResource(R.drawable.bg_splash_slgreen)
                setVisible()
            }
            // Gone here takes the text views out of the layout, whereas the One Vanderbilt branch
            // makes them invisible and so keeps their space.
            layout.findViewById<View>(R.id.txtTitle).setGone()
            layout.findViewById<View>(R.id.txtDescription).setGone()

            // Building name
            layout.findViewById<ImageView>(R.id.imgBuildingName).apply {
                setVisible()
                setImageResource(R.drawable.splash_building_name)
            }
        } else if (position == 0) {
            // Building icon
            layout.findViewById<ImageView>(R.id.imgBuildingIcon).apply {
                setVisible()
                // Glide.with(this) ties the request to this view, and the raw resource is decoded
                // as an animated GIF that cross-fades in.
                Glide.with(this)
                    .asGif()
                    .load(R.raw.anim_building_vanderbilt)
                    .transition(DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()))
                    .into(this)
            }
            layout.findViewById<View>(R.id.txtTitle).setInvisible()
            layout.findViewById<View>(R.id.txtDescription).setInvisible()
        } else {
            // Set explicitly, so pages 1 and 2 show their text whatever the layout's default
            // visibility is.
            layout.findViewById<View>(R.id.txtTitle).setVisible()
            layout.findViewById<View>(R.id.txtDescription).setVisible()
            // Indices 1 and 2 are non-null in both lists, so both texts are always set on this
            // branch.
            titleResIds[position]?.let { resId -> layout.findViewById<TextView>(R.id.txtTitle).setText(resId) }
            descriptionResIds[position]?.let { resId -> layout.findViewById<TextView>(R.id.txtDescription).setText(resId) }
        }

        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // An identity check, since instantiateItem returns the page view itself as the key.
        return view === obj
    }
}
