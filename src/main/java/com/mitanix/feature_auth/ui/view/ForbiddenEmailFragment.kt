/*
 * Binds the forbidden_email_fragment layout to ForbiddenEmailViewModel through BaseSwpFragment and
 * reports the screen to analytics as Registration_ForbiddenMail, adding no behaviour of its own.
 */
package com.mitanix.feature_auth.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.ForbiddenEmailFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel

internal class ForbiddenEmailFragment : BaseSwpFragment<ForbiddenEmailFragmentBinding, ForbiddenEmailViewModel>(ForbiddenEmailViewModel::class, R.layout.forbidden_email_fragment) {

    override val analyticsScreenName: String = "Registration_ForbiddenMail"

}
