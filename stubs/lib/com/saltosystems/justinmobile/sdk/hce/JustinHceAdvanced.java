// Stand-in for com.saltosystems.justinmobile.sdk.hce.JustinHceAdvanced of the Salto JustIN Mobile
// SDK (not served by any registry): holds the key provider and the callbacks that JustinHceService
// uses when a lock reads the phone over NFC.
package com.saltosystems.justinmobile.sdk.hce;

import android.content.Context;
import android.content.SharedPreferences;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;

import java.util.UUID;

public final class JustinHceAdvanced {

    /** Answers the key to present for this installation. */
    public interface MobileKeyProvider {
        MobileKey getMobileKey(String installationId);
    }

    private static MobileKeyProvider keyProvider;
    private static IJustinHceResultWithMobileKeyUpdatedCallbacks callbacks;
    private static String installationId;

    private JustinHceAdvanced() {
    }

    public static synchronized void initialize(Context context, MobileKeyProvider mobileKeyProvider,
                                               IJustinHceResultWithMobileKeyUpdatedCallbacks resultCallbacks,
                                               boolean debug) throws JustinException {
        if (mobileKeyProvider == null || resultCallbacks == null) {
            throw new JustinException("Key provider and callbacks are required");
        }
        installationId = installationId(context);
        keyProvider = mobileKeyProvider;
        callbacks = resultCallbacks;
    }

    static synchronized MobileKeyProvider keyProvider() {
        return keyProvider;
    }

    static synchronized IJustinHceResultWithMobileKeyUpdatedCallbacks callbacks() {
        return callbacks;
    }

    static synchronized String installationId() {
        return installationId;
    }

    private static String installationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("justin_hce", Context.MODE_PRIVATE);
        String id = preferences.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("installation_id", id).apply();
        }
        return id;
    }
}
