/*
 * Declares a view model that adds nothing to BaseFragmentViewModel's behavior.
 */
package com.mitanix.baseapp.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel

class InternetConnectionErrorViewModel() : BaseFragmentViewModel() {

}
