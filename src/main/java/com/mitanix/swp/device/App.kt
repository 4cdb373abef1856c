/*
 * Application class that sets up the app's building configuration, dependency injection,
 * analytics, notification channel, logging and optional door-access library when the process
 * starts. onCreate fills BuildingConfig first, then starts Koin so the injected repositories can
 * resolve, then sets up the logger and observers. The settings and signed-in-user observers both
 * feed initDralaniaAccess, which initialises the access library once every required flag and
 * permission is present. The access library gets an HTTP interceptor that adds the current access
 * token, and a log callback that sends selected events to Firebase Analytics and forwards every
 * event to the logger.
 */
package com.mitanix.swp.device

import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.device.BaseApp
import com.mitanix.base.domain.AppFamily
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DeepLinkType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.utils.Blur
import com.mitanix.baseapp.domain.utils.BlurFactor
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.swp.BuildConfig
import com.mitanix.swp.R
import com.mitanix.swp.di.listOfModules
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.nav.createDeepLinkIntent
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import okhttp3.Interceptor
import org.jetbrains.anko.shortcutManager
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import java.util.Locale

class App : BaseApp(), CameraXConfig.Provider {

	/**
	 * Koin's inject() is lazy, so none of these resolve until first read, and the first read must
	 * come after startKoin in onCreate.
	 */
	private val appStateRepository: AppStateRepository by inject()
	private val signedInUserRepository: SignedInUserRepository by inject()
	private val firebaseAnalytics: FirebaseAnalytics by inject()
	private val settingsRepository: SettingsRepository by inject()
	private val accessMessageRepository: AccessMessageRepository by inject()
	private val encryptedSharedPreferences: EncryptedSharedPreferences by inject()



	override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

	override val appActivityClass: Class<*> = AppActivity::class.java
	override val actionServiceClass: Class<*> = ActionService::class.java

	/**
	 * Lazy, so the locale reflects BuildingConfig.supportedLanguages as it stands on first read;
	 * reading it before configureBuildingConfig runs would resolve against whatever list was there
	 * then.
	 */
	override val selectedLocale: Locale by lazy { resolveSelectedLocale() }

