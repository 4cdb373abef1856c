/*
 * Handles broadcasts that carry a "REQUEST" string extra. For "ALARM_START" it asks the shared
 * BleController to start a BLE scan. Any other non-null value is only logged, and a missing extra
 * does nothing after the log line.
 */
package com.belrevo.android.libsupremaac.ble;

import app.lib.sdk.core.util.Logger;
import app.ble.control.BleController;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class ScanAlarmReceiver extends BroadcastReceiver {
    public final String TAG = ScanAlarmReceiver.class.getSimpleName();
    public static PowerManager.WakeLock wakeLock;

    private void startScan(Context context, Intent intent ) {
        // Start the BLE Scan
        Logger.d(TAG, "Start scan (alarm)");
        BleController.getInstance().startScanFromAlarm();
    }

    @Override
    public void onReceive(Context context, Intent intent ) {
        String request =intent.getStringExtra("REQUEST");
        Logger.log(TAG,"onReceive: "+request);
        // A broadcast without the extra logs "onReceive: null" and then stops here, since a switch
        // on a null String would throw.
        if (request != null) {
            switch (request) {
                case "ALARM_START":
                    startScan(context, intent);
                    break;
                default:
                    Logger.d(TAG,"unknown request: "+request);
            }
        }
    }
} // end ScanAlarmReceiver
