/*
 * Resolves a ForumDetailViewModel by handing it the Bundle passed as the first Koin parameter; a
 * new view model is built on each call.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ForumDetailViewModelFactory : Function2<Scope, DefinitionParameters, ForumDetailViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): ForumDetailViewModel {

        // Position 0 is fixed, so callers must put the Bundle first.
        return ForumDetailViewModel(p2.elementAt<Bundle>(0, Bundle::class))
    }

    companion object {
        val instance: Function2<Scope, DefinitionParameters, ForumDetailViewModel> =
            ForumDetailViewModelFactory()
    }
}
