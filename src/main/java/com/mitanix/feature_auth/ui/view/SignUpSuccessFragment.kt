/*
 * Binds sign_up_success_fragment to SignUpSuccessViewModel through BaseSwpFragment and reports the
 * screen as Registration_VerificationRequestSent, with no logic of its own beyond that.
 */
package com.mitanix.feature_auth.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.SignUpSuccessFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel

class SignUpSuccessFragment : BaseSwpFragment<SignUpSuccessFragmentBinding, SignUpSuccessViewModel>(SignUpSuccessViewModel::class, R.layout.sign_up_success_fragment) {

    override val analyticsScreenName = "Registration_VerificationRequestSent"

}
