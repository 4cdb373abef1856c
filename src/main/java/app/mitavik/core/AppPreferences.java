/*
 * Keeps app settings and one stored card in a private SharedPreferences file named "SUPREMA",
 * reached through a singleton that is created on first use. initialize(context) must run before
 * anything else: until then prefs is null, so getters return their defaults and most setters do
 * nothing. Each card is saved as eight string entries whose keys come from parallel arrays indexed
 * by slotIndex, and it is mirrored in the static cachedCard, which loadCardData rebuilds and
 * storeCardData replaces. User name and department pass through StringCrypto on write and read,
 * and the BLE and NFC flag setters also report the new state to a registered callback.
 */
package app.mitavik.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belrevo.android.libsupremaac.SupremaAc;

import app.ble.control.BleController;
import app.mitavik.core.util.Logger;
import app.mitavik.core.util.StringCrypto;
import device.session.CardData2;
import device.session.UserSession;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AppPreferences {
    /**
     * Simple class name, passed as the tag to every Logger call in this class.
     */
    public final String tag = AppPreferences.class.getSimpleName();

    /**
     * Holds the singleton; getInstance fills it on the first call and returns the same object
     * after that.
     */
    public static AppPreferences appPreferences;

    /**
     * Null until initialize runs; almost every method checks it first and then falls back to a
     * default or skips the write.
     */
    public SharedPreferences prefs;
    // one key per card slot, indexed by slotIndex
    public final String[] cardDataKeys = new String[] { "SUPREMA_CARD_CARD_DATA"};
    /**
     * Each array lines up with cardDataKeys, so index i of all eight arrays names the fields of
     * slot i and the arrays must keep the same length. With one entry each, only slotIndex 0
     * passes the bounds checks in loadCardData and storeCardData.
     */
    public final String[] startTimeKeys = new String[] { "SUPREMA_CARD__START_TIME"};
    public final String[] endTimeKeys = new String[] { "SUPREMA_CARD_END_TIM"};
    public final String[] refreshKeys = new String[] { "SUPREMA_CARD_REFRESH"};
    public final String[] cardDataBitKeys = new String[] { "SUPREMA_CARD_CARD_DATA_BIT"};
    public final String[] encTypeKeys = new String[] { "SUPREMA_CARD_CARD_ENC_TYPE"};
    public final String[] formatCodeKeys = new String[] { "SUPREMA_CARD_CARD_FORMAT_CODE"};
    public final String[] signatureKeys = new String[] { "SUPREMA_CARD_CARD_SIGNATURE"};
    /**
     * Static, so it is shared by every instance. It is null when no card has been loaded yet or
     * after storeCardData(null) has cleared the card.
     */
    public static CardData2 cachedCard;
    public Context context;
    /**
     * Set to 0 by initialize. Both card methods test prefs before they read this field, and prefs
     * is set in the same call, so the null value it has before initialize is never unboxed.
     */
    public Integer slotIndex;
    public Gson gson;
    /**
     * Receives the state changes from setBleFlag and setNfcFlag; it may be null, in which case
     * nobody is told.
     */
    public SupremaAc.AuthTypeCallback listener;

    public AppPreferences(){
        gson = new Gson();
    }

    /**
     * Does not open the preferences file; callers must still call initialize(context) on the
     * returned object before anything is stored.
     */
    public static AppPreferences getInstance() {
        if(appPreferences == null){
            appPreferences = new AppPreferences();
        }
        return appPreferences;
    }

    /**
     * Because the target type is the raw HashMap class, Gson fills the map with String keys and,
     * for JSON numbers, Double values. For example, the stored text {"A":-70} reads back as key
     * "A" mapped to -70.0. The return inside finally hands back the local map even when parsing
     * fails.
     */
    public HashMap getTriggerRssiList() {
        HashMap trigger_list = new HashMap();
        if (this.prefs == null)
            return trigger_list;

        try {
            String json = this.prefs.getString("SUPREMA_TRIGGER_RSSI_LIST", "");
            if (!json.isEmpty()) {
                // If the JSON is malformed, the exception is caught and the empty map created
                // above is returned instead.
                trigger_list = this.gson.fromJson(json, trigger_list.getClass());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return trigger_list;
        }
    }

    /**
     * Returns false when prefs is null or the flag was never written; setRssiListReset writes it.
     */
    public boolean isRssiListReset() {

        boolean result = false;

        try {
            if ( this.prefs != null) {
                result = this.prefs.getBoolean("SUPREMA_KEY_NEED_RSSI_UPDATE", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads the guard value that setVibrationTimes stores as its second argument; it is 0 when
     * unset or before initialize.
     */
    public long getVibrationGuardTime() {
        long guard_time = 0;

        if (this.prefs == null)
            return guard_time;

        try {
            guard_time = this.prefs.getLong("SUPREMA_VIBRATION_GUARD_TIME_AT_CERTIFICATION", 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return guard_time;
        }
    }

    /**
     * Returns true both before initialize and when the key was never written, so a new install
     * counts as a first run until setFirstRun(false) is called.
     */
    public boolean isFirstRun() {
        if (this.prefs == null) return true;

        return this.prefs.getBoolean("SUPREMA_FIRST_RUN", true);
    }

    /**
     * Loads from storage only when the cache is empty. For example, on a new install cachedCard is
     * null, loadCardData(true) finds no stored fields and leaves it null, so the result is false.
     * Once a card is cached, later calls return true without reading storage.
     */
    public boolean hasCardData(){
        if(cachedCard==null)
            loadCardData(true);
        boolean result = true;
        if(cachedCard==null)
            result = false;
        else
            result = true;
        return result;
    }

    /**
     * Removes the eight user-info keys, including the encrypted user name and department;
     * storeCardData(null) calls it. SUPREMA_CARD_NAME and SUPREMA_CARD_DEPARTMENT are separate
     * keys and are cleared only by clearCardName and clearCardDepartment.
     */
    public final void clearCardUserInfo() {
        HashMap<String, String> map = new HashMap<>();

        if (this.prefs == null)
            return ;
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove("SUPREMA_CARD_USER_NAME");
        editor.remove("SUPREMA_CARD_USER_DEPARTMENT");
        editor.remove("SUPREMA_CARD_SITE_NAME");
        editor.remove("SUPREMA_CARD_STATUS");
        editor.remove("SUPREMA_CARD_START_EXPIRED_DATE");
        editor.remove("SUPREMA_CARD_END_EXPIRED_DATE");
        editor.remove("SUPREMA_CARD_FORMATTED_ID_TYPE");
        editor.remove("SUPREMA_CARD_FORMATTED_REGISTERED_DATE");
        // commit() writes to storage on the calling thread before it returns, and its boolean
        // result is ignored here as it is in every setter.
        editor.commit();
    }

    /**
     * Opens the file and resets the slot to 0. It returns the static singleton field, so
     * getInstance().initialize(ctx) gives back the same object for chaining.
     */
    public AppPreferences initialize(Context context){
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app; the same name always opens the
        // same file.
        this.prefs = this.context.getSharedPreferences("SUPREMA",Context.MODE_PRIVATE);
        this.slotIndex = 0;
        return appPreferences;
    }

    /**
     * Builds a card from the eight entries of the current slot, caches it, and hands it on to
     * SupremaAc and to the current user session.
     */
    public CardData2 loadCardData(boolean reload){
        // With reload false, storage is not touched and whatever is cached, possibly null, is
        // returned.
        if(!reload)
            return cachedCard;
        if(this.prefs==null)
            return cachedCard;
        // Guards the array lookups below; with the one-entry arrays, any slot other than 0 returns
        // the cache unchanged.
        if(this.slotIndex>=this.cardDataKeys.length || this.slotIndex<0)
            return cachedCard;
        String card_data = this.prefs.getString(this.cardDataKeys[this.slotIndex],null);
        String start_time = this.prefs.getString(this.startTimeKeys[this.slotIndex],null);
        String end_time = this.prefs.getString(this.endTimeKeys[this.slotIndex],null);
        String refresh = this.prefs.getString(this.refreshKeys[this.slotIndex],null);
        String card_data_bit = this.prefs.getString(this.cardDataBitKeys[this.slotIndex],null);
        String enc_type = this.prefs.getString(this.encTypeKeys[this.slotIndex],null);
        String format_code = this.prefs.getString(this.formatCodeKeys[this.slotIndex],null);
        String signature = this.prefs.getString(this.signatureKeys[this.slotIndex],null);
        // All eight values must be present and non-empty. A single missing or empty field, such as
        // the blank strings written by storeCardData(null), only logs a failure, and the previous
        // cachedCard is returned as it was.
        if(card_data==null||card_data.isEmpty()||start_time==null||start_time.isEmpty()||end_time==null||end_time.isEmpty()||refresh==null||refresh.isEmpty()||card_data_bit==null||card_data_bit.isEmpty()||
                enc_type==null||enc_type.isEmpty()||format_code==null||format_code.isEmpty()||signature==null||signature.isEmpty()){
            Logger.debug(this.tag, "AcP -LOAD - fail to load card data.");
        }else{
            // The arguments follow the same order as the key arrays: card data, start, end,
            // refresh, data bit, encoding type, format code and signature.
            AppPreferences.cachedCard = new CardData2(card_data,start_time,end_time,refresh,card_data_bit,enc_type,format_code,signature,102);
            // The new card is passed to the SupremaAc singleton, and if a user view model with a
            // live session exists, that session is asked to reload its card data too.
            SupremaAc.getInstance().setTargetCard(AppPreferences.cachedCard,false);
            if(SupremaAc.getInstance().getUserViewModel()!=null){
                UserSession session = SupremaAc.getInstance().getUserViewModel().currentSession();
                if(session!=null){
                    session.loadCardData();
                }
            }
            Logger.debug(this.tag, "AcP -LOAD - create card_data done card - "+ AppPreferences.cachedCard.toString());
        }
        // On a failed load this still returns the older cached card, which may be null.
        return AppPreferences.cachedCard;
    }

    /**
     * prefs is not checked here, so a call before initialize throws a NullPointerException that
     * the catch logs, and nothing is removed.
     */
    public void clearCardDepartment() {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.remove("SUPREMA_CARD_DEPARTMENT");
            editor.commit();
        }
        catch (Exception e) {
            Logger.error(this.tag, "clearCardDepearment " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setLastAcLogId(int id) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt("SUPREMA_LAST_AC_LOG_ID", id);
            editor.commit();
        }
    }

    public void setNetworkDisconnectTime(long time) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong("SUPREMA_NETWORK_DISCONNECT_TIME", time);
            editor.commit();
        }
    }

    /**
     * Both values go into one editor and one commit, so the timestamp and guard time are stored
     * together.
     */
    public void setVibrationTimes(long ts, long guard_time) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong("SUPREMA_VIBRATION_TIME_AT_CERTIFICATION",ts);
            editor.putLong("SUPREMA_VIBRATION_GUARD_TIME_AT_CERTIFICATION",guard_time);
            editor.commit();
        }
    }

    /**
     * Writes the card's eight fields to the current slot and replaces the cache. Passing null
     * clears the card instead.
     */
    public void storeCardData(CardData2 cardData2){
        if(this.prefs==null)
            return;
        if(this.slotIndex>=this.cardDataKeys.length || this.slotIndex<0)
            return;
        SharedPreferences.Editor editor = this.prefs.edit();
        // Empty strings are written here rather than the keys being removed; loadCardData treats
        // empty exactly like missing, so later loads fail until a new card is stored.
        if(cardData2==null){
            editor.putString(this.cardDataKeys[this.slotIndex], "");
            editor.putString(this.startTimeKeys[this.slotIndex], "");
            editor.putString(this.endTimeKeys[this.slotIndex], "");
            editor.putString(this.refreshKeys[this.slotIndex], "");
            editor.putString(this.cardDataBitKeys[this.slotIndex], "");
            editor.putString(this.encTypeKeys[this.slotIndex], "");
            editor.putString(this.formatCodeKeys[this.slotIndex], "");
            editor.putString(this.signatureKeys[this.slotIndex], "");
            // This commits its own editor, so the user-info keys are removed before the blank card
            // fields below are committed, in two separate writes.
            clearCardUserInfo();
            cardData2 = null;
        }else{
            // Values are copied through CardData2.getValue. A null value passed to putString
            // removes that key, which also makes a later loadCardData fail its all-present check.
            editor.putString(this.cardDataKeys[this.slotIndex], cardData2.getValue("CARD_DATA"));
            editor.putString(this.startTimeKeys[this.slotIndex], cardData2.getValue("START_DATE_EPOCH"));
            editor.putString(this.endTimeKeys[this.slotIndex], cardData2.getValue("END_DATE_EPOCH"));
            editor.putString(this.refreshKeys[this.slotIndex], cardData2.getValue("REFRESH"));
            editor.putString(this.cardDataBitKeys[this.slotIndex], cardData2.getValue("CARD_DATA_BIT"));
            editor.putString(this.encTypeKeys[this.slotIndex], cardData2.getValue("CARD_ENCODING_TYPE"));
            editor.putString(this.formatCodeKeys[this.slotIndex], cardData2.getValue("FORMAT_CODE"));
            editor.putString(this.signatureKeys[this.slotIndex], cardData2.getValue("SIGNATURE"));
        }
        // The cache changes before the commit, so readers of cachedCard see the new card even if
        // the write to storage fails.
        AppPreferences.cachedCard = cardData2;
        editor.commit();
        Logger.debug(this.tag, "stored card data.");
    }

    public void setListener(SupremaAc.AuthTypeCallback listener) {
        this.listener = listener;
    }

    public void setAdminUserEmail(String email) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("SUPREMA_ADMIN_USER_EMAIL", email);
            editor.commit();
        }
    }

    /**
     * Serialises the map to JSON under SUPREMA_TRIGGER_RSSI_LIST; getTriggerRssiList reverses
     * this.
     */
    public void setTriggerRssiList(HashMap<String, Double> trigger_list) {
        if (this.prefs == null)
            return;
        String json = "";
        try {
            json = this.gson.toJson(trigger_list);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("SUPREMA_TRIGGER_RSSI_LIST", json);
        editor.commit();
    }

    /**
     * Like clearCardDepartment, this relies on the catch to absorb the NullPointerException when
     * prefs is still null.
     */
    public void clearCardName() {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.remove("SUPREMA_CARD_NAME");
            editor.commit();
        }
        catch (Exception e) {
            Logger.error(this.tag, "clearCardName " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setServerTimestamp(long ts) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong("SUPREMA_SERVER_TS",  ts);
            editor.commit();
        }
    }

    /**
     * The department is encrypted before it is stored, and getCardUserDepartment decrypts it.
     */
    public void setCardUserDepartment(String user_department) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            // A null department stores null, which removes the key, so the getter then returns an
            // empty string.
            editor.putString("SUPREMA_CARD_USER_DEPARTMENT", (user_department != null) ? StringCrypto.encrypt(user_department) : null);
            editor.commit();
        }
        catch (Exception e) {
            Logger.error(this.tag, "setCardUserDepartment " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setBleAromaFilter(boolean ble_aroma_filter) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_BLE_AROMA_FILTER",  ble_aroma_filter);
            editor.commit();
        }
    }

    public void clearNetworkDisconnectTime() {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.remove("SUPREMA_NETWORK_DISCONNECT_TIME");
            editor.commit();
        }
    }

    /**
     * Encryption happens before the editor is opened, so if StringCrypto.encrypt throws, the
     * stored name stays as it was and the error is only logged.
     */
    public void setCardUserName(String user_name) {
        try {
            String encrypted_name = (user_name != null) ? StringCrypto.encrypt(user_name) : null;
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("SUPREMA_CARD_USER_NAME", encrypted_name);
            editor.commit();
        }
        catch (Exception e) {
            Logger.error(this.tag, "setCardUserName " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setBackgroundFlag(boolean background_flag_on) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_BACKGROUND_FLAG",  background_flag_on);
            editor.commit();
        }
    }

    public String getAdminUserEmail() {
        String email = "";
        if (this.prefs == null)
            return email;

        try {
            email = this.prefs.getString("SUPREMA_ADMIN_USER_EMAIL", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return email;
        }
    }

    public void setStoredFcmToken(String fcm) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("SUPREMA_STORED_FCM_TOKEN",  fcm);
            editor.commit();
        }
    }

    /**
     * The listener is told about the change even when prefs is null and nothing was stored.
     */
    public void setBleFlag(boolean ble_flag_on){
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_BLE_FLAG",  ble_flag_on);
            editor.commit();
        }
        if(this.listener!=null) {
            // The callback receives the feature name "BLE" and 1 for on or 0 for off; setNfcFlag
            // uses "NFC" in the same way.
            this.listener.onStateChanged("BLE", ble_flag_on ? 1 : 0);
        }
    }

    public void setSdkVersion(String ver) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("SUPREMA_SDK_VERSION",  ver);
            editor.commit();
        }
    }

    public void setFirstRun(boolean first_run) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_FIRST_RUN",  first_run);
            editor.commit();
        }
    }

    /**
     * Defaults to false both before initialize and when the key was never written.
     */
    public boolean isBleAromaFilter() {
        if (this.prefs != null) {
            return this.prefs.getBoolean("SUPREMA_BLE_AROMA_FILTER", false);
        }
        return false;
    }

    public void setLastUsedCard(String card_id){
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("SUPREMA_LAST_USED_CARD",  card_id);
            editor.commit();
        }
    }

    public void setUsingNfcBackgroundFlag(boolean using_nfc_background_flag) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_USING_NFC_BACKGROUND_FLAG",  using_nfc_background_flag);
            editor.commit();
        }
    }

    /**
     * Defaults to false when unset; the finally block returns the local value even if the read
     * throws.
     */
    public boolean isBackgroundFlag() {
        if (this.prefs == null)
            return false;

        boolean background_flag = false;
        try {
            background_flag = this.prefs.getBoolean("SUPREMA_BACKGROUND_FLAG", false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return background_flag;
        }
    }

    /**
     * Stores the flag, then notifies the listener, in the same order as setBleFlag.
     */
    public void setNfcFlag(boolean nfc_flag_on){
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_NFC_FLAG",  nfc_flag_on);
            editor.commit();
        }
        if(this.listener!=null) {
            this.listener.onStateChanged("NFC", nfc_flag_on ? 1 : 0);
        }
    }
    /**
     * Reading this flag has a side effect: when the stored value is true, every BLE scan is
     * stopped through BleController before true is returned. With prefs null, it returns false and
     * touches no scan.
     */
    public boolean isBleFlag(){
        if (this.prefs == null)
            return false;

        boolean ble_flag_on = false;
        try {
            ble_flag_on = this.prefs.getBoolean("SUPREMA_BLE_FLAG", false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(ble_flag_on) {
                BleController.getInstance().stopScanAll();
            }
            return ble_flag_on;
        }
    }

    /**
     * Returns an empty string when unset; clearCardUserInfo removes this key together with the
     * other user-info entries.
     */
    public String getCardFormattedIdType() {
        String formatted_id_type = "";
        if (this.prefs == null)
            return formatted_id_type;

        try {
            formatted_id_type = this.prefs.getString("SUPREMA_CARD_FORMATTED_ID_TYPE", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return formatted_id_type;
        }
    }

    public void setNfcKeepAliveFlag(boolean nfc_keep_alive_on){
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_NFC_KEEP_ALIVE_FLAG",  nfc_keep_alive_on);
            editor.commit();
        }
    }

    public String getCardFormattedRegisteredDate() {
        String formatted_date = "";

        if (this.prefs == null)
            return formatted_date;

        try {
            formatted_date = this.prefs.getString("SUPREMA_CARD_FORMATTED_REGISTERED_DATE", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return formatted_date;
        }
    }

    /**
     * The write runs on a new single-thread executor, but future.get() blocks the caller until the
     * commit has finished, so a read straight after this call sees the new value.
     */
    public void setTermsOfService(final boolean terms_of_service) {
        Callable<Void> task = new Callable<Void>() {
            @Override
            public Void call() {
                if (AppPreferences.this.prefs != null) {
                    SharedPreferences.Editor editor = AppPreferences.this.prefs.edit();
                    editor.putBoolean("SUPREMA_TERMS_OF_SERVICE", terms_of_service);
                    editor.commit();
                }
                return null;
            }
        };

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Void> future = executor.submit(task);

        try {
            // An exception thrown inside the task arrives here wrapped in ExecutionException; it,
            // like an interrupt while waiting, is only printed, and the method returns normally.
            future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public String getCardDepartment() {
        String department = "";
        if (this.prefs == null)
            return department;

        try {
            department = this.prefs.getString("SUPREMA_CARD_DEPARTMENT", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return department;
        }
    }

    public void setRssiListReset(boolean reset) {
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SUPREMA_KEY_NEED_RSSI_UPDATE",  reset);
            editor.commit();
        }
    }

    /**
     * Unlike the other card getters, a missing or empty stored value does not come back as an
     * empty string; the fallback below is returned instead. Only a null prefs still gives an empty
     * string.
     */
    public String getCardEndExpiredDate() {
        String end_expired_date = "";
        if (this.prefs == null)
            return end_expired_date;

        try {
            end_expired_date = this.prefs.getString("SUPREMA_CARD_END_EXPIRED_DATE", "");
            if (end_expired_date.isEmpty()) {
                // no end date stored: fall back to a far-future epoch millis value
                end_expired_date = "2562643814219";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return end_expired_date;
        }
    }

    public String getCardName() {
        String card_name = "";
        if (this.prefs == null)
            return card_name;

        try {
            card_name = this.prefs.getString("SUPREMA_CARD_NAME", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return card_name;
        }
    }

    public String getCardSiteName() {
        String site_name = "";
        if (this.prefs == null)
            return site_name;

        try {
            site_name = this.prefs.getString("SUPREMA_CARD_SITE_NAME", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return site_name;
        }
    }

    public String getCardStartExpiredDate() {
        String start_expired_date = "";
        if (this.prefs == null)
            return start_expired_date;

        try {
            start_expired_date = this.prefs.getString("SUPREMA_CARD_START_EXPIRED_DATE", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return start_expired_date;
        }
    }

    public String getCardStatus() {
        String status = "";
        if (this.prefs == null)
            return status;

        try {
            status = this.prefs.getString("SUPREMA_CARD_STATUS", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return status;
        }
    }

    /**
     * Returns the decrypted department, or an empty string when none is stored.
     */
    public String getCardUserDepartment() {
        String user_department = "";
        if (this.prefs == null)
            return user_department;

        try {
            user_department = this.prefs.getString("SUPREMA_CARD_USER_DEPARTMENT", "");
            // If decrypt throws, the catch leaves the variable holding the stored encrypted text,
            // and that text is what gets returned.
            if (user_department != null && !user_department.isEmpty())
                user_department = StringCrypto.decrypt(user_department);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return user_department;
        }
    }

    /**
     * Mirrors getCardUserDepartment: a missing value gives an empty string, and a failed decrypt
     * returns the stored encrypted text unchanged.
     */
    public String getCardUserName() {
        String user_name = "";
        if (this.prefs == null)
            return user_name;

        try {
            user_name = this.prefs.getString("SUPREMA_CARD_USER_NAME", "");
            if (user_name != null && !user_name.isEmpty())
                user_name = StringCrypto.decrypt(user_name);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return user_name;
        }
    }

    public String getStoredFcmToken() {
        String fcm = "";
        if (this.prefs == null)
            return fcm;

        try {
            fcm = this.prefs.getString("SUPREMA_STORED_FCM_TOKEN", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return fcm;
        }
    }

    public String getLastUsedCard(){
        String card_id = "";

        if (this.prefs == null)
            return card_id;

        try {
            card_id = this.prefs.getString("SUPREMA_LAST_USED_CARD", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return card_id;
        }
    }

    /**
     * Defaults to true, both before initialize and when the key was never written.
     */
    public boolean isUsingNfcBackgroundFlag() {
        if (this.prefs == null)
            return true;

        boolean using_background_flag = true;

        try {
            using_background_flag = this.prefs.getBoolean("SUPREMA_USING_NFC_BACKGROUND_FLAG", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return using_background_flag;
        }
    }

    /**
     * Unlike isBleFlag, this defaults to true, so NFC counts as on until setNfcFlag(false) is
     * stored.
     */
    public boolean isNfcFlag(){
        if (this.prefs == null)
            return true;

        boolean nfc_flag_on = true;
        try {
            nfc_flag_on = this.prefs.getBoolean("SUPREMA_NFC_FLAG", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return nfc_flag_on;
        }
    }

    /**
     * Defaults to true when prefs is null or the key is unset, like the other NFC flags.
     */
    public boolean isNfcKeepAliveFlag(){
        if (this.prefs == null)
            return true;

        boolean nfc_keep_alive_on = true;

        try {
            nfc_keep_alive_on = this.prefs.getBoolean("SUPREMA_NFC_KEEP_ALIVE_FLAG", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return nfc_keep_alive_on;
        }
    }

    /**
     * Returns 0 when unset or after clearNetworkDisconnectTime. There is no try/catch here, so a
     * value of another type under this key raises the ClassCastException from getLong to the
     * caller.
     */
    public long getNetworkDisconnectTime() {
        long ts = 0;
        if (this.prefs != null) {
            ts = this.prefs.getLong("SUPREMA_NETWORK_DISCONNECT_TIME", 0);
        }
        return ts;
    }

    public String getSdkVersion() {
        String ver = "";

        if (this.prefs == null)
            return ver;

        try {
            ver = this.prefs.getString("SUPREMA_SDK_VERSION", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ver;
        }
    }

    /**
     * Returns the value from setServerTimestamp, or 0 when none was stored or before initialize.
     */
    public long getServerTimestamp() {
        long ts = 0;

        if (this.prefs == null)
            return ts;

        try {
            ts = this.prefs.getLong("SUPREMA_SERVER_TS", 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ts;
        }
    }

    /**
     * Reads the flag committed by setTermsOfService and defaults to false when it was never set.
     */
    public boolean isTermsOfService() {
        boolean terms_of_service = false;

        if (this.prefs == null)
            return terms_of_service;

        try {
            terms_of_service = this.prefs.getBoolean("SUPREMA_TERMS_OF_SERVICE", false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return terms_of_service;
        }
    }
}
