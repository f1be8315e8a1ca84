/*
 * Declares a cell that binds a UserVehicleModel to a CarInfoBannerView and adds nothing beyond
 * BaseCell.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.CarInfoBannerView
import cn.DorteMex.domain.vehicle.UserVehicleModel

import com.dortemex.ui.component.cell.BaseCell

class CarInfoBannerCell : BaseCell<UserVehicleModel, CarInfoBannerView>()
