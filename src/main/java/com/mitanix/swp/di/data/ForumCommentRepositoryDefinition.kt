/*
 * Builds a ForumCommentRepository for a Koin definition from two positional parameters: a Long id
 * first, then a ForumItemType.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_forum.data.repository.ForumCommentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ForumCommentRepositoryDefinition : Function2<Scope, DefinitionParameters, ForumCommentRepository> {

    companion object {
        val instance = ForumCommentRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): ForumCommentRepository {
        // Order matters: parametersOf(id, type) works, while swapping the two makes the cast at
        // index 0 fail.
        val id: Long = params.elementAt(0, Long::class)
        val type: ForumItemType = params.elementAt(1, ForumItemType::class)
        return ForumCommentRepository(id, type)
    }
}
