/*
 * Displays a list of single characters, one inflated row each, and shows the character chosen
 * through selectedInitialCharacter in bold. The choice is kept in selectedCharacter, which the
 * inner view holder reads on every bind. Changing the choice forces a full rebind, because the
 * list contents themselves do not change.
 */
package com.mitanix.feature_invite.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.feature_invite.R

class AlphabetSelectorAdapter(override var onItemClickListener: ((Char) -> Unit)? = null) :
    BaseSwpDiffListAdapter<Char>(DiffCallback) {

    /**
     * Stays null until selectedInitialCharacter is called, and while it is null every row uses the
     * default typeface.
     */
    private var selectedCharacter: Char? = null

    override fun getItemCount(): Int {
        return currentList.size
    }

    fun selectedInitialCharacter(initialCharacter: Char) {
        selectedCharacter = initialCharacter
        // A full refresh is needed because the highlight is not part of the list data, so diffing
        // would see no change. For example, moving from 'A' to 'C' must restyle both of those
        // rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Char> {
        val view = parent.inflateLayout(R.layout.alphabet_selector_list_item_view)
        return AlphabetSelectorAdapterViewHolder(view)
    }

    /**
     * A character has no identity apart from its value, so both checks use plain equality. A
     * character that appears twice in the list counts as the same item.
     */
    object DiffCallback : DiffUtil.ItemCallback<Char>() {
        override fun areItemsTheSame(oldItem: Char, newItem: Char): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Char, newItem: Char): Boolean {
            return oldItem == newItem
        }
    }

    inner class AlphabetSelectorAdapterViewHolder(view: View) : BaseViewHolder<Char>(view) {

        private val initialLetterView = view.findViewById<TextView>(R.id.txtInitialLetter)

        override fun bind(data: Char) {
            initialLetterView.text = data.toString()
            // Bold applies only when the stored choice equals this row's character.
            initialLetterView.typeface = if (selectedCharacter == null || selectedCharacter != data) {
                Typeface.DEFAULT
            } else {
                Typeface.DEFAULT_BOLD
            }
        }

    }
}
