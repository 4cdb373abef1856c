package com.mitanix.baseapp.ui.nav

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController

/**
 * The app's deep links: the uri pattern of a named destination, and the extras of the intent that
 * opened a destination through one.
 */
object DeepLink {

    private const val SWP_URL_PATTERN = "swp://app/"

    /**
     * The uri the navigation graph registers for the destination named [deepLinkName], and the one
     * an intent opening it carries.
     */
    fun getSwpUrlPattern(deepLinkName: String): String = SWP_URL_PATTERN + deepLinkName

    /**
     * The navigation component puts the intent that opened a destination through a deep link
     * into the destination's arguments; these are that intent's extras, or null.
     */
    @Suppress("DEPRECATION")
    fun getDeepLinkExtras(arguments: Bundle): Bundle? =
        arguments.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.extras
}
