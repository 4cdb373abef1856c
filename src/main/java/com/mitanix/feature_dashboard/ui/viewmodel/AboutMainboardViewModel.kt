/*
 * Inherits all behaviour from the base fragment view model and sets its analytics event name to
 * null.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel

class AboutMainboardViewModel : BaseSwpFragmentViewModel() {
  override val analyticsEventName: String? = null
}
