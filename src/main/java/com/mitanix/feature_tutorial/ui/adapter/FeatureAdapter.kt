/*
 * A RecyclerView adapter that maps each row position onto a fixed list of tutorial features, each
 * a label string and a FeatureType, and alternates rows between two layouts. getItemViewType
 * splits positions into even and odd, onCreateViewHolder inflates item_tutorial_v1 or
 * item_tutorial_v2 from that, and onBindViewHolder writes the wrapped feature's label into the
 * row. Both layouts must contain the three HexagonSurfaceView ids and the text id the holder looks
 * up. loadVideos asks the RecyclerView to rebind every row through notifyDataSetChanged.
 */
package com.mitanix.feature_tutorial.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.domain.entity.Feature
import com.mitanix.feature_tutorial.domain.entity.FeatureType
import com.mitanix.feature_tutorial.ui.view.HexagonSurfaceView

class FeatureAdapter(private val context: Context) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {
    /**
     * Six entries; binding wraps the position by this size, so position 7 gives 7 % 6 = 1, the
     * EVENTS entry.
     */
    private val features = listOf(
        Feature(R.string.tutorial_video_label_access,      FeatureType.ACCESS),
        Feature(R.string.tutorial_video_label_events,      FeatureType.EVENTS),
        Feature(R.string.tutorial_video_label_meeting,     FeatureType.MEETING),
        Feature(R.string.tutorial_video_label_sharing,     FeatureType.SHARING),
        Feature(R.string.tutorial_video_label_community,   FeatureType.COMMUNITY),
        Feature(R.string.tutorial_video_label_invitations, FeatureType.INVITATIONS)
    )

    /**
     * Nine entries: the six above in the same order, followed by EVENTS, SHARING and INVITATIONS
     * once more.
     */
    private val cycledFeatures = listOf(
        Feature(R.string.tutorial_video_label_access,      FeatureType.ACCESS),
        Feature(R.string.tutorial_video_label_events,      FeatureType.EVENTS),
        Feature(R.string.tutorial_video_label_meeting,     FeatureType.MEETING),
        Feature(R.string.tutorial_video_label_sharing,     FeatureType.SHARING),
        Feature(R.string.tutorial_video_label_community,   FeatureType.COMMUNITY),
        Feature(R.string.tutorial_video_label_invitations, FeatureType.INVITATIONS),
        Feature(R.string.tutorial_video_label_events,      FeatureType.EVENTS),
        Feature(R.string.tutorial_video_label_sharing,     FeatureType.SHARING),
        Feature(R.string.tutorial_video_label_invitations, FeatureType.INVITATIONS)
    )

    /**
     * Views are looked up once per holder; the non-null property types make construction throw if
     * an inflated layout lacks one of these ids.
     */
    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val largeVideoView: HexagonSurfaceView = view.findViewById(R.id.videoSurfaceView1)
        val mediumVideoView: HexagonSurfaceView = view.findViewById(R.id.videoSurfaceView2)
        val smallVideoView: HexagonSurfaceView = view.findViewById(R.id.videoSurfaceView3)
        val featureTextView: TextView = view.findViewById(R.id.txtFeatureName)
    }

    override fun getItemViewType(position: Int): Int {
        // Even positions give 0 and odd ones give 1, so position 5 gets type 1 and the
        // item_tutorial_v2 layout.
        return position % 2
    }

    fun loadVideos() {
        notifyDataSetChanged()
    }

    fun closeVideos() {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val layoutRes = if (viewType == 0) R.layout.item_tutorial_v1 else R.layout.item_tutorial_v2
        // The parent supplies layout params, while attachToRoot is false because the RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position % features.size]
        // Resolves the label through the row's own context instead of the adapter's stored one.
        holder.featureTextView.text = holder.itemView.context.getString(feature.featureNameResId)

        // Looks up the matching feature by name; the result is not used
        for (smallFeature in features) {
            if (smallFeature.featureType.featureName == feature.featureType.featureName) {
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return 0
    }
}
