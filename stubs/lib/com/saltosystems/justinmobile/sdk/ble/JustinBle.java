// Stand-in for com.saltosystems.justinmobile.sdk.ble.JustinBle of the Salto JustIN Mobile SDK (not
// served by any registry). The locks are BLE devices: this plain stand-in checks the key it is
// given and, with no lock to talk to, reports that none was found.
package com.saltosystems.justinmobile.sdk.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;

public final class JustinBle {
    private static JustinBle instance;

    private final Context context;

    private JustinBle(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized JustinBle getInstance(Context context) {
        if (instance == null) {
            instance = new JustinBle(context);
        }
        return instance;
    }

    public void startOpening(MobileKey mobileKey, final IJustinBleResultAndDiscoverCallbacks callbacks)
            throws JustinException {
        if (MobileKey.isEmpty(mobileKey)) {
            throw new JustinException("No mobile key to open with");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onFailure(new JustinException("No lock found"));
            }
        });
    }
}
