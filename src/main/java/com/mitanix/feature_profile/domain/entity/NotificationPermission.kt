/*
 * Mutable holder that pairs an optional uuid and name with an enabled flag.
 */
package com.mitanix.feature_profile.domain.entity

data class NotificationPermission(var uuid: String?, var enabled:Boolean, var name: String?)
