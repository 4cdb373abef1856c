/*
 * Shows one guide chosen by the id in the fragment arguments: the repository's guide LiveData is
 * mapped to rendered markdown, and the repository refreshes on each resume.
 */
package com.mitanix.feature_about.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.GuideDetailRepository
import com.mitanix.component_about.domain.entity.Guide
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class GuideDetailViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    private val guideItemId: Long

    private val repositoryLazy: Lazy<GuideDetailRepository>
    private val repository get() = repositoryLazy.value

    val guide: MutableLiveData<Guide>
    val guideContent: LiveData<Spanned?>

    val skeletonStateVisible: LiveData<Boolean>

    init {
        guideItemId = arguments?.getLong("guideItemId") ?: 0L
        // The id is passed as an injection parameter, so it must be read before this line; a
        // missing argument gives 0.
        repositoryLazy = inject { parametersOf(guideItemId) }

        // Reading repository here resolves the lazy injection during construction.
        guide = repository.entity
        guideContent = Transformations.map(guide) { it.toGuideContent() }
        skeletonStateVisible = repository.fetchingFirstTime
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        repository.autoRefresh()
    }

    /**
     * A null guide or null text yields null rather than empty content.
     */
    private fun Guide?.toGuideContent() = this?.text?.let { markdown.toMarkdown(it) }
}
