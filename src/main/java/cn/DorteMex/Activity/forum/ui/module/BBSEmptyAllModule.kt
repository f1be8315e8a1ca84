/*
 * Shows or hides a forum empty-state block driven by live data, and turns taps on its refresh
 * button into a refresh request. initModule registers the cell type, creates a linear container
 * and installs the click handler. onCreated then observes EMPTY and adds a parsed cell when an
 * entity asks to be shown. A tap posts true under REFRESH for whatever observes that key.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.forum.model.BBSEmptyAllEntity
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedEmptyAllCell
import cn.DorteMex.Activity.forum.ui.view.BBSFeedEmptyAllView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellParser
import com.dortemex.ui.component.support.ClickService as ClickSupport

class BBSEmptyAllModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    companion object {
        const val EMPTY = "_GetEmptyInfo"
        const val REFRESH = "_PostEmptyInfo"
    }

    lateinit var baseContainer: BaseContainer

    override fun initModule(registry: CellRegistry?) {

        // The simple class name is the type key that parseCellFromT uses below, so both must stay
        // in step; a null registry skips registration.
        registry?.registerCell(
            BBSFeedEmptyAllCell::class.java.simpleName,
            BBSFeedEmptyAllCell::class.java,
            BBSFeedEmptyAllView::class.java
        )

        baseContainer = BaseContainer.Builder(
            "container-linear",
            this,
            moduleIndex
        )
            .setStyle(Style.Builder().build())
            .build()
        addContainer(baseContainer, true)

        addClickSupport(object : ClickSupport {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                // Taps on cells without data are ignored.
                if (cell is BBSFeedEmptyAllCell && cell.t != null) {
                    postLiveData(REFRESH, Boolean::class.java, true)
                }
            }
        })

    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(EMPTY, BBSEmptyAllEntity::class.java) { t ->
            if (t != null && t.isShowEmpty) {
                setVisible(true)
                baseContainer.addCell(
                    parseCellFromT(CellParser(this), t, BBSFeedEmptyAllCell::class.java.simpleName)
                )
            } else {
                setVisible(false)
            }
        }
    }
}
