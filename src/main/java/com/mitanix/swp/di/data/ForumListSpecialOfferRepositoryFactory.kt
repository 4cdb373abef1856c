/*
 * Creates a ForumListRepository bound to ForumListType.SPECIAL_OFFER whenever Koin resolves it, so
 * nothing supplied at the injection site changes that type.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumListSpecialOfferRepositoryFactory :
    (Scope, DefinitionParameters) -> ForumListRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ForumListRepository =
        ForumListRepository(ForumListType.SPECIAL_OFFER)

}
