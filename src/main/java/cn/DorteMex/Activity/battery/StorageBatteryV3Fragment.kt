package cn.DorteMex.Activity.battery

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.battery.ui.page.StorageBatteryV3Page

import com.dortemex.ui.component.core.BasePage
import app.imageutil.BundleArgsUtil

class StorageBatteryV3Fragment : BaseUIFragment() {

    private var pageInstanceId: String? = null
    private val routePath: String = "/battery"

    override fun createPage(): BasePage {
        val page = StorageBatteryV3Page(this, BundleArgsUtil.withPageUrl(arguments, routePath))
        pageInstanceId?.let { page.dataCenter.getLiveData<String>("pageInstanceId", String::class.java).setValue(it) }
        return page
    }

    /**
     * @param pageInstanceId 页面的实例标识
     */
    fun setPageInstanceId(pageInstanceId: String?) {
        this.pageInstanceId = pageInstanceId
        // Before the page exists only the field is kept; createPage delivers it to the live data
        // once the page is built.
        val page = this.basePage ?: return
        // Pushes the id to page components through the shared "pageInstanceId" live data.
        val liveData = page.dataCenter.getLiveData<String>("pageInstanceId", String::class.java)
        liveData.setValue(pageInstanceId)
    }
}
