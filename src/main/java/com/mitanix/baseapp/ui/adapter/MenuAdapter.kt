package com.mitanix.baseapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel

/**
 * The menu: one row per group header, each holding a list of its entries. The entry lists share
 * [recycledViewPool], so entry rows are reused across groups.
 */
class MenuAdapter(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val onItemClick: (BaseMenuViewModel.MenuItem) -> Unit
) : ListAdapter<BaseMenuViewModel.MenuHeaderItem, MenuAdapter.MenuHeaderViewHolder>(HeaderDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHeaderViewHolder =
        MenuHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_header, parent, false))

    override fun onBindViewHolder(holder: MenuHeaderViewHolder, position: Int) = holder.bind(getItem(position))

    inner class MenuHeaderViewHolder(view: View) : BaseViewHolder<BaseMenuViewModel.MenuHeaderItem>(view) {
        private val headerText: TextView = view.findViewById(R.id.txtMenuHeader)
        private val itemsList: RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewMenuItems).apply {
            layoutManager = LinearLayoutManager(view.context)
            setRecycledViewPool(recycledViewPool)
        }

        override fun bind(data: BaseMenuViewModel.MenuHeaderItem) {
            headerText.setText(data.textResId)
            itemsList.adapter = MenuContentAdapter().also { it.submitList(data.menuItems) }
        }
    }

    private inner class MenuContentAdapter :
        ListAdapter<BaseMenuViewModel.MenuContentItem, MenuContentViewHolder>(ContentDiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuContentViewHolder =
            MenuContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_content, parent, false))

        override fun onBindViewHolder(holder: MenuContentViewHolder, position: Int) = holder.bind(getItem(position))
    }

    inner class MenuContentViewHolder(view: View) : BaseViewHolder<BaseMenuViewModel.MenuContentItem>(view) {
        private val iconImage: ImageView = view.findViewById(R.id.imgMenuIcon)
        private val titleText: TextView = view.findViewById(R.id.txtMenuTitle)

        override fun bind(data: BaseMenuViewModel.MenuContentItem) {
            iconImage.setImageResource(data.iconResId)
            titleText.setText(data.textResId)
            itemView.setOnClickListener { onItemClick(data) }
        }
    }

    private object HeaderDiffCallback : DiffUtil.ItemCallback<BaseMenuViewModel.MenuHeaderItem>() {
        override fun areItemsTheSame(oldItem: BaseMenuViewModel.MenuHeaderItem, newItem: BaseMenuViewModel.MenuHeaderItem) =
            oldItem.textResId == newItem.textResId

        override fun areContentsTheSame(oldItem: BaseMenuViewModel.MenuHeaderItem, newItem: BaseMenuViewModel.MenuHeaderItem) =
            oldItem == newItem
    }

    private object ContentDiffCallback : DiffUtil.ItemCallback<BaseMenuViewModel.MenuContentItem>() {
        override fun areItemsTheSame(oldItem: BaseMenuViewModel.MenuContentItem, newItem: BaseMenuViewModel.MenuContentItem) =
            oldItem.textResId == newItem.textResId

        override fun areContentsTheSame(oldItem: BaseMenuViewModel.MenuContentItem, newItem: BaseMenuViewModel.MenuContentItem) =
            oldItem == newItem
    }
}
