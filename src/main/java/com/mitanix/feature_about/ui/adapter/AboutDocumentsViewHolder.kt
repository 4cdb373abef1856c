/*
 * Renders a variable list of documents inside one RecyclerView row. bind clears the row's
 * LinearLayout and inflates one child per Document, filled with its name and description. A child
 * reacts to taps only when its document has a file url, and a tap passes that url to
 * onClickDownloadFile. Children are rebuilt on every bind, so no per-document state survives
 * recycling.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.component_about.domain.entity.Document
import com.mitanix.feature_about.R

internal class AboutDocumentsViewHolder(
    val view: View,
    private val onClickDownloadFile: (String) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(
            parent: ViewGroup,
            onClickDownloadFile: (String) -> Unit
        ) = AboutDocumentsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.about_documents_list_item_view_old,
                parent,
                false
            ),
            onClickDownloadFile
        )
    }

    private val documentListLayout: LinearLayout =
        view.findViewById(R.id.layoutDocumentList)

    private fun handleDocumentClick(documentUrl: String, view: View) {
        onClickDownloadFile(documentUrl)
    }

    private fun addDocument(document: Document) {
        val layoutInflater = LayoutInflater.from(view.context)
        // Passing the list as parent with attachToRoot false gives the child the list's layout
        // params, and the child is then added explicitly at the end.
        val documentView = layoutInflater.inflate(
            R.layout.about_document_item_view,
            documentListLayout,
            false
        )

        val txtName: TextView = documentView.findViewById(R.id.txtName)
        val txtDescription: TextView = documentView.findViewById(R.id.txtDescription)
        val mainLayout: ConstraintLayout = documentView.findViewById(R.id.mainLayout)

        txtName.text = document.name
        txtDescription.text = document.description

        // A listener is set only when file and url are both non-null. setOnClickListener also
        // makes the view clickable, so the flags below are assigned afterwards to match whether a
        // url exists.
        document.file?.url?.let { url ->
            mainLayout.setOnClickListener { view -> handleDocumentClick(url, view) }
        }

        // Only documents with a downloadable file react to clicks
        mainLayout.isClickable = document.file?.url != null
        mainLayout.isFocusable = document.file?.url != null

        documentListLayout.addView(documentView)
    }

    /**
     * Clearing first matters because holders are reused: without it, a rebound row would keep the
     * previous item's documents. A null or empty list leaves the list empty.
     */
    fun bind(documentList: List<Document>?) {
        documentListLayout.removeAllViews()
        documentList?.forEach {
            addDocument(it)
        }
    }
}
