package com.mitanix.swp.di.ui

import com.mitanix.component_forum.data.repository.ForumWidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Forum-Widget – ohne Parameter.
 */
internal val ForumWidgetViewModelDefinition: (Scope, DefinitionParameters) -> ForumWidgetViewModel = { _, _ ->
    ForumWidgetViewModel()
}
