package cn.DorteMex.Activity.AutomotiveProducts.modularization

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ProductDetailListener
import cn.DorteMex.Activity.AutomotiveProducts.modularization.productdetail.AutoProductDetailPage
import cn.DorteMex.Activity.Base.BaseUILazyFragment
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.PagePublicPropertiesTracker
import cn.DorteMex.util.LoadTimeObserver
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.core.BaseModulePage

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment shell around the product detail page (AutoProductDetailPage) that
 * AutomotiveProductsDetialUI shows in fl_auto_product; its public methods forward to the page and
 * it also keeps the page-level tracking properties in albeDorProperties.
 */
class AutoProductInfoFragment : BaseUILazyFragment(), PagePublicPropertiesTracker {

    private var loadTimeObserver: LoadTimeObserver? = null
    private var fragmentCallback: ProductDetailListener? = null
    /**
     * Assigned only in createPage, so every forwarding method throws
     * UninitializedPropertyAccessException if called before the page is created.
     */
    private lateinit var mAutoProductInfoPage: AutoProductDetailPage

    private var pid:String? = null

    private var pageInstanceId: String? = null

    /**
     * Accumulates tracking properties across calls; keys are overwritten, never cleared except
     * through removePagePublicPropertiesToJSONObj.
     */
    private val albeDorProperties = JSONObject()

    /**
     * Read in createPage; set it before the fragment is added, as the host does.
     */
    fun setFragmentCallback(callback: ProductDetailListener?){
        this.fragmentCallback = callback
    }

    fun setLoadTimeObserver(loadTimeObserver: LoadTimeObserver){
        this.loadTimeObserver = loadTimeObserver
    }

    fun setSupportToStore(supportToStore: Boolean?){
        mAutoProductInfoPage.setSupportToStore(supportToStore)
    }

    /**
     * The host's bottom buttons as logged; the page keeps them for its tracking.
     */
    fun updateBottomBtnLog(bottomButtons: JSONArray){
        mAutoProductInfoPage.setBottomButtons(bottomButtons)
    }

    /**
     * Reloads the page for the product, activity and shop/service/count the host now has selected.
     */
    fun refreshProductInfo(
        pid: String?, aid: String?, pinTuanGroupId: String?, sourcePrice: String?, sourcePath: String?,
        shopId: String?, serviceId: String?, count: Int
    ){
        // Kept locally and pushed as the "PID" tracking property before loading, so the cached
        // properties match the product being requested.
        this.pid = pid
        putPagePublicPropertiesToJSONObj("PID", pid)
        mAutoProductInfoPage.updateParams(pid, aid, pinTuanGroupId, sourcePrice, sourcePath, shopId, serviceId, count)
    }

    // The host calls the next four when one of its title tabs is clicked (recommend, comment,
    // details, introduction, in that order); each brings the page to that tab's part.
    fun pausePage(){
        mAutoProductInfoPage.scrollToRecommend()
    }

    fun startPage(){
        mAutoProductInfoPage.scrollToComment()
    }

    fun resumePage(){
        mAutoProductInfoPage.scrollToDesc()
    }

    fun stopPage(){
        mAutoProductInfoPage.scrollToIntroduction()
    }

    override fun createDelegate(): BaseModulePage {
        // The callback and observer are read now; setting them after createPage does not reach the
        // page.
        mAutoProductInfoPage = AutoProductDetailPage(
            loadTimeObserver, fragmentCallback, this, this, arguments,
            FilterRouterAtivityEnums.item.getFormat()
        )
        return mAutoProductInfoPage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host adds this fragment straight into fl_auto_product, not into a pager, so no
        // setUserVisibleHint comes: it is visible from the start and the page loads once its view
        // exists.
        userVisible = userVisibleHint
        // Arguments supply the initial pid and instance id; setters may replace them later.
        pid = arguments?.getString("pid")
        pageInstanceId = arguments?.getString("pageInstanceId")
        // With no pageInstanceId in the arguments, this only fills albeDorProperties and nothing
        // is cached yet.
        putPagePublicPropertiesToJSONObj("PID", pid)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //缓存页面公共属性
    override fun putPagePublicPropertiesToCache(key: String?, obj: JSONObject?) {
        EventTracker.getInstance().putPageExtra(key, obj)
    }

    override fun putPagePublicPropertiesToJSONObj(key: String?, obj: Any?) {
        try {
            // An empty or null key is ignored entirely, so nothing is stored or cached.
            if (TextUtils.isEmpty(key)) {
                return
            } else {
                albeDorProperties.put(key, obj)
                // Without an instance id the property is kept locally only; it reaches the cache
                // on the next put after an id is set.
                if (TextUtils.isEmpty(pageInstanceId)) {
                    return
                }
                putPagePublicPropertiesToCache(pageInstanceId, albeDorProperties)
            }
        } catch (e: JSONException) {
            // A JSONException, such as from a non-finite number, is reported and swallowed, so
            // callers never see the failure.
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    override fun removePagePublicPropertiesToCache(key: String?) {
        EventTracker.getInstance().removePageExtra(key)
    }

    override fun removePagePublicPropertiesToJSONObj(key: String?) {
        // Removes only from the local object; the cache keeps its copy until the next put.
        albeDorProperties.remove(key)
    }

    /**
     * Returns the live object, so callers' changes affect later cache writes.
     */
    override fun getTrackProperties(): JSONObject = albeDorProperties

    fun getScreenUrl(): String = "/accessory/item"
}
