/*
 * Supplies the tutorial configuration list by calling TutorialApi and mapping each
 * TutorialConfigJson through TutorialConfigMapper, which is passed to the base repository. Koin
 * resolves the api lazily on first use, so Koin must hold a TutorialApi binding before fetch runs.
 */
package com.mitanix.feature_tutorial.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.feature_tutorial.data.api.TutorialApi
import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.mitanix.feature_tutorial.data.mapper.TutorialConfigMapper
import com.mitanix.feature_tutorial.domain.entity.TutorialConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 *  Class to get List<TutorialConfig> from api and store to in memory DB
 */
class TutorialConfigRepository : BaseFetchMemoryListRepository<TutorialConfig, TutorialConfigJson>(
    TutorialConfigMapper
), KoinComponent {

    private val api: TutorialApi by inject()

    override fun fetch(): List<TutorialConfig>? {
        // result is assigned only inside the fetch callback, so the method returns null unless
        // that callback has run before return.
        var result: List<TutorialConfig>? = null
        // Entries for which fromJson yields null are dropped from the list.
        api.getTutorialConfig().fetch { response ->
            result = response.tutorials
                .mapNotNull { fromJson(it) }
        }

        return result
    }
}
