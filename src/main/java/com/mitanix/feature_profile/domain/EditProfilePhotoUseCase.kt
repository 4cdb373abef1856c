/*
 * Schedules a background upload of the signed-in user's photo through WorkManager and reports
 * whether that upload is still pending. The body builds a work request for the user target,
 * enqueues it and calls output with success at once, without waiting for the upload to finish. On
 * the UI thread it then observes the request's WorkInfo and turns each state change into the
 * uploading flag.
 */
package com.mitanix.feature_profile.domain

import androidx.lifecycle.MutableLiveData
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkInfo.State.RUNNING
import androidx.work.WorkManager
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import org.koin.core.component.inject

class EditProfilePhotoUseCase :
    BaseSwpSingleUseCase<EditProfilePhotoUseCase.Input, EditProfilePhotoUseCase.Result>() {

    override val analyticsEventName: String? = null

    private val appStateRepository: AppStateRepository by inject()

    private val workManager: WorkManager by inject()
    /**
     * True while the work is ENQUEUED or RUNNING. It turns false for any other state, such as
     * SUCCEEDED or FAILED, and is set by updateUploadingState.
     */
    val uploading = MutableLiveData<Boolean>()

    override val body = { input: Input, output: ((Result) -> Unit)? ->
        uploadPhoto(input, output)
    }

    private fun uploadPhoto(input: Input, output: ((Result) -> Unit)?) {
        // User ID
        val userId = appStateRepository.appState.signedInUserId ?: throw Exception("Signed in user ID is required")
        // Work request
        val workRequest = PhotoUploadWorker.createWorkRequest(
            imageUri = input.photoUri,
            id = userId,
            target = PhotoUploadApi.Target.USER
        )
        // Schedule the job
        workManager.enqueue(workRequest)
        // Trigger observer on UI thread
        uiWork {
            workManager.getWorkInfoByIdLiveData(workRequest.id).observeForever {
                updateUploadingState(it)
            }
        }
        // Wrap-up
        output?.invoke(Result.Success())
    }

    /**
     * @param workInfo on UI thread
     */
    private fun updateUploadingState(workInfo: WorkInfo) {
        uploading.value = workInfo.state == ENQUEUED || workInfo.state == RUNNING
    }

    sealed class Result {
        data class Success(val nothing: Void? = null) : Result()
    }

    data class Input(val photoUri: String)

}
