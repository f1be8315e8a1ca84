package cn.DorteMex.Activity.home.carhelper.cell

import cn.DorteMex.Activity.home.carhelper.model.ShelvesProduct
import cn.DorteMex.Activity.home.carhelper.view.CarHelperShelvesProductCellView
import com.dortemex.ui.component.cell.BaseCell

/*上架商品信息UI*/
internal class CarHelperShelvesProductCell :
    BaseCell<ShelvesProduct, CarHelperShelvesProductCellView>()
