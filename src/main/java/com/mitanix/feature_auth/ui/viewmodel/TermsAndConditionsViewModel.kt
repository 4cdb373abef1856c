/*
 * Shows a terms-and-conditions agreement and records the user's decision. The repository's
 * agreement LiveData feeds the title, content and popup labels. Its network-error flag drives the
 * error view and the action buttons, and fragment arguments decide whether the buttons and popup
 * appear. Construction registers the repository's fetch state and the decision use case's progress
 * as blocking progress, then starts a fetch. Agreeing navigates to the dashboard, while a
 * successful disagreement signs the user out before navigating to sign-in.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.mitanix.base.device.extension.fromHtml
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.data.repository.TermsAndConditionsRepository
import com.mitanix.feature_auth.domain.entity.Agreement
import com.mitanix.feature_auth.domain.usecase.DecideUpdateTermsAndConditionsUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

internal class TermsAndConditionsViewModel(
    override val arguments: Bundle?
) : BaseSwpFragmentViewModel() {
    private val authNavigator: AuthNavigator by inject()
    private val termsAndConditionsRepository: TermsAndConditionsRepository by inject()
    /**
     * Holds the repository's own LiveData object, so every agreement the repository posts reaches
     * the mapped fields below.
     */
    private val termsAndConditions: MutableLiveData<Agreement> =
        termsAndConditionsRepository.entity
    private val signOutUseCase: SignOutUseCase by inject()
    private val decideUpdateTermsAndConditionsUseCase: DecideUpdateTermsAndConditionsUseCase by inject()

    /**
     * Mapped LiveData recomputes only while it has an active observer.
     */
    val termsAndConditionsTitle: LiveData<Spanned?> =
        termsAndConditions.map { convertTitleFromHtml(it) }
    val termsAndConditionsContent: LiveData<Spanned?> =
        termsAndConditions.map { convertContentToMarkdown(it) }
    val networkErrorVisible =
        termsAndConditionsRepository.networkError.map { passNetworkError(it) }
    val actionButtonsVisible =
        termsAndConditionsRepository.networkError.map {
            computeActionButtonsVisible(it)
        }
    val popupLabels = termsAndConditions.map { computePopupLabels(it) }

    override var analyticsEventName: String? = null

    init {
        setBlockingProgressLiveData(termsAndConditionsRepository.fetching)
        setBlockingProgressLiveData(decideUpdateTermsAndConditionsUseCase.inProgress)

        termsAndConditionsRepository.autoFetch()
    }

    /**
     * Buttons show only with no network error and showActionButtons set to true; a null Bundle or
     * a missing key yields false, so no error plus showActionButtons=true gives true.
     */
    private fun computeActionButtonsVisible(networkError: Boolean) =
        networkError.not() && (arguments?.getBoolean("showActionButtons") == true)

    /**
     * Without showPopup set to true this yields a Pair of two nulls rather than null itself, so
     * observers always receive a Pair.
     */
    private fun computePopupLabels(agreement: Agreement) =
        if (arguments?.getBoolean("showPopup") == true) {
            agreement.popupTitle to agreement.popupContent
        } else {
            null to null
        }

    private fun convertContentToMarkdown(agreement: Agreement?) =
        agreement?.content?.let { markdown.toMarkdown(it) }

    private fun convertTitleFromHtml(agreement: Agreement?) =
        agreement?.name?.let { it.fromHtml() }

    /**
     * Reads the repository's current value directly, so this is null whenever no agreement is held
     * yet.
     */
    fun getTermsAndConditionsWarningTitle() = termsAndConditionsRepository.entity.value?.warningTitle

    fun getTermsAndConditionsWarningContent() = termsAndConditionsRepository.entity.value?.warningContent

    fun onClickAgreeTermsAndConditions() {
        decideUpdateTermsAndConditionsUseCase.launch(
            DecideUpdateTermsAndConditionsUseCase.Input(agreeWithTermsAndConditions = true)
        ) {
            // Errors get a long snackbar; any result other than ErrorMessage or Success does
            // nothing.
            if (it is DecideUpdateTermsAndConditionsUseCase.Result.ErrorMessage) {
                showLongSnack(it.errorMessage)
            } else if (it is DecideUpdateTermsAndConditionsUseCase.Result.Success) {
                authNavigator.actionFromTermsAndConditionsToDashboard()
            }
        }
    }

    fun onClickDisagreeTermsAndConditions() {
        decideUpdateTermsAndConditionsUseCase.launch(
            DecideUpdateTermsAndConditionsUseCase.Input(agreeWithTermsAndConditions = false)
        ) {
            if (it is DecideUpdateTermsAndConditionsUseCase.Result.ErrorMessage) {
                // Errors here get a short snackbar, unlike the long one used when agreeing.
                showSnack(it.errorMessage)
            } else if (it is DecideUpdateTermsAndConditionsUseCase.Result.Success) {
                // Declining the terms signs the user out and returns to sign-in
                uiWork {
                    // Navigation to sign-in happens only when sign-out succeeds, so a failed
                    // sign-out leaves the user on this screen.
                    signOutUseCase.launch(null) { signOutResult ->
                        if (signOutResult is SignOutUseCase.Result.Success) {
                            authNavigator.actionFromTermsAndConditionsToSignIn()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same fetch started at construction, for example after a network error.
     */
    fun refresh() = termsAndConditionsRepository.autoFetch()

    private fun passNetworkError(error: Boolean) = error

}
