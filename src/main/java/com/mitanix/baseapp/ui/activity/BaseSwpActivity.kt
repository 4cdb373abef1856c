package com.mitanix.baseapp.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.base.ui.view.BaseActivity
import org.koin.android.ext.android.inject

/**
 * The app's activity base: hosts the navigation graph in [navHostId] and performs the navigation
 * events the navigator posts.
 */
abstract class BaseSwpActivity : BaseActivity() {

    /**
     * The id of the NavHostFragment in the activity's layout.
     */
    abstract val navHostId: Int

    private val navigator: BaseNavigator by inject()

    override fun swpNavController(): NavController =
        (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController

    abstract fun setupBottomNavigation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator.navigationEvent.observe(this) { event ->
            event?.let { swpNavController().navigate(it.destinationId, it.arguments, null, it.extras) }
        }
    }
}
