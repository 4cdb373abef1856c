/*
 * Queues photo uploads for one id as a sequential WorkManager chain and publishes which uploads
 * are still pending, keyed by id, then request UUID, with the image uri as value. The body builds
 * requests, chains and enqueues them, then inside uiWork merges them into the shared LiveData map
 * and observes each request until it finishes. Requests are enqueued on the Input's WorkManager
 * but observed through the injected one.
 */
package com.mitanix.baseapp.domain.usecase

import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.entity.Image
import org.koin.core.component.inject
import java.util.UUID

class UploadImageUseCase : BaseSingleUseCase<UploadImageUseCase.Input, UploadImageUseCase.Result>() {

	data class Input(val id: Long, val images: List<Image>, val target: PhotoUploadApi.Target, val workManager: WorkManager)

	sealed class Result {
		data class Success(val nothing: Nothing? = null) : Result()
		data class ConnectionFailed(val nothing: Nothing? = null) : Result()
		data class Error(val exception: Exception) : Result()
	}
	private val workManagerLazy: Lazy<WorkManager> = inject()
	private val workManager: WorkManager get() = workManagerLazy.value

	/**
	 * Outer key is the input id; inner map goes from request UUID to the uri that request uploads.
	 */
	private val uploadProgress: MutableLiveData<MutableMap<Long, MutableMap<UUID, String>>> = MutableLiveData()
	val uploadInProgress: MutableLiveData<MutableMap<Long, MutableMap<UUID, String>>>
		get() = uploadProgress

	override val body: (Input, callback: ((Result) -> Unit)?) -> Unit = { input, _ ->
		val workers: MutableList<OneTimeWorkRequest> = mutableListOf()
		val workProgress: MutableMap<UUID, String> = mutableMapOf()
		val uploadInProgressMap: MutableMap<Long, MutableMap<UUID, String>> = mutableMapOf()

		uploadProgress.value?.let { uploadInProgressMap.putAll(it) }
		uploadInProgressMap[input.id]?.let { workProgress.putAll(it) }

		input.images.forEach {

			// Images whose uri is null get no request and no progress entry.
			it.uri?.let {
				val worker = PhotoUploadWorker.createWorkRequest(it, input.id, input.target)
				workers.add(worker)
				workProgress[worker.id] = it
			}
		}

		uploadInProgressMap[input.id] = workProgress

		// Chain the uploads so they run one after another
		var workContinuation: WorkContinuation? = null
		workers.forEach { request ->
			workContinuation = workContinuation?.then(request) ?: input.workManager.beginWith(request)
		}
		workContinuation?.enqueue()

		uiWork {
			// Merge this call's requests into the published map shared by all calls.
			val progressMap = uploadProgress.value ?: mutableMapOf()
			// Entries are added, never replaced: if the id already holds request A and this call
			// adds B and C, it ends up with A, B and C.
			progressMap.getOrPut(input.id) { mutableMapOf() }.putAll(workers.associate { it.id to workProgress.getValue(it.id) })
			uploadProgress.value = progressMap
			workers.forEach { request ->
				workManager
					.getWorkInfoByIdLiveData(request.id)
					.observeForever {
						// Only a finished state (succeeded, failed or cancelled) removes the
						// request's entry.
						if (it.state.isFinished) {
							if (progressMap[input.id]?.containsKey(request.id) == true) {
								progressMap[input.id]?.remove(request.id)
							}
						}

						// Every update, finished or not, republishes the same mutated map object
						// so observers are notified.
						uploadProgress.value = progressMap
					}
			}
		}

	}
}
