/*
 * Gives Koin a ForumListRepository fixed to ForumListType.POST, and the list kind never depends on
 * the scope or on passed parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumListPostRepositoryFactory : (Scope, DefinitionParameters) -> ForumListRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ForumListRepository =
        ForumListRepository(ForumListType.POST)
}
