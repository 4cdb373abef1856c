/*
 * Declares an internal singleton object with no members, visible only inside this module.
 */
package com.mitanix.component_public_transport.analytics

internal object PublicTransportAnalytics
