/*
 * Hosts the app's navigation host and the chrome around it: a bottom navigation bar, a floating
 * menu button that opens a bottom-sheet menu, a blocking progress overlay and Play Core in-app
 * updates. onCreate binds the layout to AppActivityViewModel, registers a destination listener and
 * wires the progress, bottom navigation and update observers. It then builds the navigation graph
 * inside the access-token check, with a start destination chosen from the tutorial and sign-in
 * state. Bottom-sheet state changes and slide offsets drive the menu button's icon, rotation,
 * margin and a blur over the content. Update checks lead to startUpdateFlowForResult, and
 * onStateUpdate and onResume complete a downloaded update.
 */
package com.mitanix.swp.ui.activity

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.viewmodel.BaseActivityViewModel
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.domain.utils.hideLayoutRevealAnimation
import com.mitanix.baseapp.domain.utils.setBottomlessDividerItemDecoration
import com.mitanix.baseapp.domain.utils.showLayoutRevealAnimation
import com.mitanix.baseapp.ui.activity.BaseSwpActivity
import com.mitanix.baseapp.ui.view.view.SwpDiagonalMenuLayout
import com.mitanix.component_access.ui.view.UpdatedAppDialogFragment
import com.mitanix.swp.BuildConfig
import com.mitanix.swp.R
import com.mitanix.swp.databinding.AppActivityBinding
import com.mitanix.swp.ui.adapter.MenuItemAdapter
import com.mitanix.swp.ui.nav.Dest
import com.mitanix.swp.ui.nav.createSwpGraph
import com.mitanix.swp.ui.viewmodel.AppActivityViewModel

import jp.wasabeef.blurry.Blurry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import kotlin.system.exitProcess

/**
 * Implements InstallStateUpdatedListener so appUpdateManager can report install progress to
 * onStateUpdate; it is registered in setupSettingsAndUpdates and unregistered in onDestroy.
 */
class AppActivity : BaseSwpActivity(), InstallStateUpdatedListener {

    companion object {
        /**
         * Passed to both startUpdateFlowForResult calls and matched in onActivityResult to show
         * the "updated" snackbar.
         */
        const val UPDATE_APP_REQUEST_CODE = 66

        /**
         * Compared with clientVersionStalenessDays before a flexible update starts; with 1, an
         * update that became available today (staleness 0) is skipped until the next day.
         */
        const val NUMBER_OF_DAYS_SINCE_UPDATE_TO_WAIT = 1
    }

    /**
     * Assigned in onCreate from DataBindingUtil; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AppActivityBinding

    override val navHostId = R.id.navHostFragment

    private val appViewModel by viewModels<AppActivityViewModel>()

    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Lazy because binding.bottomSheet exists only after onCreate has set the content view.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.bottomSheet) }

    /**
     * Declared as a lambda so it can be assigned in init without touching bottomSheetBehavior; the
     * lazy behavior is resolved only when the lambda is first invoked, after binding exists.
     */
    private val hideBottomSheetMenu: () -> Unit

    private val encryptedPrefs by inject<EncryptedSharedPreferences>()

    init {
        hideBottomSheetMenu = { bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
    }

    override fun getViewModel(): BaseActivityViewModel = appViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated afterwards use it.
        setTheme(R.style.Theme_Swp)
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<AppActivityBinding>(
            this, R.layout.app_activity
        ).also {
            it.lifecycleOwner = this
            it.vm = appViewModel
            binding = it
        }

        // Each navigation records the new destination id in the view model and closes the
        // bottom-sheet menu.
        swpNavController().addOnDestinationChangedListener(this::onNavDestinationChanged)

        observeBlockingProgress()
        setupBottomNavigation()
        setupSettingsAndUpdates()

        // Runs last because its callback assigns the graph; the destination listener and observers
        // are already registered by then.
        checkAccessTokenAndNavigate()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents delivered to the running instance go straight to deep-link handling, since the
        // graph is already set.
        appViewModel.handleDeepLinks(intent)
    }

