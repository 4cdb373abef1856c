/*
 * Starts JSON HTTP requests off the caller's thread. get and post each build a fresh OkHttpClient
 * and start a new Thread running a GetTask or PostTask, which enqueues the call and hands the
 * outcome to a ResponseListener. GET results arrive through onResponse as a map, and POST results
 * through onRawResponse as text. postJson and postJsonArray turn maps into JSON text before
 * calling post. The singleton's lastResponse and responseCache are overwritten by whichever
 * callback finishes last.
 */
package app.net.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    public final String tag = ApiClient.class.getSimpleName();
    public static ApiClient instance = null;
    /**
     * Lazily created on the first call; later calls return the same object.
     */
    public static ApiClient getInstance(){
        if( instance == null ) {
            instance = new ApiClient();
        }
        return instance;
    }

    // Used by the request tasks and their callbacks
    public static String getTag(ApiClient client) {
        return client.tag;
    }

    public interface ResponseListener {
        void onResponse(Object response, HashMap<String, Object> body);
        void onRawResponse(Object response, String body);
        void onError(String message);
    }

    public void get(String url, Map<String,String> headers, final ResponseListener listener ) {
        OkHttpClient client = new OkHttpClient();
        new Thread(new GetTask(this, url, headers, client, listener)).start();
    }

    public void post(String url, Map<String,String> headers, String json, final ResponseListener listener ) {
        OkHttpClient client = new OkHttpClient();
        new Thread(new PostTask(this, json, url, headers, client, listener)).start();
    }

    /**
     * Set by both callbacks after each completed request; responseCache is set only by the GET
     * callback.
     */
    public Response lastResponse = null;
    public HashMap<String,Object> responseCache;
    /**
     * A null or empty map sends "{}", and each value is put into the object as a string.
     */
    public void postJson(String url, Map<String,String> headers, Map<String,String> body, final ResponseListener listener){
        JSONObject json = new JSONObject();
        try {
            if( body!=null && body.size() > 0 ) {
                for( String key : body.keySet() ) {
                    json.put(key, body.get(key));
                }
            }
        }catch (JSONException e ){
            e.printStackTrace();
        }
        post(url, headers, json.toString(), listener);
    }

    /**
     * Each map becomes one object, in order, and a null map becomes {}, so two maps give
     * "[{...},{...}]". A null array throws inside the try, and "[]" is sent.
     */
    public void postJsonArray(String url, Map<String,String> headers, Map<String,Object>[] body, final ResponseListener listener){
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map<String,Object> mapData : body ) {

                JSONObject json = new JSONObject();
                if (mapData != null && mapData.size() > 0) {
                    for (String key : mapData.keySet()) {
                        json.put(key, mapData.get(key));
                    }
                }
                jsonArray.put(json);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
        post(url, headers, jsonArray.toString(), listener);
    }
}
