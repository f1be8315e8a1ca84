package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.PerfectArchivesView
import cn.DorteMex.domain.PriviRaDetailModel

import com.dortemex.ui.component.cell.BaseCell

/**
 * Binds a PriviRaDetailModel to a PerfectArchivesView with no logic of its own.
 */
class PerfectArchivesCell : BaseCell<PriviRaDetailModel, PerfectArchivesView>()
