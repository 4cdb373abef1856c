/*
 * Shows a list of guide attachments in which each row gives the file name and, when the attachment
 * carries a file URL, passes that URL to onClickDownloadFile on tap. The base list adapter
 * receives DiffCallback, which matches rows by id and redraws them when the items are unequal.
 * onBindViewHolder sets the row's clickability first and then calls the holder's bind for the item
 * at that position.
 */
package com.mitanix.feature_about.ui.adapter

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
import com.mitanix.component_about.domain.entity.GuideAttachment
import com.mitanix.feature_about.R

class GuideAttachmentAdapter(
    var onClickDownloadFile: (String) -> Unit
) : BaseDiffListAdapter<GuideAttachment, GuideAttachmentAdapter.GuideAttachmentViewHolder>(
    diffCallback = DiffCallback
) {

    inner class GuideAttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val mainLayout: ConstraintLayout = view.findViewById(R.id.mainLayout)
        private val nameText: TextView = view.findViewById(R.id.txtName)
        private val descriptionText: TextView = view.findViewById(R.id.txtDescription)

        private fun onDocumentClicked(documentUrl: String) {
            onClickDownloadFile.invoke(documentUrl)
        }

        @SuppressLint("SetTextI18n")
        fun bind(guideAttachment: GuideAttachment) {
            nameText.text = guideAttachment.fileName
            descriptionText.setGone()

            // A listener is attached only when a URL exists, so rows without a file get no new
            // handler.
            guideAttachment.file?.url?.let { url ->
                mainLayout.setOnClickListener { onDocumentClicked(url) }
            }
            // These assignments come after setOnClickListener, which itself makes a view
            // clickable, so a row without a URL ends up neither clickable nor focusable.
            mainLayout.isClickable = guideAttachment.file?.url != null
            mainLayout.isFocusable = guideAttachment.file?.url != null
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideAttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.about_document_item_view, parent, false)
        return GuideAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: GuideAttachmentViewHolder, position: Int) {

        // Row clickability follows whether the base adapter has an onItemClickListener set,
        // separate from the attachment's own URL handling in bind.
        holder.itemView.isClickable = onItemClickListener != null
        holder.itemView.isFocusable = onItemClickListener != null
        holder.bind(getItem(position))
    }

    object DiffCallback : DiffUtil.ItemCallback<GuideAttachment>() {

        override fun areItemsTheSame(oldItem: GuideAttachment, newItem: GuideAttachment): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: GuideAttachment, newItem: GuideAttachment): Boolean = oldItem == newItem
    }
}
