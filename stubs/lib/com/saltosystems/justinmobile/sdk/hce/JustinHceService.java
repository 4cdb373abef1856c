// Stand-in for com.saltosystems.justinmobile.sdk.hce.JustinHceService of the Salto JustIN Mobile
// SDK (not served by any registry). The lock is an NFC reader (a device): when it selects the
// phone, this plain stand-in presents the key JustinHceAdvanced's provider answers and reports
// the session to its callbacks; without a key it reports a failure.
package com.saltosystems.justinmobile.sdk.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.saltosystems.justinmobile.sdk.common.OpResult;
import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;
import com.saltosystems.justinmobile.sdk.model.Result;

public abstract class JustinHceService extends HostApduService {
    private static final byte[] STATUS_OK = {(byte) 0x90, 0x00};
    private static final byte[] STATUS_NOT_FOUND = {(byte) 0x6A, (byte) 0x82};

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        JustinHceAdvanced.MobileKeyProvider provider = JustinHceAdvanced.keyProvider();
        IJustinHceResultWithMobileKeyUpdatedCallbacks callbacks = JustinHceAdvanced.callbacks();
        if (provider == null || callbacks == null) {
            return STATUS_NOT_FOUND;
        }
        String installationId = JustinHceAdvanced.installationId();
        MobileKey mobileKey = provider.getMobileKey(installationId);
        if (MobileKey.isEmpty(mobileKey)) {
            callbacks.onFailure(new JustinException("No mobile key to present"), installationId);
            return STATUS_NOT_FOUND;
        }
        callbacks.onSuccess(new Result(OpResult.OPENED), installationId);
        return STATUS_OK;
    }

    @Override
    public void onDeactivated(int reason) {
    }
}
