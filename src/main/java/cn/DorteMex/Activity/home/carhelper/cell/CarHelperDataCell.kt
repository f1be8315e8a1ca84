package cn.DorteMex.Activity.home.carhelper.cell

import android.view.View
import cn.DorteMex.Activity.home.carhelper.model.CarHelperData
import com.dortemex.ui.component.cell.BaseCell

/*接口返回的整个数据模型*/
internal class CarHelperDataCell<V : View> : BaseCell<CarHelperData, V>()
