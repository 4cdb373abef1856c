/*
 * Registers the app's stored push token with the server and reports one outcome to the optional
 * callback. The body reads the token from the app state on a background worker and sends it. A
 * success logs an event for a signed-in user and reports success. A 403 answer hands off to
 * refreshApiToken, which exchanges the stored refresh token for a new API token, saves it and
 * sends the registration once more. When no push token is stored, nothing is sent and the callback
 * is never called.
 */
package com.mitanix.feature_dashboard.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.api.PushApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.DeviceJson
import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.baseapp.data.json.request.RegisterDeviceTokenRequestJson
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Token
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import org.koin.core.component.inject

class UpdatePushTokenUseCase : BaseSingleUseCase<Void?, UpdatePushTokenUseCase.Result>() {

    /**
     * Callers tell the outcomes apart only by subtype, because the Void? fields always default to
     * null and carry no data.
     */
    sealed class Result {
        data class UpdateSuccess(val nothing: Void? = null) : Result()
        data class UpdateFailed(val nothing: Void? = null) : Result()
    }

    private val pushApi: PushApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val baseAuthApi: BaseAuthApi by inject()

    init {
        // Resolves the app state repository eagerly
        appStateRepository.hashCode()
    }

    /**
     * The input is ignored. doResult may be null and every result call is null-checked, so the
     * registration still runs when nobody listens.
     */
    override val body: (Void?, ((Result) -> Unit)?) -> Unit = { _, doResult ->
        bgWork {
            val appState = appStateRepository.appState

            appState.firebaseToken?.also { firebaseToken ->
                pushApi.registerDeviceToken(
                    RegisterDeviceTokenRequestJson(
                        device = DeviceJson(
                            code = firebaseToken
                        )
                    )
                ).execute({ response ->
                    val signedUserUuid = signedInUserRepository.signedUserUuid
                    // The log event needs a user id, so it is skipped when nobody is signed in,
                    // but success is still reported.
                    signedUserUuid?.also {
                        DralaniaLogger.logEvent(
                            userUuid = signedUserUuid,
                            component = LogComponent.NOTIFICATIONS,
                            level = LogLevel.INFO,
                            kibanaMessage = KibanaMessage.NotificationRegisteringDeviceToken
                        )
                    }
                    doResult?.invoke(Result.UpdateSuccess())
                }, {
                    // Only a 403 leads anywhere. Any other failure, and the third callback, report
                    // nothing, so the caller may never receive a result.
                    if (it.httpResponseCode == 403) {
                        //need to refresh token
                        refreshApiToken(firebaseToken, doResult)
                    }
                }, {
                })
            }

        }
    }

    private fun refreshApiToken(firebaseToken: String, doResult: ((Result) -> Unit)?) {
        // A null, empty or whitespace-only refresh token cannot be exchanged, so the run block at
        // the end reports UpdateFailed at once instead.
        appStateRepository.appState.apiToken?.refreshToken?.takeIf { it.isNotBlank() }?.also { refreshToken ->
            val request = RefreshTokenRequestJson(
                client_id = BaseApp.instance.apiToken,
                refresh_token = refreshToken
            )
            bgWork {
                baseAuthApi.refreshAccessToken(request)
                    .execute({ response ->
                        //save new api token
                        response.body()?.also { body ->
                            appStateRepository.save(
                                appStateRepository.appState.copy(
                                    apiToken = Token(
                                        accessToken = body.access_token,
                                        refreshToken = body.refresh_token,
                                        expires = body.expires
                                    )
                                )
                            )
                        }
                        // The registration is sent again once the saved token has reached the app
                        // state (save posts it to the main thread), and only its success is reported.
                        uiWork {
                            // The retry is sent even when the refresh response had no body and
                            // nothing was saved. Its failures are swallowed, so after a refresh
                            // the caller hears either success or nothing.
                            bgWork {
                                pushApi.registerDeviceToken(RegisterDeviceTokenRequestJson(device = DeviceJson(code = firebaseToken)))
                                    .execute({ doResult?.invoke(Result.UpdateSuccess()) }, {}, {})
                            }
                        }

                    }, { error ->
                        if (error.code == 403) {
                            // As with the first attempt, a failed refresh reports UpdateFailed
                            // only for code 403, and other refresh errors leave the caller without
                            // a result.
                            doResult?.invoke(Result.UpdateFailed())
                        }
                    }, {
                        //nothing to process here
                    })
            }
        } ?: run {
            doResult?.invoke(Result.UpdateFailed())
        }

    }

}
