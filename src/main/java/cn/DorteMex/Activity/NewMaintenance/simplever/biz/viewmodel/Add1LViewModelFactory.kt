/*
 * Builds Add1LViewModel with the hosting activity and the optional vehicle detail model, which the
 * default factory cannot pass. Any other requested class falls through to NewInstanceFactory's
 * no-argument reflective creation.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.DorteMex.domain.PriviRaDetailModel

class Add1LViewModelFactory(
    private val context: AppCompatActivity,
    private val priviRaDetailModel: PriviRaDetailModel?
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (Add1LViewModel::class.java.isAssignableFrom(modelClass)) {
            @Suppress("UNCHECKED_CAST")
            return Add1LViewModel(context, priviRaDetailModel) as T
        }
        return super.create(modelClass)
    }
}
