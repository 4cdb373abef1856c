package com.mitanix.baseapp.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that shows one item of type [T].
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(data: T)
}
