// Stand-in for the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic.main.menu_fragment) of the
// layout menu_fragment, for the Fragment that shows it: each looks its view up by id in the fragment's view. As with the
// plugin, a view the layout lacks reads as null (the callers cast these with as?).
package kotlinx.android.synthetic.main.menu_fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.mitanix.baseapp.R

/**
 * Without a fragment view every property here, nullable ones too, throws IllegalStateException
 * through requireView; the plugin's lookup gives null.
 */
val Fragment.recyclerViewMenu: View
    get() = requireView().findViewById(R.id.recyclerViewMenu)

val Fragment.imgUserPhoto: View
    get() = requireView().findViewById(R.id.imgUserPhoto)

val Fragment.imgBuildingIcon: View
    get() = requireView().findViewById(R.id.imgBuildingIcon)

val Fragment.collapsingToolbar: View
    get() = requireView().findViewById(R.id.collapsingToolbar)

val Fragment.dialogFrameLayout: View?
    get() = requireView().findViewById(R.id.dialogFrameLayout)

val Fragment.txtUserTitle: View?
    get() = requireView().findViewById(R.id.txtUserTitle)

val Fragment.txtUserSubtitle: View?
    get() = requireView().findViewById(R.id.txtUserSubtitle)

val Fragment.txtLogin: View?
    get() = requireView().findViewById(R.id.txtLogin)

val Fragment.progressBarUploading: View
    get() = requireView().findViewById(R.id.progressBarUploading)
