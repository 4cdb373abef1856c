/*
 * Creates a ParkingViewModel from the first definition parameter, read as an optional Bundle, as a
 * function of scope and parameters usable as a container definition.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ParkingViewModelFactory : Function2<Scope, DefinitionParameters, ParkingViewModel> {
    companion object {
        val factory = ParkingViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParkingViewModel {
        // Only position zero is read; the scope and any additional parameters have no effect.
        val args = parameters.elementAt<Bundle?>(0, Bundle::class)
        return ParkingViewModel(args)
    }
}