    private fun checkAccessTokenAndNavigate() {
        // The graph is built and assigned only inside the callback passed to checkAccessToken.
        appViewModel.checkAccessToken {
            val graph = swpNavController().createSwpGraph()
            val appState = appViewModel.appStateRepository.appState
            // DEFAULT starts at one of two tutorials depending on slgAppFamily; FINISHED and
            // signed out starts at sign-in; FINISHED and signed in keeps the graph's own start and
            // then handles deep links; any other state leaves the graph unassigned.
            when (appState.tutorialState) {
                TutorialState.DEFAULT -> {
                    // start destinations are ids of the swp navigation graph
                    graph.setStartDestination(
                        if (appViewModel.slgAppFamily) Dest.tutorial else Dest.swpTutorial
                    )
                    swpNavController().graph = graph
                }

                TutorialState.FINISHED -> {
                    val authState = appState.authState
                    if (!authState.isSignedIn()) {
                        graph.setStartDestination(Dest.signIn)
                        swpNavController().graph = graph
                    } else {
                        swpNavController().graph = graph
                        // after user is signed in start handling deep links
                        appViewModel.handleDeepLinks(intent)
                    }
                }

                else -> {}
            }
        }
    }

    private fun setupSettingsAndUpdates() {
        // Every non-null settings emission with a minimal version runs the immediate-update path
        // again.
        appViewModel.settings.observe(this) { settings ->
            if (settings?.appMinimalAndroidVersion != null) {
                checkForUpdate(settings.appMinimalAndroidVersion)
            }
        }

        // The flag defaults to true when absent; it is written false on the next line whether or
        // not the dialog appeared, so a later onCreate won't show it unless the flag is reset
        // elsewhere.
        if (appViewModel.signedInUser.value != null && encryptedPrefs.getBoolean(
                "showAppUpdated",
                true
            )
        ) {
            UpdatedAppDialogFragment.showDialogFragment(supportFragmentManager)
        }
        encryptedPrefs.edit { putBoolean("showAppUpdated", false) }

        // Registered before any flexible flow starts, so DOWNLOADED reaches onStateUpdate.
        appUpdateManager.registerListener(this)

        // flexible update check, bound to a single build flavor
        if ("harborpark" == "hillside") {
            checkForUpdate()
        }
    }

    private fun observeBlockingProgress() {
        // Null emissions are ignored; true shows the overlay, false hides it.
        appViewModel.blockingProgressVisible.observe(this) {
            it?.let {
                if (it) showProgress() else hideProgress()
            }
        }
    }

    private fun onNavDestinationChanged(
        navController: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        appViewModel.currentFragmentId.value = destination.id
        hideBottomSheetMenu()
    }

    private fun hideProgress() {
        (findViewById<View>(R.id.progressBar) as? ProgressBar)?.setGone()
        (findViewById<View>(R.id.progressBackground) as? ImageView)?.setGone()
    }

    /**
     * Waits 100 ms and re-reads the flag, so work that finishes within that time never flashes the
     * overlay; lifecycleScope already runs on the main thread, so the views are touched there.
     */
    private fun showProgress() = lifecycleScope.launch {
        delay(100)
        if (appViewModel.blockingProgressVisible.value == true) {
            lifecycleScope.launch(Dispatchers.Main) {
                (findViewById<View>(R.id.progressBar) as? ProgressBar)?.setVisible()
                (findViewById<View>(R.id.progressBackground) as? ImageView)?.setVisible()
            }
        }
    }

    override fun setupBottomNavigation() {
        binding.bottomNavigation.setupWithNavController(swpNavController())
        // The plus icon is tinted dark in the slg app family and white otherwise.
        val colorRes = if (appViewModel.slgAppFamily) R.color.color_primary_1_dark else R.color.color_white
        binding.imgMenuPlusIcon.setColorFilter(getColorCompat(colorRes))

        // Resolves the lazy behavior and starts with the menu sheet hidden.
        hideBottomSheetMenu()

        appViewModel.bottomNavigationVisible.observe(this, this::onBottomNavigationVisibleChanged)

        // Deferred with post until fabMenu is attached and laid out, before the sheet callback and
        // margins are set.
        binding.fabMenu.post {
            setupFabMenu(bottomSheetBehavior)
        }
    }

    private fun onBottomNavigationVisibleChanged(isVisible: Boolean) {
        val hiddenMenu = !binding.fabMenu.isVisible

        // Acts only when the requested visibility differs from the button's current one; for
        // example, with the button gone and isVisible true it reveals, and a repeated true does
        // nothing.
        if ((hiddenMenu && isVisible) || (!isVisible && !hiddenMenu)) {
            try {
                if (isVisible) {
                    binding.fabMenu.showLayoutRevealAnimation()
                    binding.imgMenuPlusIcon.showLayoutRevealAnimation()
                } else {
                    binding.fabMenu.hideLayoutRevealAnimation()
                    binding.imgMenuPlusIcon.hideLayoutRevealAnimation()
                }
            } catch (e: Exception) {
                if (isVisible) {
                    binding.fabMenu.setVisible()
                    binding.imgMenuPlusIcon.setVisible()
                } else {
                    binding.fabMenu.setGone()
                    binding.imgMenuPlusIcon.setGone()
                }
            }

            // The gradient is hidden in both families but shown again only outside the slg family.
            if (!isVisible) {
                binding.bgBottomGradient.setGone()
            } else if (!appViewModel.slgAppFamily) {
                binding.bgBottomGradient.setVisible()
            }
        }
    }

