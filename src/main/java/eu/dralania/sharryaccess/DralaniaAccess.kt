/*
 * Holds one process-wide access setup and publishes its state as LiveData. init stores the
 * callbacks and resources, builds AccessConfig and the AccessApi client, then runs INIT_ACCESS on
 * every card provider through performAccessAction, which does nothing until both the config and
 * the API exist. Card actions reported through logAccessCardAction flow into accessCardAction,
 * whose permanent observer drives isCardRevoking. logAction feeds sampleLogging and forwards any
 * Kibana message to the callback given to init, so init must run before a logAction call that
 * passes one.
 */
package eu.dralania.sharryaccess

import android.content.SharedPreferences
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import eu.dralania.sharryaccess.data.api.AccessApi
import eu.dralania.sharryaccess.data.api.createAccessApiInstance
import eu.dralania.sharryaccess.data.api.createOkHttpClient
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.AccessCardAction
import eu.dralania.sharryaccess.domain.entity.AccessCardActionState
import eu.dralania.sharryaccess.domain.entity.AccessCardActionType
import eu.dralania.sharryaccess.domain.entity.AccessConfig
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates
import okhttp3.Interceptor

@Keep
object DralaniaAccess {
    private const val ACCESS_INIT_JOB_ID = 125

    lateinit var accessConfig: AccessConfig
    lateinit var accessApiInstance: AccessApi

    lateinit var sharedPreferences: SharedPreferences

    val userMessage = SingleLiveEvent<UserMessage>()
    val openingEvent = SingleLiveEvent<Boolean>()
    val sampleLogging = SingleLiveEvent<String>()

    /**
     * Moves from true to false to null, because the observer turns each false back into null. A
     * false is therefore seen only briefly, and null is the idle state. observeForever needs the
     * main thread, so this object must first be used there.
     */
    val isCardRevoking = MutableLiveData<Boolean>(null).apply {
        observeForever {
            if (it == false) {
                this.postValue(null)
            }
        }
    }

    /**
     * Starts at NOT_INITIALIZED, which the observer receives at once and ignores. Only REVOKE_CARD
     * events matter: START sets isCardRevoking to true, and any other state schedules the delayed
     * re-check. Updates arrive by postValue, so a START and a later state posted before the main
     * thread runs may merge, and only the later one is observed.
     */
    val accessCardAction = MutableLiveData<AccessCardAction>(
        AccessCardAction(AccessCardActionType.NOT_INITIALIZED, AccessCardActionState.NOT_INITIALIZED)
    ).apply {
        observeForever {
            if (it.actionType == AccessCardActionType.REVOKE_CARD) {
                if (it.actionState == AccessCardActionState.START) {
                    isCardRevoking.postValue(true)
                } else {
                    try {
                        // Re-check the card after a delay, then clear the revoking state
                        val timer = Timer()
                        // Each finished revoke creates its own Timer thread, and the task runs
                        // 8000 ms later.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // The task runs on the timer thread long after it was scheduled,
                                // so it checks again that init has set the config. Only the first
                                // provider's card is checked.
                                if (this@DralaniaAccess::accessConfig.isInitialized) {
                                    accessConfig.cardProviders.first().accessManager.checkCard()
                                }
                                isCardRevoking.postValue(false)
                            }
                        }, 8000)
                    } catch (e: Exception) {
                        isCardRevoking.postValue(false)
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Set only in init; reading it before then throws IllegalStateException.
     */
    private var logCallback: KibanaMessageCallback by Delegates.notNull()
    private fun logEvent(
        logLevel: LogLevel,
        kibanaMessage: KibanaMessage,
        parametersMap: Map<String, String> = mapOf()
    ) {
        logCallback.invoke(logLevel, kibanaMessage, parametersMap)
    }

    lateinit var userIdCallback: () -> String?
    lateinit var appName: String
    lateinit var channelId: String

    @StringRes
    var openDoorStringRes: Int? = null

    /** Id of the drawable which will be used in the notification */
    @DrawableRes
    var notificationIconDrawableRes: Int = R.drawable.ic_launcher_api

    /**
     * Stops scanning before destroying each provider's manager. Before init it does nothing.
     */
    fun destroy() {
        if (this::accessConfig.isInitialized) {
            accessConfig.cardProviders.forEach {
                it.accessManager.stopScanning()
                it.accessManager.destroy()
            }
        }
    }

    fun init(
        apiToken: String,
        enableHttpLogs: Boolean = false,
        apiUrl: String,
        baseApiUrl: String,
        isBluetoothAccessEnabled: Boolean,
        accessLockServiceCodes: List<Int>,
        cardProviders: List<CardProvider>,
        buildingName: String,
        versionName: String,
        versionCode: Int,
        interceptors: List<Interceptor>?,
        logCallback: KibanaMessageCallback,
        sharedPreferences: SharedPreferences,
        appName: String,
        channelId: String,
        @DrawableRes notificationIconDrawableRes: Int,
        @StringRes openDoorStringRes: Int,
        userIdCallback: () -> String?
    ) {
        this.logCallback = logCallback
        accessConfig = AccessConfig(
            cardProviders,
            isBluetoothAccessEnabled,
            accessLockServiceCodes,
            buildingName,
            versionName,
            versionCode
        )
        accessApiInstance = createAccessApiInstance(
            createOkHttpClient(
                apiToken = apiToken,
                baseApiUrl = baseApiUrl,
                enableHttpLogs = enableHttpLogs,
                interceptors = interceptors
            ),
            apiUrl = apiUrl
        )
        this.sharedPreferences = sharedPreferences

        this.userIdCallback = userIdCallback
        this.appName = appName
        this.channelId = channelId
        this.notificationIconDrawableRes = notificationIconDrawableRes
        this.openDoorStringRes = openDoorStringRes

        // Runs last, so that every field is filled and the guard in performAccessAction finds
        // accessConfig and accessApiInstance set before INIT_ACCESS runs on each provider.
        cardProviders.forEach { cardProvider ->
            performAccessAction(cardProvider, AccessActions.INIT_ACCESS)
        }
    }

    fun isAccessInitialized(): Boolean {
        return this::accessConfig.isInitialized
    }

    fun logAccessCardAction(
        accessCardActionType: AccessCardActionType,
        accessCardActionState: AccessCardActionState
    ) {
        // postValue lets callers on any thread report an action. The accessCardAction observer
        // then handles it on the main thread.
        accessCardAction.postValue(AccessCardAction(accessCardActionType, accessCardActionState))
    }

    fun logAction(
        cardProvider: CardProvider,
        logLevel: LogLevel,
        actionName: String,
        log: String?,
        kibanaMessage: KibanaMessage? = null
    ) {
        // For example, a provider named A running open at level L with result ok gives "A: open L
        // | result: ok". A null log prints as "null".
        sampleLogging.postValue("${cardProvider.name}: $actionName ${logLevel.name} | result: $log")
        kibanaMessage?.let {
            logEvent(logLevel, it)
        }
    }

    fun performAccessAction(cardProvider: CardProvider, accessAction: AccessActions) {
        // Before init, actions are dropped silently instead of failing on the lateinit fields.
        if (this::accessConfig.isInitialized && this::accessApiInstance.isInitialized) {
            accessAction.actionFunction.invoke(cardProvider.accessManager)
        }
    }
}
