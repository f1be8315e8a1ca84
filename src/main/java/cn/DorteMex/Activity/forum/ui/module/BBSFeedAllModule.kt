/*
 * Forum feed module whose only work here is to supply its view model: onBindViewModel names
 * BBSAllViewModel, and onCreateViewModel builds it with the application, a repository and the
 * module's dataCenter.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.content.Context
import androidx.lifecycle.ViewModel
import app.forum.CircleRepository as BBSAllRepository
import cn.DorteMex.Activity.forum.ui.vm.BBSAllViewModel
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry

class BBSFeedAllModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<BBSAllViewModel>(context, bridge, config) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T? {
        // modelClass must not be null, and any class that BBSAllViewModel cannot be assigned to
        // gets null.
        if (BBSAllViewModel::class.java.isAssignableFrom(modelClass!!)) {
            return BBSAllViewModel(application, BBSAllRepository(application), dataCenter) as T
        }
        return null
    }

    override fun initModule(registry: CellRegistry?) {

    }

    override fun onCreated() {
        super.onCreated()
    }

    override fun onBindViewModel(): Class<BBSAllViewModel> {
        return BBSAllViewModel::class.java
    }
}