    private fun setupFabMenu(bottomSheetBehavior: BottomSheetBehavior<*>) {
        binding.fabMenu.setOnClickListener {
            handleBottomMenu(bottomSheetBehavior, it)
        }

        // Captured once and reused by every onSlide call.
        val maxDiagonalHeight = resources.getDimension(R.dimen.diagonal_frame_layout_max_height).toInt()
        // Base margin of the menu button: dimen_16 in the slg family, dimen_32 otherwise; onSlide
        // scales it between once and twice this value.
        val bottomMargin = resources.getDimension(if (appViewModel.slgAppFamily) R.dimen.dimen_16 else R.dimen.dimen_32).toInt()
        binding.fabMenu.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            this.bottomMargin = bottomMargin
        }

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // On expansion the non-slg button grows and plays the forward icon animation;
                    // the menu list is revealed, with its layout animation, only when it is
                    // invisible, so the animation replays once per opening.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if(!appViewModel.slgAppFamily) {
                            binding.fabMenu.animate().scaleX(1.1f).scaleY(1.1f)
                            binding.fabMenu.setImageDrawable(
                                AnimatedVectorDrawableCompat.create(
                                    this@AppActivity, R.drawable.animation_bottom_navigation
                                )?.also { it.start() }
                            )
                        }

                        (binding.bottomSheet.findViewById<View>(R.id.recyclerViewMenu) as? RecyclerView)?.let {
                            if (it.visibility == View.INVISIBLE) {
                                it.setVisible()
                                it.startLayoutAnimation()
                            }
                        }

                        // blur the content behind the menu unless it is blurred already
                        val tag = Blurry::class.java.simpleName
                        // The blur overlay is looked up by Blurry's simple class name as the tag;
                        // finding it means layoutNavHost is already blurred, so a repeated
                        // EXPANDED adds no second blur.
                        if(binding.layoutNavHost.findViewWithTag<View>(tag) == null) {
                            Blurry.with(this@AppActivity)
                                .radius(20).sampling(2).animate(1200)
                                .onto(binding.layoutNavHost)
                        }
                    }

                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {}

                    // Hiding reverses the expansion: the icon shrinks back, the list becomes
                    // invisible so the next expansion replays its animation, and the blur is
                    // removed.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if(!appViewModel.slgAppFamily) {
                            binding.fabMenu.animate().scaleX(1f).scaleY(1f)
                            binding.fabMenu.setImageDrawable(
                                AnimatedVectorDrawableCompat.create(
                                    this@AppActivity, R.drawable.animation_bottom_navigation_reverse
                                )?.also { it.start() }
                            )
                        }

                        (binding.bottomSheet.findViewById<View>(R.id.recyclerViewMenu) as? RecyclerView)?.setInvisible()

                        Blurry.delete(binding.layoutNavHost)
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Negative offsets run from -1 when hidden to 0 when collapsed, and positive ones
                // are clamped to 0, so the factor (1 + offset) stays between 0 and 1; at -0.5 the
                // diagonal is half of maxDiagonalHeight, the icon turns 22.5°, the overlap alpha
                // is 0.25 and the margin is 1.5 times the base.
                val offset = if (slideOffset < 0) slideOffset else 0f
                (findViewById<View>(R.id.dialogMenuFrameLayout) as? SwpDiagonalMenuLayout)?.diagonalHeight =
                    maxDiagonalHeight * (1 + offset)

                binding.imgMenuPlusIcon.rotation = 45 * (1 + offset)
                binding.imgNavOverlap.alpha = (1 + offset) / 2

                binding.fabMenu.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    this.bottomMargin = (bottomMargin + (1 + offset) * bottomMargin).toInt()
                }
            }
        })

        // The sheet starts hidden; handleBottomMenu toggles it from this state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // Each emission builds a new MenuItemAdapter with the list and sets it on the menu
        // RecyclerView.
        appViewModel.menuItemItemList.observe(this) { items ->
            (binding.bottomSheet.findViewById<View>(R.id.recyclerViewMenu) as? RecyclerView)?.let {
                it.setBottomlessDividerItemDecoration(R.dimen.dimen_32)
                MenuItemAdapter().also { adapter ->
                    adapter.submitList(items)
                }.apply(it::setAdapter)
            }
        }

        // The profile item's title and click handling follow the auth state; returning true
        // consumes the click and sends signed-out users to sign-in, while false lets the normal
        // item selection proceed.
        appViewModel.appStateRepository.entity.observe(this) { appState ->
            binding.bottomNavigation.menu.findItem(R.id.navMyProfile)?.apply {
                title = getString(
                    if (appState.authState.isSignedIn()) {
                        R.string.dashboard_toolbar_button_me
                    } else {
                        R.string.dashboard_toolbar_button_login
                    }
                )
                setOnMenuItemClickListener {
                    if (appState.authState.isSignedIn()) {
                        false
                    } else {
                        appViewModel.navigateToSignIn()
                        true
                    }
                }
            }
        }
    }

    private fun handleBottomMenu(
        bottomSheetBehavior: BottomSheetBehavior<*>, view: View
    ) {
        // Hidden opens the sheet fully; any other state, including collapsed or dragging, hides
        // it.
        bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * A minimal version selects the immediate path, and null selects the flexible path; only
     * success listeners are attached, so a failed query starts nothing.
     */
    private fun checkForUpdate(minimalAndroidVersion: String? = null) {
        if (minimalAndroidVersion != null) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                startImmediateUpdateIfNewer(minimalAndroidVersion, this, appUpdateInfo)
            }
        } else {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                startFlexibleUpdateIfStale(this, appUpdateInfo)
            }
        }
    }

    private fun startImmediateUpdateIfNewer(
        minimalAndroidVersion: String,
        activity: AppActivity,
        appUpdateInfo: AppUpdateInfo
    ) {
        when {
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                // A non-numeric value becomes 0; for example "412" with VERSION_CODE 410 starts an
                // immediate update, while "410" does not.
                val minimalAndroidVersionCode = minimalAndroidVersion.toIntOrNull() ?: 0
                // compared with the version code of this build
                if (minimalAndroidVersionCode > BuildConfig.VERSION_CODE) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, activity,
                        UPDATE_APP_REQUEST_CODE
                    )
                }
            }
        }
    }

    private fun startFlexibleUpdateIfStale(
        activity: AppActivity, appUpdateInfo: AppUpdateInfo
    ) {
        when {
            appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE -> {

                val clientVersionStalenessDays = appUpdateInfo.clientVersionStalenessDays()
                // Staleness is null when Play has no date for the update, and then no flexible
                // flow starts.
                if (clientVersionStalenessDays != null
                    && (clientVersionStalenessDays >= NUMBER_OF_DAYS_SINCE_UPDATE_TO_WAIT)
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.FLEXIBLE, activity,
                        UPDATE_APP_REQUEST_CODE
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK shows the message; a cancelled or failed flow is silent.
        if (requestCode == UPDATE_APP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Snackbar.make(binding.mainLayout, R.string.dashboard_label_appUpdated, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // When a flexible download finishes while the listener is registered, completeUpdate
        // installs it and restarts the app.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    /**
     * Resuming the flexible update when app is restarted (if updated)
     */
    override fun onResume() {
        super.onResume()

        // Runs before the update check; when the locale changed, the process exits there.
        restartIfLocaleChanged()

        // Covers downloads that finished while the activity was not listening, so a pending
        // install is completed on return.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an expanded menu sheet instead of navigating back.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            hideBottomSheetMenu()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered so the update manager stops calling onStateUpdate on this instance after it
        // is destroyed.
        appUpdateManager.unregisterListener(this)
    }

    override fun navigateToSignIn() {
        appViewModel.navigateToSignIn()
    }

    /**
     * Restart app if language is changed
     */
    private fun restartIfLocaleChanged() {
        // On a mismatch an alarm relaunches AppActivity about 100 ms later and the process exits
        // at once, so the app comes back with the new locale; FLAG_CANCEL_CURRENT replaces an
        // earlier matching pending intent.
        if (BaseApp.instance.selectedLocale != BaseApp.instance.resolveSelectedLocale()) {
            val pendingIntent = PendingIntent.getActivity(this, 123456, Intent(this, AppActivity::class.java), PendingIntent.FLAG_CANCEL_CURRENT)
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
            exitProcess(0)
        }
    }
}
