/*
 * Builds a new InvitationRepository for a Koin definition on each call; the parameters passed in
 * are not read.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.InvitationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class InvitationRepositoryDefinition : Function2<Scope, DefinitionParameters, InvitationRepository> {

    companion object {
        /**
         * Reusable factory object that keeps no state between calls.
         */
        val instance = InvitationRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): InvitationRepository {
        return InvitationRepository()
    }
}
