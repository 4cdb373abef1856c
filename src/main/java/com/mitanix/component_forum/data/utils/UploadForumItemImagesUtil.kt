/*
 * Tracks forum item image uploads as a LiveData map from item id to that item's image list.
 * Uploading builds one worker request per image that has a URI and chains the requests so they run
 * one after another. The item is recorded as in progress before the chain is enqueued. An observer
 * on the last request drops the item from the map once that request finishes.
 */
package com.mitanix.component_forum.data.utils

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_forum.domain.entity.ForumItemType

object UploadForumItemImagesUtil {

    val uploadInProgress: MutableLiveData<Map<Long, List<Image>>> = MutableLiveData()

    init {
        uploadInProgress.postValue(emptyMap())
    }

    fun getUploadingImagesByItemId(itemId: Long?): List<Image>? =
        itemId?.let { uploadInProgress.value?.getValue(it) }

    fun isInProgress(id: Long) = uploadInProgress.value?.containsKey(id) ?: false

    @SuppressLint("EnqueueWork")
    fun upload(
        workManager: WorkManager,
        forumItemId: Long,
        forumItemType: ForumItemType,
        images: List<Image>
    ) {
        // Images without a URI are skipped, so there can be fewer requests than images, yet the
        // map still stores the full image list.
        val uploadOperations = mutableListOf<OneTimeWorkRequest>().apply {
            images.forEach { it.uri ?: return@forEach
                val target = when (forumItemType) {
                    ForumItemType.MARKET -> PhotoUploadApi.Target.FORUM_MARKET
                    ForumItemType.POST -> PhotoUploadApi.Target.FORUM_POST
                    else -> throw Throwable("unsupported forum item type")
                }
                add(PhotoUploadWorker.createWorkRequest(it.uri!!, forumItemId, target))
            }
        }

        // For requests A, B and C the fold yields beginWith(A).then(B).then(C); with no requests
        // it stays null, so nothing is enqueued or recorded.
        val continuation = uploadOperations
            .fold(null) { chain: WorkContinuation?, request: OneTimeWorkRequest ->
                chain?.then(request) ?: workManager.beginWith(request)
            }
            ?.also {
                uploadOperations.lastOrNull() ?: return@also
                val updatedMap = mutableMapOf<Long, List<Image>>().apply {
                    uploadInProgress.value
                        ?.let { putAll(it) }

                    put(forumItemId, images)
                }

                uploadInProgress.postValue(updatedMap)
            }

        uiWork {
            // Only the last request is watched: in a chain it finishes no earlier than the ones
            // before it, and a failure further up the chain also leaves it finished.
            uploadOperations.lastOrNull()?.let {
                workManager.getWorkInfoByIdLiveData(it.id)
                    .observeForever { removeFinishedUpload(forumItemId, it) }
            }
        }

        continuation?.enqueue()
    }

    private fun removeFinishedUpload(id: Long, work: WorkInfo) {
        val updatedMap = mutableMapOf<Long, List<Image>>()
            .apply {
                uploadInProgress.value
                    ?.let { putAll(it) }
                // A finished state covers success, failure and cancellation, so any outcome clears
                // the entry, while queued or running states keep it.
                if (work.state.isFinished && containsKey(id)) remove(id)
            }

        uploadInProgress.value = updatedMap
    }
}
