/*
 * Shows menu entries, each with a label, an icon and a click action, in a RecyclerView. Submitted
 * lists are diffed by DiffCallback, rows inflate from item_menu, and MenuItemViewHolder fills in
 * the text and icon and runs the entry's action when the row is tapped.
 */
package com.mitanix.swp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.swp.R
import java.util.UUID

class MenuItemAdapter : ListAdapter<MenuItemAdapter.MenuItem, MenuItemAdapter.MenuItemViewHolder>(DiffCallback) {
    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu, parent, false)
        return MenuItemViewHolder(view)
    }

    object DiffCallback : DiffUtil.ItemCallback<MenuItem>() {
        override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
            // Ids are random per instance, so an entry rebuilt with identical values counts as a
            // different item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
            // Data class equality covers only the constructor properties, and the action lambda
            // compares by reference.
            return oldItem == newItem
        }
    }


    data class MenuItem(
        val nameResId: Pair<Int, String?>,
        @DrawableRes val iconResId: Int,
        val action: () -> Unit
    ) {
        /**
         * Declared in the body, so equals, hashCode and copy ignore it, and each copy() gets a new
         * id.
         */
        val id = UUID.randomUUID().mostSignificantBits
    }

    inner class MenuItemViewHolder(val view: View) : BaseViewHolder<MenuItem>(view) {

        private val featureText = view.findViewById<View>(R.id.txtFeature) as? TextView
        private val featureIcon = view.findViewById<View>(R.id.imgFeatureIcon) as? ImageView

        override fun bind(data: MenuItem) {
            // A non-null second value becomes a format argument, so Pair(res, "3") gives
            // getString(res, "3"); otherwise the plain resource is set.
            if (data.nameResId.second != null) {
                featureText?.text = view.context.getString(data.nameResId.first, data.nameResId.second)
            } else {
                featureText?.setText(data.nameResId.first)
            }
            featureIcon?.let {
                Glide.with(it).asDrawable()
                    .load(data.iconResId)
                    .into(it)
            }
            // Replaced on every bind, so a recycled row runs its current entry's action.
            view.setOnClickListener {
                onItemClick(data, it)
            }
        }

        private fun onItemClick(data: MenuItem, view: View) {
            data.action()
        }
    }

}
