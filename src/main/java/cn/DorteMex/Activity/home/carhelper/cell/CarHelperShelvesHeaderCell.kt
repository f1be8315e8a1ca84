package cn.DorteMex.Activity.home.carhelper.cell

import cn.DorteMex.Activity.home.carhelper.model.CommodityPool
import cn.DorteMex.Activity.home.carhelper.view.CarHelperShelvesHeaderCellView
import com.dortemex.ui.component.cell.BaseCell

/*商品池标题内容以及内容层*/
internal class CarHelperShelvesHeaderCell :
    BaseCell<CommodityPool, CarHelperShelvesHeaderCellView>()
