/*
 * Creates ChangeProductViewModel with the hosting activity, which a no-argument factory could not
 * supply, and hands every other class to NewInstanceFactory.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.DorteMex.domain.PriviRaDetailModel

class ChangeProductViewModelFactory(
    private val context: AppCompatActivity,
    private val priviRaDetailModel: PriviRaDetailModel?
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check matches when the requested class is ChangeProductViewModel or a subclass of
        // it.
        if (ChangeProductViewModel::class.java.isAssignableFrom(modelClass)) {
            @Suppress("UNCHECKED_CAST")
            return ChangeProductViewModel(context) as T
        }
        return super.create(modelClass)
    }
}