	override val blurrySplashBitmap: Drawable? by lazy {
		val bitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_splash)
		BitmapDrawable(
			resources,
			Blur.of(
				this,
				bitmap,
				BlurFactor().apply {
					// Width and height come from the decoded splash bitmap, so the blurred output
					// keeps the source's dimensions.
					width = bitmap.width
					height = bitmap.height
					radius = 20
					sampling = 2
				}
			)
		)
	}


	/**
	 * A plain in-memory flag, so it resets to false whenever the process restarts.
	 */
	override var permissionDialogAlreadyDisplayed = false


	/**
	 * Reads appState on every request rather than capturing the token once, so a sign-in, sign-out
	 * or token refresh applies to the next call without rebuilding the interceptor.
	 */
	private val accessTokenInterceptor by lazy {
		Interceptor { chain ->
			val builder = chain.request().newBuilder()

			with (appStateRepository.appState) {
				if (authState.isSignedIn && apiToken?.accessToken != null)
					builder.addHeader("Access-Token", apiToken!!.accessToken!!)
			}

			// The copied builder keeps the original method and body; only the header differs from
			// the incoming request.
			chain.proceed(
				builder
					.method(
						chain.request().method,
						chain.request().body
					)
					.build()
			)
		}
	}


	/**
	 * Each log message from the access library takes two paths: an optional Firebase event built
	 * here, and an unconditional forward to the logger below.
	 */
	private val kibanaMessageCallback by lazy {
		object : KibanaMessageCallback {

			override fun invoke(level: LogLevel, message: KibanaMessage, extras: Map<String, String>) {
				firebaseAnalytics.run {
					var analyticsEvent: Pair<String, Map<String, String>?>? = null

					// The first matching branch wins. For example, AccessOpenedTap yields action
					// "DoorOpenning" with openningResult=success and openInteraction=tap. Messages
					// matching no branch leave analyticsEvent null, so only the logger sees them.
					when {
						message == KibanaMessage.AccessUserTriggeredIssueCard ->
							analyticsEvent = Pair("IssueCard", null)
						message == KibanaMessage.AccessOpenedTap -> analyticsEvent = Pair(
							"DoorOpenning",
							mapOf(
								"openningResult" to "success",
								"openInteraction" to "tap"
							)
						)
						message == KibanaMessage.AccessOpenedTwistAndGo -> analyticsEvent = Pair(
							"DoorOpenning",
							mapOf(
								"openningResult" to "success",
								"openInteraction" to "twistAndGo"
							)
						)
						message == KibanaMessage.AccessOpenedApplicationSpecific -> analyticsEvent = Pair(
							"DoorOpenning",
							mapOf(
								"openningResult" to "success",
								"openInteraction" to "applicationSpecific"
							)
						)
						message == KibanaMessage.AccessFailedOpen -> analyticsEvent = Pair(
							"DoorOpenning",
							mapOf("openningResult" to "error")
						)
						message == KibanaMessage.BleTurnedOn -> analyticsEvent = Pair(
							"BluetoothStateChange",
							mapOf("bluetoothStatus" to "on")
						)
						message == KibanaMessage.BleTurnedOff -> analyticsEvent = Pair(
							"BluetoothStateChange",
							mapOf("bluetoothStatus" to "off")
						)
						// Catches messages that are not the AccessFailedOpen object itself but
						// whose text starts with its text, and reports them as the same error
						// event.
						message.message.startsWith(KibanaMessage.AccessFailedOpen.message) -> analyticsEvent = Pair(
							"DoorOpenning",
							mapOf("openningResult" to "error")
						)
					}

					analyticsEvent?.let {
						// All access events share the "AccessEvents" name; the pair's first value
						// becomes the "action" parameter and any map entries become extra string
						// parameters.
						sendAnalytics("AccessEvents", bundleOf("action" to it.first).apply {
							it.second?.forEach {
								putString(it.key, it.value)
							}
						})
					}
				}

				// A missing signed-in user is logged with an empty-string user id instead of
				// skipping the event.
				DralaniaLogger.logEvent(
					signedInUserRepository.signedUserUuid.orEmpty(),
					LogComponent.ACCESS,
					level,
					message,
					extras
				)
			}
		}
	}


	private external fun getNativeApiToken(): String
	/**
	 * These initialisers call native methods while the instance is being constructed, which works
	 * only because the companion's init has already loaded the library when the class was
	 * initialised.
	 */
	override val apiToken = getNativeApiToken()

	private external fun getNativeApiSecret(): String
	override val apiSecret = getNativeApiSecret()

	private external fun getNativeLogApiToken(): String
	override val logApiToken = getNativeLogApiToken()

	private external fun getNativeSslCertificatePins(): String
	/**
	 * The native string holds several pins joined by "###", split here into a list.
	 */
	override val certificatePins = getNativeSslCertificatePins().split("###")

	private external fun getNativeLoggerDatabaseEncryptionKey(): String
	override val loggerDatabaseEncryptionKey = getNativeLoggerDatabaseEncryptionKey()



	companion object {
		// Runs once at class initialisation, before any instance exists, so every external call
		// above has its library available.
		init { System.loadLibrary("native-lib") }
	}

	/**
	 * Sets the process-wide BuildingConfig values that later steps read, including supported
	 * languages, feature flags and the environment; onCreate calls it before anything else that
	 * uses them.
	 */
	private fun configureBuildingConfig() {
		with(BuildingConfig) {
			appVersionName = "4.0.1.10005744-harborview-play-release"
			appVersion = "4.0.1.10005744-harborview-play-release".trim() + " | 10005744"
			appName = "harborview"
			appBuildDate = DateTime("1645233655457".toLong())
			currency = "CZK"
			timezone = "Europe/Prague"
			appLink = "app-harborview"
			dralaniaWebUrl = "https://www.vendor.example/"
			invitationEmail = "invite.to.@mail.example"
			buildingName = "Harbor View"
			longBuildingName = "Harbor View"
			buildingGpsLat = BuildConfig.DRALANIA_GPS_LAT.toDouble()
			buildingGpsLng = BuildConfig.DRALANIA_GPS_LNG.toDouble()
			appFamily = AppFamily.valueOf("SWP")
			supportedLanguages = "cs_CZ,en_GB".split(",").map { it.trim() }
			assetsRoot = "https://assets.example/harborview"
			appDistribution = "play"
			environment = BuildingConfig.Environment.valueOf("prod".toUpperCase(Locale.ROOT))
			accessFeatureAvailable = false
			elevatorsFeatureAvailable = false
			guestbookFeatureAvailable = false
		}
	}

	/**
	 * Called from both observers, because settings and user permissions can arrive in either
	 * order; each guard returns early until all conditions hold, and the first check makes later
	 * calls do nothing once initialisation has succeeded.
	 */
	private fun initDralaniaAccess() {
		if (DralaniaAccess.isAccessInitialized())
			return

		if (!BuildingConfig.accessFeatureAvailable || signedInUserRepository.entity.value?.permissions?.virtualCardAccess != true)
			return

		if (settingsRepository.entity.value?.accessEnabled != true)
			return

		val provider = signedInUserRepository.entity.value?.permissions?.virtualCardProvider() ?: return

		// The "swp.backend" system property, when set, replaces the default host. The locale's
		// toString form becomes a path segment, e.g. cs-CZ gives ".../cs_CZ/api/v7/".
		val apiUrl = "${System.getProperty("swp.backend") ?: "https://harborview.example"}/$selectedLocale/api/v7/"

		// The lock codes and the userIdCallback are read at different times: the codes are copied
		// once here, while the callback looks up the user's uuid each time it is invoked, so it
		// tracks later sign-ins.
		DralaniaAccess.init(
			apiToken = apiToken,
			enableHttpLogs = false,
			apiUrl = apiUrl,
			baseApiUrl = "harborview.example",
			isBluetoothAccessEnabled = accessMessageRepository.isBleLocationPermissionRequired(),
			accessLockServiceCodes = settingsRepository.entity.value?.lockCodes.orEmpty(),
			cardProviders = listOf(signedInUserRepository.entity.value!!.permissions.virtualCardProvider()!!),
			buildingName = "Harbor View",
			versionName = "4.0.1.10005744-harborview-play-release",
			versionCode = BuildConfig.VERSION_CODE,
			interceptors = listOf(accessTokenInterceptor),
			logCallback = kibanaMessageCallback,
			sharedPreferences = encryptedSharedPreferences,
			appName = BuildingConfig.longBuildingName,
			channelId = PushMessageService.CHANNEL,
			notificationIconDrawableRes = R.drawable.ic_notification,
			openDoorStringRes = R.string.salto_access_shortcut_open_door,
			userIdCallback = {
				signedInUserRepository.entity.value?.uuid
			}
		)
	}

	/**
	 * Initialises the logger before any event is logged through it; the launch event is recorded
	 * only when a signed-in user uuid is available.
	 */
	private fun initDralaniaLogger() {
		DralaniaLogger.init(
			context = this,
			apiToken = logApiToken,
			enableHttpLogs = false,
			version = "4.0.1.10005744-harborview-play-release",
			databaseEncryptionKey = loggerDatabaseEncryptionKey
		)

		val userUuid = signedInUserRepository.signedUserUuid

		if (userUuid != null) {
			DralaniaLogger.logEvent(userUuid, LogComponent.CORE, LogLevel.INFO, KibanaMessage.AppLaunched)
		}
	}

	/**
	 * A null settings value is ignored. Otherwise the shortcuts are rebuilt and access
	 * initialisation is retried.
	 */
	private fun onSettingsChanged(settings: Settings?) {
		settings?.apply {
			createDynamicShortcuts(settings)
			initDralaniaAccess()
		}
	}

	private fun onUserChanged(user: User?) {
		initDralaniaAccess()
	}

	@RequiresApi(Build.VERSION_CODES.N_MR1)
	private fun createDeepLinkShortcut(deepLinkType: DeepLinkType) =
		ShortcutInfo.Builder(this, deepLinkType.typeName)
			.setShortLabel(getString(deepLinkType.shortLabelResId))
			.setLongLabel(getString(deepLinkType.longLabelResId))
			.setIcon(Icon.createWithResource(this, deepLinkType.iconResId))
			.setIntent(createDeepLinkIntent(this, deepLinkType.typeName))
			.build()

	/**
	 * Replaces the whole dynamic shortcut set on each call, so a disabled feature's shortcut
	 * disappears. For example, with community and forums on, facility reports off, and guestbook
	 * on but guestbookFeatureAvailable false, only the forum-post shortcut remains.
	 */
	private fun createDynamicShortcuts(settings: Settings) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			val shortcutManager = this.shortcutManager

			mutableListOf<ShortcutInfo>().apply {
				if (settings.communityEnabled and settings.forumsAndMarketEnabled)
					add(createDeepLinkShortcut(DeepLinkType.CREATE_FORUM_POST))

				if (settings.facilityReportsEnabled)
					add(createDeepLinkShortcut(DeepLinkType.CREATE_FACILITY_REPORT))

				if (settings.guestbookEnabled and BuildingConfig.guestbookFeatureAvailable)
					add(createDeepLinkShortcut(DeepLinkType.INVITE_GUEST))

				shortcutManager.dynamicShortcuts = this
			}
		}
	}

	private fun createNotificationChannel() {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val name = "SWP notifications"
			val importance = NotificationManager.IMPORTANCE_DEFAULT
			// The channel id is PushMessageService.CHANNEL, the same id handed to the access
			// library for its notifications.
			val channel = NotificationChannel(PushMessageService.CHANNEL, name, importance)

			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			val notificationManager = getSystemService(NotificationManager::class.java)
			notificationManager.createNotificationChannel(channel)
		}
	}

	/**
	 * Picks a locale in three steps. For supported cs_CZ and en_GB with system languages [de-DE,
	 * en-US], no exact match exists, but en-US shares "en" with en-GB, so en-GB is returned. With
	 * only fr-FR, step three returns Locale.UK. An empty supported list makes first() throw
	 * NoSuchElementException.
	 */
	override fun resolveSelectedLocale(): Locale {
		val supportedLanguages = BuildingConfig.supportedLanguages.map {
			Locale.forLanguageTag(it.replace("_", "-"))
		}

		val systemLanguages = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
			.run { (0 until size()).map { position -> get(position) } }

		// See if there is a system language that is in use in the app
		return systemLanguages.firstOrNull { systemLanguage ->
			systemLanguage in supportedLanguages
		}
			// fallback to app languages if there is 'xy' globally if building supports 'xy-zz'
			?: supportedLanguages.firstOrNull { supportedLanguage ->
			systemLanguages.any { it.language == supportedLanguage.language }
		}
			// or fallback to en-US if supported, en-GB if supported, or first supported
			?: when {
				Locale.US in supportedLanguages -> Locale.US
				Locale.UK in supportedLanguages -> Locale.UK
				else -> supportedLanguages.first()
			}
	}

	/**
	 * Order matters: BuildingConfig must be filled before Koin modules and the logger read it, and
	 * Koin must be started before any injected property is touched.
	 */
	override fun onCreate() {
		super.onCreate()

		configureBuildingConfig()

		startKoin {
			androidLogger(Level.ERROR)
			androidContext(this@App)
			modules(listOfModules)
		}

		// Bare property reads force Koin to create these repositories now; the chain on
		// firebaseAnalytics then sets its user properties.
		appStateRepository
		signedInUserRepository
		firebaseAnalytics
			.apply {
				setUserProperty("app_info_complex", getString(R.string.app_name))
				setUserProperty("app_info_enviroment", "prod")
			}

		createNotificationChannel()
		initDralaniaLogger()

		// observeForever has no lifecycle owner, so these observers stay registered for the whole
		// process.
		settingsRepository.entity.observeForever { onSettingsChanged(it) }
		signedInUserRepository.entity.observeForever { onUserChanged(it) }

		// One receiver from the access message repository listens for Bluetooth, NFC, connectivity
		// and Wi-Fi state changes.
		registerReceiver(
			accessMessageRepository.hardwareServiceStateChangedBroadcastReceiver,
			IntentFilter().apply {
				addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
				addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
				addAction(ConnectivityManager.CONNECTIVITY_ACTION)
				addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
			}
		)
	}

	override fun onTerminate() {
		// IllegalArgumentException is what Android throws for a receiver that is not registered;
		// both this and UninitializedPropertyAccessException are ignored so that super.onTerminate
		// still runs.
		try {
			unregisterReceiver(accessMessageRepository.hardwareServiceStateChangedBroadcastReceiver)
		}
		catch (e: IllegalArgumentException) {}
		catch (e: UninitializedPropertyAccessException) {}

		super.onTerminate()
	}
}
