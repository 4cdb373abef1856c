/*
 * A ViewPager adapter that shows one page per TutorialFeature, each inflated from tutorial_item
 * and filled with that feature's title and description strings. Assigning featureList replaces the
 * data and makes the pager refresh, and each page is keyed by its own view.
 */
package com.mitanix.feature_tutorial.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.R

class SwpTutorialPagerAdapter(private val context: Context) : PagerAdapter() {
    var featureList: List<TutorialFeature> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return featureList.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.tutorial_item, null)

        // The pager asks only for positions below getCount, which keeps this index within
        // featureList.
        layout.findViewById<TextView>(R.id.txtTitle).setText(featureList[position].titleResId)
        layout.findViewById<TextView>(R.id.txtDescription).setText(featureList[position].descriptionResId)

        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
