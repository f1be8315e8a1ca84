package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.ui.view.CarCommentBigDataView
import com.dortemex.ui.component.cell.BaseCell

/**
 *  车圈口碑大数据卡片：视图在 postBindView 中自行读取 t 并注册点击（1 洞察区，2 口碑榜）。
 */
class CarCommentBigDataCell : BaseCell<CarCommentInfoData, CarCommentBigDataView>()
