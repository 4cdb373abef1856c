/*
 * Drives a privacy-policy screen. It reads an email, company and floor ids and display flags from
 * the argument Bundle, and builds a repository scoped to that company and floor. The repository's
 * loaded entity and network-error state become LiveData for the title, body, popup labels and
 * visibility flags. Construction starts a fetch and marks loading and both decision use cases as
 * blocking progress. Agree and disagree clicks pick one of two flows by whether an email was
 * given, and each successful decision navigates onward.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations.map
import com.mitanix.base.device.extension.fromHtml
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.data.repository.PrivacyPolicyRepository
import com.mitanix.feature_auth.domain.entity.Agreement
import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdatePrivacyPolicyUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PrivacyPolicyViewModel(arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val arguments: Bundle? = arguments

    private val userEmail: String? by lazy {
        arguments?.getString("userEmail")
    }

    /**
     * Throws only when the Bundle itself is null; a missing key gives 0 from getLong. Because the
     * repository is resolved with these ids while the property initializers below run, that throw
     * happens during construction.
     */
    private val companyId: Long by lazy {
        arguments?.getLong("companyId") ?: throw Exception()
    }

    private val floorId: Long by lazy {
        arguments?.getLong("floorId") ?: throw Exception()
    }

    private val authNavigator: AuthNavigator by inject()

    private val privacyPolicyRepository: PrivacyPolicyRepository by inject {
        parametersOf(companyId, floorId)
    }

    private val decidePrivacyPolicyUseCase: DecidePrivacyPolicyUseCase by inject()

    private val decideUpdatePrivacyPolicyUseCase: DecideUpdatePrivacyPolicyUseCase by inject()

    private val signOutUseCase: SignOutUseCase by inject()

    override val analyticsEventName: String? = null

    /**
     * The initializers read the repository here, so the injected instance is created as soon as
     * the view model is constructed.
     */
    val privacyPolicyTitle: LiveData<Spanned?> =
        map(privacyPolicyRepository.entity) {
            it?.name?.fromHtml()
        }

    val privacyPolicyContent: LiveData<Spanned?> =
        map(privacyPolicyRepository.entity) {
            it?.content?.let {
                markdown.toMarkdown(it)
            }
        }

    /**
     * Mirrors the repository's network-error flag unchanged, so the view can bind to it directly.
     */
    val networkErrorVisible: LiveData<Boolean> =
        map(privacyPolicyRepository.networkError) {
            it
        }

    /**
     * True only when no network error is present and showActionButtons is true; a missing flag
     * reads as false.
     */
    val actionButtonsVisible: LiveData<Boolean> =
        map(privacyPolicyRepository.networkError) {
            !it &&
                    arguments?.getBoolean("showActionButtons") == true
        }

    /**
     * With showPopup set, each loaded entity yields its popup title and content; otherwise the
     * pair is always (null, null).
     */
    val popupLabels: LiveData<Pair<String?, String?>> =
        map(privacyPolicyRepository.entity) {
            if (arguments?.getBoolean("showPopup") == true) {
                Pair(it.popupTitle, it.popupContent)
            } else {
                Pair(null, null)
            }
        }

    /**
     * Registers the repository's fetching state and both use cases' progress as blocking progress
     * before the first fetch starts.
     */
    init {
        setBlockingProgressLiveData(privacyPolicyRepository.fetching)
        setBlockingProgressLiveData(decidePrivacyPolicyUseCase.inProgress)
        setBlockingProgressLiveData(decideUpdatePrivacyPolicyUseCase.inProgress)
        privacyPolicyRepository.autoFetch()
    }

    /**
     * Sends an acceptance with email, company and floor; on success the email is passed to code
     * verification.
     */
    private fun agreePrivacyPolicy() {
        decidePrivacyPolicyUseCase.launch(
            DecidePrivacyPolicyUseCase.Input(
                agreeWithPrivacy = true,
                userEmail = userEmail!!,
                companyId = companyId,
                floorId = floorId
            )
        ) {
            // Errors while agreeing use the long snack; the disagree paths use the short one.
            when (it) {
                is DecidePrivacyPolicyUseCase.Result.ErrorMessage ->
                    showLongSnack(it.errorMessage)
                is DecidePrivacyPolicyUseCase.Result.Success -> {
                    authNavigator.actionFromPrivacyPolicyToCodeVerification(
                        userEmail!!
                    )
                }
            }
        }
    }

    /**
     * Accepts an updated policy without any identifiers; on success the user goes straight to the
     * dashboard.
     */
    private fun agreeUpdatedPrivacyPolicy() {
        decideUpdatePrivacyPolicyUseCase.launch(
            DecideUpdatePrivacyPolicyUseCase.Input(
                agreeWithPrivacyPolicy = true
            )
        ) {
            when (it) {
                is DecideUpdatePrivacyPolicyUseCase.Result.ErrorMessage ->
                    showLongSnack(it.errorMessage)
                is DecideUpdatePrivacyPolicyUseCase.Result.Success -> {
                    authNavigator.actionFromPrivacyPolicyToDashboard()
                }
            }
        }
    }

    /**
     * Sends a refusal with the same identifiers; on success the user returns to sign-in.
     */
    private fun disagreePrivacyPolicy() {
        decidePrivacyPolicyUseCase.launch(
            DecidePrivacyPolicyUseCase.Input(
                agreeWithPrivacy = false,
                userEmail = userEmail!!,
                companyId = companyId,
                floorId = floorId
            )
        ) {
            when (it) {
                is DecidePrivacyPolicyUseCase.Result.ErrorMessage ->
                    showSnack(it.errorMessage)
                is DecidePrivacyPolicyUseCase.Result.Success -> {
                    authNavigator.actionFromPrivacyPolicyToSignIn()
                }
            }
        }
    }

    private fun disagreeUpdatedPrivacyPolicy() {
        decideUpdatePrivacyPolicyUseCase.launch(
            DecideUpdatePrivacyPolicyUseCase.Input(
                agreeWithPrivacyPolicy = false
            )
        ) { result ->
            when (result) {
                is DecideUpdatePrivacyPolicyUseCase.Result.ErrorMessage ->
                    showSnack(result.errorMessage)
                is DecideUpdatePrivacyPolicyUseCase.Result.Success -> {
                    // After a refused update, the user is signed out before navigating. Only a
                    // Success result from sign-out leads to sign-in; any other result leaves the
                    // screen where it is.
                    uiWork {
                        signOutUseCase.launch(
                            input = null
                        ) {
                            when (it) {
                                is SignOutUseCase.Result.Success -> {
                                    authNavigator.actionFromPrivacyPolicyToSignIn()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the entity's current snapshot, so it returns null until a fetch has delivered a value.
     */
    fun getPrivacyPolicyWarningTitle(): String? =
        privacyPolicyRepository.entity.value?.warningTitle

    fun getPrivacyPolicyWarningContent(): String? =
        privacyPolicyRepository.entity.value?.warningContent

    // Without a user email the decision is made on an updated policy.
    fun onClickAgreePrivacyPolicy() {
        if (userEmail == null) {
            agreeUpdatedPrivacyPolicy()
        } else {
            agreePrivacyPolicy()
        }
    }

    /**
     * Same branching as the agree click: a null email means the refusal concerns an updated
     * policy.
     */
    fun onClickDisagreePrivacyPolicy() {
        if (userEmail == null) {
            disagreeUpdatedPrivacyPolicy()
        } else {
            disagreePrivacyPolicy()
        }
    }

    /**
     * Runs the same autoFetch as construction, for retrying after a network error.
     */
    fun refresh() {
        privacyPolicyRepository.autoFetch()
    }

}
