/*
 * Supplies Koin definition parameters holding 0 and then true, in that positional order. Every
 * caller of instance() receives the one shared, stateless object.
 */
package com.mitanix.feature_dashboard.data.repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class CompanyListParameters : Function0<DefinitionParameters> {
    override fun invoke() = parametersOf(0, true)

    companion object {
        private val INSTANCE = CompanyListParameters()

        fun instance() = INSTANCE
    }
}
