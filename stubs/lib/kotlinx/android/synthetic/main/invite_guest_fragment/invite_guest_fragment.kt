// Stand-in for the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic.main.invite_guest_fragment) of the
// layout invite_guest_fragment, for the Fragment that shows it: each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.invite_guest_fragment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import androidx.fragment.app.Fragment
import com.mitanix.feature_invite.R

/**
 * With no fragment view, requireView throws IllegalStateException here, while the plugin's cached
 * lookup returns null.
 */
val Fragment.btnAddGuests: TextView
    get() = requireView().findViewById(R.id.btnAddGuests)

val Fragment.chipGroupWhereTo: ChipGroup
    get() = requireView().findViewById(R.id.chipGroupWhereTo)

val Fragment.recyclerViewGuests: RecyclerView
    get() = requireView().findViewById(R.id.recyclerViewGuests)

val Fragment.txtDescription: TextView
    get() = requireView().findViewById(R.id.txtDescription)

val Fragment.layoutDescription: ViewGroup
    get() = requireView().findViewById(R.id.layoutDescription)

val Fragment.imgHelpPopupBypass: ImageView
    get() = requireView().findViewById(R.id.imgHelpPopupBypass)

val Fragment.datetimePicker: com.mitanix.baseapp.ui.view.view.DateTimePicker
    get() = requireView().findViewById(R.id.datetimePicker)
