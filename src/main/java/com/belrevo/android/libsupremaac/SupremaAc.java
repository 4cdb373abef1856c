/*
 * Exposes one process-wide entry point that ties BLE scanning, an NFC service, local card and
 * access-level storage, logging and a status notification into an access-control SDK. An app first
 * calls one of the init overloads. The setup path stores the context, prepares crypto and
 * preferences, builds the view models and starts network monitoring. It then moves a card kept in
 * preferences into the card database, registers a receiver for Bluetooth and NFC adapter changes
 * and starts the NFC service. Card setters write into AppDatabase under a site id (default "0")
 * and then recompute the authentication state, which setAuthState folds from BLE and NFC parts and
 * pushes to the registered AuthStateEventListener, or -1 when no card is stored. Most other
 * members forward to AppPreferences, BleController, LocalDatabase, AcLogManager or NetworkMonitor,
 * and stopService tears the services and receiver down again.
 */
package com.belrevo.android.libsupremaac;

import app.mitavik.core.AppDatabase;
import app.mitavik.core.AppPreferences;
import app.mitavik.core.ConnectCallback;
import app.mitavik.core.ContextHolder;
import app.mitavik.core.DataCallback;
import app.mitavik.core.MessageCallback;
import app.access.sdk.core.NetworkChangeListener;
import app.mitavik.core.ServiceConfig;
import app.net.api.HolderRepository;
import app.ble.control.BleController;
import device.session.AcDevice;
import device.session.CardData2;
import app.access.sdk.core.data.viewmodel.DeviceViewModel;
import app.access.sdk.core.data.viewmodel.ScanDeviceViewModel;
import app.access.sdk.core.data.viewmodel.SiteViewModel;
import app.access.sdk.core.data.viewmodel.UserViewModel;
import app.access.sdk.core.db.LocalDatabase;
import app.access.sdk.core.fcm.FcmTokenStore;
import app.logs.AcLogManager;
import app.logs.EventLogger;
import app.access.sdk.core.util.CardUtil;
import app.access.sdk.core.util.Clock;
import app.access.sdk.core.util.Logger;
import app.access.sdk.core.util.NetworkMonitor;
import app.access.sdk.core.util.StringCrypto;
import app.access.sdk.core.util.StringUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Base64;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.internal.LinkedTreeMap;
import com.belrevo.android.libsupremaac.model.CardData;
import com.belrevo.android.libsupremaac.nfc.AcNFCService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reached through getInstance as a lazily created shared instance; many state fields are static,
 * so their values are shared even by an instance created directly with new.
 */
public class SupremaAc extends ContextHolder {

  // AC Mode Value
  public static int AC_BLE_DISABLE = 2;
  /**
   * BLE mode values passed to BleController.setMode: 0 admin, 1 user, 2 disabled. setBleMode
   * clamps anything above 2 to the disabled value, and startBleScan skips its readiness and card
   * checks only in admin mode.
   */
  public static int AC_ADMIN = 0;
  public static int AC_USER = 1;

  // Class Variable
  public static SupremaAc instance;

  public final String TAG = SupremaAc.class.getSimpleName();

  /**
   * Set only through setServiceContext; most methods read it without a null check, so an init
   * overload must have run first.
   */
  public Context mContext;

  public UserViewModel mUserViewModel;
  public SiteViewModel mSiteViewModel;
  /**
   * Static, unlike the user and site view models; both stay null until init(Context, boolean) has
   * run, and their getters return them as they are.
   */
  public static DeviceViewModel mDeviceViewModel;
  public static ScanDeviceViewModel mScanDeviceViewModel;

  /**
   * Built once by startNfcService and reused for every later start request.
   */
  public Intent mNfcServiceIntent;

  /**
   * Written by onResumeEvent (false) and onPauseEvent (true) through setInBackground.
   */
  public boolean mInBackground = false;

  /**
   * Written by setTargetCard and read by getCurrentCard; being static, it survives the instance
   * being replaced.
   */
  public static CardData2 mCurrentCard;

  // 리스너
  public AuthStateEventListener mAuthStateCallback;
  /**
   * Invoked with true near the end of init(Context, boolean), after the receiver is registered but
   * before the NFC service and BLE scan start.
   */
  public AcInitListener mInitCallback;
  public DataCallback mDeviceRegisterCallback;
  public MessageCallback mDeviceUnRegisterCallback;
  /**
   * Handed to HolderRepository.init during init, so setListener has to be called before init for
   * it to take effect there.
   */
  public ServiceConfig mEventListener;

  /**
   * Only stored and returned by setDeviceRemoveState and getDeviceRemoveState.
   */
  public boolean mDeviceRemoveState = false;

  /**
   * Sum of mBleState (0, 1 or 4) and mNFCState (0 or 2) as computed in setAuthState; for example 3
   * when both BLE and NFC are usable.
   */
  public static int mAuthState;
  public static int mBleState;
  public static int mNFCState;

  public IntentFilter mIntentFilter = new IntentFilter();
  public static String mAppName = "";
  /**
   * Last title, message and icon, kept static so updateAuthStateNoti can rebuild the notification
   * with only a new message.
   */
  public static String mNotiMssage = "";
  public static int mNotiIcon;
  public static Notification.Builder mBuilder;
  public static NotificationManager mNotificationManager;
  /**
   * Both are set only by the init overloads that take notification data; the notification methods
   * refuse to run while mInitialized is false and use mUseFGService to choose between the service
   * and NotificationManager.
   */
  public static boolean mUseFGService;
  public static boolean mInitialized;
  /**
   * Every notify call in non-foreground mode uses this id, so each update replaces the same
   * notification.
   */
  public int mNotificationID = 999; // default value

  // Register 여부
  public boolean mRegistered = false;

  /**
   * Connecting time set by the app.
   */
  public long mConnectingTime = 0;

  // 블루투스, NFC Listener
  public final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

