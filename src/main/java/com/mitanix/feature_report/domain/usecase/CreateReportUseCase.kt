/*
 * Validates a report form and, if it passes, posts the report through ReportApi and reports the
 * outcome as one of the Result cases through an optional completion callback. A missing or
 * non-positive building id is checked first, then a blank description, and only then is the
 * request built and sent. When the server returns a body, photo uploads for the new report id are
 * chained in WorkManager before Success is delivered. Analytics are sent for the invalid building,
 * success and both network-failure paths.
 */
package com.mitanix.feature_report.domain.usecase

import android.annotation.SuppressLint
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_report.data.ReportApi
import com.mitanix.feature_report.data.json.request.CreateReportRequestJson
import com.mitanix.feature_report.data.json.response.CreateReportResponseJson
import org.koin.core.component.inject

class CreateReportUseCase : BaseSwpSingleUseCase<CreateReportUseCase.Input, CreateReportUseCase.Result>() {

    data class Input(
        val selectedBuildingId: Long?,
        val selectedLocationId: Long?,
        val description: String,
        val images: List<Image>?,
    )

    /**
     * Injected through Koin, so the use case needs a Koin context that provides ReportApi and
     * WorkManager.
     */
    private val reportApi: ReportApi by inject()

    private val workManager: WorkManager by inject()

    override val analyticsEventName: String = "ContentEvents"
    override var analyticsActionName: String? = "SendTap"

    override var analyticsActionContextName: String? = "report"

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, completion ->

        if(input.selectedBuildingId == null || input.selectedBuildingId <= 0){
            sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
            completion?.invoke(Result.BuildingNotSelected())
        }else {

            if(input.description.isBlank()){
                completion?.invoke(Result.EmptyDescription())
            }else {

                val json = CreateReportRequestJson(
                    location_id = input.selectedLocationId ?: input.selectedBuildingId,
                    description = input.description,
                    number_of_files = input.images?.size ?: 0
                )

                reportApi.createReport(json).execute(
                    success = { response ->
                        response.body()?.let { reportResponseJson ->
                            input.images?.let {
                                enqueuePhotoUploads(reportResponseJson, it)
                            }

                            sendAnalytics(ActionResultType.SUCCESS)
                            completion?.invoke(Result.Success())
                        } ?: run {
                            completion?.invoke(Result.ErrorMessage("response body is null"))
                        }
                    },
                    error = { error ->
                        sendAnalytics(ActionResultType.ERROR_NETWORK)
                        completion?.invoke(Result.ErrorMessage(error.toString()))
                    },
                    failure = {
                        sendAnalytics(ActionResultType.ERROR_NETWORK)
                        completion?.invoke(Result.Failed())
                    }
                )
            }
        }
    }

    // Chains one upload request per image that has a uri, so the uploads run one after another.
    @SuppressLint("EnqueueWork")
    private fun enqueuePhotoUploads(reportResponseJson: CreateReportResponseJson, images: List<Image>) {
        var continuation: WorkContinuation? = null
        // Images without a uri are dropped here and get no upload request.
        for(image in images.mapNotNull {
            val uri = it.uri ?: return@mapNotNull null
            PhotoUploadWorker.createWorkRequest(
                imageUri = uri,
                id = reportResponseJson.let { json -> json.report.id },
                target = PhotoUploadApi.Target.REPORT
            )
        })
            // The first request starts the chain and each later one runs after it, e.g. images a,
            // b, c give beginWith(a).then(b).then(c).
            continuation = continuation?.then(image) ?: workManager.beginWith(image)

        // Stays null when no image had a uri, so nothing is enqueued.
        continuation?.enqueue()
    }

    /**
     * The nullable Void parameters give these data classes the constructor parameter Kotlin
     * requires while carrying no value.
     */
    sealed class Result {
        data class Success(val nothing: Void? = null): Result()
        data class ErrorMessage(val errorMessage: String) : Result()
        data class Failed(val nothing: Void? = null): Result()
        data class BuildingNotSelected(val nothing: Void? = null) : Result()
        data class EmptyDescription(val nothing: Void? = null) : Result()
    }
}
