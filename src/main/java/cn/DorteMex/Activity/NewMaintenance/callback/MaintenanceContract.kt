/*
 * Binds a presenter interface to its View2 type on the base MVP contract.
 */
package cn.DorteMex.Activity.NewMaintenance.callback

import com.dortemex.arch.mvp.BaseContract

interface MaintenanceContract {
    interface View2 : BaseContract.View
    interface Presenter : BaseContract.Presenter<View2>
}
