/*
 * Resolves the ForumNavigator from Koin each time this no-argument function is invoked, passing
 * the optional qualifier and parameter definition.
 */
package com.mitanix.feature_forum.ui.viewmodel

import com.mitanix.feature_forum.ui.ForumNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ForumListsNavigatorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> Any {
    /**
     * Looks in the component's scope when it is a KoinScopeComponent and otherwise in the root
     * scope, returning the navigator as Any.
     */
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<ForumNavigator>(qualifier, parameters)
}
