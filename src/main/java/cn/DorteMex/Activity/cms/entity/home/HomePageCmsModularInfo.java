package cn.DorteMex.Activity.cms.entity.home;

import cn.DorteMex.Activity.cms.entity.CMSModuleList;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HomePageCmsModularInfo implements Serializable {
    /**
     * Maps the JSON key "cmsInfo" to this field, so renaming the field does not change the wire
     * name.
     */
    @SerializedName(value = "cmsInfo")
    private CMSModuleList cmsModuleList;

    /**
     * The A/B test groups the page's modules are shown in.
     */
    private TestCodeListResponse testCodeListResponse;

    /**
     * Data of aggregated modules, keyed by module.
     */
    private CmsAggregationResp cmsAggregationResp;

    /**
     * The homeGyl A/B group the page was answered with.
     */
    private int gylAbGroupCode;

    /**
     * Links the home page is expected to open next; handed to the module list for prefetching.
     */
    private List<String> homePageIntentLinks;

    public int getGylAbGroupCode() {
        return gylAbGroupCode;
    }

    public void setGylAbGroupCode(int gylAbGroupCode) {
        this.gylAbGroupCode = gylAbGroupCode;
    }

    public CMSModuleList getCmsModuleList() {
        return cmsModuleList;
    }

    public void setCmsModuleList(CMSModuleList cmsModuleList) {
        this.cmsModuleList = cmsModuleList;
    }

    public List<String> getHomePageIntentLinks() {
        return homePageIntentLinks;
    }

    /**
     * Copies the intent links onto the module list, whose own field is transient and so never
     * parsed from the response.
     */
    public void extractHomePageIntentLinks(CMSModuleList moduleList) {
        if (moduleList != null) {
            moduleList.setHomePageIntentLinks(homePageIntentLinks);
        }
    }

    public TestCodeListResponse getTestCodeListResponse() {
        return testCodeListResponse;
    }

    public void setTestCodeListResponse(TestCodeListResponse testCodeListResponse) {
        this.testCodeListResponse = testCodeListResponse;
    }

    public CmsAggregationResp getCmsAggregationResp() {
        return cmsAggregationResp;
    }

    public void setCmsAggregationResp(CmsAggregationResp cmsAggregationResp) {
        this.cmsAggregationResp = cmsAggregationResp;
    }

    public static class TestCodeListResponse implements Serializable {

        private List<TestCodeResponse> testCodeResponseList;

        public List<TestCodeResponse> getTestCodeResponseList() {
            return testCodeResponseList;
        }

        public void setTestCodeResponseList(List<TestCodeResponse> testCodeResponseList) {
            this.testCodeResponseList = testCodeResponseList;
        }
    }

    /**
     * One A/B test: its code and the group the user is in.
     */
    public static class TestCodeResponse implements Serializable {

        private String abTestCode;
        private int abGroupId;

        public String getAbTestCode() {
            return abTestCode;
        }

        public void setAbTestCode(String abTestCode) {
            this.abTestCode = abTestCode;
        }

        public int getAbGroupId() {
            return abGroupId;
        }

        public void setAbGroupId(int abGroupId) {
            this.abGroupId = abGroupId;
        }
    }

    public static class CmsAggregationResp implements Serializable {

        private Map<String, JsonElement> aggregationResponseMap;

        public Map<String, JsonElement> getAggregationResponseMap() {
            return aggregationResponseMap;
        }

        public void setAggregationResponseMap(Map<String, JsonElement> aggregationResponseMap) {
            this.aggregationResponseMap = aggregationResponseMap;
        }
    }
}
