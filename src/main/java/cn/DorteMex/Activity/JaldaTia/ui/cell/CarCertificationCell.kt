package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.CarCertificationView
import cn.DorteMex.domain.PriviRaDetailModel

import com.dortemex.ui.component.cell.BaseCell

/**
 * <p>
 * @功能：爱车-我的车-车辆认证相关
 *
 */
class CarCertificationCell : BaseCell<PriviRaDetailModel, CarCertificationView>()
