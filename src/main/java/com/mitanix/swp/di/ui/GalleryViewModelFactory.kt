/*
 * Koin definition producing a new GalleryViewModel on each call, built from the Bundle passed
 * first in the definition parameters.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class GalleryViewModelFactory : Function2<Scope, DefinitionParameters, GalleryViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) =
        GalleryViewModel(p2.elementAt<Bundle>(0, Bundle::class))

    companion object {
        // One shared, stateless factory object that keeps no reference to the Bundles it receives.
        val instance: Function2<Scope, DefinitionParameters, GalleryViewModel> =
            GalleryViewModelFactory()
    }
}
