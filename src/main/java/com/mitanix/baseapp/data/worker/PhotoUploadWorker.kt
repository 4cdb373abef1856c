/*
 * createWorkRequest packs the image uri, item id and target name into the work's input data and
 * requires a connected network. doWork unpacks them, reads the image bytes through the content
 * resolver and posts them as a multipart upload. Missing input, an unknown target name or an
 * unreadable image ends the work as a failure. Server errors and thrown exceptions ask WorkManager
 * to retry, and any other unsuccessful response is a failure.
 */
package com.mitanix.baseapp.data.worker

import android.content.Context
import android.net.Uri
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.mitanix.baseapp.data.api.PhotoUploadApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Uploads one photo to the item it belongs to ([PhotoUploadApi.Target] and id); runs when a
 * network is available and is retried when the upload fails on the way.
 */
class PhotoUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, because WorkManager builds the worker with only the
     * context and parameters.
     */
    private val photoUploadApi: PhotoUploadApi by inject()

    override fun doWork(): Result {
        val imageUri = inputData.getString(KEY_IMAGE_URI)?.let { Uri.parse(it) } ?: return Result.failure()
        // getLong needs a default; when no id is stored, the value is -1.
        val id = inputData.getLong(KEY_ID, -1L)
        // The target travels by its enum name, so renaming a constant makes already-queued work
        // fail here.
        val target = inputData.getString(KEY_TARGET)
            ?.let { name -> PhotoUploadApi.Target.values().find { it.name == name } }
            ?: return Result.failure()

        val bytes = try {
            // The whole image is read into memory. A null stream and a read error both end as
            // failure.
            applicationContext.contentResolver.openInputStream(imageUri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        } ?: return Result.failure()

        val filePart = MultipartBody.Part.createFormData(
            "file",
            imageUri.lastPathSegment ?: "image.jpg",
            bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        return try {
            // The target goes as the part's name, the item's id as its value.
            val response = photoUploadApi.uploadPhoto(hashMapOf(target.jsonValue to id), false, filePart).execute()
            when {
                response.isSuccessful -> Result.success()
                // A code of 500 or more, such as 503, retries with WorkManager's backoff. A 4xx
                // code such as 413 fails for good.
                response.code() >= 500 -> Result.retry()
                else -> Result.failure()
            }
        } catch (e: Exception) {
            // Exceptions from execute, such as a dropped connection, count as temporary.
            Result.retry()
        }
    }

    companion object {
        private const val KEY_IMAGE_URI = "image_uri"
        private const val KEY_ID = "id"
        private const val KEY_TARGET = "target"

        /**
         * NetworkType.CONNECTED holds the work until some network is up.
         */
        fun createWorkRequest(imageUri: String, id: Long, target: PhotoUploadApi.Target): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<PhotoUploadWorker>()
                .setInputData(workDataOf(KEY_IMAGE_URI to imageUri, KEY_ID to id, KEY_TARGET to target.name))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
    }
}
