/*
 * Static helpers shared across the package: byte and hex conversion, padding to 16-byte blocks,
 * random byte generation, parsing of comma-separated threshold data into Thresholds, an HTTP fetch
 * with public-key pinning on older Android versions, and wrappers over Android services for
 * connectivity, lock screen state and job scheduling. Random output flows from nextRandomByte
 * through byteToHex and randomHexString, then back through hexToBytes into padWithRandomBytes. On
 * API 23 and below, fetchUrl installs the pinning trust manager as the process-wide HTTPS default
 * before it opens a connection, so later HTTPS connections in the process use it too. The class
 * holds no fields, so calls share no state.
 */
package com.evrivo.developmentkit;

import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class ByteArrays {

    /**
     * Fills a rows-by-cols matrix in row-major order from a comma-separated list, so "1,2,3,4"
     * with 2 and 2 gives {{1,2},{3,4}}. The list needs at least rows*cols entries or the index
     * runs past its end and throws, and any non-number throws NumberFormatException.
     */
    static int[][] parseIntMatrix(String intMatrix, int rows, int cols){
        int[][] parsed = new int[rows][cols];
        String[] intArr = intMatrix.split(",");
        // Only a string made of commas alone splits to zero elements; an empty string splits to
        // one empty element, which then fails to parse.
        if(intArr.length==0) {
            return new int[0][];
        }
        int index = 0;
        for (int row = 0; row < parsed.length; row++) {
            for (int column = 0; column < parsed[row].length; column++) {
                parsed[row][column] = Integer.valueOf(intArr[index], 10);
                index++;
            }
        }
        return parsed;
    }

    static String currentTimestamp(){
        // The Z pattern letter writes the zone offset, so with UTC the result ends in +0000;
        // timeDifference parses this same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Integer.toHexString sign-extends negatives, so -1 gives "ffffffff" and only its last two
     * digits are kept, giving "FF"; a single digit such as 5 is padded to "05".
     */
    static String byteToHex(byte b) {
        StringBuilder hex = new StringBuilder();
        hex.append(Integer.toHexString(b));
        if (hex.length() < 2) {
            hex.insert(0, '0');
        }
        if (b < 0) {
            int from = hex.length() - 2;
            int to = hex.length();
            return hex.toString().substring(from, to).toUpperCase(Locale.getDefault());
        }
        return hex.toString().toUpperCase(Locale.getDefault());
    }

    static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Needs an active connected network and also a successful ping; the ping runs as a child
        // process and blocks the calling thread until it exits.
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()
                && canPingHost());
    }

    /**
     * Returns count bytes drawn from nextRandomByte, or null when count is zero or negative.
     */
    static byte[] randomBytes(int count) {
        if (count <= 0) {
            return null;
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = nextRandomByte();
        }
        return bytes;
    }

    static byte[] hexToBytes(String s) {
        if (s == null || s.length() == 0) {
            return null;
        }

        // Spaces are stripped so that the spaced output of bytesToHex can be read back.
        String thisStringAgain = s.replace(" ", "");
        int len = thisStringAgain.length();

        // An odd trailing digit is dropped, so "A1B" yields the single byte 0xA1.
        if (len % 2 != 0) {
            len--;
        }

        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(thisStringAgain.charAt(i), 16) << 4)
                    + Character.digit(thisStringAgain.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Extends data to the next multiple of 16 bytes with bytes from nextRandomByte; a length
     * already on a boundary, including 0, returns the same array. For example 20 bytes get 12 pad
     * bytes, for 32 in all.
     */
    static byte[] padWithRandomBytes(byte[] data16) {
        if (data16 == null) {
            return null;
        }

        if (data16.length % 16 == 0) {
            return data16;
        }

        int padLength = 16 - (data16.length % 16);
        // randomHexString(12) gives 24 hex digits, which hexToBytes turns back into exactly 12
        // bytes.
        String randomness = randomHexString(padLength);
        byte[] padding = ByteArrays.hexToBytes(randomness);
        return concat(data16, padding);
    }

    /**
     * Returns a new array holding a followed by b; neither input may be null.
     */
    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * Parses base 16, so "1A" gives 26; null, empty or non-hex input, or a value beyond int range
     * such as "ffffffff", gives 0.
     */
    static int parseHexSafe(String hexString) {
        try {
            return Integer.parseInt(hexString, 16);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Each byte becomes two uppercase digits, so the result has 2*byteCount characters and is
     * empty for zero or negative counts.
     */
    static String randomHexString(int byteCount) {
        String hexString = "";
        for (int i = 0; i < byteCount; i++) {
            hexString += ByteArrays.byteToHex(nextRandomByte());
        }
        return hexString;
    }

    /**
     * Runs a single ping to a fixed host; exit status 0 means a reply came back, while a failure
     * to start the process or an interrupt counts as no connection.
     */
    private static boolean canPingHost() {
        Runtime runtime = Runtime.getRuntime();
        try {
            String pingCommandParamters = "/system/bin/ping -c 1 8.8.8.8";
            Process pingProcess = runtime.exec(pingCommandParamters);
            int returnVal = pingProcess.waitFor();
            return (returnVal == 0);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false when the keyguard service is unavailable.
     */
    static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return (km != null && km.isKeyguardLocked());
    }

    /**
     * Same block rounding as padWithRandomBytes but pads with zero bytes, so 5 bytes become 16
     * with 11 zeros.
     */
    static byte[] padWithZeros(byte[] data16) {
        if (data16 == null) {
            return null;
        }

        if (data16.length % 16 == 0) {
            return data16;
        }

        int padLength = 16 - (data16.length % 16);
        byte[] padding = new byte[padLength];
        return concat(data16, padding);
    }

    /**
     * XORs equal-length arrays byte by byte into a new array; differing lengths give null.
     */
    static byte[] xorBytes(byte[] a, byte b[]) {
        if (a.length != b.length) {
            return null;
        }
        byte[] result = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }
        return result;
    }

    /**
     * Expects ten comma-separated decimal values taken in pairs per distance (10, 20, 30, 50, 100
     * cm), the first of each pair for the ARCS setter and the second for ARC1S; thresholdsToString
     * writes the same order. Fewer than ten values throws an index exception.
     */
    static Thresholds parseThresholds(String value) {
        String[] strArr = value.split(",");
        Thresholds result = new Thresholds();

        if (strArr.length == 0) {
            return new Thresholds();
        }

        result.setARCS_10cm(Integer.valueOf(strArr[0], 10));
        result.setARC1S_10cm(Integer.valueOf(strArr[1], 10));
        result.setARCS_20cm(Integer.valueOf(strArr[2], 10));
        result.setARC1S_20cm(Integer.valueOf(strArr[3], 10));
        result.setARCS_30cm(Integer.valueOf(strArr[4], 10));
        result.setARC1S_30cm(Integer.valueOf(strArr[5], 10));
        result.setARCS_50cm(Integer.valueOf(strArr[6], 10));
        result.setARC1S_50cm(Integer.valueOf(strArr[7], 10));
        result.setARCS_100cm(Integer.valueOf(strArr[8], 10));
        result.setARC1S_100cm(Integer.valueOf(strArr[9], 10));
        return result;
    }

    /**
     * Builds a trust manager that first runs the platform's default X.509 trust managers over the
     * server chain, then compares the leaf certificate's encoded public key with one fixed key,
     * and installs it as the default HTTPS socket factory for the process.
     */
    private static void installPinnedTrust() {
        X509TrustManager tm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
            }

            public void checkServerTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
                try {
                    // Initialising with a null KeyStore loads the system's default trusted CAs;
                    // any failure from them is rethrown as CertificateException so the handshake
                    // fails.
                    TrustManagerFactory tmf = TrustManagerFactory
                            .getInstance("X509");
                    tmf.init((KeyStore) null);

                    for (TrustManager trustManager : tmf.getTrustManagers()) {
                        ((X509TrustManager) trustManager).checkServerTrusted(
                                chain, authType);
                    }
                } catch (Exception e) {
                    throw new CertificateException(e);
                }

                // Only the first (leaf) certificate is pinned, and its key must be RSA or the cast
                // throws ClassCastException.
                byte[] der = ((RSAPublicKey) chain[0].getPublicKey()).getEncoded();

                // BigInteger with sign 1 reads the DER bytes as a non-negative number, so
                // toString(16) gives lowercase hex without leading zeros; the comparison below
                // ignores case.
                String key = new BigInteger(1, der).toString(16);
                // Pinned public key of the expected server certificate
                String desiredKey = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c04bd0940c1074b1e415e36552dd94db637562bbc292fa3e1cce4ba4f182f2112ca94e02db8e4406b60bf2ffb61fc7b23563d1a03723daa2478fc378d3483db59f7f61242e7a2677c48bc4c34e3de211eeccfe82a37cbd69e3375c81b74aeb391bdb2e836a551ba8d1558a3184ee738ef41344c2196f0e56e54c6708aa9e7235896105a66dafb15b3fa79ccaeda41a19675c3ef1592d8698ed395718c8037e411e6eeb75986cf1d556f2d71dde98e21a7d919a508bce96a77c018fb7000a75f6e3ca58284fdcc2ced1c6bab141dfcc9252d3534de2b125b29fee903592be8c6660a73321f6cf8c0866fe49fdf6253e313c4a781f29fedba7e21117bcb5af7c550203010001";
                if (!desiredKey.equalsIgnoreCase(key)) {
                    throw new CertificateException("Exception: Certificate not recognized");
                }
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        // Trust manager that validates the chain and checks the pinned key
        TrustManager[] trustAllCerts = {tm};

        // Install the pinning trust manager as the default for HTTPS
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered; failures here are
            // only printed, leaving the previous default factory in place.
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when a PIN, pattern or password is set; unlike isKeyguardLocked there is no null check
     * on the service.
     */
    private static boolean isKeyguardSecure(Context context) {
        KeyguardManager keyguardmanager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardmanager.isKeyguardSecure();
    }

    /**
     * Overwrites buffer in place with nextRandomByte values; the return is null on every path, so
     * callers read the filled buffer itself.
     */
    static byte[] fillRandom(byte[] buffer) {
        if (buffer == null || buffer.length <= 0) {
            return null;
        }

        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = ByteArrays.nextRandomByte();
        }
        return null;
    }

    static byte nextRandomByte() {
        SecureRandom secureRandom = new SecureRandom();
        // nextInt(242) + 15 spans 15 to 256, and the byte cast wraps 128 and above to negatives
        // and 256 to 0. Trace: 200 + 15 = 215, cast to -41, unsignedByte leaves -41, Math.abs
        // gives 41, returned as is; a draw of 241 gives 256, cast to 0, then raised to 15.
        byte temp = (byte) (secureRandom.nextInt(242) + 15);
        temp = ByteArrays.unsignedByte(temp);
        temp = (byte) Math.abs(temp);
        if (temp < 0x0F) {
            temp = (byte) (temp + 0x0F);
        }
        return temp;
    }

    /**
     * Returns a string of the same length as value with each char replaced by a code from
     * nextRandomByte; null or empty input gives null.
     */
    static String randomizeString(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value);
        for (int i = 0; i < value.length(); i++) {
            sb.setCharAt(i, (char) nextRandomByte());
        }
        return sb.toString();
    }

    /**
     * Reads the secure LOCK_PATTERN_ENABLED setting; a missing setting or a SecurityException
     * counts as disabled.
     */
    private static boolean isLockPatternEnabled(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        boolean patternEnabled = false;
        try {
            patternEnabled = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCK_PATTERN_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException | SecurityException e) {
        }
        return patternEnabled;
    }

    /**
     * Shifts value right by offset and keeps the low size bits; setBit ignores positions above 7,
     * so the mask has at most 8 bits. For example 0x0AB0 with offset 4 and size 4 shifts to 0x00AB
     * and masks to 0x0B.
     */
    static byte extractBits(short value, int offset, int size) {
        // An out-of-range offset or size returns 0 rather than throwing.
        if (offset > 31 || offset < 0 || size > 31 || size < 0) {
            return 0;
        }

        byte mask = 0;
        for (int i = 0; i < size; i++) {
            mask = ByteArrays.setBit(mask, i);
        }
        value = (short) (value >> offset);
        value = (short) (value & mask);
        return (byte) value;
    }

    /**
     * Sums into a long so the total cannot wrap; integer division truncates toward zero, so {1, 2}
     * averages to 1 and {-1, -2} to -1.
     */
    static byte averageByte(byte[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        long total = 0;
        for (byte value : values) {
            total += value;
        }
        return (byte) (total / values.length);
    }

    /**
     * There is no null check, so a null array throws, and an empty array divides 0 by 0 in float
     * and gives NaN.
     */
    static float averageFloat(float[] values) {
        double total = 0;
        for (float value : values) {
            total += value;
        }
        return (float) total / values.length;
    }

    /**
     * p is always 1, since x - (x - 1) stays 1 even when int arithmetic wraps; q is then 2,
     * (1*1*2*2) % 4 is 0, and (0 + 9) / 2 is 4 for every x.
     */
    static int alwaysFour(int x) {
        int p = x - (x - 1);
        int q = p + 1;
        int magicNumber = (p*p*q*q)%4;
        return (magicNumber+9)/2;
    }

    /**
     * The long accumulator keeps a sum of many large ints from wrapping before the division; null
     * or empty input gives 0.
     */
    static int averageInt(int[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        long total = 0;
        for (int value : values) {
            total += value;
        }
        return (int) (total / values.length);
    }

    /**
     * Returns to minus from in milliseconds for two strings in the currentTimestamp format; the
     * zone offset in each string is honoured, and a parse failure returns -1.
     */
    static long timeDifference(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date fromDate;
        Date toDate;
        try {
            fromDate = f.parse(from);
            toDate = f.parse(to);
            return (toDate.getTime() - fromDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Row i holds the pair for one distance in the order 10, 20, 30, 50, 100 cm, with column 0
     * going to ARCS and column 1 to ARC1S; the matrix needs at least five rows of two, as
     * parseIntMatrix(s, 5, 2) gives.
     */
    static Thresholds toThresholds(int[][] intMatrix) {
        Thresholds newThresholds = new Thresholds();
        newThresholds.setARCS_10cm(intMatrix[0][0]);
        newThresholds.setARC1S_10cm(intMatrix[0][1]);
        newThresholds.setARCS_20cm(intMatrix[1][0]);
        newThresholds.setARC1S_20cm(intMatrix[1][1]);
        newThresholds.setARCS_30cm(intMatrix[2][0]);
        newThresholds.setARC1S_30cm(intMatrix[2][1]);
        newThresholds.setARCS_50cm(intMatrix[3][0]);
        newThresholds.setARC1S_50cm(intMatrix[3][1]);
        newThresholds.setARCS_100cm(intMatrix[4][0]);
        newThresholds.setARC1S_100cm(intMatrix[4][1]);
        return newThresholds;
    }

    /**
     * Writes the ten values in the order parseThresholds reads them, so the two convert back and
     * forth.
     */
    static String thresholdsToString(Thresholds thresholds) {
        return thresholds.getARCS_10cm() + "," + thresholds.getARC1S_10cm() + "," +
                thresholds.getARCS_20cm() + "," + thresholds.getARC1S_20cm() + "," +
                thresholds.getARCS_30cm() + "," + thresholds.getARC1S_30cm() + "," +
                thresholds.getARCS_50cm() + "," + thresholds.getARC1S_50cm() + "," +
                thresholds.getARCS_100cm() + "," + thresholds.getARC1S_100cm();
    }

    /**
     * Decodes at most maxRead chars in the given charset, looping because one read may return
     * fewer chars than asked; it stops at end of stream or once the buffer is full, and leaves the
     * stream open for the caller.
     */
    static String readStream(InputStream body, int maxRead, String charset) throws IOException {
        InputStreamReader in = new InputStreamReader(body, charset);
        char[] buffer = new char[maxRead];
        int totalRed = 0;
        int numRead = 0;
        while (totalRed < maxRead
                && (numRead = in.read(buffer, totalRed, buffer.length
                - totalRed)) != -1) {
            totalRed = totalRed + numRead;
            float currentProgress = (totalRed * 100) / maxRead;
        }
        if (totalRed == -1) {
            return null;
        }
        // Keeps only the chars actually read, so a short body gives a short string and an empty
        // body a zero-length one.
        return new String(buffer, 0, Math.min(totalRed, maxRead));
    }

    /**
     * Form-encodes arg as UTF-8, so spaces become + and reserved characters become %XX escapes.
     */
    static String urlEncode(String arg)
    {
        try {
            return URLEncoder.encode(arg,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * The https argument is the scheme to match against the lowercased URL protocol. Only an HTTP
     * 200 body is returned, read up to 100000 chars; any other status, or an exception inside the
     * request, gives null, while a failure in openConnection propagates as IOException.
     */
    static String fetchUrl(URL url, String https, String method, String charset, int readTimeout, int connectTimeout) throws IOException {
        InputStream is = null;
        String jsonList = null;
        HttpURLConnection httpConnection;
        if (url.getProtocol().toLowerCase().equals(https)) {
            // Build.VERSION_CODES.M is API 23, so devices on that level or lower get the pinned
            // trust manager before the connection is opened.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                ByteArrays.installPinnedTrust();
            }
            httpConnection = (HttpsURLConnection) url.openConnection();
        } else {
            httpConnection = (HttpURLConnection) url.openConnection();
        }
        try {
            httpConnection.setReadTimeout(readTimeout);
            httpConnection.setConnectTimeout(connectTimeout);
            httpConnection.setRequestMethod(method);
            httpConnection.setDoInput(true);
            // Starts the query
            httpConnection.connect();
            int response = httpConnection.getResponseCode();
            // Returning here still runs the finally block, so the connection is disconnected.
            if (response != HttpURLConnection.HTTP_OK)
                return null;
            is = httpConnection.getInputStream();

            if (is != null) {
                jsonList = ByteArrays.readStream(is, 100000, charset);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // close input stream
            if (is != null) {
                is.close();
            }
            // disconnect Http Url Connection
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return jsonList;
    }

    /**
     * Each byte becomes two uppercase digits, with a space after every byte when space is set, so
     * {0x0A, -1} gives "0A FF " including the trailing space.
     */
    static String bytesToHex(byte[] bytes, boolean space) {
        String hexString = "";
        for (byte b : bytes) {
            if (space) {
                hexString += ByteArrays.byteToHex(b) + " ";
            } else {
                hexString += ByteArrays.byteToHex(b);
            }
        }
        return hexString;
    }

    /**
     * Schedules a persisted periodic run of UpdationJobService every period ms on any network;
     * persisting across reboots needs the RECEIVE_BOOT_COMPLETED permission, and scheduling an id
     * again replaces the job under that id.
     */
    static void scheduleUpdateJob(Context context, int id, long period) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(context, UpdationJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPeriodic(period);
        builder.setRequiresDeviceIdle(false);
        builder.setPersisted(true);
        JobInfo info = builder.build();
        jobScheduler.schedule(info);
    }

    /**
     * Schedules a single persisted run of VisitorHandlerJobService no earlier than minimumDelay ms
     * from now; the conference name goes into the extras under "confName" only when sendConfName
     * is set.
     */
    static void scheduleVisitorJob(Context context, int id, boolean sendConfName, String conferenceName, long minimumDelay) {
        ComponentName componentName = new ComponentName(context, VisitorHandlerJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(id, componentName);
        if (sendConfName) {
            PersistableBundle extras = new PersistableBundle();
            extras.putString("confName", conferenceName);
            builder.setExtras(extras);
        }
        builder.setMinimumLatency(minimumDelay);
        builder.setPersisted(true);
        builder.setRequiresDeviceIdle(false);
        JobInfo jobInfo = builder.build();
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(jobInfo);
    }

    static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the pattern setting is on or the keyguard reports a secure lock of any kind.
     */
    static boolean hasLockScreen(Context context) {
        return (ByteArrays.isLockPatternEnabled(context) || ByteArrays.isKeyguardSecure(context));
    }

    /**
     * Scans this app's pending jobs for one with referenceJobId.
     */
    static boolean isJobPending(Context context, int referenceJobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo j : jobs) {
            if (j.getId() == referenceJobId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares length bytes from offsetA in a with those from offsetB in b; the same array
     * reference counts as equal without looking at the offsets, and a null on one side only gives
     * false.
     */
    static boolean regionEquals(byte[] a, int offsetA, byte[] b, int offsetB, int length) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.length < length || b.length < length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (a[i + offsetA] != b[i + offsetB]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Element-wise equality; any null, including both null, gives false, and two empty arrays give
     * true.
     */
    static boolean bytesEqual(byte[] a, byte[] b) {
        boolean equal = false;
        if (a != null && b != null && a.length == b.length) {
            for (int i = 0; i < b.length; i++) {
                if (b[i] != a[i]) {
                    return false;
                }
            }
            equal = true;
        }
        return equal;
    }

    /**
     * Copies rangeSize bytes starting at rangeStart into a new array; a range reaching past the
     * end of src throws.
     */
    static byte[] copyRange(byte[] src, int rangeStart, int rangeSize) {
        byte[] result = new byte[rangeSize];
        for (int i = 0; i < rangeSize; i++) {
            result[i] = src[i + rangeStart];
        }
        return result;
    }

    /**
     * Joins three arrays in order through two concat calls.
     */
    static byte[] concatThree(byte[] a, byte[] b, byte[] c) {
        return ByteArrays.concat(ByteArrays.concat(a, b), c);
    }

    /**
     * putLong writes 8 big-endian bytes into a 10-byte buffer, so the result ends in two zero
     * bytes: 1 gives 00 00 00 00 00 00 00 01 00 00.
     */
    static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.putLong(x);
        return buffer.array();
    }

    /**
     * ORs in the single bit for positions 0 to 7, 0 being least significant; other positions
     * return x unchanged.
     */
    static byte setBit(byte x, int position) {
        if (position > 7 || position < 0) {
            return x;
        }
        switch (position) {
            case 0:
                x |= (byte) 0x01;
                break;
            case 1:
                x |= (byte) 0x02;
                break;
            case 2:
                x |= (byte) 0x04;
                break;
            case 3:
                x |= (byte) 0x08;
                break;
            case 4:
                x |= (byte) 0x10;
                break;
            case 5:
                x |= (byte) 0x20;
                break;
            case 6:
                x |= (byte) 0x40;
                break;
            case 7:
                x |= (byte) 0x80;
                break;
        }
        return x;
    }

    /**
     * Fills 77 of 100 slots in this order: A to Z (0-25), a to z (26-51), six punctuation marks
     * (52-57), digits 0 to 9 (58-67) and nine symbols (68-76); the last 23 slots stay as char 0.
     */
    static char[] buildCharTable() {
        char[] ADASCIITable = new char[100];
        int pos = 0;
        for (char i = 65; i < 91; i++) {
            ADASCIITable[pos++] = i;
        }
        for (char i = 97; i < 123; i++) {
            ADASCIITable[pos++] = i;
        }
        ADASCIITable[pos++] = '.';
        ADASCIITable[pos++] = ' ';
        ADASCIITable[pos++] = '(';
        ADASCIITable[pos++] = ')';
        ADASCIITable[pos++] = ',';
        ADASCIITable[pos++] = '?';
        for (char i = 48; i < 58; i++) {
            ADASCIITable[pos++] = i;
        }
        ADASCIITable[pos++] = '\'';
        ADASCIITable[pos++] = '%';
        ADASCIITable[pos++] = ';';
        ADASCIITable[pos++] = ':';
        ADASCIITable[pos++] = '@';
        ADASCIITable[pos++] = '_';
        ADASCIITable[pos++] = '=';
        ADASCIITable[pos++] = '*';
        ADASCIITable[pos++] = '/';
        return ADASCIITable;
    }

    /**
     * Adds 256 to a negative value and casts back to byte, which wraps to the same value: -41
     * becomes 215 and then -41 again, so the input comes back unchanged.
     */
    static byte unsignedByte(byte b) {
        int x = b;
        int y;
        if (x < 0) {
            y = x + 256;
        } else {
            y = x;
        }
        return (byte) y;
    }

    static byte xorByte(byte a, byte b) {
        int x = a ^ b;
        return (byte) x;
    }

    /**
     * Positions outside 0 to 7 give false; the arithmetic shift makes bit 7 read as set for any
     * negative x.
     */
    static boolean testBit(byte x, int position) {
        return position <= 7 && position >= 0 && ((x >> position) & 1) == 1;
    }
}
