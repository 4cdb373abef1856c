/*
 * Inflates a data-bound layout, binds it to a view model resolved through Koin with the fragment
 * arguments, and ties that view model to the lifecycle. Once the view exists, the view model's
 * blocking progress flag is forwarded to the host activity, and an optional bottom sheet follows
 * the bottomSheetVisible event.
 */
package com.mitanix.base.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.BR
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Base Fragment class for safety and simplicity
 */
abstract class BaseFragment<DATA_BINDING: ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel>(
    classType: KClass<VIEW_MODEL>,
    private val layoutResId: Int
): Fragment(), LifecycleObserver {

    lateinit var binding: DATA_BINDING

    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var fragmentLayout: View

    /**
     * Resolved on first access of viewModel; the arguments Bundle, when present, becomes the
     * single injection parameter, otherwise none are passed.
     */
    private val viewModelLazy: Lazy<VIEW_MODEL> = viewModel (
        clazz = classType,
        parameters = { arguments?.let { parametersOf(it) } ?: parametersOf() }
    )

    val viewModel: VIEW_MODEL get() = viewModelLazy.value

    private fun observeBlockingProgress() {
        // Only non-null values are forwarded, into the view model of the host activity cast to
        // BaseActivity.
        viewModel.blockingProgressVisible
            .observe(this.viewLifecycleOwner) { blockingProgressVisible ->
                blockingProgressVisible?.let {
                    (this@BaseFragment.requireActivity() as BaseActivity).viewModel.blockingProgressVisible.value =
                        it
                }
            }
    }

    open fun createBottomSheetDialog(): BottomSheetDialog? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutResId,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        // The layout must declare a variable named vm for the view model to be bound.
        binding.setVariable(BR.vm, viewModel)
        fragmentLayout = binding.root

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(this)
        // Registers the view model so its onResume and onPause callbacks run with this fragment's
        // lifecycle.
        lifecycle.addObserver(viewModel)
        observeBlockingProgress()

        // Only subclasses that override createBottomSheetDialog get a sheet; true shows it, false
        // or null dismisses it.
        createBottomSheetDialog()?.let { bottomSheet ->
            bottomSheetDialog = bottomSheet
            viewModel.bottomSheetVisible.observe(viewLifecycleOwner) { visible ->
                if (visible == true) {
                    bottomSheet.show()
                } else {
                    bottomSheet.dismiss()
                }
            }
        }
    }
}
