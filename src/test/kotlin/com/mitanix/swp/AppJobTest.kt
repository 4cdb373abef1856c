package com.mitanix.swp

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.mitanix.backend.Backend
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import com.mitanix.swp.ui.activity.AppActivity
import java.net.URI
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Base of the job tests: the program as it runs, App (from the manifest) against one local backend a
 * test class, each on the same address (-Dswp.backend names it, else the first free port). The backend starts before Robolectric creates App, which reads -Dswp.backend when it
 * starts; App starts Koin for each test, so it is stopped after each.
 */
@RunWith(SwpTestRunner::class)
abstract class AppJobTest {
    companion object {
        lateinit var backend: Backend

        /** The address App was first started with: parts of the app keep it for the life of the JVM. */
        private var address: String? = System.getProperty(Backend.PROPERTY)

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.withShippedSeed()
            address = backend.start(address?.let { URI(it).port } ?: 0)
            System.setProperty(Backend.PROPERTY, address!!)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Runs the main looper until [done] holds: server calls and IO work finish on real threads. */
    protected fun idleUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /**
     * Runs the main looper until the start screen AppActivity picked has settled, and returns it: the
     * navigation host shows the current destination's fragment with its view, and the dashboard's check
     * of the signed-in user has ended. That check (UpdateUserUseCase, a server call on another thread)
     * sends a user who has not accepted the terms or the privacy policy on to their popup, so until it
     * ends the start screen can still be replaced, also on top of a screen opened meanwhile.
     */
    protected fun AppActivity.awaitStartScreen(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val userCheck = GlobalContext.get().get<UpdateUserUseCase>()
        fun settled(): Fragment? = host.childFragmentManager.primaryNavigationFragment?.takeIf {
            it.view != null && it.javaClass.name == (host.navController.currentDestination as? FragmentNavigator.Destination)?.className &&
                userCheck.inProgress.value == false
        }
        idleUntil { settled() != null }
        return settled()!!
    }
}
