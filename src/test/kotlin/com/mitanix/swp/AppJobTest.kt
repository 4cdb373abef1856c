package com.mitanix.swp

import android.os.Looper
import com.mitanix.backend.Backend
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Base of the job tests: the program as it runs, App (from the manifest) against one local backend a
 * test class. The backend starts before Robolectric creates App, which reads -Dswp.backend when it
 * starts; App starts Koin for each test, so it is stopped after each.
 */
@RunWith(SwpTestRunner::class)
abstract class AppJobTest {
    companion object {
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.withShippedSeed()
            System.setProperty(Backend.PROPERTY, backend.start(0))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty(Backend.PROPERTY)
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Runs the main looper until [done] holds: server calls and IO work finish on real threads. */
    protected fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
