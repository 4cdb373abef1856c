/*
 * Base for full-screen dialog fragments that inflate a data-binding layout, bind a Koin-provided
 * view model to it, and react to that view model's LiveData. onCreateView inflates the layout,
 * keeps the binding and its root, and starts watching the blocking-progress flag. onViewCreated
 * then sets the window background, registers the fragment and view model as lifecycle observers,
 * and starts watching four snack message streams. Resource-id messages become strings posted to
 * the matching text stream, whose observer shows a Snackbar and a Toast and then clears the value.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.BR
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

/**
 * classType picks the view model class Koin resolves; layoutId is the layout inflated in
 * onCreateView.
 */
abstract class BaseDialogFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel>(
    classType: KClass<VIEW_MODEL> , private val layoutId : Int) : AppCompatDialogFragment(), LifecycleObserver {

    lateinit var binding : DATA_BINDING

    private lateinit var fragmentLayout : View

    /**
     * Created on first access, in onCreateView; the arguments Bundle, when present, is the single
     * Koin parameter, otherwise none are passed.
     */
    private val viewModelLazy = viewModel<VIEW_MODEL>(clazz = classType) {
        arguments?.let {
            parametersOf(arguments)
        } ?: parametersOf()


    }

    private val firebaseAnalyticsLazy = inject<FirebaseAnalytics>()

    /**
     * Subclasses override this to change the window background applied in onViewCreated.
     */
    open val backgroundColorResId: Int
        @ColorRes get() = R.color.color_access_dialog_background

    val firebaseAnalytics : FirebaseAnalytics by firebaseAnalyticsLazy

    override fun getTheme(): Int {
        return R.style.Swp_DialogFullscreen

    }

    open val viewModel : VIEW_MODEL by viewModelLazy

         override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false because the dialog attaches the returned root itself;
        // the base-type binding is cast to DATA_BINDING without a check.
        val binding = DataBindingUtil
            .inflate<ViewDataBinding>(inflater, layoutId, container, false)
        binding.apply{
            // Lets layout expressions observe the view model's LiveData only while the view
            // exists.
            lifecycleOwner = viewLifecycleOwner
            setVariable(BR.vm, viewModel)
        }.also {
            // Kept as the anchor view for every Snackbar.
            fragmentLayout = it.root
            this.binding = it as DATA_BINDING
        }

        // Observed with the fragment as owner, not viewLifecycleOwner, so it runs before
        // onViewCreated.
        observeBlockingProgress()
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(backgroundColorResId)

        lifecycle.addObserver(this)
        lifecycle.addObserver(viewModel)
        observeSnackMessages()

    }
    private fun observeBlockingProgress() {
        with(viewModel) {
            blockingProgressVisible.observe(this@BaseDialogFragment, Observer { handleBlockingProgress(it) })
        }
    }

    /**
     * Null is ignored, so clearing the flag leaves the progress views as they are.
     */
    private fun handleBlockingProgress(event : Boolean?) {
        event?.let {
            if (it) showBlockingProgress()
            else hideBlockingProgress()
        }
    }
    private fun hideBlockingProgress() {
        (view?.findViewById<View>(R.id.progressBar) as? ProgressBar)?.setGone()
        (view?.findViewById<View>(R.id.progressBackground) as? ImageView)?.setGone()
    }

    /**
     * Tied to viewLifecycleOwner, so the observers end when the dialog's view is destroyed.
     */
    private fun observeSnackMessages() = viewModel.run {
        shortSnackMessage.observe(viewLifecycleOwner, Observer{ event -> showShortSnackMessage(event) })
        shortSnackMessageResId.observe(viewLifecycleOwner, Observer{ event -> showShortSnackResId(event) })
        longSnackMessage.observe(viewLifecycleOwner, Observer{ event -> showLongSnackMessage(event) })
        longSnackMessageResId.observe(viewLifecycleOwner, Observer{ event -> showLongSnackResId(event) })
    }

    private fun showLongSnackMessage(event: String?) {
        event?.let {
            Snackbar.make(fragmentLayout,
                it,
                Snackbar.LENGTH_LONG).apply {
                view.findViewById<TextView>(R.id.snackbar_text)
                    .textColor = getColorCompat(R.color.color_text)
                view.backgroundColor = getColorCompat(R.color.color_background)
            }.show()
            // A Toast with the same text is shown alongside the Snackbar.
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            // Clearing with null keeps the message from showing again when a new observer receives
            // the current value; this observer skips the null.
            viewModel.longSnackMessage.postValue(null)
        }
    }

    // Resolves the resource and re-posts it as a long message
    private fun showLongSnackResId(event: Int?) {
        event?.let {
            // The resolved string reaches showLongSnackMessage through the longSnackMessage
            // observer.
            viewModel.longSnackMessage.postValue(getString(it))
            viewModel.longSnackMessageResId.postValue(null)
        }
    }

    private fun showShortSnackMessage(event: String?) {
        event?.let {
            Snackbar.make(fragmentLayout,
                it,
                Snackbar.LENGTH_SHORT).apply {
                view.findViewById<TextView>(R.id.snackbar_text)
                    .textColor = getColorCompat(R.color.color_text)
                view.backgroundColor = getColorCompat(R.color.color_background)
            }.show()
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            viewModel.shortSnackMessage.postValue(null)
        }
    }

    // Resolves the resource and re-posts it as a short message
    private fun showShortSnackResId(event: Int?) {
        event?.let {
            viewModel.shortSnackMessage.postValue(getString(it))
            viewModel.shortSnackMessageResId.postValue(null)
        }
    }

    // Shows the progress only if it is still requested after a short delay
    private fun showBlockingProgress() = lifecycleScope.launch {
        // If the flag turns false within these 100 ms, for example a load finishing after 60 ms,
        // the check below fails and the views stay hidden.
        delay(100)
        if (viewModel.blockingProgressVisible.value == true) {
            // Touching views requires the main thread, so this block is launched on
            // Dispatchers.Main.
            lifecycleScope.launch(Dispatchers.Main) {
                (view?.findViewById<View>(R.id.progressBar) as? ProgressBar)?.setVisible()
                (view?.findViewById<View>(R.id.progressBackground) as? ImageView)?.setVisible()
            }
        }
    }

}
