/*
 * Resolves the SignedInUserRepository from Koin each time this no-argument function is invoked,
 * forwarding the optional qualifier and parameter definition.
 */
package com.mitanix.feature_forum.ui.viewmodel

import com.mitanix.baseapp.data.repository.SignedInUserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ForumListsSignedInUserProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> Any {
    /**
     * A KoinScopeComponent uses its own scope and any other component the root scope. The
     * repository comes back typed as Any.
     */
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<SignedInUserRepository>(qualifier, parameters)
}
