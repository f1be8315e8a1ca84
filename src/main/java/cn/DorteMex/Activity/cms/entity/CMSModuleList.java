/*
 * Holds one page response's modules split into header, cms, bottom ("other") and waterfall banner
 * lists, together with page-level data: A/B test results, aggregation data, realtime data, request
 * id and update time. The three transient fields record request-side context, and ordinary
 * serialization, whether Java's or Gson's by default, does not carry them. Apart from getTestGroup
 * and getCmsAggregationResponseMap, every member is a plain accessor. The list getters return the
 * stored list itself, which may be null.
 */
package cn.DorteMex.Activity.cms.entity;

import android.text.TextUtils;

import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CMSModuleList implements Serializable {
    private List<CMSModuleEntity> headerList;//顶部组件
    private List<CMSModuleEntity> cmsList;//cms组件
    private List<CMSModuleEntity> otherList;//底部组件
    /*瀑布流组建*/
    private List<CMSModuleEntity> bannersList;
    // 底部列表组件的样式类型
    private int listStyle;
    // ABParam  HashCode参数
    private List<String> groupTypes;
    private boolean localNetOrCacheData;
    private String updateTime;
    private String pageId;
    private int gylAbGroupCode;
    private String requestId;
    private HomePageCmsModularInfo.TestCodeListResponse testCodeListResponse;
    private HomePageCmsModularInfo.CmsAggregationResp cmsAggregationResp;
    // 实时数据
    private RealtimeForC realtimeForC;
    /**
     * 请求时是否带了定位数据
     */
    private transient boolean requestedWithLocation;
    /**
     * Transient like requestedWithLocation, so a serialized and restored copy has null here and in
     * homePageIntentLinks.
     */
    private transient List<String> requestedModuleIds;
    private transient List<String> homePageIntentLinks;

    public List<String> getGroupTypes() {
        return groupTypes;
    }

    public void setGroupTypes(List<String> groupTypes) {
        this.groupTypes = groupTypes;
    }

    public List<CMSModuleEntity> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<CMSModuleEntity> headerList) {
        this.headerList = headerList;
    }

    public List<CMSModuleEntity> getCmsList() {
        return cmsList;
    }

    public void setCmsList(List<CMSModuleEntity> cmsList) {
        this.cmsList = cmsList;
    }

    public List<CMSModuleEntity> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<CMSModuleEntity> otherList) {
        this.otherList = otherList;
    }

    public List<CMSModuleEntity> getBannersList() {
        return bannersList;
    }

    public void setBannersList(List<CMSModuleEntity> bannersList) {
        this.bannersList = bannersList;
    }

    public int getListStyle() {
        return listStyle;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public boolean isLocalNetOrCacheData() {
        return localNetOrCacheData;
    }

    public void setLocalNetOrCacheData(boolean localNetOrCacheData) {
        this.localNetOrCacheData = localNetOrCacheData;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public HomePageCmsModularInfo.TestCodeListResponse getTestCodeListResponse() {
        return testCodeListResponse;
    }

    public void setTestCodeListResponse(HomePageCmsModularInfo.TestCodeListResponse testCodeListResponse) {
        this.testCodeListResponse = testCodeListResponse;
    }

    /**
     * Returns the abGroupId of the first non-null entry whose code equals the argument. It returns
     * -1 for a null or empty code, a missing or empty response list, or no match. For example,
     * with entries ("A", 3) and ("A", 5), the code "A" gives 3. A real group id of -1 looks the
     * same as a miss.
     */
    public int getTestGroup(String cmsAbTestCode) {
        if (TextUtils.isEmpty(cmsAbTestCode)) {
            return -1;
        }

        if (testCodeListResponse != null && testCodeListResponse.getTestCodeResponseList() != null && !testCodeListResponse.getTestCodeResponseList().isEmpty()) {
            for (HomePageCmsModularInfo.TestCodeResponse testCodeResponse : testCodeListResponse.getTestCodeResponseList()) {
                // Skipping null entries keeps one bad element from throwing and ending the search.
                if (testCodeResponse == null){
                    continue;
                }
                if (TextUtils.equals(testCodeResponse.getAbTestCode(), cmsAbTestCode)) {
                    int abGroupId = testCodeResponse.getAbGroupId();
                    return abGroupId;
                }
            }
        }
        return -1;
    }

    public Map<String, JsonElement> getCmsAggregationResponseMap() {
        // Returns null, not an empty map, when no aggregation response is present, so callers must
        // check for null.
        if (cmsAggregationResp == null) {
            return null;
        }
        return cmsAggregationResp.getAggregationResponseMap();
    }

    public HomePageCmsModularInfo.CmsAggregationResp getCmsAggregationResp() {
        return cmsAggregationResp;
    }

    public void setCmsAggregationResp(HomePageCmsModularInfo.CmsAggregationResp cmsAggregationResp) {
        this.cmsAggregationResp = cmsAggregationResp;
    }

    public RealtimeForC getRealtimeForC() {
        return realtimeForC;
    }

    public void setRealtimeForC(RealtimeForC realtimeForC) {
        this.realtimeForC = realtimeForC;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getGylAbGroupCode() {
        return gylAbGroupCode;
    }

    public void setGylAbGroupCode(int gylAbGroupCode) {
        this.gylAbGroupCode = gylAbGroupCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isRequestedWithLocation() {
        return requestedWithLocation;
    }

    public void setRequestedWithLocation(boolean requestedWithLocation) {
        this.requestedWithLocation = requestedWithLocation;
    }

    public List<String> getRequestedModuleIds() {
        return requestedModuleIds;
    }

    public void setRequestedModuleIds(List<String> requestedModuleIds) {
        this.requestedModuleIds = requestedModuleIds;
    }

    public List<String> getHomePageIntentLinks() {
        return homePageIntentLinks;
    }

    public void setHomePageIntentLinks(List<String> homePageIntentLinks) {
        this.homePageIntentLinks = homePageIntentLinks;
    }
}
