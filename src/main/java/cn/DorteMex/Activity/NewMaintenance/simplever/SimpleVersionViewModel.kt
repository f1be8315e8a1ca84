/*
 * Exposes the simple-version list and the loading and expanded flags as LiveData; both flags start
 * false, while the list starts with no value.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SimpleVersionViewModel : ViewModel() {
    val versionList = MutableLiveData<List<BaseSimpleVersionBean>>()
    val loadingState = MutableLiveData<Boolean>(false)
    val expandedState = MutableLiveData<Boolean>(false)
}
