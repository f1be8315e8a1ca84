package cn.DorteMex.Activity.AutomotiveProducts.modularization

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsListener
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.page.AutoProductInfoPage
import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.PagePropertiesCache
import cn.DorteMex.ui.PagePublicPropertiesTracker
import cn.DorteMex.util.LoadTimeObserver
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.util.BundleUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment shell around AutoProductInfoPage; most public methods forward to the page and also keep
 * the page-level tracking properties in albeDorProperties.
 */
class AutoProductInfoFragment : BaseUIFragment(), PagePublicPropertiesTracker {

    private var loadTimeObserver: LoadTimeObserver? = null
    private var goodsListener: CarGoodsListener? = null
    /**
     * Assigned only in createPage, so every forwarding method throws
     * UninitializedPropertyAccessException if called before the page is created.
     */
    private lateinit var mAutoProductInfoPage: AutoProductInfoPage

    private var pid:String? = null

    private var pageInstanceId: String? = null

    private var recommendPid: String? = null

    /**
     * Accumulates tracking properties across calls; keys are overwritten, never cleared except
     * through removePagePublicPropertiesToJSONObj.
     */
    private val albeDorProperties = JSONObject()

    fun setCategory(category: String?){
        mAutoProductInfoPage.setCategory(category)
    }

    fun setGoodsListener(listener: CarGoodsListener?){
        this.goodsListener = listener
    }

    fun setLoadTimeObserver(loadTimeObserver: LoadTimeObserver){
        this.loadTimeObserver = loadTimeObserver
    }

    fun setRecommendPid(pid: String?){
        this.recommendPid = pid
    }

    fun getRecommendPid(): String? = recommendPid

    fun setPageInstanceId(instanceId: String?){
        this.pageInstanceId = instanceId
        // Stored here as well, so later putPagePublicPropertiesToJSONObj calls can cache under
        // this id.
        mAutoProductInfoPage.setPageInstanceId(pageInstanceId)
    }

    fun setSupportToStore(supportToStore: Boolean?){
        mAutoProductInfoPage.setSupportToStore(supportToStore)
    }

    fun updatePageState(isRefresh: Boolean, pageIndex: Int, pageSize: String?){
        mAutoProductInfoPage.updatePageState(isRefresh, pageIndex, pageSize)
    }

    fun setUserVisible(userVisible: Boolean){
        mAutoProductInfoPage.setUserVisible(userVisible)
    }

    fun setPageData(jsonArray :JSONArray){
        mAutoProductInfoPage.setPageData(jsonArray)
    }

    fun requestRecommend(recommendPid: String){
        mAutoProductInfoPage.requestRecommend(recommendPid)
    }

    fun refreshPage(){
        mAutoProductInfoPage.refreshPage()
    }

    fun setPageKeyword(keyword: String?){
        mAutoProductInfoPage.setPageKeyword(keyword)
    }

    fun loadProducts(
        pid: String?, brand: String?, childCodes: String?, lifeCycle: String?, displacement: String?, emission: String?,
        change: String?, page: Int, more: Boolean
    ){
        // Kept locally and pushed as the "PID" tracking property before loading, so the cached
        // properties match the product being requested.
        this.pid = pid
        putPagePublicPropertiesToJSONObj("PID", pid)
        mAutoProductInfoPage.loadProducts(pid, brand, childCodes, lifeCycle, displacement, emission, change, page, more)
    }

    fun resetPage(){
        mAutoProductInfoPage.resetPage()
    }

    fun loadProductsWithFilter(
        pid: String?,
        brand: String?,
        childCodes: String?,
        lifeCycle: String?,
        displacement: String?,
        emission: String?,
        change: String?,
        page: Int,
        more: Boolean,
        needFilter: Boolean
    ){
        // Same PID bookkeeping as loadProducts, so filtered loads report the same property.
        this.pid = pid
        putPagePublicPropertiesToJSONObj("PID", pid)
        mAutoProductInfoPage.loadProductsWithFilter(pid, brand, childCodes, lifeCycle,
                displacement, emission, change, page, more, needFilter)
    }

    override fun createPage(): BasePage {
        // The listener and observer are read now; setting them after createPage does not reach the
        // page.
        mAutoProductInfoPage = AutoProductInfoPage(
            loadTimeObserver, goodsListener,this, BundleUtil.toPageParams(
                arguments,
                FilterRouterAtivityEnums.item.getFormat()
            ))
        return mAutoProductInfoPage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

    //下拉刷新设置
    fun setRefreshing(boolean: Boolean){
        mAutoProductInfoPage.setRefreshing(boolean)
    }


    //缓存页面公共属性
    override fun putPagePublicPropertiesToCache(key: String?, obj: JSONObject?) {
        PagePropertiesCache.getInstance().putPageProperties(key, obj)
        // Listeners receive the whole shared object, not just the changed key.
        goodsListener?.onPublicPropertiesUpdated(obj)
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
        PagePropertiesCache.getInstance().removePageProperties(key)
    }

    override fun removePagePublicPropertiesToJSONObj(key: String?) {
        // Removes only from the local object; the cache keeps its copy until the next put.
        albeDorProperties.remove(key)
    }

    /**
     * Returns the live object, so callers' changes affect later cache writes.
     */
    override fun getTrackProperties(): JSONObject = albeDorProperties

    override fun getScreenUrl(): String = "/accessory/item"

    fun showBottomBar(bean: MaintProductBottomBean?) {
        mAutoProductInfoPage.showBottomBar(bean)
    }

    fun showBottomCard(bean: MaintProductBottomBean?) {
        mAutoProductInfoPage.showBottomCard(bean)
    }

    fun clearBottomBar() {
        mAutoProductInfoPage.clearBottomBar()
    }

    fun showEmptyView(){
        mAutoProductInfoPage.showEmptyView()
    }

    fun hideEmptyView(){
        mAutoProductInfoPage.hideEmptyView()
    }

    fun showLoading() {
        mAutoProductInfoPage.showLoading()
    }

    fun setSortOrder(sortOrder: String?) {
        mAutoProductInfoPage.setSortOrder(sortOrder)
    }

    fun setFilterParam(filterParam: String?) {
        mAutoProductInfoPage.setFilterParam(filterParam)
    }

    fun setBusinessLine(businessLine: String?) {
        // Stored only as a tracking property; the page itself is not told.
        this.putPagePublicPropertiesToJSONObj("businessLine", businessLine)
    }

    fun setRefreshEnabled(enabled: Boolean){
        mAutoProductInfoPage.setRefreshEnabled(enabled)
    }
}
