/*
 * Holds the activity-wide blocking progress flag that fragments forward their own flag into.
 */
package com.mitanix.base.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseActivityViewModel : ViewModel() {
    val blockingProgressVisible = MutableLiveData<Boolean>()
}
