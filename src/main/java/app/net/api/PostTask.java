/*
 * Runnable that posts a JSON string to a URL with JSON Accept and Content-Type headers plus any
 * caller headers. It enqueues the call with a PostCallback, which reads owner and listener back
 * from this task, and reports a malformed URL to the listener without sending anything.
 */
package app.net.api;

import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PostTask implements Runnable {
    public final ApiClient owner;
    public final String json;
    public final String url;
    public final Map headers;
    public final OkHttpClient client;
    public final ApiClient.ResponseListener listener;

    public PostTask(ApiClient owner, String json, String url, Map headers, OkHttpClient client, ApiClient.ResponseListener listener) {
        this.owner = owner;
        this.json = json;
        this.url = url;
        this.headers = headers;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The json text is sent unchanged, encoded as UTF-8 as the media type states.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // HttpUrl.parse returns null for a malformed URL; the listener is told and nothing is sent.
        HttpUrl parsedUrl = HttpUrl.parse(url);
        if (parsedUrl == null) {
            listener.onError("Invalid URL: " + url);
            return;
        }
        HttpUrl.Builder httpBuider = parsedUrl.newBuilder();
        HttpUrl urlFinal = httpBuider.build();
        // addHeader appends, so caller headers with these names add extra values rather than
        // replacing them.
        Request.Builder reqbuider = new Request.Builder()
                .url(urlFinal.toString())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .post(body);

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
        client.newCall(request).enqueue(new PostCallback(this));
    }
}
