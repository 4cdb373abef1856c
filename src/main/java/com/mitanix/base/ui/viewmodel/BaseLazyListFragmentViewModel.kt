/*
 * Base view model for lazy-list fragments, exposing a blocking progress flag and short snackbar
 * messages. Subclasses merge their loading sources into that flag with setBlockingProgressLiveData
 * and post text or string resources through showSnack.
 */
package com.mitanix.base.ui.viewmodel

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseLazyListFragmentViewModel(
    val arguments: Bundle? = null
): ViewModel(), KoinComponent, LifecycleObserver {

    /**
     * Fragments read these to show the blocking progress and snackbars, as with the fragment view
     * model.
     */
    val blockingProgressVisible = MutableLiveData<Boolean>()
    val shortSnackMessage = MutableLiveData<String>()   // To show Snackbar with SHORT duration
    val shortSnackMessageResId = MutableLiveData<Int>()

    init {
        // Set directly rather than posted, so observers see false from the start.
        blockingProgressVisible.value = false
    }

    fun showSnack(value: String) {
        shortSnackMessage.postValue(value)
    }

    fun showSnack(@StringRes value: Int) {
        shortSnackMessageResId.postValue(value)
    }

    /**
     * Combines the sources with OR: A turning true posts true; B turning false while A is true
     * posts nothing; false is posted only once no source holds true. Null values are ignored.
     */
    fun setBlockingProgressLiveData(vararg progressLiveDataArgs: LiveData<Boolean>) {
        progressLiveDataArgs.forEach {
            it.observeForever { value ->
                value?.let {
                    if (value){
                        blockingProgressVisible.postValue(value)
                    } else if (progressLiveDataArgs.find { liveData -> liveData.value == true } == null) {
                        blockingProgressVisible.postValue(value)
                    }
                }
            }
        }
    }
}
