/*
 * Sends HTTP requests to one base URL through a single shared OkHttp client. getInstance builds
 * the client once, and the constructor decodes the base URL, takes its host and picks the TLS
 * setup by Android version. execute appends an endpoint's path, attaches a body when needed and
 * enqueues the call, and ResponseCallback relays the outcome to the caller's ApiCallback. String
 * constants come from decode, a block cipher keyed by a static table that initKeys fills.
 */
package com.selbevia.origo.network;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cipher.state.FeistelState;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;
import com.selbevia.origo.network.tls.TlsConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ApiClient {

    private static final String TAG = ApiClient.class.getSimpleName();
    private static ApiClient instance;
    private static int[] keyTable;
    private String baseUrl;
    private OkHttpClient httpClient;

    static {
        // keyTable must be set before any decode call, and the constructor decodes, so the static
        // initializer fills the table first.
        initKeys();
    }

    // singleton
    private ApiClient() {

        decode(new int[]{}, 34 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        decode(new int[]{}, 22 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern();
        decode(new int[]{}, 51 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        baseUrl = decode(
                new int[]{},
                35 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
        long uptime = SystemClock.uptimeMillis();
        decode(new int[]{}, (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 50).intern();

        String pinnerDomain;

        try {
            URL url = new URL(baseUrl);
            pinnerDomain = url.getHost();
        } catch (MalformedURLException e) {
            Log.e(TAG, decode(
                    new int[]{},
                    TextUtils.getOffsetAfter("", 0) + 26).intern()
                    + e.getMessage());
            // When the URL is malformed, the error is logged and construction continues with an
            // empty pin host.
            pinnerDomain = "";
        }
        // Before API 23 a custom TLS setup is used; otherwise the host is pinned.
        if (Build.VERSION.SDK_INT < 23) {
            SSLSocketFactory sslSocketFactory = TlsConfig.sslSocketFactory();
            TlsConfig tlsConfig = TlsConfig.INSTANCE;
            httpClient = new OkHttpClient().newBuilder()
                    .connectionPool(new ConnectionPool())
                    .connectTimeout(6000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(sslSocketFactory, tlsConfig.trustAllManager())
                    .hostnameVerifier(tlsConfig.hostnameVerifier())
                    .build();
        } else {
            httpClient = new OkHttpClient().newBuilder()
                    .connectionPool(new ConnectionPool())
                    .connectTimeout(6000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
                    .certificatePinner(new CertificatePinner.Builder()
                            .add(pinnerDomain, decode(
                                    new int[]{},
                                    51 - TextUtils.indexOf("", "", 0, 0)).intern())
                            .build())
                    .build();
        }
    }

    // Decodes an obfuscated string constant with a 16-round Feistel cipher.
    private static String decode(int[] encoded, int length) {
        // FeistelState keeps the block halves and position in static fields, so decoding is
        // serialized on its lock.
        synchronized (FeistelState.LOCK) {
            char[] block = new char[4];
            // Each pair of ints unpacks into four chars, so the output holds twice as many chars
            // as there are ints. encoded must have an even length, since each step reads index and
            // index + 1.
            char[] result = new char[encoded.length << 1];
            // The keys are reordered on a clone, so keyTable itself is never passed to
            // reverseKeys.
            int[] keys = keyTable.clone();
            FeistelState.index = 0;
            while (FeistelState.index < encoded.length) {
                int index = FeistelState.index;
                block[0] = (char) (encoded[index] >> 16);
                block[1] = (char) encoded[index];
                block[2] = (char) (encoded[index + 1] >> 16);
                block[3] = (char) encoded[index + 1];
                FeistelState.left = (block[0] << 16) + block[1];
                FeistelState.right = (block[2] << 16) + block[3];
                FeistelState.reverseKeys(keys);
                // Each of the sixteen rounds mixes the round key into the left half, passes it
                // through roundFunction, folds the result into the right half and swaps the
                // halves.
                for (int round = 0; round < 16; round++) {
                    FeistelState.right = FeistelState.roundFunction(FeistelState.left ^= keys[round])
                            ^ FeistelState.right;
                    int swap = FeistelState.left;
                    FeistelState.left = FeistelState.right;
                    FeistelState.right = swap;
                }
                // This swap undoes the last round's swap, and keys 16 and 17 are then XORed into
                // the two halves.
                int swap = FeistelState.left;
                FeistelState.left = FeistelState.right;
                FeistelState.right = swap;
                FeistelState.right = swap ^ keys[16];
                FeistelState.left ^= keys[17];
                int left = FeistelState.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = FeistelState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                FeistelState.reverseKeys(keys);
                int position = FeistelState.index;
                result[position << 1] = block[0];
                result[(position << 1) + 1] = block[1];
                result[(position << 1) + 2] = block[2];
                result[(position << 1) + 3] = block[3];
                // Two ints are consumed per block. With four ints, blocks start at indexes 0 and 2
                // and fill result positions 0 to 3 and 4 to 7.
                FeistelState.index = position + 2;
            }
            // length trims the padding of the last block and must not exceed twice encoded.length.
            return new String(result, 0, length);
        }
    }

    static void initKeys() {
        keyTable = new int[]{};
    }

    public static ApiClient getInstance() {
        if ((instance == null)) {
            synchronized (ApiClient.class) {
                // The null check is repeated inside the lock, so two threads racing on the first
                // call build only one client.
                if ((instance == null)) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public final void execute(OrigoApiEndpoint apiEndpoint,
                              ApiCallback callback) {
        RequestBody body = null;
        Request.Builder builder = new Request.Builder()
                .url(baseUrl + apiEndpoint.getPath());

        // A body is built for every non-GET method, even an empty one, since OkHttp requires a
        // body for methods such as POST. A GET with an empty body is sent with none.
        if (((apiEndpoint.getHttpMethod() != OrigoApiEndpoint.HttpMethod.GET) || (
                !apiEndpoint.getBody().isEmpty()))) {
            body = RequestBody.create(apiEndpoint.getBody(),
                    MediaType.parse(apiEndpoint.getContentType()));
        }
        builder.method(apiEndpoint.getHttpMethod().name(), body);

        Request request = builder.build();
        Call call = httpClient.newCall(request);
        // enqueue runs the request on OkHttp's dispatcher threads, so the callback fires off the
        // calling thread.
        call.enqueue(new ResponseCallback(callback));
    }

    public interface ApiCallback {
        void onResult(int statusCode, Response response,
                      String message);
    }
}
