/*
 * A home CMS cell showing details of the user's default car. At position 0 in its parent, both the
 * exposure click route and the tracking label depend on whether ModelsManager holds a cached
 * default car. At any other position the base behaviour is used. bindView re-renders the car
 * whenever a refresh event arrives and takes its text and colors from the first child cell.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.business.track.HomeTracker
import cn.DorteMex.Activity.home.cms.module.HomeHeadMergerModule
import cn.DorteMex.Activity.home.cms.view.CmsModularEvCarDetailView
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.android.models.ModelsManager

/**
 * 首页CMS-指定车型详情
 */
class HomeCmsEvCarDetailCell : BaseCMSCell<CmsModularEvCarDetailView>() {


    var carModel: PriviRaDetailModel? = null

    /**
     * For example, at position 0 with no cached car the route is CarBrandActivity, and with a
     * cached car it is MyJaldaTiaActivity.
     */
    override fun getExposeClickUrl(): String {
        return if (positionInParent == 0) {
            if (ModelsManager.getInstance().cacheDefaultCar == null) {
                FilterRouterAtivityEnums.CarBrandActivity.format
            } else {
                FilterRouterAtivityEnums.MyJaldaTiaActivity.format
            }
        } else super.getExposeClickUrl()
    }

    override fun getExposeUri(): String {
        return if (positionInParent == 0) {
            if (ModelsManager.getInstance().cacheDefaultCar == null) {
                HomeTracker.addJaldaTiaLabel
            } else {
                HomeTracker.myJaldaTiaLabel
            }
        } else super.getExposeUri()
    }

    override fun bindView(view: CmsModularEvCarDetailView) {
        super.bindView(view)
        // The String payload is ignored, and each event re-reads the cached default car.
        observeLiveData(HomeHeadMergerModule.getRefreshCarType(), String::class.java) {
            view.setCarInfo(ModelsManager.getInstance().cacheDefaultCar)
        }
        // A null child list counts as size 0. The first child is cast to BaseCMSCell, so it must
        // be one.
        if (childCellList?.size ?: 0 > 0) {
            (childCellList?.get(0) as BaseCMSCell<*>).let {
                view.setNoMileageText(it.subTitle)
                view.setViewColor(it.mainTitleColor, it.subTitleColor, it.mainTitleBgColor)
            }
        }
    }
}
