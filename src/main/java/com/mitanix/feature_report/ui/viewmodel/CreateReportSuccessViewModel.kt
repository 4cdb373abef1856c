/*
 * Handles the continue action on the report success screen by handing navigation to the dashboard
 * to the injected navigator.
 */
package com.mitanix.feature_report.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.feature_report.domain.nav.ReportNavigator
import org.koin.core.component.inject

class CreateReportSuccessViewModel : BaseFragmentViewModel() {
    /**
     * Koin resolves this lazily on first use.
     */
    private val navigator: ReportNavigator by inject()

    fun onClickContinue(){
        navigator.actionFromCreateReportSuccessToDashboard()
    }
}
