/*
 * Creates a ForumDetailRepository from two Koin definition parameters that are looked up by
 * position, so the injection site must supply them in a fixed order.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumDetailRepositoryFactory : (Scope, DefinitionParameters) -> ForumDetailRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ForumDetailRepository {
        // Position 0 has to hold the ForumItemType and position 1 the Long id, as in
        // parametersOf(type, 42L), so that both typed lookups line up.
        val itemType: ForumItemType = p2.elementAt(0, ForumItemType::class)
        val itemId: Long = p2.elementAt(1, Long::class)
        return ForumDetailRepository(itemType, itemId)
    }
}
