/*
 * Supplies SwitchServiceTypeViewModel with the activity and optional vehicle model, deferring
 * other classes to NewInstanceFactory.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.DorteMex.domain.PriviRaDetailModel

class SwitchServiceTypeViewModelFactory(
    private val context: AppCompatActivity,
    private val priviRaDetailModel: PriviRaDetailModel?
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This direction accepts SwitchServiceTypeViewModel itself or any supertype it extends,
        // such as ViewModel.
        if (modelClass.isAssignableFrom(SwitchServiceTypeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SwitchServiceTypeViewModel(context, priviRaDetailModel) as T
        }
        return super.create(modelClass)
    }
}
