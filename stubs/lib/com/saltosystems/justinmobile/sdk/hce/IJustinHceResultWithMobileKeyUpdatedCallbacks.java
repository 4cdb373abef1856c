// Stand-in for com.saltosystems.justinmobile.sdk.hce.IJustinHceResultWithMobileKeyUpdatedCallbacks
// of the Salto JustIN Mobile SDK (not served by any registry): how an NFC (HCE) opening reports back.
package com.saltosystems.justinmobile.sdk.hce;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;
import com.saltosystems.justinmobile.sdk.model.Result;

public interface IJustinHceResultWithMobileKeyUpdatedCallbacks {
    void onMobileKeyUpdated(MobileKey updatedMobileKey, String installationId);

    void onSuccess(Result result, String installationId);

    void onFailure(JustinException justinException, String installationId);
}
