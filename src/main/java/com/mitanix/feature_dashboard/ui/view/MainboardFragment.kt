/*
 * Shows one dashboard's widgets in a pull-to-refresh list that is fed by the view model's
 * LiveData. observeViewModel runs at the end of onViewCreated and routes widget data to the
 * adapter, the fetching flag to the refresh spinner and the skeleton state to a placeholder
 * screen. That placeholder is hidden at most once per showing. While the fragment is resumed, a
 * main-thread handler posts false to visibleEvent every second, and the adapter receives that
 * event; onResume sets it to true first. An invitation bottom sheet enables and shows its buttons
 * from the selected invitation, and a location request asks for coarse and fine access first and
 * then, on Android 10 and up, for background access.
 */
package com.mitanix.feature_dashboard.ui.view

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
import androidx.activity.result.contract.ActivityResultContracts
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.data.extension.startMapActivity
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.utils.ANIM_DURATION
import com.mitanix.baseapp.domain.utils.setupRefresh
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_access.ui.view.AccessCardDialogFragment
import com.mitanix.component_access.ui.view.AddLicensePlateDialogFragment
import com.mitanix.component_access.ui.view.IssueCardDialogFragment
import com.mitanix.component_access.ui.view.LicensePlateDialogFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_invite.domain.entity.GuestStatusType
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.databinding.MainboardFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.dimen
import org.jetbrains.anko.find

/**
 * Mainboard View Controller
 *
 * Handles the interaction between the UI and ViewModel for the Mainboard screen.
 */
