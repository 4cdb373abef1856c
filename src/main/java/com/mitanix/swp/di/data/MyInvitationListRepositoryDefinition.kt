/*
 * Builds a new MyInvitationListRepository as a Koin definition each time it is invoked, taking no
 * definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MyInvitationListRepositoryDefinition : Function2<Scope, DefinitionParameters, MyInvitationListRepository> {

    companion object {
        /**
         * Holds no state, so one shared instance serves every resolution.
         */
        val instance = MyInvitationListRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): MyInvitationListRepository {
        return MyInvitationListRepository()
    }
}
