/*
 * Builds a new ForumListViewModel on each Koin call from the Bundle supplied as parameter 0; the
 * scope argument is ignored.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.feature_forum.ui.viewmodel.ForumListViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ForumListViewModelFactory : Function2<Scope, DefinitionParameters, ForumListViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): ForumListViewModel {

        // The parameter order is a contract with callers: the Bundle must sit at index 0.
        return ForumListViewModel(p2.elementAt<Bundle>(0, Bundle::class))
    }

    companion object {
        val instance: Function2<Scope, DefinitionParameters, ForumListViewModel> =
            ForumListViewModelFactory()
    }
}
