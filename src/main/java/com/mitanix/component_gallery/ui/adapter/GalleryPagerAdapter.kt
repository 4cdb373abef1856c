/*
 * Binds a nullable list of images to gallery item views and picks one of two layouts from the
 * adapter's fixed type. Each bind loads the item's image and sets up a click. The first item also
 * reports when its image has loaded. A click gives the image view a transition name based on its
 * position, then passes the image and shared-element extras to the click callback. Both the count
 * and the bind read the images list directly, so replacing it only shows up after a RecyclerView
 * notify call.
 */
package com.mitanix.component_gallery.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_gallery.R

/**
 * @param type selects the item layout: [Type.SMALL] uses the normal item layout, [Type.LARGE] the large one
 * @param onItemClickCallback invoked with the clicked image and the shared element extras of its image view
 * @param onFirstGalleryImageLoaded invoked once the image of the first gallery item has loaded
 * */
class GalleryPagerAdapter(
    private val type: Type,
    var images: List<Image>? = null,
    val onItemClickCallback: ((image: Image, extras: FragmentNavigator.Extras) -> Unit)? = null,
    val onFirstGalleryImageLoaded: (() -> Unit)? = null
) :
    RecyclerView.Adapter<GalleryPagerAdapter.GalleryPagerViewHolder>() {

    /**
     * A null list counts as empty, so nothing is bound until images are set.
     */
    override fun getItemCount(): Int = images?.size ?: 0

    inner class GalleryPagerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById<ImageView>(R.id.imageGalleryItem)!!
            fun bind(image: Image, position: Int) {
                // Only position 0 gets a completion hook that forwards to
                // onFirstGalleryImageLoaded. Every other position passes null.
                val onImageLoaded: (() -> Unit)? = if(position == 0)
                    (({onFirstGalleryImageLoaded?.invoke()}))
                else null
                // The source is the first non-null of thumbnailPattern, uri and url. Large items
                // get no placeholder, and small ones get the pair of OTHER and null.
                imageView.loadImage(
                    image.thumbnailPattern ?: image.uri ?: image.url,
                    onComplete = onImageLoaded,
                    placeholder = if (type == Type.LARGE) null else ImagePlaceholderType.OTHER to null
                )

                // The listener is replaced on every bind and keeps the position passed to that
                // bind.
                view.setOnClickListener { handleItemClick(this@GalleryPagerViewHolder, position, this@GalleryPagerAdapter, it) }
        }

        private fun handleItemClick(
            holder: GalleryPagerViewHolder,
            position: Int,
            adapter: GalleryPagerAdapter,
            view: View
        ) {
            // The transition name is set before the extras are built, because shared-element
            // extras pair a view with its transition name.
            BaseDiffListAdapter.setTransitionNameForViewByPosition(holder.imageView, null, position)
            adapter.onItemClickCallback?.invoke(adapter.images!![position], BaseDiffListAdapter.getFragmentNavigatorExtras(
                listOf(R.id.imageGalleryItem), holder.imageView))
        }
    }

    override fun onBindViewHolder(holder: GalleryPagerViewHolder, position: Int) {
        holder.bind(images!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryPagerViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The layout depends only on the type, so every holder uses the same layout and viewType
        // is ignored.
        val layout =
            when (type) {
                Type.SMALL -> R.layout.gallery_item_normal
                Type.LARGE -> R.layout.gallery_item_large
            }

        val view = inflater.inflate(layout, parent, false)
        return GalleryPagerViewHolder(view)
    }

    enum class Type {
        SMALL,
        LARGE
    }
}
