/*
 * Subclasses supply the view model, the navigation controller and the sign-in step. The base class
 * only exposes them and wires a toolbar to the controller.
 */
package com.mitanix.base.ui.view

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController
import com.mitanix.base.ui.viewmodel.BaseActivityViewModel

/**
 * Base Activity class: the host of the fragments, their shared view model and the navigation
 * controller.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getViewModel(): BaseActivityViewModel

    /**
     * The view model fragments write their progress flag into.
     */
    val viewModel: BaseActivityViewModel
        /**
         * Each read calls getViewModel again, so the property returns whatever the subclass
         * returns at that moment. The JvmName keeps this getter from clashing with the abstract
         * getViewModel.
         */
        @JvmName("requireViewModel") get() = getViewModel()

    abstract fun swpNavController(): NavController

    abstract fun navigateToSignIn()

    /**
     * The toolbar shows the current destination's label and an up button off the start
     * destination.
     */
    fun setupToolbarWithNavController(toolbar: Toolbar) {
        // swpNavController is called here, so the subclass's controller must already exist when
        // this runs.
        toolbar.setupWithNavController(swpNavController())
    }
}
