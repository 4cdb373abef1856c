// Stand-in for the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic.main.content_block_detail_fragment) of the
// layout content_block_detail_fragment, for the Fragment that shows it: each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.content_block_detail_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_dashboard.R

/**
 * Without a fragment view this throws IllegalStateException through requireView, where the
 * plugin's cached lookup gives null.
 */
val Fragment.txtTitle: TextView
    get() = requireView().findViewById(R.id.txtTitle)

val Fragment.txtType: TextView
    get() = requireView().findViewById(R.id.txtType)

val Fragment.txtSubtitle: TextView
    get() = requireView().findViewById(R.id.txtSubtitle)

val Fragment.cardCall: View
    get() = requireView().findViewById(R.id.cardCall)

val Fragment.cardWeb: View
    get() = requireView().findViewById(R.id.cardWeb)

val Fragment.cardEmail: View
    get() = requireView().findViewById(R.id.cardEmail)

val Fragment.cardFacebook: View
    get() = requireView().findViewById(R.id.cardFacebook)

val Fragment.imageGallery: ImageGalleryView
    get() = requireView().findViewById(R.id.imageGallery)
