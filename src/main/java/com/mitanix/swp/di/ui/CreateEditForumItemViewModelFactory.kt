/*
 * Creates a CreateEditForumItemViewModel from a Bundle that the caller passes as the first Koin
 * definition parameter; the scope is not used.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CreateEditForumItemViewModelFactory : Function2<Scope, DefinitionParameters, CreateEditForumItemViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): CreateEditForumItemViewModel {

        // Index 0 is read as a Bundle, so the Bundle must be the first value in the parameters
        // passed at resolution.
        return CreateEditForumItemViewModel(p2.elementAt<Bundle>(0, Bundle::class))
    }

    companion object {
        val instance: Function2<Scope, DefinitionParameters, CreateEditForumItemViewModel> =
            CreateEditForumItemViewModelFactory()
    }
}
