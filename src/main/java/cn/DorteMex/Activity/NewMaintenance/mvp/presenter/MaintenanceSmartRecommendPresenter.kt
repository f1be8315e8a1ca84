/*
 * A presenter that binds the MaintenanceContract2 view and presenter types onto BasePresenter,
 * adding no members of its own.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter

import cn.DorteMex.Activity.NewMaintenance.mvp.contract.MaintenanceContract2
import com.dortemex.arch.mvp.BasePresenter

class MaintenanceSmartRecommendPresenter :
    BasePresenter<MaintenanceContract2.MaintenanceView2>(),
    MaintenanceContract2.MaintenancePresenter2<MaintenanceContract2.MaintenanceView2> {
}
