package com.mitanix.component_elevators.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.ui.viewmodel.BaseElevatorViewModel
import kotlin.reflect.KClass

/**
 * Shared base for elevator screens that provides toolbar back navigation and observer cleanup.
 */
abstract class BaseElevatorFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseElevatorViewModel> (
    classType: KClass<VIEW_MODEL>,
    layoutId: Int
) : BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    abstract fun setupObservers()

    /**
     * This method is executed when the user clicks the Toolbar's back button.<br>
     * default action, navigates back on activity. BackStack
     *
     * @param view   [View]   clicked
     */
    private fun navigateBack(view : View) {
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the fragment receives options menu callbacks, including the toolbar's home
        // button.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every floor list observer bound to the view lifecycle, including lists a
        // subclass never observed.
        viewModel.apply {
            featuredFloorList.removeObservers(viewLifecycleOwner)
            otherFloorList.removeObservers(viewLifecycleOwner)
            allFloorList.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * Sets the toolbar as the action bar and wires its back navigation
     */
    protected fun setupToolbar(){
        (activity as? AppCompatActivity)?.let {
            // The cast is not safe-call guarded, so calling this before the view exists or without
            // a toolbar view throws.
            it.setSupportActionBar(view?.findViewById<View>(R.id.toolbar) as Toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // A single space keeps the title visually blank instead of showing the default
            // activity label.
            it.supportActionBar?.setTitle(" ")
        }
        (view?.findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener(::navigateBack)
    }
}
