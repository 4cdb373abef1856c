/*
 * Supplies ForumListsViewModel to Koin, building one on each call from the Bundle given as the
 * first definition parameter and ignoring the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.feature_forum.ui.viewmodel.ForumListsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ForumListsViewModelFactory : Function2<Scope, DefinitionParameters, ForumListsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): ForumListsViewModel {

        // Only index 0 is read, and any further parameters are ignored.
        return ForumListsViewModel(p2.elementAt<Bundle>(0, Bundle::class))
    }

    companion object {
        val instance: Function2<Scope, DefinitionParameters, ForumListsViewModel> =
            ForumListsViewModelFactory()
    }
}
