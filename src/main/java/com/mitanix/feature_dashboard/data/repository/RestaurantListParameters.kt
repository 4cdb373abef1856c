/*
 * Supplies Koin definition parameters holding the single value false. They are shared through one
 * stateless instance returned by instance().
 */
package com.mitanix.feature_dashboard.data.repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class RestaurantListParameters : Function0<DefinitionParameters> {
    override fun invoke() = parametersOf(false)

    companion object {
        private val INSTANCE = RestaurantListParameters()

        fun instance() = INSTANCE
    }
}
