/*
 * Keeps one push token per install: a token that differs from the stored one goes to the holder
 * backend, and only a successful answer writes it to preferences, which getToken reads back. A
 * failed send leaves the old value stored, so the same token is sent again on its next setToken.
 */
package app.access.sdk.core.fcm;

import app.access.sdk.core.util.Logger;
import app.mitavik.core.AppPreferences;
import app.net.api.HolderRepository;

/**
 * The push token of this phone. A new token is kept in preferences and sent to the holder
 * backend; the same token again is not sent twice.
 */
public class FcmTokenStore {

    public static FcmTokenStore instance;

    public static FcmTokenStore getInstance() {
        if (instance == null) {
            instance = new FcmTokenStore();
        }
        return instance;
    }

    public void setToken(final String token) {
        // A null token is ignored, and a token equal to the stored one returns before any network
        // call.
        if (token == null || token.equals(getToken())) {
            return;
        }
        HolderRepository.getInstance().setFcmToken(token, new HolderRepository.ResultCallback() {
            @Override
            public void onResult(int resultCode, String message) {
                if (resultCode == 0) {
                    AppPreferences.getInstance().setStoredFcmToken(token);
                } else {
                    Logger.error("FcmTokenStore", "token not sent: " + resultCode + " " + message);
                }
            }
        });
    }

    public String getToken() {
        return AppPreferences.getInstance().getStoredFcmToken();
    }
}
