/*
 * Binds the create_report_success_fragment layout to a CreateReportSuccessViewModel by passing the
 * view model class and layout id to the base fragment.
 */
package com.mitanix.feature_report.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_report.R
import com.mitanix.feature_report.databinding.CreateReportSuccessFragmentBinding
import com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel

class CreateReportSuccessFragment : BaseSwpFragment<CreateReportSuccessFragmentBinding, CreateReportSuccessViewModel>(
    CreateReportSuccessViewModel::class,
    R.layout.create_report_success_fragment
) {
    /**
     * A constant screen name given to the base class for analytics, returned unchanged on every
     * read.
     */
    override val analyticsScreenName: String
        get() = "Report_ReportSent"
}
