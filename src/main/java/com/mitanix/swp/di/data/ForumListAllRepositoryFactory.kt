/*
 * Returns a new ForumListRepository bound to ForumListType.FORUM_ALL on every Koin call, and
 * neither the scope nor the parameters affect the result.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumListAllRepositoryFactory : (Scope, DefinitionParameters) -> ForumListRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ForumListRepository =
        ForumListRepository(ForumListType.FORUM_ALL)
}
