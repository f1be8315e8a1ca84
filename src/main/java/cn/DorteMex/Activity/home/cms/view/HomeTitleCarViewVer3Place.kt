/*
 * A title view that only reserves vertical space: the status-bar height plus 74dp. getTitleHeight
 * and getTitleStickyHeight both return that same value. setTitleHeight can replace it later. Every
 * other HomeCmsView callback is left empty.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.RelativeLayout
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.entity.RollingWords
import cn.dortemex.util.DisplayUtil
import app.location2.LocationStatusListener
import app.imageutil.StatusBarUtil
import callback.DisclaimerListener

/**
 *
 * @Desc 首页标题View
 */
class HomeTitleCarViewVer3Place : RelativeLayout, HomeCmsView {
    private var titleHeight = 0

    constructor(context: Context?) : super(context) {
        // The height is computed even when no layout params exist yet. In that case, the safe call
        // below skips the assignment and only the stored value is kept.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext())
        titleHeight = statusBarHeight + DisplayUtil.dpToPx(getContext(), 74f)
        layoutParams?.height = titleHeight
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext())
        titleHeight = statusBarHeight + DisplayUtil.dpToPx(getContext(), 74f)
        layoutParams?.height = titleHeight
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext())
        titleHeight = statusBarHeight + DisplayUtil.dpToPx(getContext(), 74f)
        layoutParams?.height = titleHeight
    }

    override fun getTitleHeight(): Int {
        return titleHeight
    }

    override fun getTitleStickyHeight(): Int {
        return titleHeight
    }

    /**
     * Negative heights and unchanged values are ignored. The new height is written onto the
     * existing layout params only if params are already present.
     */
    fun setTitleHeight(height: Int) {
        if (height >= 0 && titleHeight != height) {
            titleHeight = height
            layoutParams?.height = height
        }
    }

    /**
     * This and every override below have empty bodies, so location, search-word, colour, alpha and
     * lifecycle calls have no effect on this view.
     */
    override fun showOpenLocationPopup() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {

    }

    override fun onResult(intent: Intent?) {

    }

    override fun requestLocation() {

    }

    override fun setLocationOKStatusListener(listener: LocationStatusListener?) {

    }

    override fun netStatusChanged() {

    }

    override fun setTitleViewColor() {

    }

    override fun getCar() {

    }

    override fun clickCity() {

    }

    override fun setDefaultSearchWord(defaultWords: List<RollingWords>?) {

    }

    override fun setRollingControl(isRolling: Boolean) {

    }

    override fun setIsShow(isShow: Boolean) {

    }

    override fun setIgetOneInt(listener: DisclaimerListener?) {

    }

    override fun setTitleViewColorData(
        cmsModuleEntity: CMSModuleEntity?,
        homeData: String?,
        fatherKey: String?,
        isTabOpen: Boolean,
    ) {

    }

    override fun setChildAlpha(alpha: Int) {

    }

    override fun showTuHuView(isShow: Boolean) {

    }
}
