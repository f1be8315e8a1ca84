package cn.DorteMex.Activity.NewMaintenance.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.domain.PriviRaDetailModel

class MaintenanceViewModel: ViewModel() {
     /**
      * Held as LiveData so observers receive the latest list after a configuration change.
      */
     val categories=MutableLiveData<List<NewMaintenanceCategory>>()
     val loading=MutableLiveData<Boolean>()
    //爱车数据。
     val priviRa = MutableLiveData<PriviRaDetailModel>()
    //保养类别
     val selectedCategory = MutableLiveData<NewMaintenanceCategory>()

    //标题
     val title = MutableLiveData<String>()
     /**
      * Paired with title; both start with no value until set.
      */
     val subtitle = MutableLiveData<String>()
}
