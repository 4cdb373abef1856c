/*
 * Exposes one neighbour company's details to a detail screen, loaded through a repository that is
 * injected with the company and location ids from the arguments. The company LiveData is mapped to
 * markdown-rendered content and to one visibility flag per contact channel. Each resume logs a
 * detail-view analytics event and asks the repository to refresh.
 */
package com.mitanix.feature_neighbours.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_neighbours.data.NeighboursCompanyRepository
import com.mitanix.feature_neighbours.ui.NeighboursNavigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NeighbourDetailViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    /**
     * Bundle.getLong already returns 0 for a missing key, so the 0L fallback only covers null
     * arguments.
     */
    private val companyId: Long = arguments?.getLong("companyId") ?: 0L
    private val locationId: Long = arguments?.getLong("locationId") ?: 0L
    private val navigator: NeighboursNavigator by inject()

    /**
     * Resolved lazily, but the fetching initializer below reads it during construction, so both id
     * properties must stay declared above it.
     */
    private val repository: NeighboursCompanyRepository by inject {
        parametersOf(companyId, locationId)
    }

    val fetching = repository.fetching
    val companyDetail: LiveData<Company> = repository.entity

    val companyDetailContent = repository.entity.map { company: Company ->
        company.content?.let(markdown::toMarkdown)
    }
    /**
     * Each flag is true only for a non-blank value; for example, a phone of "  " or null gives
     * false.
     */
    val callVisible = companyDetail.map { company: Company ->
        !company.phone.isNullOrBlank()
    }
    val webVisible = companyDetail.map { company: Company ->
        !company.url.isNullOrBlank()
    }
    val emailVisible = companyDetail.map { company: Company ->
        !company.email.isNullOrBlank()
    }
    val facebookVisible = companyDetail.map { company: Company ->
        !company.facebook.isNullOrBlank()
    }
    val linkedInVisible = companyDetail.map { company: Company ->
        !company.linkedin.isNullOrBlank()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        sendDetailAnalytics("DetailView")
        repository.autoRefresh()
    }

    fun sendDetailAnalytics(action: String) {
        sendAnalytics(
            itemId = companyId.toString(),
            actionName = action,
            actionContextName = "neighbour"
        )
    }
}
