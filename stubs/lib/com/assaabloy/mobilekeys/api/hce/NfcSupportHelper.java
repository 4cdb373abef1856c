// Stand-in for com.assaabloy.mobilekeys.api.hce.NfcSupportHelper of the HID mobile-keys SDK (not
// served by any registry): the two checks the app calls, answered from the platform.
package com.assaabloy.mobilekeys.api.hce;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

public final class NfcSupportHelper {

    private NfcSupportHelper() {
    }

    public static boolean supportsNfc(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
