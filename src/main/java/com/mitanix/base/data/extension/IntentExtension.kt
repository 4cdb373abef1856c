/*
 * Builds implicit intents for mail, dialling and maps, and starts them from any Context. Each
 * intent carries FLAG_ACTIVITY_NEW_TASK so that a non-activity context, such as the application,
 * can start it. None of these calls catches ActivityNotFoundException.
 */
package com.mitanix.base.data.extension

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the e-mail app with a new message to [email], optionally with a subject.
 */
fun Context.sendEmailIntent(email: String, subject: String? = null) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)).apply {
        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The chooser is the intent actually started, so it needs the new-task flag too. A null title
    // leaves the system's default title.
    startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Opens the dialer with [phoneNumber] filled in; the user still confirms the call.
 */
fun Context.makeCallIntent(phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Opens a map app at the given point, with [label] as the marker's name.
 */
fun Context.startMapActivity(lat: Double, lng: Double, label: String?) {
    // For example, lat 52.5, lng 13.4 and label "Main Hall" give "52.5,13.4(Main%20Hall)", and the
    // uri becomes geo:52.5,13.4?q=52.5,13.4(Main%20Hall).
    val query = if (label.isNullOrBlank()) "$lat,$lng" else "$lat,$lng(${Uri.encode(label)})"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$query"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Without this JvmName the function would compile to the same static signature as the extension
 * above, whose receiver becomes its first Context parameter.
 */
@JvmName("startMapActivityWithContext")
fun startMapActivity(context: Context, lat: Double, lng: Double, label: String?) =
    context.startMapActivity(lat, lng, label)
