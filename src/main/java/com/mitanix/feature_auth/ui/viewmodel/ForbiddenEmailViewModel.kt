/*
 * Handles the forbidden-email screen, whose single action sends the user on to sign-in through the
 * auth navigator.
 */
package com.mitanix.feature_auth.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

internal class ForbiddenEmailViewModel : BaseFragmentViewModel() {

    private val authNavigator: AuthNavigator by inject()

    fun onClickContinue() {
        authNavigator.actionFromForbiddenEmailToSignIn()
    }
}
