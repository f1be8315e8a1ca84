/*
 * Holds a message text and a CommandValue as LiveData for observers to watch; both read as null
 * until first set.
 */
package cn.DorteMex.Activity.NewMaintenance.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.NewMaintenance.command.CommandValue

class MaintenanceStateViewModel :ViewModel(){

    // 消息文本
    val message = MutableLiveData<String>()

    // 视图指令
    val command = MutableLiveData<CommandValue>()

}
