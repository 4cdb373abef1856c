/*
 * Android service that registers for accelerometer events on creation. Two strong readings 120 to
 * 600 ms apart count as a taptap, which starts BleScanner.connectActive. A static instance lets
 * other code reach the running service. The checking flag blocks further knocks until
 * securityCheckStart is called after the session, and onDestroy unregisters the listener and
 * clears instance.
 */
package com.evrivo.developmentkit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * Listens to the accelerometer for two knocks in a row (taptap) and then connects the nearest
 * active reader. The sensitivity level, 0 to 9 (PreferenceStore), sets how strong a knock must
 * be: the higher the level, the lighter the knock.
 */
public class TaptapService extends Service implements SensorEventListener {

    /**
     * Set in onCreate and cleared in onDestroy, so isRunning follows the service lifecycle.
     */
    private static volatile TaptapService instance;
    /** Cleared when a taptap attempt was refused, so the next knock starts afresh. */
    static volatile boolean serviceActive;

    private SensorManager sensorManager;
    private boolean enabled = true;
    private float threshold = 13f;
    private long lastKnock;
    private volatile boolean checking;

    static TaptapService getInstance() {
        return instance;
    }

    static boolean isRunning() {
        return instance != null;
    }

    /** Stops the service, for example when tampering was found. */
    static void shutdown() {
        TaptapService service = instance;
        if (service != null) {
            service.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        enabled = PreferenceStore.isEnabled(this);
        // The threshold is computed before the sensor is registered, so the first event already
        // uses the stored level.
        onTaptapSensitivity(PreferenceStore.getSensitivityLevel(this));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void onTaptapEnable(boolean enable) {
        enabled = enable;
    }

    void onTaptapSensitivity(int level) {
        // The level is clamped to 0 to 9. Level 0 needs 25 m/s² and level 9 needs 11.5 m/s²,
        // against the 9.8 of gravity at rest.
        threshold = 25f - 1.5f * Math.max(0, Math.min(9, level));
    }

    /** A reader session ended: knocks are taken again. */
    void securityCheckStart() {
        checking = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled || checking) return;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The magnitude includes gravity, so a device at rest reads about 9.8 and stays below even
        // the lowest threshold of 11.5.
        double force = Math.sqrt(x * x + y * y + z * z);
        if (force < threshold) return;
        long now = System.currentTimeMillis();
        // The second knock must come more than 120 ms and less than 600 ms after the first. Knocks
        // at 0 and 300 ms trigger. Knocks at 0 and 50 ms do not, and the 50 ms reading becomes the
        // new first knock.
        if (now - lastKnock > 120 && now - lastKnock < 600) {
            ArcBlue arcBlue = ArcBlue.getInstance();
            if (arcBlue != null) {
                // Set before connecting, so sensor events during the session are ignored until
                // securityCheckStart clears it. Without an ArcBlue instance nothing starts and
                // checking stays false.
                checking = true;
                serviceActive = true;
                BleScanner.getInstance(this, arcBlue).connectActive();
            }
            // Reset to 0 so a third knock cannot pair with the second and instead starts a new
            // pair.
            lastKnock = 0;
        } else {
            lastKnock = now;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
