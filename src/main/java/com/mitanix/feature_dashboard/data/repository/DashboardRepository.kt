/*
 * Loads a dashboard of the configured type from the dashboard API, then adjusts its widget list
 * from settings, user permissions and app auth state. fetch calls the API with the signed-in
 * user's UUID and maps the response through DashboardMapper. It then hands the result to
 * setupWidgets, which edits the dashboard in place. getAccessCardPosition turns settings and user
 * flags into one of three positions, and setupWidgets uses that to decide whether an access widget
 * is added. Widgets are added only when none with the same name exists, so widgets sent by the
 * server are kept, except the access widget, which profile and main boards remove first.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.data.mapper.DashboardMapper
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.domain.entity.Widget
import org.koin.core.component.inject

class DashboardRepository(private val dashboardType: DashboardType) :
    BaseFetchMemoryRepository<Dashboard, DashboardJson>(DashboardMapper) {

    private val dashboardApi: DashboardApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val settingsRepository: SettingsRepository by inject()

    /**
     * Needs accessEnabled, verified and appCardVirtualShow all true; virtualCardAccess then picks
     * the branch: false gives IN_DASHBOARD, true gives ABOVE_DASHBOARD. Any null along the chain,
     * such as no loaded user or settings, falls through to NONE.
     */
    fun getAccessCardPosition() = when {
        settingsRepository.entity.value?.accessEnabled == true
        && signedInUserRepository.entity.value?.verified == true
        && signedInUserRepository.entity.value?.permissions?.appCardVirtualShow == true
        && signedInUserRepository.entity.value?.permissions?.virtualCardAccess == false -> AccessCardPosition.IN_DASHBOARD

        settingsRepository.entity.value?.accessEnabled == true
        && signedInUserRepository.entity.value?.verified == true
        && signedInUserRepository.entity.value?.permissions?.appCardVirtualShow == true
        && signedInUserRepository.entity.value?.permissions?.virtualCardAccess == true -> AccessCardPosition.ABOVE_DASHBOARD

        else -> AccessCardPosition.NONE
    }

    override fun fetch(): Dashboard {
        // Stays the default Dashboard() when the callback does not run or fromJson returns null,
        // and setupWidgets still runs on it.
        var dashboard = Dashboard()
        dashboardApi
            .getDashboard(dashboardType.apiType)
            .fetch(signedInUserRepository.signedUserUuid) { response ->
                fromJson(response.dashboard)?.let { dashboard = it }
            }
        setupWidgets(dashboard)
        return dashboard
    }

    private fun setupWidgets(dashboard: Dashboard) {
        // Dashboard types other than the three listed keep the fetched widgets unchanged.
        when (dashboardType) {
            DashboardType.PROFILE -> {
                // Drops any server-sent access widget so its presence depends only on
                // getAccessCardPosition below.
                dashboard.widgets = dashboard.widgets.toMutableList().apply {
                    find { it.name == WidgetTypeJson.ACCESS }?.let { remove(it) }
                }
                // Profile shows the access widget for both IN_DASHBOARD and ABOVE_DASHBOARD; the
                // license plate widget appears only when no access widget is added and parking is
                // enabled.
                if (getAccessCardPosition() != AccessCardPosition.NONE) {
                    dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.ACCESS, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE))
                } else if (settingsRepository.entity.value?.parkingEnabled == true) {
                    dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.LICENSE_PLATE, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE))
                }
                dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.MESSAGE, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE / 2))
                dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.INVITATIONS, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
                dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.RESERVATIONS_ACTIVE, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
            }
            DashboardType.MAINBOARD -> {
                dashboard.widgets = dashboard.widgets.toMutableList().apply {
                    find { it.name == WidgetTypeJson.ACCESS }?.let { remove(it) }
                }
                // Unlike the profile branch, only IN_DASHBOARD adds the widget here;
                // ABOVE_DASHBOARD leaves the main board without it.
                if (getAccessCardPosition() == AccessCardPosition.IN_DASHBOARD) {
                    dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.ACCESS, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE))
                }
                dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.MESSAGE, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE / 2))
                dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.ELEVATORS, WidgetLayoutJson.VERTICAL_FULL, Int.MIN_VALUE))
                if (BuildingConfig.isSlGreenAppFamily()) {
                    // A user who is not signed in gets NOT_SIGNED_USER; a signed-in user waiting
                    // for manual verification gets PENDING_USER; other states add neither.
                    if (!appStateRepository.appState.authState.isSignedIn)
                        dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.NOT_SIGNED_USER, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
                    else if (appStateRepository.appState.authState == AuthState.MANUAL_VERIFICATION_WAITING)
                        dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.PENDING_USER, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
                }
            }
            DashboardType.AMENITIES -> {
                if (BuildingConfig.isSlGreenAppFamily()) {
                    if (!appStateRepository.appState.authState.isSignedIn)
                        dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.NOT_SIGNED_USER, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
                    else if (appStateRepository.appState.authState == AuthState.MANUAL_VERIFICATION_WAITING)
                        dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.PENDING_USER, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
                }
                // Checked after the auth widgets, so AMENITIES_EMPTY appears only when neither the
                // server nor the auth check supplied a widget.
                if (dashboard.widgets.isEmpty()) dashboard.addWidgetIfAbsent(Widget(WidgetTypeJson.AMENITIES_EMPTY, WidgetLayoutJson.VERTICAL_FULL, Int.MIN_VALUE))
            }
            else -> {}
        }
    }

    /**
     * Matches by name only, so an existing widget keeps its own layout and third value; the list
     * is copied and reassigned rather than mutated.
     */
    private fun Dashboard.addWidgetIfAbsent(widget: Widget) {
        val existingWidget = this.widgets.find { it.name == widget.name }
        if (existingWidget == null) {
            this.widgets = this.widgets.toMutableList().apply {
                add(widget)
            }
        }
    }

    /**
     * Where the access card goes, as computed by getAccessCardPosition.
     */
    enum class AccessCardPosition {
        ABOVE_DASHBOARD,
        IN_DASHBOARD,
        NONE
    }
}
