/*
 * Runnable that builds a GET request for a URL with JSON Accept and Content-Type headers plus any
 * caller headers. It enqueues the request on its OkHttpClient with a GetCallback, which reads
 * owner and listener back from this task.
 */
package app.net.api;

import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class GetTask implements Runnable {
    public final  ApiClient owner;
    public final  String url;
    public final Map headers;
    public final OkHttpClient client;
    public final ApiClient.ResponseListener listener;

    public GetTask(ApiClient owner, String url, Map headers, OkHttpClient client, ApiClient.ResponseListener listener) {
        this.owner = owner;
        this.url = url;
        this.headers = headers;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run(){
        // A malformed URL gives null here; the listener is told and nothing is sent.
        HttpUrl parsedUrl = HttpUrl.parse(url);
        if (parsedUrl == null) {
            listener.onError("Invalid URL: " + url);
            return;
        }
        HttpUrl.Builder httpBuider = parsedUrl.newBuilder();
        HttpUrl urlFinal = httpBuider.build();
        // addHeader appends, so a caller header with the same name adds a second value instead of
        // replacing these.
        Request.Builder reqbuider = new Request.Builder().url(urlFinal.toString()).addHeader("Accept", "application/json").addHeader("Content-Type", "application/json");
        JSONObject jsonObject = new JSONObject();
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                // Header values must be Strings; any other type throws ClassCastException on the
                // worker thread, and the listener is not told.
                reqbuider.addHeader(key, (String)headers.get(key));
            }
        }
        Request request = reqbuider.build();

        client.newCall(request).enqueue(new GetCallback(this));
    }
}
