/*
 * Lists content block attachments by file name and forwards a tap on an attachment that has a URL
 * to onClickDownloadFile with that URL. The description line is always hidden. Updates are diffed
 * by attachment id, and rows whose attachment has no URL are made neither clickable nor focusable.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.feature_about.R
import com.mitanix.feature_dashboard.domain.entity.ContentBlockAttachment

class ContentBlockAttachmentAdapter(
    var onClickDownloadFile: (String) -> Unit
) : BaseDiffListAdapter<ContentBlockAttachment, ContentBlockAttachmentAdapter.ContentBlockAttachmentViewHolder>(DiffCallback) {
    /**
     * Two items count as the same entry when their ids match, and that entry is rebound only when
     * equals reports a change, such as a new file name or URL.
     */
    object DiffCallback : DiffUtil.ItemCallback<ContentBlockAttachment>() {
        override fun areContentsTheSame(oldItem: ContentBlockAttachment, newItem: ContentBlockAttachment): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ContentBlockAttachment, newItem: ContentBlockAttachment): Boolean {
            return oldItem.id == newItem.id
        }

    }

    inner class ContentBlockAttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mainLayout: ConstraintLayout = view.findViewById(R.id.mainLayout)
        private val txtName: TextView = view.findViewById(R.id.txtName)
        private val txtDescription: TextView = view.findViewById(R.id.txtDescription)

        @SuppressLint("SetTextI18n")
        fun bind(contentBlockAttachment: ContentBlockAttachment) {
            txtName.text = contentBlockAttachment.fileName
            txtDescription.setGone()

            // setOnClickListener makes a view clickable as a side effect, so the flags below are
            // assigned after it and decide the final state.
            contentBlockAttachment.url?.let { documentUrl ->
                mainLayout.setOnClickListener {
                    onClickDownloadFile(documentUrl)
                }
            }

            // Example: an attachment whose url is null leaves mainLayout neither clickable nor
            // focusable.
            mainLayout.isClickable = contentBlockAttachment.url != null
            mainLayout.isFocusable = contentBlockAttachment.url != null
        }
    }

    override fun onBindViewHolder(holder: ContentBlockAttachmentViewHolder, position: Int) {
        // Clickability of the whole row follows whether the base adapter has an item click
        // listener, while bind sets mainLayout's own flags from the URL.
        holder.itemView.apply {
            isClickable = onItemClickListener != null
            isFocusable = onItemClickListener != null
        }
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentBlockAttachmentViewHolder {
        return ContentBlockAttachmentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.about_document_item_view,
                parent,
                false
            )
        )
    }
}
