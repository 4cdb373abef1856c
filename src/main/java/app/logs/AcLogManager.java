/*
 * Keeps one shared manager that stamps log entries with app and device details, stores them
 * through LogStore, and uploads pending ones to a log server. The server host is looked up once
 * from the base URL's /v1/urls record and cached in serverHost. Both uploadLogs and sendDebugLogs
 * go through fetchServerHost before posting a JSON array to /v1/debug/app-logs. init must run
 * before any method that touches logStore, because that field starts null. Upload outcomes reach
 * an AcLogStatusListener as the codes 0, 1 or 2.
 */
package app.logs;

import app.mitavik.core.ServerEnv;
import app.net.api.ApiClient;
import app.cache.entity.BugReport;
import app.access.sdk.core.storage.converter.log.LogStore;
import app.access.sdk.core.util.DeviceInfo;
import app.access.sdk.core.util.Logger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevo.android.libsupremaac.AcLogStatusListener;

import java.util.HashMap;

public class AcLogManager {

    /**
     * Set on the first getInstance call and reused by every later call.
     */
    public static AcLogManager instance;
    public LogStore logStore;
    /**
     * Stays empty when the package lookup fails. buildParams copies whatever is here into each
     * entry, so entries built before init carry an empty version.
     */
    public String appVersion="";
    /**
     * Empty means not resolved yet. fetchServerHost fills it from the "host" key and skips the
     * lookup on later calls.
     */
    public String serverHost = "";

    public static AcLogManager getInstance(){
        if (instance == null){
            instance = new AcLogManager();
        }
        return instance;
    }

    public void init(Context context){
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Joins name and code with a dot, so versionName "1.4" with versionCode 12 gives
            // "1.4.12".
            appVersion = pInfo.versionName + "." + pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        logStore = new LogStore(context);
    }

    public void writeLog(int logType,String siteId, HashMap eventData){
        // The stored data is the buildParams map, so logType reaches the store only as its own
        // argument and not inside the data.
        HashMap logData = buildParams(siteId,logType,eventData);
        logStore.insertLog(logType,siteId,logData);
    }

    public void uploadPendingLogs(AcLogStatusListener callback){
        // Hands everything the store reports as pending to uploadLogs. An empty array ends with
        // result 0 and makes no network call.
        HashMap[] logData = logStore.getPendingLogs();
        uploadLogs(logData,callback);
    }

    public void deleteLog(int logType,String siteId){
        logStore.removeLog(logType,siteId);
    }


    // Resolves the log server host once, then runs the callback.
    public final void fetchServerHost(HostCallback callback) {
        if (serverHost.isEmpty()) {

            HashMap<String, String> headers = new HashMap<>();
            String url = ServerEnv.BASE_URL + "/v1/urls";
            ApiClient.getInstance().get(url, headers, new ApiClient.ResponseListener() {
                @Override
                public void onResponse(Object ctx, HashMap<String, Object> response) {
                    try {

                        // The "record" value is itself a JSON string, so it is decoded a second
                        // time into a string map.
                        String record = (String) response.get("record");
                        HashMap <String,String> decodedRecord =  new Gson().fromJson(
                                record, new TypeToken<HashMap<String, String>>(){}.getType()
                        );

                        // The callback runs only when the record decodes to a non-empty map; on an
                        // empty record or an exception it never runs, so pending work is silently
                        // dropped. A request error is passed to the callback's onError.
                        if (decodedRecord != null && ! decodedRecord.isEmpty()) {
                            serverHost = decodedRecord.get("host");
                            callback.onComplete();
                        }
                    } catch (Exception e) {
                        Logger.error("AcLogManager", "gett log server error :" + e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    callback.onError();
                }

                @Override
                public void onRawResponse(Object context, String body) {
                    //ignore
                }
            });
        }
        else{
            callback.onComplete();
        }
    }

    /**
     * logType is taken but not written into the map; siteId is stored under "siteId" and
     * eventData under "info".
     */
    public final HashMap buildParams(String siteId, int logType, HashMap eventData) {
        // A raw map with mixed values: strings for most fields, and the caller's eventData map
        // under "info".
        HashMap params = new HashMap();
        params.put("appVersion",appVersion);
        params.put("sdkVersion","2.3.9");
        params.put("osVersion", DeviceInfo.getOsVersion());
        params.put("model",DeviceInfo.getModel());
        // Milliseconds since the epoch, written as a decimal string rather than a number.
        params.put("issuedAt",""+System.currentTimeMillis());
        params.put("siteId",siteId);
        params.put("info", eventData);
        return params;
    }

    public void uploadLogs(HashMap[] logData,AcLogStatusListener callback){
        // Result codes: 0 when there is nothing to send, 2 when the host lookup or the post fails,
        // and 1 after a raw response.
        if (logData.length > 0) {
            fetchServerHost(new HostCallback() {
                @Override
                public void onComplete() {
                    HashMap<String, String> headers = new HashMap<>();

                    String url = serverHost+"/v1/debug/app-logs";
                    ApiClient.getInstance().postJsonArray(url, headers, logData, new ApiClient.ResponseListener() {
                        @Override
                        public void onResponse(Object ctx, HashMap<String, Object> response) {

                        }

                        @Override
                        public void onError(String error) {
                            callback.onResult(2);
                        }

                        @Override
                        public void onRawResponse(Object context, String body) {
                            // Clearing uploaded entries and reporting 1 happen only here. The
                            // parsed onResponse path leaves both the store and the listener
                            // untouched.
                            logStore.clearUploaded();
                            callback.onResult(1);
                        }
                    });
                }

                @Override
                public void onError() {
                    callback.onResult(2);
                }
            });
        }
        else
            callback.onResult(0);
    }

    /**
     * Takes a different route from writeLog. The base entry comes from logStore.buildLogEntry
     * instead of buildParams, eventData is merged into a BugReport, and that report is saved.
     */
    public void enqueueLog(int logType,String siteId, HashMap eventData){
        HashMap baseLogData = logStore.buildLogEntry(logType,siteId);
        BugReport bugReport = new BugReport(logType,siteId,baseLogData);
        bugReport.mergeInfo(eventData);
        logStore.saveBugReport(bugReport);
    }


    /**
     * onError has an empty default, so callers such as sendDebugLogs can supply only onComplete
     * and have lookup failures ignored.
     */
    public interface HostCallback {
        public void onComplete();

        default void onError() {
        }
    }

    /**
     * Sends the given info as a single debug log entry.
     */
    public void sendDebugLogs( String siteId,HashMap eventData){
        fetchServerHost(new HostCallback() {
            @Override
            public void onComplete() {
                // The entry is posted directly without passing through logStore, and every
                // response and error below is ignored.
                HashMap [] logData = new HashMap[]{buildParams(siteId, 9, eventData)};
                HashMap<String, String> headers = new HashMap<>();
                String url = serverHost+"/v1/debug/app-logs";
                ApiClient.getInstance().postJsonArray(url, headers, logData, new ApiClient.ResponseListener() {
                    @Override
                    public void onResponse(Object ctx, HashMap<String, Object> response) {

                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onRawResponse(Object context, String body) {
                    }
                });
            }
        });
    }
}
