/*
 * Holder-facing server calls. Email login, holder token refresh from stored credentials and the
 * FCM token update go through Retrofit and ApiRequest, while access-level downloads and floor
 * lookups go through ApiClient. Results are reported as integer codes with a message through
 * ResultCallback, or with a byte array through FloorsCallback. init must run before any Retrofit
 * call, because it builds the Gson and OkHttpClient that setupRetrofit uses to create api.
 * loadFloors chains a token refresh before the floors request, and login results are saved into
 * the session held by SupremaAc's user view model, which later requests read for their bearer
 * token.
 */
package app.net.api;

import app.mitavik.core.ApiConstants;
import app.mitavik.core.AppDatabase;
import app.mitavik.core.ServerEnv;
import app.mitavik.core.ServiceConfig;
import app.core.db.LocalDatabase;
import app.core.util.JsonParser;
import app.core.util.Logger;
import app.core.util.StringUtils;
import app.net.api.model.AuthResult;
import app.net.api.model.FcmResponse;
import device.session.UserSession;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belrevo.android.libsupremaac.SupremaAc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HolderRepository {
    public String tag = HolderRepository.class.getSimpleName();
    public static HolderRepository instance = null;
    /**
     * Lazily created on the first call; later calls return the same object.
     */
    public static HolderRepository getInstance(){
        if( instance == null ) {
            instance = new HolderRepository();
        }
        return instance;
    }
    public Gson gson = null;
    public HttpLoggingInterceptor logInterceptor = null;
    public Retrofit retrofit = null;
    public OkHttpClient httpClient  = null;
    /**
     * Created by setupRetrofit from the base URL.
     */
    public HolderApi api;
    /**
     * When non-null, the holder login and the FCM update use it in place of api; loginWithEmail
     * always uses api.
     */
    public HolderApi fallbackApi;

    public String getBaseUrl(){
        return ServerEnv.BASE_URL;
    }
    /**
     * Builds a Gson that writes null fields and an OkHttpClient whose logging interceptor is set
     * to NONE, then creates api. setupRetrofit reads both of these fields, so it has to come last.
     */
    public void init(ServiceConfig config){
        this.gson = new GsonBuilder().serializeNulls().create();
        this.logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .build();
        
        setupRetrofit();
    }

    /**
     * Reports 0 straight away when no credentials are stored (message "Not exists card holder") or
     * when the session is still fresh (empty message). Otherwise it logs in with the stored
     * holderId and holderPw and reports asynchronously. The code is -2 when there was no response
     * body, 0 after saving the new auth result at user level, or -1 with "message(error)" from the
     * server.
     */
    public void refreshUserToken(final ResultCallback callback ) {
        String result = "";
        final HashMap credentials = AppDatabase.holderDao().getCredentials();

        if (credentials != null) {
            UserSession session = SupremaAc.getInstance().getUserViewModel().currentSession();
            boolean refresh = !session.isSessionFresh();
            if( refresh ) {
                Logger.debug(tag, "Do update new user token : "+session.toString() );
                new ApiRequest<AuthResult>().enqueue(new ApiRequest.RequestCallback<AuthResult>() {
                    public Call<AuthResult> createCall(Map<String, String> authHeaders) {
                        Map<String, String> post = new HashMap<>();
                        String holderId = StringUtils.toStr(credentials.get("holderId"));
                        String holderPw = StringUtils.toStr(credentials.get("holderPw"));
                        post.put("holderId", holderId);
                        post.put("holderPw", holderPw);

                        HolderApi reqApi = null;
                        if(HolderRepository.this.fallbackApi != null){
                            reqApi = HolderRepository.this.fallbackApi;
                        }else{
                            reqApi = HolderRepository.this.api;
                        }

                        return reqApi.loginHolder(authHeaders, post);
                    }

                    public void onResult(AuthResult result) {
                        if( callback != null ) {
                            if( result == null ){
                                callback.onResult(-2, "");
                            }else if( TextUtils.isEmpty(result.getError()) ){
                                UserSession session = SupremaAc.getInstance().getUserViewModel().currentSession();

                                session.setAuthResult(result);
                                // The existing session is updated in place and saved, unlike
                                // loginWithEmail, which starts a new one.
                                session.setAuthLevel(session.LEVEL_USER);
                                SupremaAc.getInstance().getUserViewModel().saveSession(session);
                                Logger.log(getTag(HolderRepository.this), " login done: "+session.toString());
                                callback.onResult(0, "");
                            }else{
                                Logger.error(getTag(HolderRepository.this), " Login failed : "+result.toString() );
                                callback.onResult(-1, result.getMessage()+"("+result.getError()+")");
                            }
                        }
                    }
                });
                // Returning here keeps the final onResult(0) below from firing before the login
                // answers.
                return;
            }else{
                Logger.debug(tag, "recycle user token : "+session.toString() );
            }
        }else{
            result = "Not exists card holder";
        }
        callback.onResult(0, result);
    }

    /**
     * Downloads the level for one card from /holder/access/levels and replaces the stored row. It
     * reports 1 with the record count on success, -1 when the body is missing or not JSON, -2 for
     * an empty records list or a status other than 200 with "success", and -3 when the database
     * write fails. It reports -255 with the transport message, and -400 if the listener is called
     * with raw text.
     */
    public void getAccessLevel(final String cardId, final ResultCallback callback){
        UserSession session = SupremaAc.getInstance().getUserViewModel().currentSession();
        // cardId is appended without URL encoding.
        String url = ServerEnv.BASE_URL + "/holder/access/levels?id=" + cardId;
        String token = session.getAuthToken();
        final HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization", " Bearer " + token);

        Logger.debug(tag, "getAccessLevelRequest URL :"+url );
        ApiClient.getInstance().get(url, headers, new ApiClient.ResponseListener(){
            @Override
            public void onRawResponse(Object response, String bodyRaw) {
                callback.onResult(-400, "wrong response body");
            }

            @Override
            public void onResponse(Object response, HashMap<String, Object> body) {
                Logger.debug(getTag(HolderRepository.this), "getAccessLevelRequest:"+response.toString()+", body : "+body.toString() );
                // A non-JSON response stores bytes under "record", so this cast throws;
                // GetCallback only logs that, and the callback is never called.
                String bodyStr = (String)body.get("record");

                if( bodyStr == null ){
                    Logger.error(getTag(HolderRepository.this), "Failed download AccessLevel" );
                    callback.onResult(-1, "Failed download AccessLevel");
                    return;
                }

                ObjectMapper mapper = new ObjectMapper();
                HashMap  record = null;
                try {
                    record = mapper.readValue(bodyStr, HashMap.class);
                } catch (IOException e1) {
                    Logger.error(getTag(HolderRepository.this), "Failed create Mapper: "+e1.toString());
                    callback.onResult(-1, "Failed Convert body to Object");
                    return;
                }
                // The catch returns, so this runs only when the body was parsed.
                int status = (int)record.get("status");
                String message = (String)record.get("message");
                ArrayList<HashMap> records = (ArrayList<HashMap>)record.get("records");

                // An empty records list is logged and reported as -2.
                if( records.size() > 0 ){
                    // Only the first record is stored, though the success message counts all of
                    // them.
                    HashMap accessLevelMap = records.get(0);
                    if( status == 200 && message.equals("success") ) {
                        if (accessLevelMap != null ) {
                            try {
                                // Deleting first makes the stored level a replacement rather than
                                // an addition; if the store fails after the delete, the card is
                                // left with no level.
                                LocalDatabase.store().deleteAccessLevel(cardId);
                                LocalDatabase.store().storeAccessLevel(accessLevelMap);
                            }catch (Exception ex ){
                                ex.printStackTrace();
                                Logger.error(getTag(HolderRepository.this),"failed store accessLevel to db : "+ ex.toString() );
                                callback.onResult(-3, ex.toString() );
                                return;
                            }
                        }
                        // A null first record skips the database write but still reports success.
                        callback.onResult(1, records.size() + " found Level");
                        return;
                    }
                }else{
                    Logger.error(getTag(HolderRepository.this),"Records Size wrong" );
                    callback.onResult(-2, "Records Size wrong");
                    return;
                }
                // Reached when records is non-empty but the status or message do not match.
                Logger.error(getTag(HolderRepository.this),"AccessLevel body something wrong" );
                callback.onResult(-2, "AccessLevel body something wrong");
            }

            @Override
            public void onError(String message) {
                Logger.error(getTag(HolderRepository.this), "getAccessLevelError Failed : " + message);
                callback.onResult(-255, message);
            }
        });
    }

    /**
     * Refreshes the token first, and requests floors only when that returns 0. On any other code
     * the callback gets that code and message.
     */
    public void loadFloors(String deviceSerial, final FloorsCallback callback){
        // refreshUserToken also reports 0 when no credentials are stored, so in that case floors
        // are requested with whatever holder id and token are already saved.
        refreshUserToken(new ResultCallback() {
            @Override
            public void onResult(int resultCode, String message) {
                if( resultCode == 0 ){
                    String holderId = AppDatabase.holderDao().getHolderId();
                    requestFloors(holderId, deviceSerial, callback );
                }else{
                    callback.onResult(resultCode, null, message);
                }
            }
        });
    }

    /**
     * Downloads a card's access levels from /holder/cards/{deviceCardId} and stores them under
     * cardId. The response's "record" object carries an "accessLevels" list and a "lastModifiedAt"
     * stamp. It reports 1 with the level count, -1 for a missing or unparsable body, -2 for a
     * wrong status or message or a missing record, -3 for database failures, and -255 for
     * transport errors.
     */
    public void getAccessLevels(final String cardId, String deviceCardId, final ResultCallback callback){
        UserSession session = SupremaAc.getInstance().getUserViewModel().currentSession();
        String url = ServerEnv.BASE_URL + "/holder/cards/" + deviceCardId;
        // The token is read once here, so a refresh that finishes later does not change this
        // request.
        String token = session.getAuthToken();
        final HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization", " Bearer " + token);

        Logger.debug(tag, "getAccessLevelsRequest cardId : "+deviceCardId);
        Logger.debug(tag, "getAccessLevelsRequest URL :"+url );
        ApiClient.getInstance().get(url, headers, new ApiClient.ResponseListener(){
            @Override
            public void onRawResponse(Object response, String bodyRaw) {
                callback.onResult(-400, "wrong response body");
            }

            @Override
            public void onResponse(Object response, HashMap<String, Object> body) {
                Logger.debug(getTag(HolderRepository.this), "getAccessLevelsRequest:"+response.toString()+", body : "+body.toString() );
                String bodyStr = (String)body.get("record");

                if( bodyStr == null ){
                    Logger.error(getTag(HolderRepository.this), "Failed download AccessLevels" );
                    callback.onResult(-1, "Failed download AccessLevels");
                    return;
                }

                ObjectMapper mapper = new ObjectMapper();

                HashMap  record = null;
                try {
                    record = mapper.readValue(bodyStr, HashMap.class);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    callback.onResult(-1, "Failed Convert body to Object");

                    Logger.error(getTag(HolderRepository.this), "Failed download AccessLevels" );
                    return;
                }
                // The catch returns, so this runs only when the body was parsed.
                int status = (int)record.get("status");
                String message = (String)record.get("message");
                HashMap accesParent = (HashMap)record.get("record");

                if( status == 200 && message.equals("success") ) {
                    if (accesParent != null) {
                        ArrayList<HashMap> accessLevelDatas = null;
                        try {
                            accessLevelDatas = (ArrayList<HashMap>) accesParent.get("accessLevels");
                            // toString followed by parseLong accepts the stamp as an Integer, a
                            // Long or a digit string. A stamp of 42 rewrites the card row with 42,
                            // while 0 or less leaves the row alone. Failures in this block are
                            // only logged.
                            long val = Long.parseLong(accesParent.get("lastModifiedAt").toString());
                            Logger.log(getTag(HolderRepository.this), "lastModifiedAt > 0 : " + val );
                            if( val > 0 ){
                                LocalDatabase.store().deleteCard(cardId);
                                LocalDatabase.store().storeCard(cardId, deviceCardId, val );
                            }
                        }catch(Exception e ){
                            Logger.error(getTag(HolderRepository.this), "reStore Card :"+ e.toString());
                        }
                        try {
                            // Old levels are always removed first, so an empty list clears them
                            // and reports "0 found Levels" with code 1. If "accessLevels" was
                            // absent, the size call throws after the delete, and -3 is reported.
                            LocalDatabase.store().deleteAccessLevels(cardId);
                            if (accessLevelDatas.size() > 0) {
                                try {
                                    LocalDatabase.store().storeAccessLevels(accessLevelDatas);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Logger.error(getTag(HolderRepository.this), "failed store accessLevels to db : " + ex.toString());
                                    callback.onResult(-3, ex.toString());
                                    return;
                                }
                            }
                            callback.onResult(1, accessLevelDatas.size() + " found Levels");
                        }catch (Exception e ){
                            callback.onResult(-3, e.toString() );
                            Logger.error(getTag(HolderRepository.this), "remove ALs:" + e.toString() );
                        }
                        return;
                    }
                }
                // Reached when the status or message do not match, or when the record object is
                // missing.
                Logger.error(getTag(HolderRepository.this),"AccessLevels body something wrong" );
                callback.onResult(-2, "AccessLevels body something wrong");
            }
            @Override
            public void onError(String message) {
                Logger.debug(getTag(HolderRepository.this), "getAccessLevelsError Failed : " + message);
                callback.onResult(-255, message);
            }
        });
    }

    /**
     * Posts the device serial and the holder's stored card id to /permits/holder on
     * ApiConstants.API_URL, a different base from the other calls. It reports 0 with the floor
     * bytes when the reply's code is "000000". Any other code or a parse error gives -1 with an
     * empty message, and a transport failure gives -1 with the error text.
     */
    public final void requestFloors(final String holderId, String serialName, final FloorsCallback callback) {
        String url = ApiConstants.API_URL + "/permits/holder";
        UserSession session = SupremaAc.getInstance().getUserViewModel().currentSession();

        String token = session.getAuthToken();

        // getCard gives an empty map when the holder has no card row, so cardId is then null.
        String cardId = StringUtils.toStr(AppDatabase.holderDao().getCard(holderId).get("cardId"));
        HashMap headers = new HashMap<String, String>() {{
            put("Authorization", " Bearer " + token );
        }};
        HashMap body = new HashMap<String, String>() {{
            put("deviceSerial", serialName);
            // JSONObject.put in postJson drops a null value, so a missing cardId leaves only
            // deviceSerial in the body.
            put("cardId", cardId);
        }};
        ApiClient.getInstance().postJson(url, headers, body, new ApiClient.ResponseListener() {
            @Override
            public void onResponse(Object response, HashMap<String, Object> body) {
                // A map response is reported as -1 with no floors.
                callback.onResult(-1, null, "");
            }

            public void onRawResponse(Object response, String bodyRaw) {
                byte[] floors = null;
                boolean isSuccess = false;
                int errCode = -1;

                try {

                    Map<String, Object> map = JsonParser.getInstance().parseMap(bodyRaw);

                    String code = StringUtils.toStr(map.get("code"));

                    // Any other code, or a missing one, leaves errCode at -1 and floors null. A
                    // success without a "floors" key, or with an empty list, reports 0 with null
                    // floors.
                    if ("000000".equals(code)) {
                        isSuccess = true;
                        errCode = 0;

                        if (map.containsKey("floors")) {
                            // The unchecked cast assumes the numbers arrive as Doubles; any other
                            // type throws in the loop below and is reported as -1.
                            ArrayList<Double> floorList = (ArrayList<Double>) map.get("floors");

                            if (floorList != null && !floorList.isEmpty()) {
                                floors = new byte[floorList.size()];
                                int idx = 0;

                                // Only values that fit into a signed byte are kept
                                for (Double f : floorList) {
                                    // For example, 3.0 becomes 3, while 200.0 or -129.0 is
                                    // skipped, and the array holds only the values kept.
                                    if (f >= Byte.MIN_VALUE && f < Byte.MAX_VALUE + 1) {
                                        floors[idx++] = f.byteValue();
                                    }
                                }
                                // Trims the array to the kept values, so [3.0, 200.0, 5.0] gives
                                // {3, 5}.
                                floors = Arrays.copyOf(floors, idx);
                            }
                        }
                    }
                } catch (Exception e) {
                    // If this happens inside the loop, floors still holds the untrimmed array and
                    // is passed along with -1.
                    e.printStackTrace();
                    isSuccess = false;
                    errCode = -1;
                }

                String result = "";
                if (isSuccess) {
                    callback.onResult(0, floors, result);
                } else {
                    callback.onResult(errCode, floors, result);
                }
            }

            @Override
            public void onError(String errorMsg) {
                callback.onResult(-1, null, errorMsg);
            }
        });;
    }
    /**
     * With a null base URL, retrofit and api keep their earlier values; Retrofit rejects a base
     * URL whose path does not end in a slash.
     */
    public void setupRetrofit() {
        final String baseUrl = getBaseUrl();
        if( baseUrl != null ) {
            this.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();

            this.api = retrofit.create(HolderApi.class);
        }
    }

    /**
     * Sends the FCM token with PUT /holder using the session's bearer headers. It reports -2 when
     * there is no body or the request failed, 0 when the reply has no error, and -1 with
     * "message(error)" otherwise. A null callback drops the result.
     */
    public void setFcmToken(final String fcmToken, final ResultCallback callback ){
        new ApiRequest<FcmResponse>().enqueue(new ApiRequest.RequestCallback<FcmResponse>() {
            @Override
            public Call<FcmResponse> createCall(Map<String, String> authHeaders) {
                Map<String, String> post = new HashMap<>();
                post.put("fcmToken", fcmToken);


                HolderApi reqApi = null;
                if(HolderRepository.this.fallbackApi != null){
                    reqApi = HolderRepository.this.fallbackApi;
                }else{
                    reqApi = HolderRepository.this.api;
                }

                return reqApi.updateHolder( authHeaders, post);
            }
            @Override
            public void onResult(FcmResponse result) {
                if( callback != null ) {
                    if( result == null ){
                        callback.onResult(-2, "");
                    }else if( TextUtils.isEmpty(result.getError()) ){
                        callback.onResult(0, "");
                    }else{
                        Logger.debug(getTag(HolderRepository.this), "set fcm token failed : "+result.toString() );
                        callback.onResult(-1, result.getMessage()+"("+result.getError()+")");
                    }
                }
            }
        });
    }

    /**
     * Logs in with email and password through api and, on success, saves a session from newSession
     * at admin level. The codes are -2 for no body, 0 for success and -1 with "message(error)".
     * With a null callback the session is still saved, but nothing is reported.
     */
    public void loginWithEmail(final String email, final String password, final ResultCallback callback){
        new ApiRequest<AuthResult>().enqueue(new ApiRequest.RequestCallback<AuthResult>() {
            public Call<AuthResult> createCall(Map<String, String> authHeaders) {
                Map<String, String> post = new HashMap<>();
                post.put("email", email);
                post.put("password", password);
                return getApi(HolderRepository.this).loginUser( authHeaders, post);
            }
            public void onResult(AuthResult result) {
                if( result == null ){
                    if( callback != null ) {
                        callback.onResult(-2, "");
                        return;
                    }
                }else if( TextUtils.isEmpty(result.getError()) ){
                    UserSession session = SupremaAc.getInstance().getUserViewModel().newSession();
                    session.setAuthResult(result);
                    session.setAuthLevel(session.LEVEL_ADMIN);
                    SupremaAc.getInstance().getUserViewModel().saveSession(session);
                    if( callback != null ) {
                        callback.onResult(0, "");
                        return;
                    }
                }else{
                    if( callback != null ) {
                        callback.onResult(-1, result.getMessage()+"("+result.getError()+")");
                        return;
                    }
                }
            }
        });
    }

    /**
     * requestFloors passes a byte array as result, with resultCode 0 for success.
     */
    public interface FloorsCallback<T> {
        void onResult(int resultCode, T result, String message);
    }

    /**
     * In the calls here, 0 and 1 mean success and negative codes mean failure.
     */
    public interface ResultCallback {
        void onResult(int resultCode, String message);
    }

    // Static accessors used by the nested callbacks
    public static HolderApi getApi(HolderRepository holderRepository) {
        return holderRepository.api;
    }

    public static HolderApi getFallbackApi(HolderRepository holderRepository) {
        return holderRepository.fallbackApi;
    }

    /**
     * Calls requestFloors directly, skipping the token refresh that loadFloors does first.
     */
    public static void startFloorsRequest(HolderRepository holderRepository, String holderId, String serialName, FloorsCallback callback) {
        holderRepository.requestFloors(holderId, serialName, callback);
    }

    public static String getTag(HolderRepository holderRepository) {
        return holderRepository.tag;
    }

}
