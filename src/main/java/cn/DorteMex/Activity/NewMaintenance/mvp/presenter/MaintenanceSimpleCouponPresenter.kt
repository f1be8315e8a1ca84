/*
 * Presenter for the coupon fragment, adding nothing to BasePresenter beyond its
 * MaintenanceContract.View type.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter

import com.dortemex.arch.mvp.BasePresenter
import cn.DorteMex.Activity.NewMaintenance.mvp.contract.MaintenanceContract

class MaintenanceSimpleCouponPresenter: BasePresenter<MaintenanceContract.View>(){
}
