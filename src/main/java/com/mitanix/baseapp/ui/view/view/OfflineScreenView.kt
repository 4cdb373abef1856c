/*
 * Shows an overlay inside a CoordinatorLayout that tells the user they are offline, must log in,
 * must verify, are waiting for verification or lack permission. Its title, message, icon and
 * button come from the module type held in an injected view model. initView must run first: it
 * stores the settings and callbacks in the view model, inflates and caches the layout, then
 * observes three LiveData sources. Every change from those sources ends in
 * updateViewForScreenType, which picks one show method or hides the overlay. updateOfflineState
 * feeds the connectivity flag and retry handler, and destroyView detaches the observers.
 */
package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.viewmodel.OfflineScreenViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A custom view that displays different offline screens based on user authentication status
 */
class OfflineScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Only passed through initView into the view model's offlineScreenType; this view never
     * branches on it itself.
     */
    enum class ScreenType {
        ONLY_AUTH_STATE_SCREEN,
        ONLY_OFFLINE_SCREEN,
        ALL_TYPE_OF_SCREENS
    }

    /**
     * Resolved lazily from Koin on first access; screen state and the login and verification
     * callbacks live here rather than in the view.
     */
    private val offlineScreenViewModel: OfflineScreenViewModel by inject()
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException,
     * which destroyView swallows.
     */
    private lateinit var viewLifecycleOwner: LifecycleOwner

    /**
     * These child references are filled by initView, and the show methods run only from observers
     * that initView registers, so they are set before use.
     */
    private lateinit var txtTitle: TextView
    private lateinit var txtMessage: TextView
    private lateinit var imgIcon: ImageView
    private lateinit var btnAction: Button
    private lateinit var offlineView: View
    private lateinit var bottomPaddingView: View
    /**
     * Copied from initView and applied to bottomPaddingView by each of the five show methods.
     */
    private var showBottomPaddingView: Boolean = false

    /**
     * Set by updateOfflineState and fired only by the button in the offline state; when null, that
     * click does nothing.
     */
    private var onRetryClickListener: (() -> Unit)? = null

    /**
     * Hides the whole inflated root but leaves its texts and icon as they were, so a later show
     * method may reuse stale values.
     */
    private fun hideOfflineView() {
        setVisibleOrGone(offlineView, false)
    }

    private fun removeObservers() {
        offlineScreenViewModel.showOfflineScreenType.removeObservers(viewLifecycleOwner)
        offlineScreenViewModel.offlineScreenTypeMediator.removeObservers(viewLifecycleOwner)
        offlineScreenViewModel.permissionMediator.removeObservers(viewLifecycleOwner)
    }
    /**
     * The emitted values are ignored; each handler re-reads the view model, so whichever source
     * changes, the view is rebuilt from the current combined state.
     */
    private fun observeViewModel() {
        offlineScreenViewModel.showOfflineScreenType.observe(viewLifecycleOwner) {
            onShowOfflineScreenTypeChanged()
        }
        offlineScreenViewModel.offlineScreenTypeMediator.observe(viewLifecycleOwner) {
            onOfflineScreenTypeMediatorChanged()
        }
        offlineScreenViewModel.permissionMediator.observe(viewLifecycleOwner) {
            onPermissionChanged()
        }
    }

    private fun onShowOfflineScreenTypeChanged() {
        updateViewForScreenType()
    }

    private fun onOfflineScreenTypeMediatorChanged() {
        updateViewForScreenType()
    }

    private fun onPermissionChanged() {
        updateViewForScreenType()
    }

    /**
     * If the module type is null, nothing changes at all. Each optional id that is null keeps
     * whatever text or icon the previous state left, e.g. a null needLoginMessageStringId keeps an
     * earlier verify message.
     */
    private fun showLoginState() {
        offlineScreenViewModel.offlineScreenModuleType.value?.let {
            setVisibleOrGone(offlineView, true)
            txtTitle.text = context.getString(it.titleStringId)
            it.needLoginMessageStringId?.let { messageId ->
                txtMessage.text = context.getString(messageId)
            }
            it.needLoginIconDrawableId?.let { iconId ->
                imgIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            }
            it.needLoginActionStringId?.let { actionId ->
                btnAction.text = context.getString(actionId)
            }
            // The button is shown even when onLoginClickedCallback is null; a click then invokes
            // nothing.
            setVisibleOrGone(btnAction, true)
            btnAction.setOnClickListener {
                onLoginClicked()
            }
            setVisibleOrGone(bottomPaddingView, showBottomPaddingView)
        }
    }

    private fun onLoginClicked() {
        offlineScreenViewModel.onLoginClickedCallback?.invoke()
    }

    private fun showVerifyState() {
        offlineScreenViewModel.offlineScreenModuleType.value?.let {
            setVisibleOrGone(offlineView, true)
            txtTitle.text = context.getString(it.titleStringId)
            it.needVerifyMessageStringId?.let { messageId ->
                txtMessage.text = context.getString(messageId)
            }
            it.needVerifyIconDrawableId?.let { iconId ->
                imgIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            }
            it.needVerifyActionStringId?.let { actionId ->
                btnAction.text = context.getString(actionId)
            }
            // Unlike the login state, the button appears only when a verification callback was
            // supplied.
            setVisibleOrGone(btnAction, offlineScreenViewModel.onRequestVerificationClickedCallback != null)
            btnAction.setOnClickListener {
                onRequestVerificationClicked()
            }
            setVisibleOrGone(bottomPaddingView, showBottomPaddingView)
        }
    }

    private fun onRequestVerificationClicked() {
        offlineScreenViewModel.onRequestVerificationClickedCallback?.invoke()
    }

    private fun showNoPermissionState() {
        offlineScreenViewModel.offlineScreenModuleType.value?.let {
            setVisibleOrGone(offlineView, true)
            txtTitle.text = context.getString(it.titleStringId)
            it.noPermissionMessageStringId?.let { messageId ->
                txtMessage.text = context.getString(messageId)
            }
            it.noPermissionIconDrawableId?.let { iconId ->
                imgIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            }
            // Clearing the text as well as hiding the button keeps an old label from reappearing
            // if a later state shows the button without an action id.
            btnAction.text = null
            setVisibleOrGone(btnAction, false)
            setVisibleOrGone(bottomPaddingView, showBottomPaddingView)
        }
    }

    private fun showOfflineState() {
        offlineScreenViewModel.offlineScreenModuleType.value?.let {
            setVisibleOrGone(offlineView, true)
            txtTitle.text = context.getString(it.titleStringId)
            // The offline message and action ids are read without null checks, while the icon
            // reuses the need-login drawable.
            txtMessage.text = context.getString(it.offlineStateMessageStringId)
            it.needLoginIconDrawableId?.let { iconId ->
                imgIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            }
            btnAction.text = context.getString(it.offlineStateActionStringId)
            setVisibleOrGone(btnAction, true)
            btnAction.setOnClickListener {
                onOfflineRetryClicked()
            }
            setVisibleOrGone(bottomPaddingView, showBottomPaddingView)
        }
    }

    private fun onOfflineRetryClicked() {
        onRetryClickListener?.invoke()
    }

    private fun showVerifyWaitingState() {
        offlineScreenViewModel.offlineScreenModuleType.value?.let {
            setVisibleOrGone(offlineView, true)
            txtTitle.text = context.getString(it.titleStringId)
            it.verifyWaitingMessageStringId?.let { messageId ->
                txtMessage.text = context.getString(messageId)
            }
            it.verifyWaitingIconDrawableId?.let { iconId ->
                imgIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            }
            btnAction.text = null
            setVisibleOrGone(btnAction, false)
            setVisibleOrGone(bottomPaddingView, showBottomPaddingView)
        }
    }

    /**
     * The else branch covers null and any other value: only then does the isOffline flag decide
     * between the retry screen and hiding.
     */
    private fun updateViewForScreenType() {
        when (offlineScreenViewModel.showOfflineScreenType.value) {
            OfflineScreenType.NEED_LOGIN -> {
                showLoginState()
            }

            OfflineScreenType.VERIFY_WAITING -> {
                showVerifyWaitingState()
            }

            OfflineScreenType.NEED_VERIFY -> {
                showVerifyState()
            }

            OfflineScreenType.NO_PERMISSION -> {
                showNoPermissionState()
            }

            OfflineScreenType.HIDDEN_OFFLINE_SCREEN -> {
                hideOfflineView()
            }

            else -> {
                // A null isOffline counts as online and hides the overlay.
                if (offlineScreenViewModel.isOffline.value == true) {
                    showOfflineState()
                } else {
                    hideOfflineView()
                }
            }
        }
    }

    /**
     * Swallows both exceptions so the method can be called even if initView never ran.
     */
    fun destroyView() {
        try {
            removeObservers()
        } catch (_: IllegalArgumentException) {
        } catch (_: UninitializedPropertyAccessException) {
        }
    }

    /**
     * The default owner casts context, which throws ClassCastException unless context is a
     * LifecycleOwner. Calling this twice adds a second root and registers the observers again.
     */
    fun initView(
        viewLifecycleOwner: LifecycleOwner = (context as LifecycleOwner),
        showBottomPaddingView: Boolean = false,
        offlineScreenType: ScreenType?,
        offlineScreenModuleType: OfflineScreenModuleType?,
        onLoginClickedCallback: (() -> Unit)?,
        onRequestVerificationClickedCallback: (() -> Unit)?
    ) {
        // These assignments use setValue, so initView must be called on the main thread; they
        // happen before observing so the first delivery already sees them.
        offlineScreenViewModel.offlineScreenType.value = offlineScreenType
        offlineScreenViewModel.offlineScreenModuleType.value = offlineScreenModuleType
        offlineScreenViewModel.onLoginClickedCallback = onLoginClickedCallback
        offlineScreenViewModel.onRequestVerificationClickedCallback = onRequestVerificationClickedCallback
        val root = inflate(context, R.layout.offline_screen_layout, null)
        txtTitle = root.findViewById(R.id.txtTitle)
        txtMessage = root.findViewById(R.id.txtMessage)
        imgIcon = root.findViewById(R.id.imgIcon)
        btnAction = root.findViewById(R.id.btnAction)
        bottomPaddingView = root.findViewById(R.id.bottomPaddingView)
        // The root itself becomes offlineView, so hiding it hides every child while this layout
        // stays attached.
        offlineView = root
        addView(root)
        // Stored before observeViewModel, which needs it to register.
        this@OfflineScreenView.viewLifecycleOwner = viewLifecycleOwner
        this@OfflineScreenView.showBottomPaddingView = showBottomPaddingView
        observeViewModel()
    }

    fun updateOfflineState(isOffline: Boolean, onRetryClickListener: (() -> Unit)?) {
        // postValue lets callers use any thread, but the flag reaches observers later on the main
        // thread, while the listener below is stored at once; of several quick posts only the last
        // is delivered.
        offlineScreenViewModel.isOffline.postValue(isOffline)
        this@OfflineScreenView.onRetryClickListener = onRetryClickListener
    }
}
