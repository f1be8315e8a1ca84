package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Edit state of the maintenance page, shared (activity-scoped) between MaintenanceActivityV8 and
 * its coupon panel: whether the user is scrolling/editing the list, the current recommendation
 * result and the list the panel shows.
 */
class EditObserveViewModel : ViewModel() {

    /** Set true when the user starts moving the list (edit mode). */
    val editModeLiveData = MutableLiveData<Boolean>()

    /** Set true when the list data may have been changed by the user. */
    val editDataLiveData = MutableLiveData<Boolean>()

    /** Set when edit mode ends; the coupon panel collapses on it. */
    val exitEditLiveData = MutableLiveData<Boolean>()

    /** The recommendation items computed for the current selection. */
    val result = MutableLiveData<MutableList<BaseSimpleVersionBean>>()

    /** The list the coupon panel shows. */
    val simpleVersionListLiveData = MutableLiveData<List<BaseSimpleVersionBean>>()

    fun getEditStatus(): LiveData<Boolean> = editModeLiveData
}
