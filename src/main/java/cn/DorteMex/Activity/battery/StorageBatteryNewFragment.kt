/*
 * Hosts the battery page. createPage builds a StorageBatteryNewPage from this fragment, its
 * arguments and the battery path, and the other methods read or write flags in that page's data
 * center.
 */
package cn.DorteMex.Activity.battery

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.battery.ui.page.StorageBatteryNewPage

import com.dortemex.ui.component.core.BasePage

class StorageBatteryNewFragment : BaseUIFragment() {
    private val batteryPath = "/battery"
    private var pageInstanceId:String? = null
    override fun createPage(): BasePage {
        return StorageBatteryNewPage(this, this, arguments,batteryPath)
    }

    /**
     * True only if batteryRequestEnd is true and neither showing flag is true; an unset flag
     * counts as false, and a null basePage gives false.
     */
    fun isBatteryPageReady(): Boolean {
        return basePage?.let {
            (it.getDataCenter().getLiveData("batteryRequestEnd", Boolean::class.java)?.value == true)
                    && (it.getDataCenter().getLiveData("cityChoiceDialogShowing", Boolean::class.java)?.value != true)
                    && (it.getDataCenter().getLiveData("batterySpecShowing", Boolean::class.java)?.value != true)
        } ?: false
    }

    /**
     * The id is always kept in the field but reaches the data center only if basePage already
     * exists.
     */
    fun setPageInstanceId(pageInstanceId:String?){
        this.pageInstanceId = pageInstanceId
        (basePage)?.let {
            it.getDataCenter().getLiveData("pageInstanceId", String::class.java).value = this.pageInstanceId
        }
    }
}
