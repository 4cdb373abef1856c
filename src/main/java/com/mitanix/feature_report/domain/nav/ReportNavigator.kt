/*
 * Declares the moves out of the report screens: to the success screen, the dashboard, sign-in and
 * sign-up.
 */
package com.mitanix.feature_report.domain.nav

/**
 * Navigation actions of the facility report screens.
 */
interface ReportNavigator {
    fun actionFromCreateReportToCreateReportSuccess()
    fun actionFromCreateReportSuccessToDashboard()
    fun actionFromCreateReportToSignIn()
    fun actionFromCreateReportToSignUp()
}
