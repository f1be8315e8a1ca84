/*
 * Flash-sale cell that caches seckill data pushed through a live-data key and rebinds its view
 * when that data arrives. Resume and pause window events are forwarded to the view if one is
 * attached. Binding only happens when the parent module carries a CMS module config.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.view.CmsFlashSaleView
import cn.DorteMex.Activity.home.entity.HomeSecKillData

import com.dortemex.ui.component.cell.JsonBaseCell

class CmsFlashSaleCell : JsonBaseCell<CmsFlashSaleView>() {

    private var homeSecKillData: HomeSecKillData? = null

    override fun onAdded() {
        super.onAdded()
        observeLiveData(
            "HOME_SEC_KILL_RESULT",
            HomeSecKillData::class.java
        ) { data: HomeSecKillData? ->
            homeSecKillData=data
            // Clearing the one-off flag lets notifyCellChanged bind again, and bindView sets the
            // flag back to true.
            setOneOffBind(false)
            notifyCellChanged()
        }
        observeLiveData("onResume4WindowChange", String::class.java) { s: String? ->
            cellView?.onResumeWindowChanged()
        }
        observeLiveData("onPause4WindowChange", String::class.java) { s: String? ->
            cellView?.onPauseWindowChanged()
        }
        setFullExpose(false)
    }


    override fun bindView(view: CmsFlashSaleView) {
        super.bindView(view)
        if (parentModule != null && (parentModule.configInfo is CMSModuleEntity)){
            view.bindData(this,parentModule.configInfo as CMSModuleEntity,homeSecKillData)
        }
        setOneOffBind(true)
    }
}
