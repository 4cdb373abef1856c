// Stand-in for com.saltosystems.justinmobile.sdk.model.MobileKey of the Salto JustIN Mobile SDK
// (not served by any registry): holds the binary key the backend issues, as text.
package com.saltosystems.justinmobile.sdk.model;

public class MobileKey {
    private final String key;

    public MobileKey(String key) {
        this.key = key;
    }

    /** A key built from an empty text holds nothing to present to a lock. */
    public static boolean isEmpty(MobileKey mobileKey) {
        return mobileKey == null || mobileKey.key == null || mobileKey.key.isEmpty();
    }
}
