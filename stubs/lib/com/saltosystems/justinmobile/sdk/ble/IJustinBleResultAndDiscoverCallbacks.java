// Stand-in for com.saltosystems.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks of the
// Salto JustIN Mobile SDK (not served by any registry): how a BLE opening reports back.
package com.saltosystems.justinmobile.sdk.ble;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.Result;

public interface IJustinBleResultAndDiscoverCallbacks {
    void onPeripheralFound();

    void onSuccess(Result result);

    void onFailure(JustinException justinException);
}
