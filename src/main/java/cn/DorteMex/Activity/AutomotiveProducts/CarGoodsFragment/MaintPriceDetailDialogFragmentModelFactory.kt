/*
 * Supplies an AutoProductModel built on the CoreApplication instance each time the object is
 * invoked as a function.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment

import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import com.core.android.CoreApplication

internal object MaintPriceDetailDialogFragmentModelFactory : () -> AutoProductModel {
    override fun invoke(): AutoProductModel = AutoProductModel(CoreApplication.getInstance())
}
