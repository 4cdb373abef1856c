/*
 * Shows canteen lunch menus as a RecyclerView list in which at most one row is expanded to show
 * its description, add-photo button and photo gallery. The caller pushes data through updateData,
 * which stores the list and the selected id and then refreshes rows; onBindViewHolder compares
 * each row's id with selectedId to expand or collapse it. Expanding and collapsing animate the
 * child layout's height and the arrow's rotation. With a list limit, rows past the limit are
 * replaced by one trailing "and more" row that redirects to the canteen detail.
 */
package com.mitanix.component_canteen.ui.adapter

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.getLocalCurrencyNumberFormat
import com.mitanix.component_canteen.R
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.component_gallery.ui.adapter.SmallGalleryAdapter

/**
 * A null listItemLimit shows every menu; otherwise only the first listItemLimit menus get their
 * own rows.
 */
class LunchMenuAdapter(
    private val onClickShowMoreListener: (Long) -> Unit,
    private val onClickPhotoListener: (LunchMenu, Image) -> Unit,
    private val onClickAddPhotoListener: (LunchMenu) -> Unit,
    private val onClickRedirectToCanteenDetail: () -> Unit,
    private val listItemLimit: Int?,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val LUNCH_MENU_NORMAL_TYPE = 1
        const val LUNCH_MENU_AND_MORE_TYPE = 2

        /**
         * Converts dp to pixels with the system display density and truncates the result, e.g. 180
         * dp at density 2.0 gives 360 px.
         */
        fun getPx(dp: Int): Int {
            val r = Resources.getSystem();
            return (dp * r.displayMetrics.density).toInt()
        }
    }

    private var menus: List<LunchMenu> = emptyList()
    /**
     * -1 stands for no selected menu until updateData sets a real id.
     */
    private var selectedId: Long = -1
    private val priceFormat = getLocalCurrencyNumberFormat()
    private var animationDuration: Long = 400
    private var arrowRotation: Int = -180
    /**
     * Fixed pixel height that the child layout reaches when fully expanded.
     */
    private var expandedHeight = getPx(180)
    private var uploadingPhotoUriMap: Map<Long, List<String>> = emptyMap()

    /**
     * Replacing the map refreshes each row whose menu id is a key, so an expanded row rebuilds its
     * gallery with the new upload URIs; keys with no matching menu are skipped.
     */
    var uploadingPhotoUri: Map<Long, List<String>>
        get() = uploadingPhotoUriMap
        set(value) {
            uploadingPhotoUriMap = value
            uploadingPhotoUriMap.forEach { i ->
                val item = menus.firstOrNull { i.key == it.id }
                item?.let { notifyItemChanged(menus.indexOf(it)) }
            }
        }

    /**
     * With 5 menus and a limit of 3, this returns 4: three menu rows plus the "and more" row. With
     * 3 or fewer menus it returns menus.size, and no extra row is added.
     */
    override fun getItemCount(): Int {
        return listItemLimit?.let {
            if(menus.size > it)
                it + 1
            else
                menus.size
        } ?: menus.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position listItemLimit exists only when getItemCount added the extra row, so it is the
        // last position.
        return if (listItemLimit != null && position == listItemLimit)
            LUNCH_MENU_AND_MORE_TYPE
        else
            LUNCH_MENU_NORMAL_TYPE
    }

    private fun onRedirectClick(view: View) {
        onClickRedirectToCanteenDetail()
    }

    private fun onAddPhotoClick(item: LunchMenu, view: View) {
        onClickAddPhotoListener(item)
    }

    private fun onShowMoreClick(item: LunchMenu, view: View) {
        onClickShowMoreListener(item.id)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == LUNCH_MENU_AND_MORE_TYPE) {
            val v = holder as LunchMenuMoreOtherViewHolder
            v.apply {
                // The label counts the menus left out, e.g. 5 menus with a limit of 3 gives 2.
                txtName.text = txtName.context.getString(R.string.canteen_list_label_and_more, (menus.size - (listItemLimit ?: 0)))
                itemView.setOnClickListener(::onRedirectClick)
            }
        } else {
            val item = menus[position]
            val v = holder as LunchMenuViewHolder
            v.apply {
                txtName.text = item.name
                txtDescription.text = item.annotation
                setVisible(v.txtDescription)
                // A null price leaves the price text null.
                txtPrice.text = item.price?.let {
                    priceFormat.format(it)
                }
                btnAddPhoto.setOnClickListener { onAddPhotoClick(item, it) }
                parentLayout.setOnClickListener { onShowMoreClick(item, it) }

                //ALLE ELEMENTE
                when (selectedId) {
                    item.id -> expandItem(v, item)
                    selectedId -> collapseItem(v)
                }
            }
        }
    }

    /**
     * The layouts are inflated without a parent, so full-width, wrap-content layout params are set
     * here by hand.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LUNCH_MENU_AND_MORE_TYPE)
            LunchMenuMoreOtherViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.canteen_lunch_menu_item_more, null, false)
                    .apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    } as ViewGroup
            )
        else
            LunchMenuViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.canteen_lunch_menu_expandable_layout, null, false)
                    .apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    } as ViewGroup
            )
    }

    fun updateData(lunchMenuData: List<LunchMenu>, selectedLunchMenuItem: Long) {
        // Two fraction digits are used when any non-null price has a fractional part, e.g. 4.5
        // leaves 0.5; if every price is whole, e.g. 4.0, none are shown.
        priceFormat.minimumFractionDigits = if (lunchMenuData.count { it.price?.rem(1)?.equals(0.0) == false } > 0) 2 else 0
        // An equal, non-empty list means only the selection changed, so just the affected rows are
        // refreshed.
        if (menus.isNotEmpty() && menus == lunchMenuData) {
            // Both indexes are looked up in the old list before it is replaced, so the row being
            // expanded and the row being collapsed are refreshed at their old positions; -1 means
            // the id was not present and is skipped.
            val expandIdx = menus.indexOfFirst { it.id == selectedLunchMenuItem }
            val collapseIdx = menus.indexOfFirst { it.id == selectedId }
            val indexes = listOf(expandIdx, collapseIdx)

            menus = lunchMenuData
            selectedId = selectedLunchMenuItem

            indexes.forEach {
                if (it >= 0)
                    notifyItemChanged(it)
            }
        } else {
            menus = lunchMenuData
            selectedId = selectedLunchMenuItem
            // The first load or a changed list has no matching previous rows, so everything is rebound.
            notifyDataSetChanged()
        }
    }

    /**
     * Removing the gallery adapter drops the photos of a row that is no longer expanded.
     */
    private fun collapseItem(v: LunchMenuViewHolder) {
        v.recyclerViewPhotos.adapter = null

        setInvisible(v.recyclerViewPhotos)
        v.txtName.maxLines = 1

        val childHeight = v.childLayout.height
        // A height of 0 means the row is already collapsed, so a rebind does not animate it again.
        if (childHeight > 0) {
            animateLayoutChange(v, 1F, 0F)
        }
    }

    /**
     * Builds a new gallery with the item's images and any photo URIs still uploading for this menu
     * id; tapping a photo reports the menu and the image.
     */
    private fun expandItem(v: LunchMenuViewHolder, item: LunchMenu) {
        v.txtName.maxLines = 3
        v.recyclerViewPhotos.apply {
            setVisibleOrInvisible(this, !item.images.isNullOrEmpty())
            setHasFixedSize(true)
            adapter = SmallGalleryAdapter(uploadingPhotoUri[item.id] ?: emptyList(), {
                onClickPhotoListener(item, it)
            }).also { it.submitList(item.images) }
        }

        val childHeight = v.childLayout.height
        // The animation runs only from the collapsed state, so rebinding an open row keeps it as
        // it is.
        if (childHeight == 0) {
            animateLayoutChange(v, 0F, 1F)
        }
    }

    /**
     * Moves the child height from from * expandedHeight to to * expandedHeight and the arrow from
     * arrowRotation * from to arrowRotation * to; expanding goes from 0 px and 0° to
     * expandedHeight and -180°.
     */
    private fun animateLayoutChange(v: LunchMenuViewHolder, from: Float, to: Float) {
        // Posting delays the animation until the view's queued work has run, after the row is
        // bound.
        v.expandableLayout.post {
            ValueAnimator.ofFloat(from, to).apply {
                duration = animationDuration
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    val layoutParams = v.childLayout.layoutParams
                    layoutParams.height = (expandedHeight * value).toInt()
                    v.childLayout.layoutParams = layoutParams

                    v.parentLayout.findViewById<AppCompatImageView>(R.id.arrow).rotation = arrowRotation * value
                }
            }.start()
        }
    }


    /**
     * Looks up the row's views once per holder; the name and price sit in the always-visible
     * parent layout and the rest sit in the child layout that expands.
     */
    class LunchMenuViewHolder(val expandableLayout: ViewGroup): RecyclerView.ViewHolder(expandableLayout) {
        val parentLayout: ConstraintLayout = expandableLayout.findViewById(R.id.parentLayout)
        val childLayout: ConstraintLayout = expandableLayout.findViewById(R.id.childLayout)
        val txtName: TextView = parentLayout.findViewById(R.id.txtName)
        val txtPrice: TextView = parentLayout.findViewById(R.id.txtPrice)

        val txtDescription: TextView = childLayout.findViewById(R.id.txtPhoto)
        val btnAddPhoto: View = childLayout.findViewById(R.id.btnAddPhoto)
        val recyclerViewPhotos: RecyclerView = childLayout.findViewById(R.id.recyclerView)
    }
    /**
     * Holds only the label of the trailing "and more" row.
     */
    class LunchMenuMoreOtherViewHolder(view: ViewGroup): RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.txtName)
    }
}
