/*
 * Holds app-wide building and app settings in one process-wide object. Every property uses
 * Delegates.notNull, so each must be assigned before its first read, or the getter throws
 * IllegalStateException. The helper checks and getBuildingImageUrl read these properties, so they
 * fail the same way if called too early.
 */
package com.mitanix.base.domain

import kotlin.properties.Delegates
import org.joda.time.DateTime

/**
 * Object for Building Configuration values
 */
object BuildingConfig {

    /**
     * These are var, so they can be reassigned after the first assignment.
     */
    var appVersionName: String by Delegates.notNull()
    var appVersion: String by Delegates.notNull()
    var appName: String by Delegates.notNull()
    var appBuildDate: DateTime by Delegates.notNull()
    var currency: String by Delegates.notNull()
    var timezone: String by Delegates.notNull()
    var appLink: String by Delegates.notNull()
    var dralaniaWebUrl: String by Delegates.notNull()
    var invitationEmail: String by Delegates.notNull()
    var buildingName: String by Delegates.notNull()
    var longBuildingName: String by Delegates.notNull()
    var buildingGpsLat: Double by Delegates.notNull()
    var buildingGpsLng: Double by Delegates.notNull()
    var appFamily: AppFamily by Delegates.notNull()
    var supportedLanguages: List<String> by Delegates.notNull()
    var assetsRoot: String by Delegates.notNull()
    var appDistribution: String by Delegates.notNull()
    var environment: Environment by Delegates.notNull()

    var accessFeatureAvailable: Boolean by Delegates.notNull()
    var elevatorsFeatureAvailable: Boolean by Delegates.notNull()
    var guestbookFeatureAvailable: Boolean by Delegates.notNull()

    /**
     * This is an exact, case-sensitive comparison with appName.
     */
    fun isOneVanderbilt(): Boolean {
        return appName == "onevanderbilt"
    }

    fun isSlGreenAppFamily(): Boolean {
        return appFamily == AppFamily.SLG
    }

    // The same two checks read as properties
    val isOneVanderbilt: Boolean
        @JvmName("oneVanderbilt") get() = isOneVanderbilt()

    val isSlGreenAppFamily: Boolean
        @JvmName("slGreenAppFamily") get() = isSlGreenAppFamily()

    fun getBuildingImageUrl(buildingImageType: BuildingImageType): String {
        return "$assetsRoot/${buildingImageType.url}"
    }

    /**
     * Each url is relative to assetsRoot and has no leading slash, because getBuildingImageUrl
     * inserts the separator.
     */
    enum class BuildingImageType(val url: String) {
        DASHBOARD("Android/BuildingImage/dashboard@3x.png"),
        BUILDING_ABOUT("Android/BuildingImage/about@3x.png"),
        PROPERTY_OWNER_LOGO("Android/PropertyOwnerLogo/PropertyOwnerLogo@3x.png"),
        BUILDING_LOGO_ABOUT("Android/buildingLogoAbout/buildingLogoAbout@3x.png")
    }

    enum class Environment {
        DEV, STAGE, PROD
    }
}