class MainboardFragment :
  BaseSwpToolbarFragment<MainboardFragmentBinding, MainboardViewModel>(MainboardViewModel::class, R.layout.mainboard_fragment) {

  override var showBackButton: Boolean = false
  override var analyticsScreenName: String? = null

  /**
   * Reads the showToolbar argument once; a missing arguments bundle or a missing key gives true.
   */
  override val showToolbar: Boolean
    by lazy { arguments?.getBoolean("showToolbar", true) ?: true }

  /**
   * Taken from the view model's dashboard type on first access, so the view model must be
   * reachable by then.
   */
  override val toolbarTitleResId: Int?
    by lazy { viewModel.dashboardType.slgTitleRes }

  /**
   * False while the skeleton may be on screen. hideSkeletonOnce sets it and showSkeleton clears
   * it, so repeated hide calls do nothing until the next show.
   */
  private var skeletonHidden = false

  /**
   * Passed to the adapter as updateTimesEvent. onResume sets it to true, and updateTimerTask posts
   * false every second while the fragment is resumed.
   */
  private val visibleEvent = LiveEvent<Boolean>()

  /**
   * Built on first use, which onViewCreated triggers. One adapter lives as long as the fragment
   * and survives view recreation, and its callbacks route taps to dialogs, intents or the view
   * model.
   */
  private val widgetAdapter: WidgetAdapter by lazy {
    // The canteen photo callback shows galleryBottomSheetDialog and stores a wrapper in
    // takenImageCallback, so an image passed to that wrapper reaches the adapter's own callback.
    WidgetAdapter(
      widgetScrollStates = viewModel.widgetScrollStates,
      dashboardType = viewModel.dashboardType,
      onCanteenTakeOrPickPhoto = { takenPhotoUriCallback -> galleryBottomSheetDialog.show(); takenImageCallback = { takenPhotoUriCallback(it) } },
      onShowGalleryCallback = { selectedImage, images -> GalleryDialogFragment.showGalleryDialog(childFragmentManager, selectedImage, images) },
      onErrorAppeared = { errorMessage -> viewModel.showSnack(errorMessage) },
      onNavigateToBuilding = {
        context?.startMapActivity(
          BuildingConfig.buildingGpsLat,
          BuildingConfig.buildingGpsLng,
          BuildingConfig.buildingName
        )
      },
      updateTimesEvent = visibleEvent,
      onEmailClicked = { requireContext().sendEmailIntent(it) },
      onCallClicked = { requireContext().makeCallIntent(it) },
      onBrowseClicked = { requireContext().browse(it) },
      onMyInvitationClicked = { invitation, listName, position, extras -> viewModel.onItemClick(invitation, listName, position, extras) },
      onGeneratedCardClicked = { AccessCardDialogFragment.showDialogFragment(childFragmentManager) },
      onIssueCardClicked = { IssueCardDialogFragment.showDialogFragment(childFragmentManager) },
      onParkingCardClicked = {
        LicensePlateDialogFragment.showDialogFragment(childFragmentManager)
      },
      onAddLicensePlateClicked = {
        AddLicensePlateDialogFragment.showDialogFragment(childFragmentManager)
      }
    )
  }

  /**
   * Replays the list's layout animation when the adapter reports a full change, but only when
   * fetchingWidgetData is exactly false; a null value, as before any fetch, skips it too.
   */
  private val adapterDataObserver: AdapterDataObserver = object : AdapterDataObserver() {
    override fun onChanged() {
      super.onChanged()
      if (viewModel.fetchingWidgetData.value == false)
        binding.recyclerViewDashboard?.startLayoutAnimation()
    }
  }

  /**
   * Observes the view model state and events
   */
  private fun observeViewModel() {
    // Each observer is bound to viewLifecycleOwner, so it stops with the view and is registered
    // again for each new view in onViewCreated.
    viewModel.dashboardItem.observe(viewLifecycleOwner) {
      onDashboardChanged(it)
    }
    viewModel.widgetData.observe(viewLifecycleOwner) {
      onWidgetDataChanged(it)
    }
    viewModel.fetchingWidgetData.observe(viewLifecycleOwner) {
      onFetchingChanged(it)
    }
    viewModel.skeletonStateVisible.observe(viewLifecycleOwner) {
      onSkeletonStateChanged(it)
    }
    viewModel.bottomSheetVisible.observe(viewLifecycleOwner) {
      onBottomSheetVisibleChanged(it)
    }

    // These events open the add-plate dialog, the location permission request or the sign-in
    // screen.
    viewModel.openLicensePlateEvent.observe(viewLifecycleOwner) {
      onOpenLicensePlate(it)
    }
    viewModel.openLocationPermissionEvent.observe(viewLifecycleOwner) {
      onOpenLocationPermission(it)
    }

    viewModel.redirectToSignInEvent.observe(viewLifecycleOwner) {
      onRedirectToSignIn(it)
    }
  }

  /**
   * Called when Dashboard data is available or changed
   */
  private fun onDashboardChanged(dashboard: Dashboard) {
  }

  /**
   * Called when widget data is available or changed
   */
  private fun onWidgetDataChanged(widgetData: Map<Widget, List<WidgetContent>>) {
    // Arriving data hides the skeleton before the list is filled, even if skeletonStateVisible is
    // still true.
    hideSkeletonOnce()
    submitWidgetMap(widgetData)
  }

  /**
   * Called when fetching state change
   */
  private fun onFetchingChanged(fetching: Boolean?) {
    // A null value leaves the refresh spinner as it is.
    fetching?.let {
      binding.swipeRefreshLayout?.isRefreshing = it
    }
  }

  /**
   * Called when skeleton state changes: ON shows the skeleton, OFF (loading has ended) hides it. A
   * widget source's loading flag can drop after the last widget data arrived, and each drop while
   * others still load turns the state ON again, so waiting for more data would keep the skeleton.
   */
  private fun onSkeletonStateChanged(visible: Boolean) {
    if (visible) showSkeleton() else hideSkeletonOnce()
  }

  /**
   * Called when bottom sheet is visible or hidden
   */
  private fun onBottomSheetVisibleChanged(visible: Boolean) {
    // Runs whenever the sheet is shown or hidden. With no selected invitation there is no end date
    // and the status is SCHEDULED, so the three action buttons end up disabled.
    val hasEndDate = viewModel.selectedInvitationItem?.invitation?.dateInterval?.end != null
    // Only the first guest's status counts; an invitation with no guests falls back to SCHEDULED.
    val status = viewModel.selectedInvitationItem?.invitation?.guests?.firstOrNull()?.status
      ?: GuestStatusType.SCHEDULED
    updateInvitationButtons(hasEndDate, status)
  }

  /**
   * Opens the same dialog as the adapter's add-plate callback.
   */
  private fun onOpenLicensePlate(action: Any?) {
    AddLicensePlateDialogFragment.showDialogFragment(childFragmentManager)
  }

  /**
   * On Android 10 (Q) and up, holding either coarse or fine location goes straight to the
   * background request. Otherwise both foreground permissions are requested, and
   * onLocationPermissionsResult continues from there.
   */
  private fun onOpenLocationPermission(action: Any?) {
    if (SDK_INT >= Build.VERSION_CODES.Q)
      if (requireContext().checkPermission(ACCESS_COARSE_LOCATION) || requireContext().checkPermission(
          ACCESS_FINE_LOCATION
        )
      )
        backgroundLocationLauncher.launch(ACCESS_BACKGROUND_LOCATION)
      else
        multiplePermissionLauncher.launch(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION))
    else
      multiplePermissionLauncher.launch(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION))
  }

  /**
   * Requires the host activity to be a BaseActivity; any other host makes the cast throw
   * ClassCastException.
   */
  private fun onRedirectToSignIn(action: Any?) {
    (requireActivity() as BaseActivity).navigateToSignIn()
  }

  /**
   * Hide Skeleton once
   */
  private fun hideSkeletonOnce() {
    // Guards against hiding repeatedly on every widget update. The skeleton is hidden on the first
    // data, or the end of loading, after showSkeleton resets the flag.
    if (!skeletonHidden) {
      skeletonView.hide()
      skeletonHidden = true
    }
  }

  /**
   * Clearing the flag lets the next hideSkeletonOnce hide it again. On first use the getter
   * already shows the skeleton, and show is then called once more.
   */
  private fun showSkeleton() {
    skeletonHidden = false
    skeletonView.show()
  }

  /**
   * Submit Widget data onto Adapter
   */
  private fun submitWidgetMap(widgetMap: Map<Widget, List<WidgetContent>>) {
    //refresh signed in user building id
    widgetAdapter.signedUserBuildingId = viewModel.user.value?.buildingId ?: 0
    //scroll to top only when the messages widget was not shown yet
    val isMessagesWidgetPresent = widgetAdapter.currentList.firstOrNull {
      // Looks for a MESSAGE widget in the list already shown. If there is none and the new map has
      // one, the list scrolls to the top; for example, the first submission that includes messages
      // scrolls, and later ones do not.
      it.first.name == WidgetTypeJson.MESSAGE
    }
    //and the new data contains the messages widget
    isMessagesWidgetPresent ?: widgetMap.toList().firstOrNull {
      it.first.name == WidgetTypeJson.MESSAGE
    }?.let {
      // Posted to the view's queue instead of run now, so the scroll happens after this method,
      // including the submitList below, has returned.
      binding.recyclerViewDashboard?.post { scrollToTop() }
    }

    // The map's iteration order becomes the order of widgets in the list.
    widgetAdapter.submitList(widgetMap.map { Pair(it.key, it.value) })
  }

  private fun scrollToTop() {
    binding.recyclerViewDashboard?.smoothScrollToPosition(0)
  }

  private fun updateInvitationButtons(hasEndDate: Boolean, status: GuestStatusType) {
    // Edit, Resend and Delete are disabled when the invitation has no end date; Show is left
    // unchanged.
    arrayOf(R.id.txtEditInvitation, R.id.txtResendInvitation, R.id.txtDeleteInvitation)
      .forEach {
        (bottomSheetDialog?.findViewById<View>(it) as? TextView)?.apply {
          isEnabled = hasEndDate
          isClickable = hasEndDate
          isFocusable = hasEndDate
        }
      }
    //Single Day
    (bottomSheetDialog?.findViewById<View>(R.id.txtEditInvitation) as? TextView)?.run {
      // Edit is visible only when isSelectedItemMultiDayPass returns false (not null), the status
      // is SCHEDULED, and the end is in the future or missing. For example, a scheduled single-day
      // invitation that ended yesterday hides Edit.
      setVisibleOrGone(
        (viewModel.isSelectedItemMultiDayPass() == false)
            and (status == GuestStatusType.SCHEDULED)
            and (viewModel.selectedInvitationItem?.invitation?.dateInterval?.end?.isAfterNow
          ?: true)
      )
    }

    (bottomSheetDialog?.findViewById<View>(R.id.txtResendInvitation) as? TextView)?.run {
      // Resend and Show exclude each other: SCHEDULED shows Resend, and any other status shows
      // Show.
      setVisibleOrGone(status == GuestStatusType.SCHEDULED)
    }

    (bottomSheetDialog?.findViewById<View>(R.id.txtShowInvitation) as? TextView)?.run {
      setVisibleOrGone(status != GuestStatusType.SCHEDULED)
    }
  }

  /**
   * Starts the periodic widget update.
   */
  override fun onResume() {
    super.onResume()
    // Marks the first resume. From then on, onViewCreated postpones the enter transition.
    notYetResumed = false
    // Sets true directly before the ticks start. handler.post then runs updateTimerTask at once,
    // and the task reschedules itself.
    visibleEvent.value = true
    //start update handler
    handler.post(updateTimerTask)
  }

  /**
   * Stops the periodic widget update.
   */
  override fun onPause() {
    // Removing the pending updateTimerTask ends the self-rescheduling loop until the next
    // onResume.
    super.onPause()
    //stop timer
    handler.removeCallbacks(updateTimerTask)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Postpone the enter transition when the view is created again after the first resume
    if (!notYetResumed) postponeEnterTransition()

    // The data observer is registered here and removed in onDestroyView, so each view holds
    // exactly one registration on the long-lived adapter.
    binding.recyclerViewDashboard?.run {
      itemAnimator?.moveDuration = ANIM_DURATION
      addOnItemTouchListener(itemTouchListener)
      widgetAdapter.registerAdapterDataObserver(adapterDataObserver)
      adapter = widgetAdapter

      //start the postponed transition once the list is drawn
      if (!notYetResumed)
        // Starts the postponed transition on the list's first pre-draw, pairing with the
        // postponeEnterTransition above; both happen only after a first resume.
        OneShotPreDrawListener.add(this) {
          startPostponedEnterTransition()
        }

      //remove padding only from amenities & about us
      if (viewModel.dashboardType in listOf(DashboardType.AMENITIES, DashboardType.ABOUT))
        // Amenities and About dashboards remove the list's padding on every side.
        setPadding(0, 0, 0, 0)
    }

    binding.swipeRefreshLayout?.run {
      // Pull-to-refresh asks the view model to reload, and onFetchingChanged then drives the
      // spinner.
      setupRefresh {
        viewModel.refreshDashboard()
      }
    }

    // Both casts require a CollapsingToolbarLayout with this id inside an AppBarLayout; if it is
    // missing or has another type, this throws.
    val collapsingToolbar: CollapsingToolbarLayout =
      this.view?.findViewById<View>(R.id.collapsingToolbar) as CollapsingToolbarLayout
    collapsingToolbar.layoutParams = (collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
      height = requireActivity().dimen(R.dimen.dimen_92)
    }

    // Observers are attached last, after the adapter and refresh are set up, so the current values
    // LiveData delivers on registration reach a ready list.
    observeViewModel()
  }

  override fun onDestroyView() {
    // Unregisters first because the adapter outlives the view. Clearing skeletonScreen makes the
    // next view bind a new skeleton to its own list.
    widgetAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    binding.recyclerViewDashboard?.adapter = null
    skeletonScreen = null
    super.onDestroyView()
  }

  /**
   * Cache behind skeletonView. It is null before first use and after onDestroyView.
   */
  private var skeletonScreen: RecyclerViewSkeletonScreen? = null

  /**
   * Created on first show or hide of each view, and show() is called here on creation. It displays
   * 3 placeholder rows until widget data first arrives or loading ends. It is dropped in
   * onDestroyView, so a view made anew gets one bound to its own list.
   */
  private val skeletonView: RecyclerViewSkeletonScreen
    get() = skeletonScreen ?: Skeleton.bind(binding.recyclerViewDashboard)
      .adapter(widgetAdapter)
      .load(R.layout.dashboard_widget_item_skeleton)
      .color(R.color.color_skeleton).count(3).show()
      .also { skeletonScreen = it }

  /**
   * True until the first onResume, and it decides whether onViewCreated postpones the enter
   * transition.
   */
  private var notYetResumed = true
  /**
   * Bound to the main looper, so updateTimerTask runs on the UI thread.
   */
  private val handler: Handler = Handler(Looper.getMainLooper())

  /**
   * Each run posts false to visibleEvent and schedules itself again 1000 ms later, until onPause
   * removes it.
   */
  private val updateTimerTask: Runnable = object : Runnable {
    override fun run() {
      visibleEvent.postValue(false)
      handler.postDelayed(this, 1000) // Update every second
    }
  }

  /**
   * Inflates the invitation action sheet with no parent and wires its four buttons.
   * updateInvitationButtons later looks up these same ids on bottomSheetDialog.
   */
  override fun createBottomSheetDialog(): BottomSheetDialog =
    requireActivity().createBottomSheet(layoutInflater.inflate(R.layout.layout_bottom_sheet_my_invitations, null))
      .apply {
        find<View>(R.id.txtEditInvitation).setOnClickListener { handleEditInvitation(it) }
        find<View>(R.id.txtResendInvitation).setOnClickListener { handleResendInvitation(it) }
        find<View>(R.id.txtShowInvitation).setOnClickListener { handleShowInvitation(it) }
        find<View>(R.id.txtDeleteInvitation).setOnClickListener { handleDeleteInvitation(it) }
      }

  private fun handleEditInvitation(view: View) {
    viewModel.onEditInvitationClicked()
  }

  private fun handleResendInvitation(view: View) {
    viewModel.onResendInvitationClicked()
  }

  private fun handleShowInvitation(view: View) {
    viewModel.onShowInvitationClicked()
  }

  /**
   * Asks for confirmation in a second sheet. Only OK calls onDeleteInvitationClicked, and No does
   * nothing.
   */
  private fun handleDeleteInvitation(view: View) {
    requireActivity().createBottomSheetDialog(
      getString(R.string.invitations_guests_action_removeFromInvitation),
      message = null,
      cancelable = true,
      animationResId = R.raw.lottie_delete_anim,
      positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_delete) { viewModel.onDeleteInvitationClicked() },
      negativeButton = Triple(getString(R.string.global_action_no), R.drawable.ic_close) { }
    ).show()
  }

  /**
   * A finger going down while the list is still flinging stops the scroll. Returning false never
   * claims the touch, so it still reaches the list and its items as usual.
   */
  private val itemTouchListener: OnItemTouchListener = object : OnItemTouchListener {
    override fun onInterceptTouchEvent(
      rv: RecyclerView,
      e: MotionEvent
    ): Boolean {
      if (e.action == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
        rv.stopScroll()
      }
      return false
    }

    override fun onTouchEvent(
      rv: RecyclerView,
      e: MotionEvent
    ) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
  }

  /**
   * Called on multiple permission launcher result
   */
  private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
    // Fine location is reported as granted if any requested permission was granted; for example,
    // coarse granted alone still gives true.
    viewModel.permissionGranted(ACCESS_FINE_LOCATION, permissions.containsValue(true))
    // On Android 10 and up, holding either foreground permission moves on to the background
    // request; with neither, the chain stops here.
    if (SDK_INT >= Build.VERSION_CODES.Q) {
      if (requireContext().checkPermission(ACCESS_COARSE_LOCATION) || requireContext().checkPermission(
          ACCESS_FINE_LOCATION
        )) {
        backgroundLocationLauncher.launch(ACCESS_BACKGROUND_LOCATION)
      } else
        return
    }
  }

  /**
   * Internal references to android activity result API launchers
   */
  private val multiplePermissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestMultiplePermissions()
  ) { permissions -> onLocationPermissionsResult(permissions) }

  /**
   * Called on background permission launcher result
   */
  private fun onBackgroundPermissionResult(permissionGranted: Boolean) {
    // Passes the single result of the background request to the view model.
    viewModel.permissionGranted(
      Manifest.permission.ACCESS_BACKGROUND_LOCATION,
      permissionGranted
    )
  }

  /**
   * Both launchers are registered as fields during construction, as the Activity Result API
   * requires before the fragment is created. This one is launched only from Android 10 and up
   * branches.
   */
  @RequiresApi(Build.VERSION_CODES.Q)
  private val backgroundLocationLauncher = registerForActivityResult(
    ActivityResultContracts.RequestPermission()
  ) { permissionGranted -> onBackgroundPermissionResult(permissionGranted) }
}
