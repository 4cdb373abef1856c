/*
 * Exposes one metrics detail item to its screen. The id from the fragment arguments selects a
 * Koin-injected repository. That repository's fetching flag and entity LiveData are either passed
 * through or mapped into markdown text, visibility flags and a button label. Each resume asks the
 * repository to auto-refresh, and analytics events carry the same id.
 */
package com.mitanix.feature_metrics.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import com.mitanix.component_metrics.domain.entity.MetricsDetailItem
import com.mitanix.feature_metrics.R
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MetricsDetailViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName = "ContentMetrics"

    /**
     * A null bundle gives 0, and Bundle.getLong also returns 0 when the key is absent, so both
     * cases select id 0.
     */
    private val metricsId: Long = arguments?.getLong("metricsId") ?: 0
    /**
     * The id is handed to the repository's Koin definition as its parameter.
     */
    private val repositoryDelegate = inject<MetricsDetailRepository> { parametersOf(metricsId) }
    private val repository by repositoryDelegate

    val fetching: MutableLiveData<Boolean> = repository.fetching
    val metricsDetail: LiveData<MetricsDetailItem> = repository.entity
    /**
     * Runs on every entity emission. A null text maps to a null Spanned rather than an empty one.
     */
    val metricsDetailContent: LiveData<Spanned> = Transformations.map(repository.entity) { it.text?.let { text -> markdown.toMarkdown(text) } }
    /**
     * A null or blank url yields false, and googlePlayVisible below follows the same rule for
     * googlePlayUrl.
     */
    val webVisible: LiveData<Boolean> = Transformations.map(metricsDetail) { it.hasUrl() }
    val webText: LiveData<String> = Transformations.map(metricsDetail) { buildWebText(it) }
    val googlePlayVisible: LiveData<Boolean> = Transformations.map(metricsDetail) { it.hasGooglePlayUrl() }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, not just the first, so returning to the screen asks for a refresh
        // again.
        repository.autoRefresh()
    }

    fun sendDetailAnalytics(action: String) = sendAnalytics(actionName = action, actionContextName = "metrics", itemId = metricsId.toString())
}

private fun MetricsDetailItem.hasUrl() = !url.isNullOrBlank()

private fun MetricsDetailItem.hasGooglePlayUrl() = !googlePlayUrl.isNullOrBlank()

/**
 * Formats the string resource with the item name through the application-wide instance, so no view
 * Context is needed.
 */
private fun buildWebText(it: MetricsDetailItem) = BaseApp.instance.getString(R.string.metrics_action_openWeb, it.name)
