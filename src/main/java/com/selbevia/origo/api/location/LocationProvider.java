/*
 * Reads the device's last known position through Google Play services and publishes it to RxJava
 * subscribers. The constructor builds the GoogleApiClient with this object as its callback and
 * starts connecting. Once onConnected fires, refreshLastLocation copies the coordinates into
 * fields and emits this instance on the subject that observeLocation returns. Subscribers then
 * read getLatitude and getLongitude, which stay 0.0 until a first fix arrives.
 */
package com.selbevia.origo.api.location;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cipher.state.XorState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class LocationProvider implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static long stringKey = 4901013962480150963L;
    private double latitude;
    private double longitude;
    private GoogleApiClient apiClient;
    private Context context;
    /**
     * A PublishSubject only delivers to observers already subscribed, so anyone subscribing after
     * a fix was emitted waits for the next refreshLastLocation call.
     */
    private PublishSubject<LocationProvider> locationSubject = PublishSubject.create();

    // class constructor
    public LocationProvider(Context context) {
        this.context = context;

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Connecting is asynchronous, and the result arrives later through onConnected or
        // onConnectionFailed on this object.
        apiClient.connect();
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String decode(String encoded, int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // XorState keeps its key and index in static fields shared by all callers, so the whole
        // loop must run under its lock.
        synchronized (XorState.LOCK) {
            XorState.key = key;
            char[] result = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                int i = XorState.index;
                // Each char is XORed with the key times its position and with stringKey, and the
                // cast keeps the low 16 bits; at position 0 the key term is zero.
                result[i] = (char) (chars[i] ^ XorState.key * i ^ stringKey);
                XorState.index++;
            }
            return new String(result);
        }
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        try {
            // getLastLocation throws SecurityException when location permission is missing, and
            // here it is only logged with the exception message appended.
            refreshLastLocation();
        } catch (SecurityException e) {
            Log.d(decode("", TextUtils.lastIndexOf("", '0') + 50952).intern(),
                    decode("", KeyEvent.getDeadChar(0, 0) + 25673).intern() + e.getMessage());
        }
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        Log.d(decode("", 50951 - TextUtils.getOffsetAfter("", 0)).intern(),
                decode("", TextUtils.indexOf("", "", 0) + 23957).intern());
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Log.d(decode("", Color.red(0) + 50951).intern(),
                decode("", Color.rgb(0, 0, 0) + 16803315).intern());
    }

    public final Observable<LocationProvider> observeLocation() {
        return locationSubject;
    }

    public final void refreshLastLocation() throws SecurityException {

        // The client must already be connected, so call this after onConnected; a
        // SecurityException is passed on to the caller.
        android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        // The location is null when none is known yet, so nothing is emitted and the previous
        // coordinates stay.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationSubject.onNext(this);
        }
    }
}
