/*
 * Supplies Koin definition parameters containing the single value true. They are shared through
 * one stateless instance returned by instance().
 */
package com.mitanix.feature_dashboard.data.repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class LunchMenuListParameters : Function0<DefinitionParameters> {
    override fun invoke() = parametersOf(true)

    companion object {
        private val INSTANCE = LunchMenuListParameters()

        fun instance() = INSTANCE
    }
}
