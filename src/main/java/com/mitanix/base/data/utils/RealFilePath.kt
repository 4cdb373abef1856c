/*
 * Works in two stages. A storage-access-framework document uri is first matched by its provider
 * authority and turned into either a direct path or a query on a media or download table. Any
 * other uri is handled by its scheme. All queries go through getDataColumn, which reads the legacy
 * DATA column of the first row and turns every failure into null.
 */
package com.mitanix.base.data.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Resolves a file or content uri to a path on the device's storage, or null when the content has
 * no file behind it.
 */
object RealFilePath {

    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            // The document id has the form "type:rest". For example, "image:42" splits into
            // ["image", "42"], and an id without a colon gives a single part.
            val parts = documentId.split(":")
            return when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (parts[0].equals("primary", ignoreCase = true) && parts.size > 1)
                        "${Environment.getExternalStorageDirectory()}/${parts[1]}"
                    else null
                "com.android.providers.downloads.documents" ->
                    documentId.toLongOrNull()?.let { id ->
                        getDataColumn(
                            context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id),
                            null,
                            null
                        )
                    }
                "com.android.providers.media.documents" -> {
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    // The media row is chosen by _id equal to the part after the colon.
                    contentUri?.let { getDataColumn(context, it, "_id=?", arrayOf(parts.getOrNull(1))) }
                }
                else -> null
            }
        }
        // Reached only for non-document uris, since every document uri returns above, even when
        // its authority is unknown.
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> getDataColumn(context, uri, null, null)
            ContentResolver.SCHEME_FILE -> uri.path
            else -> null
        }
    }

    @Suppress("DEPRECATION")
    private fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String?>?
    ): String? = try {
        // A null cursor passes through ?.use as null. use closes the cursor even when reading
        // throws, and the catch maps that throw to null, as it does when the DATA column is
        // missing.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                else null
            }
    } catch (e: Exception) {
        null
    }
}
