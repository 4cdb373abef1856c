/*
 * Binds the selectable GuestAdapter's rows by hand under Robolectric and checks how a selected
 * guest's row differs from an unselected one. Rows are created and bound directly through
 * onCreateViewHolder and onBindViewHolder, with no RecyclerView involved. For that reason
 * selectedGuestList is set before binding, so each row reflects the selection as it is bound.
 */
package com.mitanix.feature_invite.ui.adapter

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Adding guests: in the selectable contact list a chosen guest is marked, the others show no remove button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestSelectionTest {

    @Test
    fun chosenGuestIsCheckedAndTheOthersHaveNoRemoveButton() {
        // The rows use Material Components views, which require a Material theme; the bare
        // Application configured for this test does not supply one, so the context is wrapped.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val parent = FrameLayout(context)
        val anna = Guest(id = "1", name = "Anna", surname = "Novak", email = "anna@example.com")
        val ben = Guest(id = "2", name = "Ben", surname = "Ruiz", email = "ben@example.com")
        val adapter = GuestAdapter(isSelectable = true, onCloseButtonClickListener = {})
        adapter.submitList(listOf(anna, ben))
        adapter.selectedGuestList = listOf(anna)

        // Each position gets its own view holder of the type the adapter reports and is bound at
        // once, so rows[0] is the selected guest and rows[1] the unselected one.
        val rows = (0..1).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
                .also { adapter.onBindViewHolder(it, position) }
                .itemView
        }

        val annaMark = rows[0].findViewById<ImageView>(R.id.imgClose)
        // The selected guest's close image stays visible as a mark but is not clickable, while the
        // unselected row hides it altogether.
        assertEquals(View.VISIBLE, annaMark.visibility)
        assertFalse(annaMark.isClickable)
        // The name row joins the first name and surname with a single space.
        assertEquals("Anna Novak", rows[0].findViewById<TextView>(R.id.txtContactName).text.toString())
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.imgClose).visibility)
        assertEquals("ben@example.com", rows[1].findViewById<TextView>(R.id.txtContactEmail).text.toString())
    }
}
