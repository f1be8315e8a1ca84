package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryBean

import com.dortemex.ui.component.cell.BaseCell

/**
 * 电池精选
 */
class BatterySelectedCell<V : View> : BaseCell<AutoBatteryBean, V>()
