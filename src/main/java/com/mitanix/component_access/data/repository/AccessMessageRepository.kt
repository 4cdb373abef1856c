/*
 * Builds the list of warning and error banners shown for access features, judged from sign-in and
 * approval state, parking plates, network connectivity, Bluetooth, NFC and location permission and
 * provider state. Each fetch recomputes every indicator, publishes the Bluetooth, NFC and location
 * indicators as LiveData, and picks at most one account or connectivity message and at most one
 * hardware message. Observers on the NFC, Bluetooth and parking LiveData, the broadcast receiver
 * and the close actions all call autoFetch, so any change leads back into fetch. Banner buttons
 * either open a system settings screen or post a LiveEvent for the UI to handle.
 */
package com.mitanix.component_access.data.repository

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.isDeviceConnected
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.component_access.R
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.MessageAction
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import kotlinx.coroutines.delay
import org.koin.core.component.inject

/**
 * The fetched list is rebuilt from scratch by fetch on every call; messages are lazily created
 * singletons, so the same instance is returned each time a condition holds.
 */
class AccessMessageRepository :
    BaseFetchMemoryListRepository<Message, Message>() {

    private val signedInUserRepository by inject<SignedInUserRepository>()
    private val appStateRepository by inject<AppStateRepository>()
    private val parkingRepository by inject<ParkingRepository>()

    /**
     * These events carry no data; the posted Any() only signals the UI to open a screen or
     * redirect.
     */
    val openLicensePlateEvent = LiveEvent<Any>()
    val openLocationPermissionEvent = LiveEvent<Any>()
    val redirectToSignInEvent = LiveEvent<Any>()

    /**
     * Must stay declared before nfcState, because properties initialise in declaration order and
     * computeNfcState reads nfcSupported.value while nfcState is being built.
     */
    val nfcSupported = MutableLiveData(NfcSupportHelper.supportsNfc(BaseApp.instance))
    val locationState = MutableLiveData<IndicatorState>(computeLocationState())
    val nfcState = MutableLiveData<IndicatorState>(computeNfcState())
    val bluetoothState = MutableLiveData<IndicatorState>(computeBleState())

    /**
     * ERROR banners describe disabled hardware or missing permissions and offer a button that
     * leads to the fix.
     */
    private val bleErrorMessage by lazy {
        Message(
            1,
            ActionMessageState.ERROR,
            R.string.error_message_widget_ble_off_title,
            actions = listOf(MessageAction(
                actionMessageResId = R.string.error_message_widget_ble_off_action,
                iconDrawableRes = R.drawable.ic_arrow_right,
                iconGravity = Gravity.END,
                action = { openBluetoothSettings() }))
        )
    }

    /**
     * Shown instead of bleErrorMessage when Bluetooth and the location permission indicator are
     * both OFF, so one banner offers both fixes.
     */
    private val bleAndLocationPermissionErrorMessage by lazy {
        Message(
            8,
            ActionMessageState.ERROR,
            R.string.error_message_widget_ble_and_location_off_title,
            actions = listOf(
                MessageAction(
                    actionMessageResId = R.string.error_message_widget_ble_off_action,
                    iconDrawableRes = R.drawable.ic_arrow_right,
                    iconGravity = Gravity.END,
                    action = { openBluetoothSettings() }),
                MessageAction(
                    actionMessageResId = R.string.error_message_widget_location_permission_off_action,
                    iconDrawableRes = R.drawable.ic_arrow_right,
                    iconGravity = Gravity.END,
                    action = { openLocationPermissionEvent.postValue(Any()) }))
        )
    }

    private val nfcErrorMessage by lazy {
        Message(
            2,
            ActionMessageState.ERROR,
            R.string.error_message_widget_nfc_off_title,
            actions = listOf(MessageAction(
                actionMessageResId = R.string.error_message_widget_nfc_off_action,
                iconDrawableRes = R.drawable.ic_arrow_right,
                iconGravity = Gravity.END,
                action = { openNfcSettings() }))
        )
    }

    private val locationPermissionErrorMessage by lazy {
        Message(
            3,
            ActionMessageState.ERROR,
            R.string.error_message_widget_location_permission_off_title,
            actions = listOf(MessageAction(
                actionMessageResId = R.string.error_message_widget_location_permission_off_action,
                action = { openLocationPermissionEvent.postValue(Any()) }))
        )
    }

    private val networkErrorMessage by lazy {
        Message(
            4,
            ActionMessageState.WARNING,
            R.string.error_message_widget_network_off_title,
            actions = listOf(MessageAction(
                R.string.error_message_widget_network_off_action,
                iconDrawableRes = R.drawable.ic_arrow_right,
                iconGravity = Gravity.END,
                action = { openWifiSettings() }))
        )
    }

    /**
     * Has no actions, only a close action; dismissing it stores a preference so
     * computeUserApprovalState stops reporting OFF.
     */
    private val userNotApprovedErrorMessage by lazy {
        Message(
            5,
            ActionMessageState.WARNING,
            R.string.error_message_widget_user_not_approved_title,
            actions = null,
            closeAction = { closeWarning(PreferenceKey.CLOSED_USER_NOT_APPROVED_WARNING) })
    }

    private val userNotSignedInErrorMessage by lazy {
        Message(
            6,
            ActionMessageState.WARNING,
            R.string.dashboard_not_logged_widget_subtitle,
            actions = listOf(MessageAction(
                actionMessageResId = R.string.global_action_login,
                iconDrawableRes = R.drawable.ic_placeholder_user,
                iconGravity = Gravity.START,
                action = { redirectToSignInEvent.postValue(Any()) }))
        )
    }

    /**
     * Closing it persists CLOSED_LICENSE_PLATE_WARNING, which computeParkingState checks before
     * reporting OFF.
     */
    private val licensePlateErrorMessage by lazy {
        Message(
            7,
            ActionMessageState.WARNING,
            R.string.error_message_widget_no_license_plate_title,
            actions = listOf(MessageAction(
                actionMessageResId = R.string.error_message_widget_no_license_plate_action,
                iconDrawableRes = R.drawable.ic_add,
                iconGravity = Gravity.START,
                action = { openLicensePlateEvent.postValue(Any()) })),
            closeAction = { closeWarning(PreferenceKey.CLOSED_LICENSE_PLATE_WARNING) })
    }

    private val locationErrorMessage by lazy {
        Message(
            8,
            ActionMessageState.ERROR,
            R.string.error_message_widget_location_off_title,
            actions = listOf(MessageAction(
                actionMessageResId = R.string.error_message_widget_location_off_action,
                iconDrawableRes = R.drawable.ic_arrow_right,
                iconGravity = Gravity.END,
                action = { openLocationSettings() }))
        )
    }

    /**
     * NFC and Bluetooth changes update their LiveData, whose observers then refetch; network
     * changes refetch directly because connectivity is recomputed inside fetch rather than held in
     * LiveData.
     */
    val hardwareServiceStateChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or one without an action is ignored.
            val action = intent?.action ?: return
            when (action) {
                NfcAdapter.ACTION_ADAPTER_STATE_CHANGED -> {
                    nfcState.postValue(computeNfcState())
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    bluetoothState.postValue(computeBleState())
                }
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    autoFetch()
                }
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    autoFetch()
                }
            }
        }
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.instance.startActivity(intent)
    }

    private fun openWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.instance.startActivity(intent)
    }

    fun openBluetoothSettings() {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.instance.startActivity(intent)
    }

    fun openNfcSettings() {
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.instance.startActivity(intent)
    }

    /**
     * observeForever has no lifecycle owner, so these observers stay attached for as long as this
     * repository exists.
     */
    init {
        nfcState.observeForever {
            // The state change is logged only when a user UUID and a current value both exist; the
            // refetch below runs either way.
            safeLet(signedInUserRepository.signedUserUuid, nfcState.value) { uuid, state ->
                DralaniaLogger.logEvent(
                    uuid,
                    LogComponent.ACCESS,
                    LogLevel.INFO,
                    state.nfcKibanaMessage)
            }
            autoFetch()
        }

        bluetoothState.observeForever {
            safeLet(signedInUserRepository.signedUserUuid, bluetoothState.value) { uuid, state ->
                DralaniaLogger.logEvent(
                    uuid,
                    LogComponent.ACCESS,
                    LogLevel.INFO,
                    state.bleKibanaMessage)
            }
            autoFetch()
        }

        // A change in the license plate list can add or remove the license plate warning, so the
        // messages are rebuilt.
        parkingRepository.list.observeForever {
            autoFetch()
        }
    }

    private fun isBackgroundLocationGranted(): Boolean {
        return BaseApp.instance
            .checkPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    /**
     * Checks run in order, so the first matching condition decides the result.
     */
    private fun computeBleState(): IndicatorState {
        return when {
            // When the current provider and settings need no location permission, Bluetooth is
            // reported as NOT_SUPPORTED before the hardware is even checked.
            !isBleLocationPermissionRequired() -> IndicatorState.NOT_SUPPORTED
            !BleSupportHelper.supportsBle(BaseApp.instance) -> IndicatorState.NOT_SUPPORTED
            BleSupportHelper.isBleEnabled(BaseApp.instance) -> IndicatorState.ON
            else -> IndicatorState.OFF
        }
    }

    private suspend fun checkNetworkState() {
        delay(6000)
        println("##### check network")
        autoFetch()
    }

    private fun computeConnectivityState(): IndicatorState {
        return if (isDeviceConnected())
            IndicatorState.ON
        else
            IndicatorState.OFF
    }

    /**
     * Returns OFF only when parking access is enabled, the plate list is an empty list, and the
     * warning has not been closed; a null or non-list value yields ON.
     */
    private fun computeParkingState(): IndicatorState {
        val permissions = signedInUserRepository.entity.value?.permissions
        if (permissions?.appParkingAccessEnable == true) {
            (parkingRepository.list.value as? List<LicensePlate>)?.let {
                if (it.isEmpty() && !isWarningClosed(PreferenceKey.CLOSED_LICENSE_PLATE_WARNING)) {
                    return IndicatorState.OFF
                }
            }
        }
        return IndicatorState.ON
    }

    private fun hasLocationPermission(): Boolean {
        return BaseApp.instance.checkPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION)
                || BaseApp.instance.checkPermission(
            Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Returns NOT_SUPPORTED whenever computeBleState does, so the location permission indicator is
     * checked only when Bluetooth is relevant.
     */
    private fun computeLocationState(): IndicatorState {
        val bleState = computeBleState()
        if (bleState != IndicatorState.NOT_SUPPORTED) {
            // Example: with BIOSTAR as provider on API level 30, background location is required,
            // so only ACCESS_BACKGROUND_LOCATION gives ON. Without the background requirement,
            // coarse or fine location is enough.
            return if (isBleBackgroundLocationPermissionRequired() && isBackgroundLocationGranted()) {
                            IndicatorState.ON
            } else if (!isBleBackgroundLocationPermissionRequired() && isBleLocationPermissionRequired() && hasLocationPermission()) {
                IndicatorState.ON
            } else {
                        IndicatorState.OFF
            }
        }
        return IndicatorState.NOT_SUPPORTED
    }

    /**
     * Tests whether the GPS provider is enabled, which is separate from the permission checked in
     * computeLocationState.
     */
    private fun computeLocationProviderState(): IndicatorState {
        val bleState = computeBleState()
        if (bleState != IndicatorState.NOT_SUPPORTED) {
            if (isBleLocationPermissionRequired()) {
                // Reached only when location is required; otherwise the provider state is ON
                // without querying LocationManager.
                val locationManager = BaseApp.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    return IndicatorState.OFF
                }
            }
            return IndicatorState.ON
        }
        return IndicatorState.NOT_SUPPORTED
    }

    /**
     * A null nfcSupported skips the unsupported shortcut and falls through to the enabled check.
     */
    private fun computeNfcState(): IndicatorState {
        nfcSupported.value?.let { ns ->
            if (ns == false) {
                return IndicatorState.NOT_SUPPORTED
            }
        }
        return when {
            NfcSupportHelper.isNfcEnabled(BaseApp.instance) -> IndicatorState.ON
            else -> IndicatorState.OFF
        }
    }

    /**
     * OFF means the user is waiting for manual verification and has not dismissed the warning yet.
     */
    private fun computeUserApprovalState(): IndicatorState {
        return if (appStateRepository.appState.authState == AuthState.MANUAL_VERIFICATION_WAITING
            && !isWarningClosed(PreferenceKey.CLOSED_USER_NOT_APPROVED_WARNING)
        ) IndicatorState.OFF else IndicatorState.ON
    }

    private fun computeSignInState(): IndicatorState {
        return if (!appStateRepository.appState.authState.isSignedIn)
            IndicatorState.OFF else IndicatorState.ON
    }

    private fun isWarningClosed(preferenceKey: PreferenceKey): Boolean {
        return appStateRepository.loadPreference(preferenceKey)
    }

    /**
     * Persists the dismissal and then refetches, so the closed banner disappears at once and stays
     * hidden while the preference remains true.
     */
    private fun closeWarning(preferenceKey: PreferenceKey) {
        appStateRepository.savePreference(preferenceKey, true)
        autoFetch()
    }

    /**
     * Posting the three indicators first keeps the LiveData in step with the messages chosen
     * below.
     */
    override fun fetch(): List<Message> {
        bluetoothState.postValue(computeBleState())
        nfcState.postValue(computeNfcState())
        locationState.postValue(computeLocationState())
        val messages = mutableListOf<Message>()

        // Each when below matches OFF against the computed states in branch order; the first
        // indicator that is OFF wins, later branches are not evaluated, and a null result adds
        // nothing.
        val state : IndicatorState = IndicatorState.OFF
        // Priority: not signed in, then awaiting approval, then no license plate, then no network.
        // Example: signed in, approved, parking disabled and offline gives the network warning
        // only.
        when (state) {
            computeSignInState() -> {
                userNotSignedInErrorMessage
            }
            computeUserApprovalState() -> {
                userNotApprovedErrorMessage
            }
            computeParkingState() -> {
                licensePlateErrorMessage
            }
            computeConnectivityState() -> {
                networkErrorMessage
            }
            else -> {
                null
            }
        }?.let {
            messages.add(it)
        }

        // Hardware priority: Bluetooth off, then NFC off, then GPS provider off, then missing
        // location permission.
        when (state) {
            computeBleState() -> {
                // The location permission state is computed again here, so a permission change
                // since the start of fetch is taken into account.
                if (computeLocationState() == state) {
                    bleAndLocationPermissionErrorMessage
                } else {
                    bleErrorMessage
                }
            }
            computeNfcState() -> {
                nfcErrorMessage
            }
            computeLocationProviderState() -> {
                locationErrorMessage
            }
            computeLocationState() -> {
                locationPermissionErrorMessage
            }
            else -> {
                null
            }
        }?.let {
            messages.add(it)
        }
        return messages

    }

    /**
     * Each state carries the log messages for an NFC and a Bluetooth change, which the init
     * observers pick from. ON means the requirement is met, OFF means it is not, and NOT_SUPPORTED
     * means it does not apply.
     */
    enum class IndicatorState(val nfcKibanaMessage: KibanaMessage,
                              val bleKibanaMessage: KibanaMessage) {
        ON(KibanaMessage.NfcTurnedOn, KibanaMessage.BleTurnedOn),
        OFF(KibanaMessage.NfcTurnedOff, KibanaMessage.BleTurnedOff),
        NOT_SUPPORTED(KibanaMessage.NfcIsNotSupported, KibanaMessage.BleIsNotAllowed);
    }

    /**
     * Severity of a banner; hardware and permission problems use ERROR, account and network
     * problems use WARNING.
     */
    enum class ActionMessageState {
        ERROR,
        WARNING
    }

    /**
     * On API level 29 and above, background location is required for one building configuration,
     * for the BIOSTAR provider, or when BLE mobile access is enabled in preferences; below level
     * 29 it is never required.
     */
    fun isBleBackgroundLocationPermissionRequired(): Boolean {
        if (BuildingConfig.isOneVanderbilt) {
            return Build.VERSION.SDK_INT >= 29
        } else {
            // The provider is read from the current LiveData value, so null until the signed-in
            // user entity has loaded.
            val providersRequiringBackgroundLocation = listOf(CardProvider.BIOSTAR)
            val provider = signedInUserRepository.entity.value?.permissions?.virtualCardProvider()
            if (provider != null && providersRequiringBackgroundLocation.contains(provider)) {
                return Build.VERSION.SDK_INT >= 29
            }
            return appStateRepository.loadPreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED) &&
                Build.VERSION.SDK_INT >= 29
        }
    }

    /**
     * Location is required for one building configuration, for SALTO or BIOSTAR providers, or when
     * BLE mobile access is enabled; otherwise computeBleState reports NOT_SUPPORTED.
     */
    fun isBleLocationPermissionRequired(): Boolean {
        if (BuildingConfig.isOneVanderbilt) {
            return true
        } else {
            val providersRequiringLocation = listOf(CardProvider.SALTO, CardProvider.BIOSTAR)
            val provider = signedInUserRepository.entity.value?.permissions?.virtualCardProvider()
            if (provider != null && providersRequiringLocation.contains(provider)) {
                return true
            }
            if (appStateRepository.loadPreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED)) {
                return true
            }
        }
        return false
    }

    /**
     * Recomputes only the location permission indicator, without rebuilding the messages.
     */
    fun refreshLocationState() {
        locationState.postValue(computeLocationState())
    }
}
