/*
 * Dialog view model that reports no analytics event name.
 */
package com.mitanix.component_access.ui.viewmodel

import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel

class UpdatedAppViewModel : BaseSwpFragmentViewModel() {
    override val analyticsEventName: String? = null
}
