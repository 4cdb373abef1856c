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
 * The menu: a group header row holds the list of its entries, an entry row is one tappable item.
 * The entry lists inside the headers share [recycledViewPool], so entry rows are reused across
 * groups. [onItemClick] gets the tapped entry.
 */
class MenuAdapter(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val onItemClick: (BaseMenuViewModel.MenuItem) -> Unit
) : ListAdapter<BaseMenuViewModel.MenuItem, BaseViewHolder<BaseMenuViewModel.MenuItem>>(MenuItemDiffCallback) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is BaseMenuViewModel.MenuHeaderItem) R.layout.item_menu_header else R.layout.item_menu_content

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseMenuViewModel.MenuItem> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_menu_header) MenuHeaderViewHolder(view) else MenuContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseMenuViewModel.MenuItem>, position: Int) =
        holder.bind(getItem(position))

    inner class MenuHeaderViewHolder(view: View) : BaseViewHolder<BaseMenuViewModel.MenuItem>(view) {
        private val headerText: TextView = view.findViewById(R.id.txtMenuHeader)
        private val itemsList: RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewMenuItems).apply {
            layoutManager = LinearLayoutManager(view.context)
            setRecycledViewPool(recycledViewPool)
        }

        override fun bind(data: BaseMenuViewModel.MenuItem) {
            headerText.setText(data.textResId)
            val entries = (data as? BaseMenuViewModel.MenuHeaderItem)?.menuItems ?: emptyList()
            itemsList.adapter = MenuAdapter(recycledViewPool, onItemClick).also { it.submitList(entries) }
        }
    }

    inner class MenuContentViewHolder(view: View) : BaseViewHolder<BaseMenuViewModel.MenuItem>(view) {
        private val iconImage: ImageView = view.findViewById(R.id.imgMenuIcon)
        private val titleText: TextView = view.findViewById(R.id.txtMenuTitle)

        override fun bind(data: BaseMenuViewModel.MenuItem) {
            (data as? BaseMenuViewModel.MenuContentItem)?.let { iconImage.setImageResource(it.iconResId) }
            titleText.setText(data.textResId)
            itemView.setOnClickListener { onItemClick(data) }
        }
    }

    private object MenuItemDiffCallback : DiffUtil.ItemCallback<BaseMenuViewModel.MenuItem>() {
        override fun areItemsTheSame(oldItem: BaseMenuViewModel.MenuItem, newItem: BaseMenuViewModel.MenuItem) =
            oldItem.javaClass == newItem.javaClass && oldItem.textResId == newItem.textResId

        override fun areContentsTheSame(oldItem: BaseMenuViewModel.MenuItem, newItem: BaseMenuViewModel.MenuItem) =
            oldItem == newItem
    }
}
