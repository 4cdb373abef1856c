/*
 * Shows a comment by another user: the author's name and photo, the comment's date and its text. A
 * deleted author gets a fixed label and the building logo, and clicks on that author are ignored.
 * Clicks on a live author's photo or name pass the comment to clickOnAuthor.
 */
package com.mitanix.feature_forum.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem

class ForumOtherCommentViewHolder(val view: View, private val clickOnAuthor: (forumComment: ForumComment) -> Unit) :
    RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup, clickOnAuthor: (comment: ForumComment) -> Unit): ForumOtherCommentViewHolder = ForumOtherCommentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_forum_comment_other_item, parent, false), clickOnAuthor
        )
    }

    private val nameView: TextView = view.findViewById(R.id.txtName)
    private val dateView: TextView = view.findViewById(R.id.txtDate)
    private val photoView: ImageView = view.findViewById(R.id.imgPhoto)
    private val photoPlaceholderView: ImageView = view.findViewById(R.id.imgPhotoPlaceholder)
    private val contentView: TextView = view.findViewById(R.id.txtContent)

    fun bind(item: ForumCommentListItem) {
        // If the item has no comment, nothing is bound and no listeners are set.
        item.comment?.let {
            val name: String
            if (it.authorIsDeleted) {
                name = nameView.context.getString(R.string.forum_comment_deletedUser)
                photoView.loadImage(BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT))
            } else {
                // With no name and no surname, the name falls back to the email, or to empty text
                // when there is no email either. Otherwise the name and surname are joined with a
                // space; for example, name Ann and surname Lee give "Ann Lee".
                name = if (it.author?.name.isNullOrEmpty() && it.author?.surname.isNullOrEmpty()) {
                    if (!it.author?.email.isNullOrEmpty()) "${it.author?.email}" else ""
                } else {
                    "${it.author?.name ?: ""}${if (!it.author?.surname.isNullOrEmpty()) " ${it.author?.surname}" else ""}"
                }
                // The thumbnail is cropped by resizing, and the user placeholder view is shown
                // while it loads or when it is missing.
                photoView.loadImage(
                    it.author?.image?.thumbnailPattern,
                    ImageCropModes.RESIZE,
                    4f,
                    4f,
                    ImagePlaceholderType.USER to photoPlaceholderView
                )
            }
            nameView.text = name
            // Shows only the formatted date, not a relative label, and stays empty when the date
            // is null.
            dateView.text = it.date?.getFormattedDate()
            contentView.text = it.content
            // Both listeners are replaced on every bind, so a recycled row always points at the
            // comment it currently shows. The authorIsDeleted check happens when the click
            // arrives.
            photoView.setOnClickListener { _ ->
                it.run {
                    if (!authorIsDeleted) {
                        clickOnAuthor.invoke(it)
                    }
                }
            }
            nameView.setOnClickListener { _ ->
                it.run {
                    if (!authorIsDeleted) {
                        clickOnAuthor.invoke(it)
                    }
                }
            }
        }
    }

}
