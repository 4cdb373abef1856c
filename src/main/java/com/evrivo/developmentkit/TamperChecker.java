/*
 * Inspects the running environment on a background thread and, when a check is triggered, reports
 * a code and ends the process. checkIntegrity tries the checks in this order: debug signing or an
 * attached debugger, su or test-keys, permission protection levels, then emulator properties. Each
 * check maps to its own code, and -1 means none was triggered. Debug state travels in a 16-byte
 * random token whose last byte is set to the average of the first fifteen when flagged, so callers
 * test the token rather than a boolean.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

final class TamperChecker {

    /**
     * volatile so startMonitor sees the latest value from any thread. It is cleared only after a
     * check is triggered, so a run that triggers nothing leaves it set and later calls start
     * nothing.
     */
    private static volatile boolean running = false;

    private static String getSystemProperty(String key) throws Exception {
        // Reads a system property by reflection on SystemProperties.get. invoke is given the class
        // as its target, which a static method ignores, and any lookup failure propagates to the
        // caller.
        Class<?> systemProperties = Class.forName("android.os.SystemProperties");
        Method getMethod = systemProperties.getMethod("get", String.class);
        return (String) getMethod.invoke(systemProperties, key);
    }

    static void startMonitor(final Context context, ArcBlue arcBlue) {
        // Starts at most one monitor at a time, and only when a context and an ArcBlue instance
        // are both given.
        if (!running && context != null && arcBlue != null) {
            running = true;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = checkIntegrity(context);
                    if (result != -1) {
                        try {
                            // Failures in notifyTamper are swallowed, and the finally block kills
                            // the process after any triggered check whether or not the
                            // notification succeeded.
                            TamperNotifier.notifyTamper(context, result);
                        } catch (Exception ignored) {
                        } finally {
                            running = false;
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }
            });
            thread.start();
        }
    }

    private static boolean hasTestKeys() {
        String systemPropertyTags = Build.TAGS;
        return systemPropertyTags != null && systemPropertyTags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : paths) {
            // The first listed path that exists is enough to report a su binary.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as a permission the package declares has a different protection level
     * from the one PackageManager resolves for that name. No declared permissions, all levels
     * matching, or any exception all give true.
     */
    private static boolean hasForeignPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean result = true;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            PermissionInfo[] permissions = packageInfo.permissions;
            if (permissions != null) {
                for (int i = 0; i < permissions.length; ++i) {
                    PermissionInfo pi = permissions[i];
                    PermissionInfo itemInfo = pm.getPermissionInfo(pi.name, 0);
                    int protectionLevel = itemInfo.protectionLevel;
                    result = !(pi.protectionLevel != protectionLevel);
                    if (!result) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            result = true;
        }
        return result;
    }

    private static boolean hasSuCommand() {
        Process process = null;
        BufferedReader stdInput = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any line of output from which means su was found on the path. If which cannot run,
            // the Throwable branch reports false, and in every case the process is destroyed and
            // the reader closed.
            if (stdInput.readLine() != null) {
                return true;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (stdInput != null) {
                try {
                    stdInput.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    private static final X500Principal DEBUG_PRINCIPAL = new X500Principal("CN=Android Debug,O=Android,C=US");

    /**
     * Starts from random bytes, redrawn until byte 15 differs from the average of bytes 0–14. For
     * each signing certificate it refreshes one token byte and checks the subject. A
     * debug-certificate subject sets byte 15 to that average, which is the mark later code looks
     * for.
     */
    private static byte[] buildSignatureToken(Context context) {
        byte[] token = new byte[16];
        do {
            ByteArrays.fillRandom(token);
        } while (ByteArrays.averageByte(ByteArrays.copyRange(token, 0, 15)) == token[15]);

        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures;
            boolean debugSigned = false;
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < signatures.length; i++) {
                if (i < 16) {
                    token[i] = ByteArrays.nextRandomByte();
                }
                X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(
                        new ByteArrayInputStream(signatures[i].toByteArray()));
                if (certificate.getSubjectX500Principal().equals(DEBUG_PRINCIPAL)) {
                    debugSigned = true;
                    break;
                }
            }
            if (debugSigned) {
                token[15] = ByteArrays.averageByte(
                        ByteArrays.copyRange(token, 0, 15));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return token;
    }

    private static boolean isCompromised() {
        return hasTestKeys() || hasSuBinary() || hasSuCommand();
    }

    static byte[] getSignatureHash(Context context) {
        boolean debuggerConnected = Debug.isDebuggerConnected();
        byte[] token = buildSignatureToken(context);
        // An attached debugger applies the same mark as debug signing, so callers cannot tell the
        // two apart.
        if (debuggerConnected) {
            token[token.length - 1] =
                    ByteArrays.averageByte(ByteArrays.copyRange(token, 0, token.length - 1));
        }
        return token;
    }

    /**
     * The mark must appear on the first token and on five fresh ones in a row before 51 is
     * returned; a single unmarked recheck returns -1 without running the other checks. The
     * remaining codes are 56 for root indicators, 53 for a permission mismatch and 54 for an
     * emulator.
     */
    private static int checkIntegrity(Context context) {
        byte[] initial = getSignatureHash(context);
        if (ByteArrays.averageByte(ByteArrays.copyRange(initial, 0, initial.length - 1))
                == initial[initial.length - 1]) {
            boolean ok = true;
            for (int i = 0; i < 5; i++) {
                byte[] recheck = getSignatureHash(context);
                if (ByteArrays.averageByte(ByteArrays.copyRange(recheck, 0, recheck.length - 1))
                        != recheck[recheck.length - 1]) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                ArcBlue.release(context);
                TaptapService.shutdown();
                return 51;
            }
        } else {
            if (isCompromised()) {
                TaptapService.shutdown();
                return 56;
            } else {
                // A mismatch must repeat on five further checks before 53 is reported. One
                // matching check among them returns -1, which also skips the emulator test.
                boolean permissionsOk = hasForeignPermissions(context);
                if (!permissionsOk) {
                    boolean ok = true;
                    for (int i = 0; i < 5; i++) {
                        if (hasForeignPermissions(context)) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) {
                        TaptapService.shutdown();
                        return 53;
                    }
                    return -1;
                }
                if (isEmulator()) {
                    TaptapService.shutdown();
                    return 54;
                }
                return -1;
            }
        }
        return -1;
    }

    private static boolean isEmulator() {
        boolean result = false;
        try {
            // Any exception while reading these properties leaves the result false, even if a
            // later Build field would have matched.
            if (getSystemProperty("ro.hardware").contains("goldfish")
                    || getSystemProperty("ro.product.model").equals("sdk")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT)) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
