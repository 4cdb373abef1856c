/*
 * Binds one canteen page for each item of the paged widget's data. Each bind resolves a
 * CanteenItemViewModel for the item at that position and wires the LunchMenuLayout's clicks either
 * to that view model or to the outer OnWidgetActionClickListener. It then observes the view
 * model's live data to fill the header, the action buttons, the menu list and the upload state.
 * These observers are added with observeForever, so no lifecycle removes them. Each holder keeps
 * their removal callbacks in observerRemovals, and those callbacks run on rebind and on recycling.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.component_canteen.ui.view.LunchMenuLayout
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.ui.viewmodel.CanteenItemViewModel
import java.io.Serializable
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CanteenWidgetPagerAdapter(
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) :
    BaseWidgetPagerAdapter<Serializable, CanteenWidgetPagerAdapter.CanteenWidgetPagerViewHolder>() {

    /**
     * With null data the pager shows zero pages.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: CanteenWidgetPagerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A new view model is resolved through Koin on every bind, with the item at this position
        // passed in a bundle under "canteenItem". getOrNull passes null instead of throwing when
        // the position is past the end of data, and Koin's inject is lazy, so resolution happens
        // at the first use below.
        val viewModel: CanteenItemViewModel by inject {
            parametersOf(
                bundleOf("canteenItem" to data?.getOrNull(position))
            )
        }

        holder.apply {
            // Show-more updates the selection first, then redraws with the current menu list and
            // that new selection. Photo viewing and photo capture go to the outer listener, and a
            // captured or picked photo comes back as a URI string to the view model.
            lunchMenuLayout.init(
                onClickShowMoreListener = {
                    viewModel.updateSelectedLunchMenuItem(it)
                    lunchMenuLayout.updateData(viewModel.lunchMenuList.value, viewModel.selectedLunchMenuItem)
                },
                onClickPhotoListener = { lunchMenu, selectedImage ->
                    onActionClickListener.onShowGallery(selectedImage, lunchMenu.images)
                },
                onClickAddPhotoListener = { lunchMenu ->
                    onActionClickListener.onCanteenTakeOrPickPhoto { uri ->
                        viewModel.onPhotoAdded(lunchMenu, uri.toString())
                    }
                },
                onClickRedirectToCanteenDetail = {
                    viewModel.onCanteenHeaderClicked()
                },
                5
            )

            viewModel.apply {
                // The previous bind's observers are removed before this bind's are added.
                removeObservers(holder.observerRemovals)
                // This observeForever overload takes the holder's list, so every observer added in
                // this bind can later be removed through it.
                canteenItem.observeForever(holder.observerRemovals) {
                    txtWidgetHeader.text = it?.name
                    txtWidgetHeader.setOnClickListener {
                        onCanteenHeaderClicked()
                    }
                    lunchMenuLayout.updateCanteenActionButtons(
                        linkOrders = it.linkOrders,
                        linkTableReservation = it.linkTableReservation,
                        phone = it.phone
                    )
                }
                lunchMenuList.observeForever(holder.observerRemovals) {
                    lunchMenuLayout.updateData(it, selectedLunchMenuItem)
                }
                uploadingImages.observeForever(holder.observerRemovals) { lunchMenuLayout.uploadingImages = it }
            }

            // The map is keyed by position, so a later bind at the same position replaces this
            // callback.
            onPageChangeListenerMap[position] = {
                lunchMenuLayout.requestLayout()
            }
        }
    }

    override fun onViewRecycled(holder: CanteenWidgetPagerViewHolder) {
        super.onViewRecycled(holder)
        // observeForever observers are not removed with the view, so clearing them here keeps
        // updates for the old item from reaching a holder that gets rebound.
        removeObservers(holder.observerRemovals)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanteenWidgetPagerViewHolder {
        return CanteenWidgetPagerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_canteen,
                parent,
                false
            )
        )
    }

    class CanteenWidgetPagerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txtWidgetHeader: TextView = view.findViewById(R.id.txtWidgetHeader)
        val lunchMenuLayout: LunchMenuLayout = view.findViewById(R.id.lunchMenuLayout)
        /**
         * Holds removal callbacks for the observers of the current bind; it is passed to
         * removeObservers on rebind and on recycling.
         */
        val observerRemovals = mutableListOf<() -> Unit>()
    }

}
