/*
 * Abstract application base that publishes itself through a static instance and starts the Stetho
 * debug bridge and Joda-Time Android timezone data on creation, while subclasses supply
 * credentials, activity and service classes, locale and certificate pins.
 */
package com.mitanix.base.device

import android.app.Application
import android.graphics.drawable.Drawable

import com.facebook.stetho.Stetho

import java.util.Locale

import net.danlew.android.joda.JodaTimeAndroid

abstract class BaseApp : Application() {

    companion object {
        lateinit var instance: BaseApp
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the other setup so code reached from onCreate can read it; reading instance
        // before onCreate throws, since it is lateinit.
        instance = this
        Stetho.initializeWithDefaults(this)
        JodaTimeAndroid.init(this)
    }

    abstract val apiToken: String
    abstract val apiSecret: String
    abstract val logApiToken: String
    abstract val appActivityClass: Class<*>
    abstract val actionServiceClass: Class<*>
    abstract val blurrySplashBitmap: Drawable?
    abstract var permissionDialogAlreadyDisplayed: Boolean
    abstract val selectedLocale: Locale
    abstract val loggerDatabaseEncryptionKey: String
    abstract val certificatePins: List<String>

    abstract fun resolveSelectedLocale(): Locale
}