    // Receives the two adapter actions added to mIntentFilter in init; any other action is
    // ignored.
    @Override
    public void onReceive(Context context, Intent intent) {
      String mAction = intent.getAction();

      if (mAction.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
        // A missing extra yields ERROR, which, like the turning-on and turning-off states, matches
        // no case and is ignored.
        final int state =
            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        switch (state) {
          case BluetoothAdapter.STATE_OFF:
            // Turning Bluetooth off stops scanning and reports BLE state 0 right away. Turning it
            // on restarts scanning but does not call setAuthState, so the BLE part stays 0 until
            // updateAuthStates or a preference change recomputes it.
            BleController.getInstance().stopScan();
            SupremaAc.getInstance().setAuthState(1, 0);
            Logger.debug(TAG, "ble status - off");
            break;
          case BluetoothAdapter.STATE_ON:
            BleController.getInstance().restartScanCallbacks();
            BleController.getInstance().startScan();
            Logger.debug(TAG, "ble status - on");
            break;
        }
      } else if (mAction.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
        // A missing extra defaults to STATE_OFF, so it is handled as NFC off.
        final int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
        switch (state) {
          case NfcAdapter.STATE_ON:
            // Any nonzero request here ends as mNFCState 2 only when the NFC flag is on and the
            // adapter reports enabled; see setAuthState.
            SupremaAc.getInstance().setAuthState(2, 1);
            Logger.debug(TAG, "nfc status - on");
            break;
          case NfcAdapter.STATE_OFF:
            SupremaAc.getInstance().setAuthState(2, 0);
            Logger.debug(TAG, "nfc status - off");
            break;
          // The literal 5 is not one of the named constants handled above; it is treated exactly
          // like off.
          case 5:
            SupremaAc.getInstance().setAuthState(2, 0);
            Logger.debug(TAG, "nfc status - card mode");
            break;
        }
      }
    }
  };

  public ServiceConnection mServiceConnection = null;

  /**
   * The system service lookup runs before the try, so it needs mContext; any exception from the
   * provider query leaves the result false.
   */
  public final Boolean isGpsEnabled() {
    LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    boolean gps_enabled = false;
    try {
      gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    } catch (Exception ex) {
    }

    return gps_enabled;
  }

  /**
   * Creates the instance on the first call and returns that same object afterwards; the instance
   * has no context until setServiceContext or an init overload runs.
   */
  public static SupremaAc getInstance() {
    if (instance == null) {
      instance = new SupremaAc();
    }
    return instance;
  }

  /**
   * Copies the card kept in preferences into the card database.
   */
  public final void syncCardAndSite() {
    // Needs mUserViewModel, which init creates before calling this. The view model's card data is
    // refreshed first, and its fields are then copied into the site map.
    mUserViewModel.getCardData().refresh();
    CardData2 card = getPreferences().loadCardData(false);
    // The site map is finished by addSiteId, which adds siteId "0" and saves it under site "0".
    HashMap site = new HashMap<>();
    site.put("department", mUserViewModel.getCardData().getDepartment());
    site.put("name", mUserViewModel.getCardData().getName());
    site.put("siteName", mUserViewModel.getCardData().getSiteName());
    site.put("startDate", mUserViewModel.getCardData().getStartDate());
    site.put("endDate", mUserViewModel.getCardData().getEndDate());
    site.put("email", mUserViewModel.getCardData().getEmail());
    site.put("format", mUserViewModel.getCardData().getFormat());

    LinkedTreeMap<String, Object> cardData = new LinkedTreeMap<>();
    cardData.put("cardNumber", card.getValue("CARD_DATA"));
    // Numeric fields are stored as Double, matching the map shape setCardDataCustom(CardData)
    // builds. Double.valueOf throws NumberFormatException for a non-numeric value and
    // NullPointerException for a null one, which leaves this method before anything is saved.
    cardData.put("startDate", Double.valueOf(card.getValue("START_DATE_EPOCH")));
    cardData.put("endDate", Double.valueOf(card.getValue("END_DATE_EPOCH")));
    cardData.put("refresh", Double.valueOf(card.getValue("REFRESH")));
    cardData.put("formatCode", card.getValue("FORMAT_CODE"));
    cardData.put("signature", card.getValue("SIGNATURE"));
    cardData.put("cardNumberBit", Double.valueOf(card.getValue("CARD_DATA_BIT")));
    cardData.put("encType", card.getValue("CARD_ENCODING_TYPE"));

    HashMap<String, Object> ac_card = new HashMap<>();
    ac_card.put("cardData", cardData);
    // Card type "0" and the single-card setAcCard overload store the card under site "0".
    ac_card.put("cardType", "0");
    setAcCard(ac_card);
    addSiteId(site);
  }

  /**
   * Drops the card kept in preferences when the database already holds cards.
   *
   * @return true if the preference card still has to be copied into the database
   */
  public final boolean clearStaleCard() {
    // Example: preferences hold a card and the database already has cards, so the preference card
    // is discarded and false is returned, and init skips syncCardAndSite. With no database cards
    // the preference card is kept and true is returned. Without a preference card the result is
    // false either way.
    boolean hasCard = getPreferences().hasCardData();
    if (AppDatabase.getInstance().hasCards() && hasCard) {
      AppPreferences.getInstance().storeCardData(null);
      hasCard = false;
    }
    return hasCard;
  }

  public final AppPreferences getPreferences() {
    return AppPreferences.getInstance();
  }

  /**
   * Moves a non-empty card name and department to setCardUserName and setCardUserDepartment, then
   * clears the old entries. Null or empty values are left alone, and any exception is logged and
   * swallowed so init carries on.
   */
  public final void confirmCryptData(AppPreferences preferences) {
    try {
      String cardName = preferences.getCardName();
      String cardDepartment = preferences.getCardDepartment();

      if (cardName != null && cardName.isEmpty() == false) {
        preferences.setCardUserName(cardName);
        preferences.clearCardName();
      }

      if (cardDepartment != null && cardDepartment.isEmpty() == false) {
        preferences.setCardUserDepartment(cardDepartment);
        preferences.clearCardDepartment();
      }
    } catch (Exception e) {
      Logger.debug(TAG, "confirmCryptData " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Initialize Libsuprema Ac.<br>
   * Initialize Ble, NFC, AcLogger, RestApi module to use access control.
   *
   * @param context This context object is to use setServiceContext() in ContextHolder.
   * @param permission true: initialize BLE and start scanning. false: skip BLE setup.
   * @return True if initialize sdk successfully, else false
   */
  public boolean init(Context context, boolean permission) {
    // Returns false below API 23 and for a null context, in both cases without touching any state.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return false;

    if (context != null) {
      Logger.debug(TAG, "init start");
      // Must come first: it sets mContext, which every later step reads.
      setServiceContext(context);

      // A crypto setup failure returns false with only the context stored so far.
      if (!StringCrypto.initialize(mContext)) {
        Logger.error(TAG, "Fail to initialize suprema module.");
        return false;
      }

      // Preferences are initialized before registerTypeCallback installs its listener and before
      // any flag below is read.
      AppPreferences.getInstance().initialize(mContext);

      // Callback BLE, NFC Preference change.
      registerTypeCallback();

      // A BLE setup failure is only printed; init continues and can still return true.
      if (permission) {
        try {
          BleController.getInstance().init(mContext);
          BleController.getInstance().setMode(AC_USER);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // The view models are built before clearStaleCard and syncCardAndSite, which read
      // mUserViewModel.
      mUserViewModel = new UserViewModel(mContext);
      mSiteViewModel = new SiteViewModel(mContext);
      mDeviceViewModel = new DeviceViewModel(mContext);
      mScanDeviceViewModel = new ScanDeviceViewModel(mContext);

      try {
        // The four subsystems share one try, so a failure in one skips the rest of this block but
        // not the remaining init steps.
        HolderRepository.getInstance().init(mEventListener);
        AppDatabase.getInstance().initialize(mContext);
        EventLogger.getInstance().init(mContext);
        NetworkMonitor.getInstance().init(mContext);
        NetworkMonitor.getInstance().start();
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Copies a card kept only in preferences into the card database.
      if (clearStaleCard()) {
        syncCardAndSite();
      }

      // Writes the SDK version string when none is stored. When the stored value already equals
      // that string, the write repeats it, and any other stored value is left untouched.
      if (AppPreferences.getInstance().getSdkVersion() == null
          || AppPreferences.getInstance().getSdkVersion().equalsIgnoreCase("2.3.9")) {
        AppPreferences.getInstance().setSdkVersion("2.3.9");
      }

      // Runs once: the RSSI trigger list is replaced by an empty map and the reset marker is set,
      // so later inits keep whatever list is stored afterwards.
      if (AppPreferences.getInstance().isRssiListReset() == false) {
        HashMap<String, Double> rssiList = new HashMap<>();
        AppPreferences.getInstance().setTriggerRssiList(rssiList);
        AppPreferences.getInstance().setRssiListReset(true);
      }

      // On first run the defaults are NFC on, BLE on and BLE background off.
      if (AppPreferences.getInstance().isFirstRun()) {
        AppPreferences.getInstance().setNfcFlag(true);
        AppPreferences.getInstance().setBleFlag(true);
        AppPreferences.getInstance().setBackgroundFlag(false);
        AppPreferences.getInstance().setFirstRun(false);
      }

      confirmCryptData(AppPreferences.getInstance());

      // The receiver is registered and mRegistered is set together; clear() relies on that flag,
      // since unregisterReceiver throws IllegalArgumentException for a receiver that is not
      // registered.
      mIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
      mIntentFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
      mContext.registerReceiver(mBroadcastReceiver, mIntentFilter);
      mRegistered = true;

      // The callback fires after the receiver is registered but before the NFC service and BLE
      // scan start.
      if (mInitCallback != null) {
        mInitCallback.initCallback(true);
      }

      startNfcService();

      if (permission) {
        // Ble auto scan start.
        BleController.getInstance().startScan();
      }

      LocalDatabase.init(mContext);

      AcLogManager.getInstance().init(mContext);
      // Last step, so the listener gets a state computed with preferences, database and adapters
      // already set up.
      updateAuthStates();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Recomputes both parts from scratch: BLE requests state 1 only when the BLE flag is on and an
   * enabled Bluetooth adapter exists, and NFC requests state 2 under the same conditions for NFC;
   * otherwise each requests 0. Each setAuthState call notifies the listener, so one update fires
   * two callbacks. Nothing happens while mContext is null.
   */
  public final void updateAuthStates() {
    if (mContext != null) {
      if (getPreferences().isBleFlag() && BluetoothAdapter.getDefaultAdapter() != null
          && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
        setAuthState(1, 1);
      } else {
        setAuthState(1, 0);
      }

      if (getPreferences().isNfcFlag() && NfcAdapter.getDefaultAdapter(mContext) != null
          && NfcAdapter.getDefaultAdapter(mContext).isEnabled()) {
        setAuthState(2, 2);
      } else {
        setAuthState(2, 0);
      }
    }
  }

  /**
   * Changes the caller's map by adding siteId "0" before saving it under site "0".
   */
  public final void addSiteId(HashMap site) {
    site.put("siteId", "0");
    AppDatabase.getInstance().saveSite(site, "0");
  }

  /**
   * Initialize Libsuprema Ac with builtin foreground service.
   *
   * @param context Ac Context.
   * @param title Notification Title.
   * @param iconResource Notification Icon. Identier of a drawable
   * @param notiResource Notification content view.
   * @param callback Init callback for result.
   */
  public boolean init(Context context, String title, int iconResource, RemoteViews notiResource,
      AcInitListener callback) {
    // Foreground variant: marks the SDK as initialized for the notification methods, stores the
    // callback and context, and starts the service with the given RemoteViews. It returns true
    // without calling init(Context, boolean) itself.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      Logger.debug(TAG, "min sdk: 23 current sdk: " + Build.VERSION.SDK_INT);
      return false;
    }

    mUseFGService = true;
    mInitialized = true;
    setInitCallback(callback);
    setServiceContext(context);

    startService(title, iconResource, notiResource);
    Logger.debug(TAG, "init: start foreground service");
    return true;
  }

  public final void registerTypeCallback() {
    // Installs one AuthTypeCallback on AppPreferences. It maps "BLE" to type 1 and "NFC" to type
    // 2, forces state 0 when the adapter is missing or off, and ignores any other type string.
    AppPreferences.getInstance().setListener(new AuthTypeCallback() {
      @Override
      public void onStateChanged(String authType, int mode) {
        try {
          // Returns early for both types while no context is stored, since the NFC adapter lookup
          // needs it.
          if (mContext == null) {
            Logger.error(TAG, "mContext Null!!!!!!!!!!!!!!!!!!!");
            return;
          }

          switch (authType) {
            case "BLE":
              if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter()
                  .isEnabled()) {
                setAuthState(1, mode);
              } else {
                setAuthState(1, 0);
              }
              break;
            case "NFC":
              if (NfcAdapter.getDefaultAdapter(mContext) != null && NfcAdapter.getDefaultAdapter(
                  mContext).isEnabled()) {
                // The requested mode goes to setAuthState, which applies its own flag and adapter
                // checks again.
                setAuthState(2, mode);
              } else {
                setAuthState(2, 0);
              }
              break;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Initialize Libsuprema Ac for usaing foreground service.
   *
   * @param context Ac Context.
   * @param useFGService use Ac Foreground Service
   * @param title Notification Title.
   * @param iconResource Notification Icon. Identier of a drawable
   * @param callback Init callback for result.
   */
  public boolean init(Context context, boolean useFGService, String title, int iconResource,
      String content, AcInitListener callback) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      Logger.debug(TAG, "min sdk: 23 current sdk: " + Build.VERSION.SDK_INT);
      return false;
    }

    // mInitialized becomes true here even if the rest of this method fails, so the notification
    // methods will then try to run.
    mUseFGService = useFGService;
    mInitialized = true;
    setInitCallback(callback);

    setServiceContext(context);

    // The foreground path returns true right after starting the service, without calling
    // init(Context).
    if (mUseFGService) {
      startService(title, iconResource, content);
      Logger.debug(TAG, "init: start foreground service");
      return true;
    }

    // The manager must be set before createNotification, which uses it to create the channel on
    // Android O and later.
    mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification.Builder builder = createNotification(title, iconResource, content);
    // Posted under mNotificationID; createNotification returns null when the icon id is 0 or the
    // title is null.
    mNotificationManager.notify(mNotificationID, builder.build());

    Logger.debug(TAG, "init: try init");
    // Continues with init(Context, true), so BLE setup and scanning are requested.
    return init(context);
  }

  /**
   * Always requests BLE setup and the automatic scan by passing true.
   */
  public boolean init(Context context) {
    return init(context, true);
  }

  /**
   * The callback is stored first so that init(Context, boolean) can invoke it.
   */
  public boolean init(Context context, AcInitListener callback) {
    setInitCallback(callback);
    return init(context);
  }

  public final Notification.Builder createNotification(
      String title, int iconResource, String content) {
    // Rejects an icon id of 0 or a null title before any state changes; the log line shows the
    // previously stored values, not the rejected ones.
    if (iconResource == 0 || title == null) {
      Logger.error(
          TAG,
          "noti build failed icon: "
              + mNotiIcon
              + " app name: "
              + mAppName
              + " message: "
              + mNotiMssage);
      return null;
    }

    // Stored statically so later updates can reuse the title and icon.
    mNotiIcon = iconResource;
    mAppName = title;
    mNotiMssage = content;

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      // The channel id "AC_STATE_SERVICE" is fixed and named after the title, so repeated calls
      // reuse the same channel; badges are turned off for it.
      NotificationChannel mChannel =
          new NotificationChannel("AC_STATE_SERVICE", mAppName, importance);
      mChannel.setShowBadge(false);
      mNotificationManager.createNotificationChannel(mChannel);

      // Each call replaces the static mBuilder, which buildNotification then configures.
      mBuilder = new Notification.Builder(mContext, "AC_STATE_SERVICE");
    } else {
      mBuilder = new Notification.Builder(mContext);
    }

    return buildNotification(title, iconResource, content);
  }

  /**
   * Configures and returns the shared mBuilder, or returns null when createNotification has not
   * yet created a builder.
   */
  public final Notification.Builder buildNotification(String title, int iconResource, String message) {
    if (mBuilder != null) {
      // Tapping the notification starts an activity of the stored context's class, with request
      // code 0.
      Intent notificationIntent = new Intent(mContext, mContext.getClass());
      // Uses request code 0 and FLAG_IMMUTABLE. On API 31 and above, PendingIntent requires
      // FLAG_IMMUTABLE or FLAG_MUTABLE.
      PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent,
          PendingIntent.FLAG_IMMUTABLE);
      mBuilder.setContentIntent(contentIntent);
      // Ongoing and not auto-cancelled, so the notification stays until cancelled;
      // setOnlyAlertOnce keeps repeated notify calls with this builder from alerting again.
      return mBuilder.setSmallIcon(iconResource).setContentTitle(title).setContentText(message).setAutoCancel(false).setOngoing(true)
          .setOnlyAlertOnce(true);
    } else {
      return null;
    }
  }

  /**
   * Register Ble or Nfc event callbacks.
   *
   * @param ble BLE event callback
   * @param nfc NFC event callback
   */
  public void setEventListener(BleEventListener ble, NfcEventListener nfc) {
    // BLE events go to BleController and NFC events to the static listener of AcNFCService.
    BleController.getInstance().setBleListener(ble);
    AcNFCService.setEventListener(nfc);
  }

  /**
   * Register callback for device registration.
   *
   * @param dataCallback callback
   */
  public void setDeivceRegisterCallback(DataCallback dataCallback) {
    mDeviceRegisterCallback = dataCallback;
  }

  public DataCallback getDeviceRegisterCallback() {
    return mDeviceRegisterCallback;
  }

  /**
   * Register callback for device un-registration.
   *
   * @param messageCallback callback
   */
  public void setDeviceUnRegisterCallback(MessageCallback messageCallback) {
    mDeviceUnRegisterCallback = messageCallback;
  }

  public MessageCallback getDeviceUnRegisterCallback() {
    return mDeviceUnRegisterCallback;
  }

  /**
   * Callback for monitoring authentication events
   *
   * @param listener AuthStateEventListener
   */
  public void setAuthStateEventListener(AuthStateEventListener listener) {
    mAuthStateCallback = listener;
  }

  public void setInitCallback(AcInitListener callback) {
    Logger.debug(TAG, "save callback");
    mInitCallback = callback;
  }

  public AcInitListener getInitCallback() {
    return mInitCallback;
  }

  public void setAuthState(int type, int state) {
    // Type 1 is BLE and type 2 is NFC; any other type only triggers the combined recomputation
    // below.
    try {
      if (type == 1) {
        // For BLE, a request of 1 stores 1 (the type value) when the BLE flag is on and Bluetooth
        // is enabled, 4 is stored as is, and any other request gives 0. Example: setAuthState(1,
        // 1) with BLE off in the settings gives mBleState 0 and also resets
        // BleController.authState.
        if (state == 1) {
          if (AppPreferences.getInstance().isBleFlag() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            mBleState = type;
          } else {
            mBleState = 0;
            BleController.authState = 0;
            Logger.debug(TAG,
                "ble AuthState: flag: " + AppPreferences.getInstance().isBleFlag() + " enabled " + BluetoothAdapter.getDefaultAdapter()
                    .isEnabled());
          }
        } else if (state == 4) {
          mBleState = state;
        } else {
          mBleState = 0;
        }

        Logger.debug(TAG, "type: " + (type == 1 ? "BLE" : "OTHER")
            + " IS BLE WORKED SCAN: " + (state == 1 ? "WORK" : "NO")
            + " mBleState: " + mBleState);
      } else if (type == 2) {
        // For NFC, any nonzero request stores 2 (the type value) when the NFC flag is on and NFC
        // is enabled, otherwise 0; so setAuthState(2, 1) and setAuthState(2, 2) both give 2.
        if (state != 0) {
          if (AppPreferences.getInstance().isNfcFlag() && NfcAdapter.getDefaultAdapter(mContext).isEnabled()) {
            mNFCState = type;
          } else {
            mNFCState = 0;
            Logger.debug(TAG,
                "nfc AuthState: flag: " + AppPreferences.getInstance().isNfcFlag() + " enabled " + NfcAdapter.getDefaultAdapter(mContext).isEnabled());
          }
        } else {
          mNFCState = 0;
        }

        Logger.debug(TAG, "AuthState NFC: " + state + " mNFCState: " + mNFCState);
      }

      // Without a stored card the listener gets -1 and mAuthState keeps its previous value.
      if (checkCard()) {
        // The sum is recomputed whenever any part is nonzero; when all three are zero it is
        // already 0. Example: BLE 1 and NFC 2 give 3, and BLE 4 with NFC 0 gives 4.
        if (mAuthState != 0 || mBleState != 0 || mNFCState != 0) {
          mAuthState = (mBleState + mNFCState);
          Logger.debug(TAG, "mAuthState: " + mAuthState);
        }

        if (mAuthStateCallback != null) {
          mAuthStateCallback.onReceived(mAuthState);
        }
      } else {
        if (mAuthStateCallback != null) {
          mAuthStateCallback.onReceived(-1);
        }
      }
    } catch (Exception e) {
      // Any exception, for example from a device without the adapter, where getDefaultAdapter
      // returns null, is logged, and the listener is not called.
      e.printStackTrace();
      Logger.error(TAG, "setAuthState: " + e.getMessage());
    }
  }

  public final void startNfcService() {
    // The intent is built once. Calling startService on a running service only delivers another
    // start request, and failures such as background start limits on newer Android versions are
    // printed and ignored.
    if (mNfcServiceIntent == null) {
      mNfcServiceIntent = new Intent(mContext, AcNFCService.class);
    }

    try {
      mContext.startService(mNfcServiceIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Set Card Data
   *
   * @param cardData card data for using authentication, must have [CARD_DATA, START_DATE_EPOCH,
   * END_DATE_EPOCH, FORMAT_CODE, SIGNATURE, DATA_BIT, ENCODING_TYPE]
   */
  public void setCardDataCustom(CardData cardData) {
    // Defaults to storing the card under site "0".
    setCardDataCustom(cardData, true, "0");
  }

  public void setCardDataCustom(CardData cardData, boolean store) {
    setCardDataCustom(cardData, store, "0");
  }

  /**
   * Set Card Data
   *
   * @param cardData card data for using authentication, must have [CARD_DATA, START_DATE_EPOCH,
   * END_DATE_EPOCH, FORMAT_CODE, SIGNATURE, DATA_BIT, ENCODING_TYPE]
   * @param siteId site id
   */
  public void setCardDataCustom(CardData cardData, boolean store, String siteId) {
    // A null card means clearing. The site's database cards are removed and the NFC service's card
    // is cleared, and the finally block resets the current card and the preference card to null
    // even if clearing the NFC card threw.
    if (cardData == null) {
      AppDatabase.getInstance().removeCards(siteId);
      try {
        AcNFCService.getInstance().clearCard();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        setTargetCard(null, true);
      }
    } else {
      Logger.debug(TAG, "set card data." + cardData.toString());
      // All eight fields must be non-null; otherwise nothing is stored and only a log line is
      // written, though auth states are still recomputed below.
      if (cardData.getCardData() != null && cardData.getStartTime() != null
          && cardData.getEndTime() != null && cardData.getRefresh() != null
          && cardData.getCardDataBit() != null && cardData.getCardEncType() != null
          && cardData.getFormatCode() != null && cardData.getSignature() != null) {
        LinkedTreeMap<String, Object> card = new LinkedTreeMap<>();
        card.put("cardNumber", cardData.getCardData());
        card.put("startDate", Double.valueOf(cardData.getStartTime()));
        card.put("endDate", Double.valueOf(cardData.getEndTime()));
        card.put("refresh", Double.valueOf(cardData.getRefresh()));
        card.put("formatCode", cardData.getFormatCode());
        card.put("signature", cardData.getSignature());
        card.put("cardNumberBit", Double.valueOf(cardData.getCardDataBit()));
        card.put("encType", cardData.getCardEncType());

        HashMap<String, Object> ac_card = new HashMap<>();
        ac_card.put("cardData", card);
        ac_card.put("cardType", "0");
        setAcCard(ac_card, siteId);

        // Writes the current NFC flag back unchanged.
        boolean isNFCFlag = AppPreferences.getInstance().isNfcFlag();
        AppPreferences.getInstance().setNfcFlag(isNFCFlag);
      } else {
        Logger.debug(TAG, "fail to set card- please check the card data : " + cardData);
      }
    }
    // Runs for both the clearing and the storing path.
    updateAuthStates();
  }

  /**
   * Set Card Data
   *
   * @param encodingCardInfo Base64 encoded object string
   */
  public void setCardDataCustom(String encodingCardInfo) {
    setCardDataCustom(encodingCardInfo, "0");
  }

  public void setCardDataCustom(String encodingCardInfo, String siteId) {
    // Flag 0 is Base64.DEFAULT; the bytes become a String in the platform default charset, and
    // Jackson parses it as a JSON array of objects.
    String strCardInfo = new String(Base64.decode(encodingCardInfo, 0));
    ObjectMapper mapper = new ObjectMapper();
    ArrayList<HashMap<String, Object>> cardList = null;

    try {
      // On a parse failure cardList stays null, so cardList.size() below throws
      // NullPointerException, which the second try logs as a failed data store, and nothing is
      // saved.
      cardList = mapper.readValue(strCardInfo, ArrayList.class);
    } catch (IOException e) {
      e.printStackTrace();
      Logger.error(TAG, "Failed download AccessLevels");
    }

    try {
      HashMap<String, Object>[] cards = new HashMap[cardList.size()];
      for (int i = 0; i < cards.length; i++) {
        cards[i] = cardList.get(i);
        // Each element gets cardType "0", replacing any value from the payload. Unlike the
        // CardData overload, auth states are not recomputed here.
        cards[i].put("cardType", "0");
      }
      setAcCard(cards, siteId);
      boolean isNFCFlag = AppPreferences.getInstance().isNfcFlag();
      AppPreferences.getInstance().setNfcFlag(isNFCFlag);
    } catch (Exception e) {
      Logger.error(TAG, "failed Data store " + e.toString());
    }
  }

  /**
   * Set Card Data from an Object
   *
   * @param rawMap - Map Object HashMap<String,Object> :  credential, cardType, holderId, holderPw,
   * cardId
   */
  public void setCardDataCustom(HashMap<String, Object> rawMap) {
    setCardDataCustom(rawMap, "0");
  }

  public void setCardDataCustom(HashMap<String, Object> rawMap, String siteId) {
    // Both the map and the site id must be non-null; either one missing only logs an error.
    if (rawMap == null) {
      Logger.error(TAG, "Card data NULL");
      return;
    }

    if (siteId == null) {
      Logger.error(TAG, "site data NULL");
      return;
    }

    String cardDatasStr = (String) rawMap.get("credential");
    String cardType = (String) rawMap.get("cardType");
    String userId = (String) rawMap.get("holderId");
    String userPW = (String) rawMap.get("holderPw");
    String cardId = (String) rawMap.get("cardId");

    // A non-empty credential and card type are required; holder id, password and card id are
    // optional.
    if (cardDatasStr != null && cardDatasStr.length() > 0 && cardType != null
        && cardType.length() > 0) {
      // The password itself is not logged: "****" appears when one is present, null otherwise.
      Logger.debug(TAG,
          "Object Card Data.\n" + cardDatasStr + "\n" + cardType + "\n" + userId + "\n"
              + (userPW != null ? "****" : null) + "\n" + cardId);
      String strCardInfo = new String(Base64.decode(cardDatasStr, 0));
      ObjectMapper mapper = new ObjectMapper();
      ArrayList<HashMap<String, Object>> cardList = null;
      try {
        cardList = mapper.readValue(strCardInfo, ArrayList.class);
      } catch (IOException e) {
        e.printStackTrace();
        Logger.error(TAG, "Failed download AccessLevels");
      }

      try {
        HashMap<String, Object>[] cards = new HashMap[cardList.size()];
        for (int i = 0; i < cards.length; i++) {
          cards[i] = cardList.get(i);
          // The card type from the map is applied to every parsed card, replacing any value in the
          // payload.
          cards[i].put("cardType", cardType);
        }
        setAcCard(cards, siteId);
        boolean isNFCFlag = AppPreferences.getInstance().isNfcFlag();
        AppPreferences.getInstance().setNfcFlag(isNFCFlag);
      } catch (Exception e) {
        Logger.error(TAG, "failed Data store " + e.toString());
      }

      // Runs after card storing and independently of it: user info is saved even if the credential
      // failed to parse, as long as holder id, password and card id are all non-null. The
      // remaining keys are stored as empty strings.
      if (userId != null && userPW != null && cardId != null) {
        try {
          HashMap<String, Object> userInfoMap = new HashMap<>();
          userInfoMap.put("cardId", cardId);
          userInfoMap.put("siteId", siteId);
          userInfoMap.put("holderPw", userPW);
          userInfoMap.put("holderId", userId);
          userInfoMap.put("holderkey", "");
          userInfoMap.put("siteAccessId", "");
          userInfoMap.put("userId", "");
          AppDatabase.getInstance().saveUserInfo(siteId, userInfoMap);
        } catch (Exception e) {
          Logger.error(TAG, e.toString());
        }
      }
    } else {
      Logger.error(TAG, "wrong object Card data");
    }
  }

  /**
   * Get stored card ids
   *
   * @return card id list
   */
  public String[] getCardIdList() {
    return AppDatabase.getInstance().getCardIds();
  }

  /**
   * Set Card Data List
   *
   * @param cardList id list is "0"
   */
  public void setAcCard(HashMap<String, Object>[] cardList) {
    // Stores the whole list under the default site "0".
    setAcCard(cardList, "0");
  }

  public void setAcCard(HashMap<String, Object>[] cardList, String siteId) {
    AppDatabase.getInstance().saveCards(cardList, siteId);
  }

  /**
   * Set Card Data
   *
   * @param data - Map Object HashMap<String,Object> : cardData(credential, cardType),
   */
  public void setAcCard(HashMap<String, Object> data) {
    setAcCard(data, "0");
  }

  public void setAcCard(HashMap<String, Object> data, String siteId) {
    AppDatabase.getInstance().saveCard(data, siteId);
  }

  /* Gets Card Data from SDK Local Storage.
   * @return Active Card Data List. (HashMap<String,Object>)cardId , holderid , authdata, holderpw
   */
  public HashMap<String, Object>[] getAcCard() {
    // Passes the active card id to the overload whose parameter is a site id.
    return getAcCard(AppDatabase.getInstance().getUsingCardId());
  }

  public HashMap<String, Object>[] getAcCard(String siteId) {
    // Also recomputes auth states, so each read can fire two listener callbacks.
    updateAuthStates();
    return AppDatabase.getInstance().getCards(siteId);
  }

  /**
   * Gets Active Card Holder Data from SDK Local Storage.
   *
   * @return Card Holder Data using active card id.
   */
  public HashMap getAcCardHolder() {
    return AppDatabase.getInstance().getCardHolder();
  }

  /**
   * Gets Card Holder Data from SDK Local Storage.
   *
   * @param siteId site id.
   * @return Card Holder Data using site id.
   */
  public HashMap getAcCardHolder(String siteId) {
    return AppDatabase.getInstance().getCardHolder(siteId);
  }

  /**
   * Gets Card Holder Data List.
   *
   * @return Card Holder Data List.
   */
  public HashMap[] getAcCardHolderList() {
    return AppDatabase.getInstance().getCardHolderList();
  }

  public HashMap getAcUser() {
    // Looks up the user of the active card id.
    return getAcUser(getUsingCard());
  }

  /**
   * Get User Data using card id
   *
   * @param cardId target card id
   * @return user data
   */
  public HashMap getAcUser(String cardId) {
    return AppDatabase.getInstance().getUser(cardId);
  }

  /**
   * Get User Data List
   *
   * @return A list of user data
   */
  public HashMap[] getAcUserList() {
    return AppDatabase.getInstance().getUserList();
  }

  public CardData2 getCard(boolean value) {
    return AppPreferences.getInstance().loadCardData(value);
  }

  public void setTargetCard(CardData2 cardData, boolean storeCard) {
    // Sets the in-memory current card. With storeCard the preference card is also replaced (null
    // clears it) and the user view model refreshed, which needs init to have created it. A
    // non-null card then has validate() called on it.
    SupremaAc.mCurrentCard = cardData;
    if (storeCard) {
      AppPreferences.getInstance().storeCardData(cardData);
      getUserViewModel().getCardData().refresh();
    }

    if (cardData != null) {
      cardData.validate();
    }
  }

  public CardData2 getCurrentCard() {
    return SupremaAc.mCurrentCard;
  }

  /**
   * Remove Card from SDK Local Storage.
   */
  public void removeAcCard() {
    removeAcCard("0");
  }

  public void removeAcCard(String siteId) {
    try {
      // Only the default site "0" also drops the card kept in preferences; an exception here is
      // logged and removal continues.
      if (siteId.equals("0")) {
        AppPreferences.getInstance().storeCardData(null);
      }
    } catch (Exception e) {
      Logger.error(TAG, e.toString());
    }

    // The holder's own card is removed by its card id before the bulk removal by site.
    HashMap owner = getAcCardHolder(siteId);
    if (owner != null) {
      String _id = StringUtils.toText(owner.get("cardId"));
      AppDatabase.getInstance().removeCard(_id);
    }
    AppDatabase.getInstance().removeCards(siteId);
    AppDatabase.getInstance().removeUsers(siteId);
    AppDatabase.getInstance().removeHolders(siteId);
    AppDatabase.getInstance().removeTemplates(siteId);
    // Access levels are removed on a separate thread, so they may still be present when this
    // method returns.
    new Thread(new Runnable() {
      @Override
      public void run() {
        LocalDatabase.getInstance().removeLevels(siteId);
        LocalDatabase.getInstance().clearLevels(siteId);
      }
    }).start();

    // With no cards left in the database, BLE is switched to disabled mode.
    if (AppDatabase.getInstance().hasCards() == false) {
      Logger.debug(TAG, "remove card");
      getInstance().bleActionDisable();
    }

    // -1 tells the listener that no card is stored, the same value setAuthState sends in that
    // case.
    if (checkCard() == false) {
      if (mAuthStateCallback != null) {
        mAuthStateCallback.onReceived(-1);
      }
    }
  }

  /**
   * Set Server Time
   *
   * @param serverTime A current time of an cloud server
   */
  public void setServerTime(long serverTime) {
    Clock.getInstance().setServerTime(serverTime);
  }

  public void syncronizeTimeWithServer() {
    Clock.getInstance().syncWithServer();
  }

  /**
   * Set Active Card
   *
   * @param cardId id
   */
  public void setUsingCard(String cardId) {
    // After the active card changes, the NFC service is told to load the stored card data.
    AppDatabase.getInstance().setUsingCardId(cardId);
    setCardDataForNFC();
  }

  public String getUsingCard() {
    return AppDatabase.getInstance().getUsingCardId();
  }

  public boolean loadCard() {
    // A card counts if the database has any or preferences hold one. Only then, and only with a
    // context, is the NFC service given the card and started; the return value reports the card
    // even when mContext is null.
    boolean hasCard = AppDatabase.getInstance().hasCards();
    if (!hasCard) {
      hasCard = getPreferences().hasCardData();
    }
    if (mContext != null && hasCard) {
      setCardDataForNFC();
      startNfcService();
    }
    return hasCard;
  }

  /**
   * Set BLE Authentication Setting
   *
   * @param use true - on, false - off
   */
  public void setBleFlag(boolean use) {
    AppPreferences.getInstance().setBleFlag(use);
  }

  /**
   * Set BLE Background Setting
   *
   * @param use true - on, false - off
   */
  public void setBleBackgroundFlag(boolean use) {
    AppPreferences.getInstance().setBackgroundFlag(use);
  }

  /**
   * Set AROMA RF filter
   *
   * @param use true - on, false - off
   */
  public void setBleAromaFilter(boolean use) {
    AppPreferences.getInstance().setBleAromaFilter(use);
  }

  /**
   * Set NFC Authentication Setting
   *
   * @param use true - on, false - off
   */
  public void setNFCFlag(boolean use) {
    AppPreferences.getInstance().setNfcFlag(use);
  }

  /**
   * Set NFC Background Setting
   *
   * @param use true - on, false - off
   */
  public void setNFCBackgroundFlag(boolean use) {
    AppPreferences.getInstance().setUsingNfcBackgroundFlag(use);
  }

  /**
   * Set NFC Keep Alive Setting
   *
   * @param use true - on, false - off
   */
  public void setNFCKeepAlive(boolean use) {
    AppPreferences.getInstance().setNfcKeepAliveFlag(use);
  }

  /**
   * Get BLE Authentication Setting
   *
   * @return true - on, false - off
   */
  public boolean getBleFlag() {
    return AppPreferences.getInstance().isBleFlag();
  }

  /**
   * Get BLE Background Setting
   *
   * @return true - on, false - off
   */
  public boolean getBleBackgroundFlag() {
    return AppPreferences.getInstance().isBackgroundFlag();
  }

  /**
   * Get AROMA Setting
   *
   * @return true - on, false - off
   */
  public boolean getBleAromaFilterFlag() {
    return AppPreferences.getInstance().isBleAromaFilter();
  }

  /**
   * Returns a boolean value related to the NFC Authentication Setting
   *
   * @return true - on, false - off
   */
  public boolean getNFCFlag() {
    return AppPreferences.getInstance().isNfcFlag();
  }

  /**
   * Returns a boolean value related to the NFC Background Authentication Setting
   *
   * @return true - on, false - off
   */
  public boolean getNFCBackgroundFlag() {
    return AppPreferences.getInstance().isUsingNfcBackgroundFlag();
  }

  /**
   * Returns a boolean value related to the Keep Alive NFC
   *
   * @return true - on, false - off
   */
  public boolean getNFCKeepAlive() {
    return AppPreferences.getInstance().isNfcKeepAliveFlag();
  }

  /**
   * Set time that phone can vibrate when doing administrator authentication
   *
   * @param first Continuous vibration time(on)
   * @param second Continuous vibration time(off)
   */
  public void setVibrationAtCertification(long first, long second) {
    AppPreferences.getInstance().setVibrationTimes(first, second);
  }

  /**
   * Set Log Server URL
   *
   * @param url
   */
  public void setLogServerURL(String url) {
    EventLogger.getInstance().setServerUrl(url);
  }

  /**
   * Set Log turn On/Off Setting
   *
   * @param enable
   */
  public void setLogEnable(boolean enable, AcLogStatusListener listener) {
    // The listener is attached before logging is switched, so it is in place for the change.
    EventLogger.getInstance().attachListener(listener);
    EventLogger.getInstance().setEnabled(Boolean.valueOf(enable));
  }

  /**
   * Write a bug report
   *
   * @param errorCode int
   * @param errorMessage string
   */
  public void generateBugReport(int errorCode, String errorMessage) {
    // An empty map, so the report carries only the status fields the map overload adds.
    generateBugReport(errorCode, errorMessage, new HashMap());
  }

  /**
   * Write a bug report
   *
   * @param errorCode int
   * @param errorMessage string
   * @param key Key value in subInfo
   * @param subInfo value stored under key
   */
  public void generateBugReport(int errorCode, String errorMessage, String key, String subInfo) {
    try {
      HashMap map = new HashMap<>();
      // The caller's key goes in first, so a key equal to one of the status names below is
      // overwritten.
      map.put(key, subInfo);

      // Status values are stored as strings: BLE scan running, NFC usable, network status code,
      // GPS provider on, and the number of stored card ids.
      String isBleAuth = "" + isBleScanWorked();
      String nfcStatus = "" + getNFCState();
      String networkStatus = "" + getNetworkStatus();
      String gpsStatus = "" + isGpsEnabled();
      String cardCount = "" + AppDatabase.getInstance().getCardIds().length;

      map.put("bleStatus", isBleAuth);
      map.put("nfcStatus", nfcStatus);
      map.put("networkStatus", networkStatus);
      map.put("locationStatus", gpsStatus);
      map.put("cardCount", cardCount);
      map.put("type", "" + errorCode);

      AcLogManager.getInstance().writeLog(errorCode, errorMessage, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Write a bug report
   *
   * @param errorCode int
   * @param errorMessage string
   * @param componentFeatureMap A HashMap with key, value
   */
  public void generateBugReport(int errorCode, String errorMessage, HashMap componentFeatureMap) {
    try {
      // The status entries are added to the caller's own map, so the map is changed after the call
      // and any of these keys it held are replaced.
      String isBleAuth = "" + isBleScanWorked();
      String nfcStatus = "" + getNFCState();
      String networkStatus = "" + getNetworkStatus();
      String gpsStatus = "" + isGpsEnabled();
      String cardCount = "" + AppDatabase.getInstance().getCardIds().length;

      componentFeatureMap.put("bleStatus", isBleAuth);
      componentFeatureMap.put("nfcStatus", nfcStatus);
      componentFeatureMap.put("networkStatus", networkStatus);
      componentFeatureMap.put("locationStatus", gpsStatus);
      componentFeatureMap.put("cardCount", cardCount);
      componentFeatureMap.put("type", "" + errorCode);

      AcLogManager.getInstance().writeLog(errorCode, errorMessage, componentFeatureMap);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void updateBugReport(int errorCode, String errorMessage, String key, String subInfo) {
    try {
      HashMap map = new HashMap<>();
      map.put(key, subInfo);
      // Unlike generateBugReport, this goes through enqueueLog and adds no status fields.
      AcLogManager.getInstance().enqueueLog(errorCode, errorMessage, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Update Log File
   *
   * @param errorCode int
   * @param errorMessage string
   * @param map A HashMap with key, value
   */
  public void updateBugReport(int errorCode, String errorMessage, HashMap map) {
    try {
      AcLogManager.getInstance().enqueueLog(errorCode, errorMessage, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Delete Log File
   *
   * @param errorCode int
   * @param errorMessage string
   */
  public void removeBugReport(int errorCode, String errorMessage) {
    AcLogManager.getInstance().deleteLog(errorCode, errorMessage);
  }

  /**
   * Upload Log file to Server
   */
  public void requestSendBugReports(AcLogStatusListener listener) {
    // Scan history, when present, is written as an extra report under error code 8 before the
    // pending logs are uploaded.
    List peripherals = BleController.getInstance().getScanHistory();
    if (peripherals.isEmpty() == false) {
      HashMap map = new HashMap<>();
      map.put("discoverPeripherals", peripherals);
      generateBugReport(8, "", map);
    }
    AcLogManager.getInstance().uploadPendingLogs(listener);
  }

  public void setListener(ServiceConfig eventListener) {
    this.mEventListener = eventListener;
  }

  public void applyConfigurationInDevice(AcDevice device, ConnectCallback config) {
    // Hands the device and callback to BleController, which opens the connection.
    BleController.getInstance().startConnection(device, config);
  }

  public void registerDevice(AcDevice device) {
    BleController.getInstance().setPendingDevice(device);
  }

  /**
   * Checks whether a card is stored
   */
  public boolean checkCard() {
    try {
      // A preference card counts only if it can also be loaded; otherwise the database decides.
      // Example: hasCardData true but loadCardData null, with cards in the database, still gives
      // true. Any exception gives false.
      boolean result = getPreferences().hasCardData();

      if (result && AppPreferences.getInstance().loadCardData(false) == null) {
        result = false;
      }

      if (result == false) {
        result = AppDatabase.getInstance().hasCards();
      }

      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Checks Activated Card
   *
   * @return true - activated, false - deactivated
   */
  public boolean checkActivated() {
    // Reads through the shared instance rather than this, and returns false while the view model
    // or its card data is null, as before init.
    if (getInstance() != null && getInstance().getUserViewModel() != null
        && getInstance().getUserViewModel().getCardData() != null) {
      return getInstance().getUserViewModel().getCardData().validate();
    } else {
      return false;
    }
  }

  public DeviceViewModel getDeviceViewModel() {
    return mDeviceViewModel;
  }

  public ScanDeviceViewModel getScanDeviceViewModel() {
    return mScanDeviceViewModel;
  }

  public SiteViewModel getSiteViewModel() {
    // Created on demand, unlike the user view model, which stays null until init.
    if (mSiteViewModel == null) {
      mSiteViewModel = new SiteViewModel(mContext);
    }
    return mSiteViewModel;
  }

  public UserViewModel getUserViewModel() {
    return this.mUserViewModel;
  }

  public void clearDiscoverPeripheralList() {
    BleController.getInstance().clearScanHistory();
  }

  /**
   * Get SDK version.
   *
   * @return SDK Version
   */
  public String getSDKVersion() {
    return "2.3.9";
  }

  /**
   * Notification 생성
   *
   * @param title
   * @param iconResource
   * @param content
   */
  public void setAuthStateNoti(final String title, final int iconResource, final String content) {
    Logger.info(TAG, "setAuthStateNoti: start");

    // Requires one of the notification-taking init overloads, the only places mInitialized is set.
    if (mInitialized == false) {
      Logger.error(TAG, "setAuthStateNoti: Need init(ctx, boolean, ...)");
      return;
    }

    if (mUseFGService) {
      SupremaAcService.currentInstance().setNotificationInfo(title, content, iconResource);
    } else {
      try {
        mNotiIcon = iconResource;
        mNotiMssage = content;
        mAppName = title;
        // The builder returned is the static mBuilder, which is what notify posts; a null result
        // means no builder exists yet and nothing is posted. mNotificationManager is set only on
        // the non-foreground init path; otherwise the call throws and is logged.
        Notification.Builder builder = buildNotification(title, iconResource, content);
        if (builder != null) {
          mNotificationManager.notify(mNotificationID, mBuilder.build());
        }
      } catch (Exception e) {
        e.printStackTrace();
        Logger.error(TAG, "setAuthStateNoti: " + e.getMessage());
      }
    }
  }

  /**
   * Notification update
   *
   * @param notiMsg
   * @param teminalTime
   */
  public void updateAuthStateNoti(String notiMsg, long teminalTime) {
    // Returns silently unless the receiver is registered, that is after init(Context, boolean) and
    // before clear or stopService.
    if (!mRegistered) {
      return;
    }

    Logger.info(TAG, "updateAuthStateNoti: start");

    if (mInitialized == false) {
      Logger.error(TAG, "updateAuthStateNoti: Need init(ctx, boolean, ...)");
      return;
    }

    if (mUseFGService) {
      // The terminal time is only passed on in foreground mode; the direct path below ignores it.
      SupremaAcService.currentInstance().updateNoti(notiMsg, teminalTime);
    } else {
      try {
        mNotiMssage = notiMsg;
        // Reuses the stored title and icon, so only the message changes.
        Notification.Builder builder = buildNotification(mAppName, mNotiIcon, notiMsg);
        if (builder != null) {
          mNotificationManager.notify(mNotificationID, mBuilder.build());
        } else {
          Logger.error(TAG, "mBuilder is null");
        }
      } catch (Exception e) {
        e.printStackTrace();
        Logger.error(TAG, "updateAuthStateNoti: " + e.getMessage());
      }
    }
  }

  /**
   * Notification update
   *
   * @param notiMsg
   */
  public void updateAuthStateNoti(String notiMsg) {
    // Uses 0 for the terminal time.
    updateAuthStateNoti(notiMsg, 0L);
  }

  /**
   * Notification remove
   */
  public void clearAuthStateNoti() {
    Logger.info(TAG, "clearAuthStateNoti: start");

    if (mInitialized == false) {
      Logger.error(TAG, "clearAuthStateNoti: Need init(ctx, boolean, ...)");
      return;
    }

    if (mUseFGService) {
      SupremaAcService.currentInstance().clearNotification();
    } else {
      // cancelAll removes every notification this app posted, not only the one under
      // mNotificationID.
      mNotificationManager.cancelAll();
    }
  }

  /**
   * Stop services.
   */
  public void stopService() {
    // clear() unregisters the receiver while mRegistered is still set, and mRegistered is cleared
    // afterwards.
    try {
      if (mContext != null) {
        Logger.debug(TAG, "called StopService()");
        // Order: the notification is cleared, the service is unbound (only if startService created
        // a connection) and stopped, then clear() releases the receiver and network monitor.
        SupremaAcService.currentInstance().clearNotification();
        Intent intent = new Intent(getServiceContext(), SupremaAcService.class);
        if (mServiceConnection != null) {
          mContext.getApplicationContext().unbindService(mServiceConnection);
        }
        mContext.getApplicationContext().stopService(intent);
        clear();
      }
      mRegistered = false;

      // BLE scanning and the BLE service stop even when no context is stored; the NFC service stop
      // below uses mContext again, and any exception there is only logged.
      if (BleController.getInstance().isScanWorking()) {
        BleController.getInstance().stopScan();
      }
      BleController.getInstance().stopService();

      Intent intent = new Intent(getServiceContext(), AcNFCService.class);
      mContext.getApplicationContext().stopService(intent);

    } catch (Exception e) {
      Logger.error(TAG, e.toString());
    }
  }

  public boolean getBLEState() {
    try {
      // True only when BleController reports ready and the BLE flag is on; an exception gives
      // false.
      return (BleController.getInstance().isBleReady() && AppPreferences.getInstance().isBleFlag());
    } catch (Exception e) {
      Logger.error(TAG, e.getMessage());
      return false;
    }
  }

  public boolean getDeviceBleState() {
    return BleController.getInstance().isBleReady();
  }

  public boolean isBleScanWorked() {
    return BleController.getInstance().isScanWorking();
  }

  /**
   * Returns whether the device has an NFC adapter and NFC authentication is enabled
   */
  public boolean getNFCState() {
    try {
      // True only when the device has an NFC adapter and the NFC flag is on; a missing context or
      // service ends in the catch and gives false.
      boolean hasNFCAdapter =
          ((NfcManager) mContext.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter() != null;
      if (hasNFCAdapter) {
        return getPreferences().isNfcFlag();
      } else {
        return hasNFCAdapter;
      }
    } catch (Exception e) {
      Logger.info(TAG, e.getMessage());
      return false;
    }
  }

  public boolean isSupportedHCE() {
    Context context = mContext;
    if (context != null) {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        // The feature string is the value of PackageManager.FEATURE_NFC_HOST_CARD_EMULATION; a
        // null context or package manager gives false.
        return packageManager.hasSystemFeature("android.hardware.nfc.hce");
      }
    }
    return false;
  }

  /**
   * Start BLE Scan.
   */
  public void startBleScan() {
    // Admin mode skips both checks and always starts scanning; other modes need BLE ready with the
    // flag on, plus a stored card.
    if (BleController.getInstance().getMode() != AC_ADMIN) {
      if (getBLEState() == false) {
        Logger.error(TAG, "ble status not ready, can not start scan");
        return;
      }

      if (checkCard() == false) {
        Logger.error(TAG, "Card is null. no need scan");
        return;
      }
    }

    BleController.getInstance().startScan();
  }

  /**
   * Stop BLE Scan.
   */
  public void stopBleScan() {
    BleController.getInstance().stopScan();
    // The scan view model is reset only when init has created it.
    if (mScanDeviceViewModel != null) {
      getScanDeviceViewModel().reset();
    }
  }

  /**
   * Setup and Starts foreground service.
   *
   * @param title
   * @param icon
   * @param content
   */
  public void startService(String title, int icon, String content) {
    try {
      // Notification data is handed to the service object before the start request is sent.
      SupremaAcService.currentInstance().setNotificationInfo(title, content, icon);

      Intent intent = new Intent(getServiceContext(), SupremaAcService.class);
      intent.putExtra("service", TAG + "_init");
      // ContextCompat calls startForegroundService on Android O and later and startService before
      // that.
      ContextCompat.startForegroundService(getServiceContext(), intent);
      // The connection only logs. It is kept in mServiceConnection so stopService can unbind it,
      // and each call replaces the previous one.
      mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
          Logger.error(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
          Logger.error(TAG, "onServiceDisconnected");
        }
      };
      // Bound through the application context with BIND_AUTO_CREATE, matching the application
      // context stopService uses to unbind.
      mContext.getApplicationContext()
          .bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    } catch (Exception ie) {
      Logger.error(TAG, "startService: " + ie.getMessage());
      ie.printStackTrace();
    }
  }

  public void startService(String title, int icon, RemoteViews view) {
    try {
      // Same flow as the String overload, with the RemoteViews passed to setNotificationConfig
      // instead.
      SupremaAcService.currentInstance().setNotificationConfig(title, icon, view);

      Intent intent = new Intent(getServiceContext(), SupremaAcService.class);
      intent.putExtra("service", TAG + "_init");
      ContextCompat.startForegroundService(getServiceContext(), intent);
      mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
          Logger.error(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
          Logger.error(TAG, "onServiceDisconnected");
        }
      };
      mContext.getApplicationContext()
          .bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    } catch (Exception ie) {
      Logger.error(TAG, "startService: " + ie.getMessage());
      ie.printStackTrace();
    }
  }

  public boolean connectNearestDevice() {
    return BleController.getInstance().tryForceConnect();
  }

  public void clear() {
    Logger.debug(TAG, "clear suprema ac");

    // Unregisters only when flagged, since unregisterReceiver throws for an unregistered receiver;
    // the network monitor is released in the same branch. The flag is cleared even when mContext
    // is null, so a later init registers again.
    if (mRegistered) {
      try {
        if (mContext != null) {
          mContext.unregisterReceiver(mBroadcastReceiver);
          NetworkMonitor.getInstance().release();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    mRegistered = false;
  }

  public Context getCtx() {
    return mContext;
  }

  @Override
  public Context getServiceContext() {
    // Falls back to mContext when the holder has no service context.
    Context serviceContext = super.getServiceContext();
    if (serviceContext == null && mContext != null) {
      serviceContext = mContext;
    }
    return serviceContext;
  }

  @Override
  public void setServiceContext(Context context) {
    // Keeps the holder's context and mContext the same.
    super.setServiceContext(context);
    mContext = context;
  }

  /**
   * Set Ble Mode
   *
   * @param intent
   */
  public void setBleMode(int intent) {
    // Values above 2 are clamped to disabled, so 5 becomes 2; negative values pass through
    // unchanged.
    if (intent > AC_BLE_DISABLE) {
      Logger.error(TAG, "Wrong Set mode number");
      intent = AC_BLE_DISABLE;
    }

    Logger.debug(TAG, "Set BLE Mode : " + (intent == 2 ? "DISABLE MODE"
        : (intent == 0 ? "ADMIN MODE" : "USER MODE")));

    // The scan is started before the mode is applied, even when the new mode is disabled.
    BleController.getInstance().startScan();
    BleController.getInstance().setMode(intent);
  }

  /**
   * Get Ble Mode
   *
   * @return int value
   */
  public int getBleMode() {
    return BleController.getInstance().getMode();
  }

  public void bleActionDisable() {
    setBleMode(AC_BLE_DISABLE);
  }

  public void onResumeEvent() {
    Logger
        .debug(TAG, "onResumeEvent ble flag enabled ? :" + AppPreferences.getInstance().isBleFlag());
    setInBackground(false);
    // With the BLE flag on, resuming stops all scans through stopScanAll.
    if (AppPreferences.getInstance().isBleFlag()) {
      Logger.debug(TAG, "onResumeEvent do ble enabled");
      BleController.getInstance().stopScanAll();
    }
  }

  public void onPauseEvent() {
    Logger.debug(TAG, "onPauseEvent > background ble flag : " + (SupremaAc.getInstance()
        .getPreferences().isBackgroundFlag()));
    setInBackground(true);
    // Without the BLE background flag, pausing switches BLE to disabled mode.
    if (!SupremaAc.getInstance().getPreferences().isBackgroundFlag()) {
      Logger.debug(TAG, "onPauseEvent > set disable mode");
      bleActionDisable();
    }
  }

  public void onStopped() {
    Logger.debug(TAG, "onStopped > background ble flag : " + (SupremaAc.getInstance()
        .getPreferences().isBackgroundFlag()));
  }

  public void onStarted() {
    Logger.debug(TAG, "onStarted");
  }

  public final void setInBackground(boolean inBackground) {
    mInBackground = inBackground;
  }

  public boolean isInBackground() {
    return mInBackground;
  }

  public void requestAccessLevels(String siteId, String userId, HolderRepository.ResultCallback cb) {
    HolderRepository.getInstance().getAccessLevels(siteId, userId, cb);
  }

  public void requestAccessLevel(String levelId, HolderRepository.ResultCallback cb) {
    HolderRepository.getInstance().getAccessLevel(levelId, cb);
  }

  public void setAccessLevelsExtraInfo(String siteId, String userId, long updatedAt) {
    LocalDatabase.getInstance().setLevelExtraInfo(siteId, userId, updatedAt);
  }

  public void removeAccessLevelsExtraInfo(String levelsId) {
    LocalDatabase.getInstance().removeLevels(levelsId);
  }

  public void setAccessLevel(HashMap<String, Object> levelInfo) {
    LocalDatabase.getInstance().addLevel(levelInfo);
  }

  public void removeAccessLevel(String levelId) {
    LocalDatabase.getInstance().removeLevel(levelId);
  }

  public boolean removeAccessLevels(String siteId) {
    return LocalDatabase.getInstance().removeLevels(siteId);
  }

  public String[] getAccessLevelIds(String siteId) {
    return LocalDatabase.getInstance().getLevelIds(siteId);
  }

  public long getAccessLevelsLastUpdatedAt(String siteId) {
    return LocalDatabase.getInstance().getLevelsLastUpdatedAt(siteId);
  }

  public long getAccessLevelLastUpdatedAt(String levelId) {
    return LocalDatabase.getInstance().getLevelLastUpdatedAt(levelId);
  }

  public void setAccessLevels(ArrayList<HashMap<String, Object>> list) throws Exception {
    LocalDatabase.getInstance().setLevels(list);
  }

  public String[] getCustomAccessLevelIds(String siteId) {
    return LocalDatabase.getInstance().getCustomLevelIds(siteId);
  }

  /**
   * Returns the floor ids allowed at the current clock time, with duplicates removed and the first
   * order kept. Ids outside -128 to 127 are skipped, and the array holds only the ids kept. For
   * example, ids [3, 3, 200, 5] give {3, 5}.
   */
  public byte[] getAccessFloors(String siteId, String deviceSerial) {
    long checkTime = Clock.getInstance().now();
    ArrayList<Long> floorIds = LocalDatabase.getInstance().getFloors(siteId, deviceSerial, checkTime);
    Set<Long> floorIdSet = new LinkedHashSet<>(floorIds);
    // Trace for [3, 3, 200, 5]: the set is {3, 200, 5}, so the array gets 3 slots. 200 is skipped,
    // count ends at 2, and copyOf trims the result to {3, 5}.
    byte[] floors = new byte[floorIdSet.size()];
    int count = 0;
    for (Long floorId : floorIdSet) {
      // only ids that fit into a signed byte
      if (floorId >= -128L && floorId < 128L) {
        floors[count++] = floorId.byteValue();
      }
    }

    return Arrays.copyOf(floors, count);
  }

  public void requestAccessLevelBugReport(String levelId, long timestamp) {
    String cardId = getUsingCard();
    // The report is built for the active card id and sent with it.
    HashMap accessLevelHistories = LocalDatabase.getInstance().buildAccessLevelReport(cardId, levelId, timestamp);
    AcLogManager.getInstance().sendDebugLogs(cardId, accessLevelHistories);
  }

  public void setFcmToken(String token) {
    FcmTokenStore.getInstance().setToken(token);
  }

  public String getFcmToken() {
    return FcmTokenStore.getInstance().getToken();
  }

  /**
   * Save Admin User Information
   */
  public void setSaveAdminEmail(String emailAddress) {
    AppPreferences.getInstance().setAdminUserEmail(emailAddress);
  }

  public String getSaveAdminEmail() {
    return AppPreferences.getInstance().getAdminUserEmail();
  }

  public void setConnectingTime(long time) {
    mConnectingTime = time;
  }

  public long getConnectingTime() {
    return mConnectingTime;
  }

  public void setCardActivated(boolean activated) {
    // True is stored as 1 and false as 0.
    CardUtil.setActivated(activated ? 1 : 0);
  }

  public int isAvailableCardData(String cardData) {
    return CardUtil.validateCardData(cardData);
  }

  public int getNetworkStatus() {
    return NetworkMonitor.getInstance().getStatus();
  }

  public void registerNetworkChangeStatus(NetworkChangeListener listener) {
    NetworkMonitor.getInstance().register(listener);
  }

  public void unRegisterNetworkChangeStatus() {
    NetworkMonitor.getInstance().unregister();
  }

  public boolean isOnline() {
    return NetworkMonitor.getInstance().getStatus() == NetworkMonitor.ONLINE;
  }

  public void setCardTimestamp(String cardId, long timeStamp) {
    AppDatabase.getInstance().setCardTimestamp(cardId, timeStamp);
  }

  public boolean isUpdateCardData(String cardId, long timeStamp) {
    Long dbTimestamp = AppDatabase.getInstance().getCardTimestamp(cardId);
    // A stored value of null or 0 is treated as unknown: the given timestamp is stored and false
    // returned. Otherwise true only when the stored one is older, and nothing is stored;
    // setCardTimestamp has to record the new value. Example: stored 100, given 150 gives true;
    // given 100 gives false.
    if (dbTimestamp == null || dbTimestamp == 0) {
      AppDatabase.getInstance().setCardTimestamp(cardId, timeStamp);
      return false;
    } else {
      if (dbTimestamp.compareTo(timeStamp) < 0) {
        return true;
      }
    }
    return false;
  }

  public void setSiteTimestamp(String site, long timeStamp) {
    AppDatabase.getInstance().setSiteTimestamp(site, timeStamp);
  }

  public boolean isUpdateSite(String site, long timeStamp) {
    Long dbTimestamp = AppDatabase.getInstance().getSiteTimestamp(site);
    // Same rule as isUpdateCardData, applied to the site timestamp.
    if (dbTimestamp == null || dbTimestamp == 0) {
      AppDatabase.getInstance().setSiteTimestamp(site, timeStamp);
      return false;
    } else {
      if (dbTimestamp.compareTo(timeStamp) < 0) {
        return true;
      }
    }
    return false;
  }

  public void setTermsOfServiceAgree(boolean agree) {
    try {
      AppPreferences.getInstance().setTermsOfService(agree);
    } catch (Exception e) {
      Logger.error(TAG, e.toString());
    }
  }

  public boolean getTermsOfServiceAgree() {
    try {
      return AppPreferences.getInstance().isTermsOfService();
    } catch (Exception e) {
      Logger.error(TAG, e.toString());
    }
    return false;
  }

  public void setDeviceRemoveState(boolean state) {
    mDeviceRemoveState = state;
  }

  public boolean getDeviceRemoveState() {
    return mDeviceRemoveState;
  }

  public HashMap[] getCardExtraInfoList() {
    return AppDatabase.getInstance().getCardExtraInfoList();
  }

  public HashMap<String, Object> getCardExtraInfo() {
    return getCardExtraInfo(AppDatabase.getInstance().getUsingCardId());
  }

  public HashMap<String, Object> getCardExtraInfo(String cardId) {
    return AppDatabase.getInstance().getCardExtraInfo(cardId);
  }

  public boolean isUpdateTemplate(String cardId, long timeStamp) {
    Long dbTimestamp = AppDatabase.getInstance().getTemplateTimestamp(cardId);
    // Same rule as isUpdateCardData, applied to the template timestamp.
    if (dbTimestamp == null || dbTimestamp == 0) {
      AppDatabase.getInstance().setTemplateTimestamp(cardId, timeStamp);
      return false;
    } else {
      if (dbTimestamp.compareTo(timeStamp) < 0) {
        return true;
      }
    }
    return false;
  }

  public boolean isUpdateUserTemplate(String cardId, long timeStamp) {
    Long dbTimestamp = AppDatabase.getInstance().getUserTemplateTimestamp(cardId);
    // Same rule as isUpdateCardData, applied to the user template timestamp.
    if (dbTimestamp == null || dbTimestamp == 0) {
      AppDatabase.getInstance().setUserTemplateTimestamp(cardId, timeStamp);
      return false;
    } else {
      if (dbTimestamp.compareTo(timeStamp) < 0) {
        return true;
      }
    }
    return false;
  }

  public void setTemplateTimestamp(String cardId, long timeStamp) {
    AppDatabase.getInstance().setTemplateTimestamp(cardId, timeStamp);
  }

  public void setUserTemplateTimestamp(String cardId, long timeStamp) {
    AppDatabase.getInstance().setUserTemplateTimestamp(cardId, timeStamp);
  }

  public String getCardTemplate(String cardId) {
    return AppDatabase.getInstance().getCardTemplate(cardId);
  }

  public boolean hasUserTemplate(String cardId) {
    Long timeStamp = AppDatabase.getInstance().getUserTemplateTimestamp(cardId);
    // A user template counts as present only when its timestamp is non-null and nonzero.
    return timeStamp != null && timeStamp != 0;
  }

  /**
   * Pass the stored card data to the NFC service.
   */
  public void setCardDataForNFC() {
    try {
      // A failure to reach the NFC service is printed and ignored.
      AcNFCService.getInstance().setCardData();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setServiceCommInterface(SupremaAcService.ServiceListener listener) {
    // The listener is set on the current service object, whether or not the service was started.
    SupremaAcService.currentInstance().setListener(listener);
  }

  public void loginAdmin(String emailAddrss, String password, HolderRepository.ResultCallback callback) {
    // Forwards the login to HolderRepository through restApi.
    getInstance().restApi()
        .loginWithEmail(emailAddrss, password, callback);
  }

  public HolderRepository restApi() {
    return HolderRepository.getInstance();
  }

  /**
   * Listener for BLE authentication events
   */
  public static class BleEventListener implements BleEventCallback {

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs.
     */
    public void onGuardTimeStarted(int second) {
    }

    public void onGuardTiming() {
    }

    public void onGuardTimeFinished() {
    }

    public void onResult(int result) {
    }

    public void onError(int error) {
    }

  }

  /**
   * Listener for NFC card events
   */
  public static class NfcEventListener implements NfcEventCallback {

    /**
     * Empty defaults, as in BleEventListener.
     */
    public void onSendData(int total, int current) {
    }

    public void onError(int error) {
    }
  }

  /**
   * Declares no methods; it serves only as the type the listener classes above implement.
   */
  public interface BleEventCallback {
  }

  public interface NfcEventCallback {
  }

  /**
   * Interface definition for a callback to be invoked when authentication types change
   */
  public interface AuthTypeCallback {

    /**
     * Receives "BLE" or "NFC" with the requested state, as handled by registerTypeCallback.
     */
    void onStateChanged(String type, int state);
  }

  public interface AuthStateEventListener {

    /**
     * Gets the combined state from setAuthState (0 to 6), or -1 when no card is stored.
     */
    void onReceived(int status);
  }

  public interface ResultCallback<T> {

    void onResult(T result, boolean fromLocalRepo, boolean resultCode);
  }

  public interface BooleanCallback {

    void onEvent(boolean result);
  }

}
