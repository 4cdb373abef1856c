/*
 * Fetches a server-info document on a background thread and reports its UUID and ServerName
 * fields, with the HTTP status, to ServerInfoReporter. doInBackground takes the first URL,
 * fetchUrl performs a GET and readStream reads at most 100000 characters. onPostExecute then
 * parses the body as JSON on the main thread. For https on API level M and below,
 * pinServerCertificate first installs a process-wide SSL socket factory whose trust manager checks
 * both the system CAs and one fixed server public key.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

class ServerInfoTask extends AsyncTask<String, Integer, String> {
    private ArcBlue blueManager;
    private Context context;
    /**
     * Written by the background fetch and read when reporting; it stays 0 when no status arrives,
     * e.g. when connecting fails.
     */
    private int responseCode;

    ServerInfoTask(Context context) {
        this.context = context;
    }

    /**
     * Reads characters, not bytes, decoded as UTF-8, until inputLen characters are in or the
     * stream ends; a body of 150000 characters comes back as its first 100000.
     */
    private String readStream(InputStream inputStream, int inputLen)
            throws IOException {
        String str = null;
        InputStreamReader iStreamReader = new InputStreamReader(inputStream, "UTF-8");
        char[] inputBuffer = new char[inputLen];
        int readVal;
        int bytesRead = 0;
        // read may return fewer characters than asked, so the loop keeps filling from bytesRead
        // onward.
        while (((inputLen > bytesRead) && (readVal = iStreamReader.read(inputBuffer, bytesRead, inputLen - bytesRead)) != -1)) {
            bytesRead += readVal;
            int percentage = bytesRead * 100 / inputLen;
        }
        if (bytesRead != -1) {
            bytesRead = Math.min(bytesRead, inputLen);
            str = new String(inputBuffer, 0, bytesRead);
        }
        return str;
    }

    private String fetchUrl(URL url)
            throws IOException {
        HttpURLConnection urlConnection = null;
        if (url.getProtocol().toLowerCase().equals("https")) {
            // The pinning factory is installed only on these older releases; newer ones skip this
            // call.
            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.M))
                pinServerCertificate();
            // openConnection failures propagate to doInBackground, which swallows them and returns
            // an empty string.
            urlConnection = (HttpsURLConnection) url.openConnection();
        } else urlConnection = (HttpURLConnection) url.openConnection();

        InputStream is = null;
        try {
            urlConnection.setReadTimeout(30000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            responseCode = urlConnection.getResponseCode();
            // Any status other than 200, including other 2xx codes, yields null, while
            // responseCode keeps the value for the report.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            } else {
                is = urlConnection.getInputStream();
            }

            String finalResult = null;
            if (is != null) {
                // 100000 is a character cap, not a size the body must fill.
                finalResult = readStream(is, 100000);
            }
            return finalResult;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) is.close();
            if (urlConnection != null) urlConnection.disconnect();
        }
        return null;
    }

    private void pinServerCertificate() {
        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    // System CA validation comes first, with any failure rethrown as
                    // CertificateException; only a chain that passes is then compared against the
                    // fixed key.
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        try {
                            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                            tmf.init((KeyStore) null);

                            for (TrustManager trustManager : tmf.getTrustManagers()) {
                                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                            }
                        } catch (Exception e) {
                            throw new CertificateException(e);
                        }
                        // Only the leaf certificate is checked against the key; a non-RSA key
                        // fails this cast and aborts the handshake.
                        RSAPublicKey pubkey = (RSAPublicKey) chain[0].getPublicKey();
                        // getEncoded gives the key's X.509-encoded form, BigInteger turns it into
                        // unsigned lowercase hex, and equalsIgnoreCase then compares it with the
                        // stored hex.
                        String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded()).toString(16);
                        if (!"30820122300d06092a864886f70d01010105000382010f003082010a0282010100c04bd0940c1074b1e415e36552dd94db637562bbc292fa3e1cce4ba4f182f2112ca94e02db8e4406b60bf2ffb61fc7b23563d1a03723daa2478fc378d3483db59f7f61242e7a2677c48bc4c34e3de211eeccfe82a37cbd69e3375c81b74aeb391bdb2e836a551ba8d1558a3184ee738ef41344c2196f0e56e54c6708aa9e7235896105a66dafb15b3fa79ccaeda41a19675c3ef1592d8698ed395718c8037e411e6eeb75986cf1d556f2d71dde98e21a7d919a508bce96a77c018fb7000a75f6e3ca58284fdcc2ced1c6bab141dfcc9252d3534de2b125b29fee903592be8c6660a73321f6cf8c0866fe49fdf6253e313c4a781f29fedba7e21117bcb5af7c550203010001"
                                .equalsIgnoreCase(encoded)) {
                            throw new CertificateException("Exception: Certificate not recognized");
                        }
                    }

                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // setDefaultSSLSocketFactory is static, so every HttpsURLConnection created later in
            // the process, not only this task's, uses this trust manager; on failure the previous
            // factory stays.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... mUrl) {
        String data = "";
        // Returns an empty string, not null, when cancelled or given no URL, and also when the URL
        // is malformed or opening the connection throws.
        if (!isCancelled() && mUrl != null && mUrl.length > 0) {
            String url = mUrl[0];
            try {
                URL myUrl = new URL(url);
                data = fetchUrl(myUrl);
            } catch (Exception e) {

            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(String results) {
        super.onPostExecute(null);
        // null means a failed fetch or a non-200 status; an empty string still reaches the parser.
        if (results != null) {
            String UUID = "";
            String ServerName = "";

            try {

                // Worked case: an empty body makes this constructor throw, so UUID and ServerName
                // are reported as empty strings; a body with UUID but no ServerName keeps the
                // UUID, because get only throws on the second key.
                JSONObject parentObject = new JSONObject(results);
                UUID = String.valueOf(parentObject.get("UUID"));
                ServerName = String.valueOf(parentObject.get("ServerName"));
            } catch (JSONException e) {
            }

            if (blueManager == null) {
                blueManager = ArcBlue.getInstance();
            }

            // Reported even when parsing failed, together with the status recorded by fetchUrl.
            ServerInfoReporter.report(context, UUID, ServerName, responseCode);
        } else {

            ServerInfoReporter.report(context, null, null, responseCode);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
    }
}
