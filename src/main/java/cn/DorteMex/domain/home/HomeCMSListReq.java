/*
 * Builds the request for a paged home-page content list. The full constructor fixes the terminal
 * and channel, creates the aggregation JSON with a marketing parameter, reads a saved popup id and
 * fills two module-type id lists with fixed values. The no-arg constructor only gets the declared
 * initialisers, which leaves both JSON objects null. HomeGridFlowReq and HomeMarketingReq extend
 * this class through that no-arg path. After construction, addModuleId and addRequestTestCode grow
 * their collections lazily, skipping empty input.
 */
package cn.DorteMex.domain.home;

import android.text.TextUtils;

import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.SpUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeCMSListReq implements Serializable {

    /*页码*/
    private int pageNum;
    /*终端*/
    private String terminal;
    /**
     * Set to 3 by the full constructor and by both subclass constructors; it stays 0 if only the
     * no-arg constructor ran.
     */
    private int channelType;
    /*推送渠道*/
    private String noticeChannel;
    /*设备*/
    private String deviceModel;
    /*预览请求参数*/
    private PreviewInfoReq previewInfo;
    private HomeCarReq vehicleInfo;
    private AreaInfo2 areaInfo;

    private String carHeadPopupId;

    private String refreshReason;

    /**
     * Created only by the full constructor and has no setter, so requests built through the no-arg
     * constructor carry it as null.
     */
    private JsonObject cmsAggregationRequest;

    /**
     * Initialised at declaration, so both lists exist even under the no-arg constructor. Only the
     * other list can later be swapped, or nulled, by its setter.
     */
    private List<Integer> headerModuleTypeIdList = new ArrayList<>();
    private List<Integer> otherModuleTypeIdList = new ArrayList<>();
    /**
     * Starts false, and no method in this class changes it.
     */
    private boolean headerDegradeFlag = false;

    private double longitude;
    private double latitude;

    //请求分组id
    private String groupIndex;

    //请求moduleIds
    private List<String> moduleIds;

    /**
     * Being transient, Java serialisation skips it, and Gson also skips transient fields by
     * default. The codes travel only through testCodeListRequest, which references this same
     * array.
     */
    private transient JsonArray testCodeList;

    private JsonObject testCodeListRequest;

    public HomeCMSListReq() {
        super();
    }

    /**
     * Device and channel details come from the caller, while terminal and channel type are fixed
     * to "android" and 3.
     */
    public HomeCMSListReq(int pageNum, String noticeChannel, String deviceModel, double latitude, double longitude) {
        this.pageNum = pageNum;
        this.terminal = "android";
        this.channelType = 3;
        this.noticeChannel = noticeChannel;
        this.deviceModel = deviceModel;

        cmsAggregationRequest = new JsonObject();
        // The static marketing parameter is read once here. Later changes to it do not reach a
        // request that already exists.
        cmsAggregationRequest.addProperty("marketingModuleSpecialParam", TuHuStateManager.marketingModuleSpecialParam);

        testCodeListRequest = new JsonObject();

        this.latitude = latitude;
        this.longitude = longitude;
        // Falls back to "" when no popup id has been saved.
        carHeadPopupId = SpUtil.getString("carHeadPopupId", "");
        // Both lists keep insertion order: the header list ends with three fixed ids and the other
        // list with seven.
        headerModuleTypeIdList.add(138);
        headerModuleTypeIdList.add(172);
        headerModuleTypeIdList.add(176);
        otherModuleTypeIdList.add(17);
        otherModuleTypeIdList.add(22);
        otherModuleTypeIdList.add(37);
        otherModuleTypeIdList.add(38);
        otherModuleTypeIdList.add(132);
        otherModuleTypeIdList.add(173);
        otherModuleTypeIdList.add(180);
    }

    /**
     * Null or empty ids are dropped. The list is created on the first real id, so a request that
     * never receives one keeps moduleIds null. Duplicates are kept: adding "a", "", "a" gives
     * ["a","a"].
     */
    public void addModuleId(String moduleId){
        if (TextUtils.isEmpty(moduleId)){
            return;
        }
        if (moduleIds == null){
            moduleIds = new ArrayList<>();
        }
        moduleIds.add(moduleId);
    }

    /**
     * Null or empty codes are ignored. testCodeListRequest is created here on first use when the
     * no-arg constructor left it unset.
     */
    public void addRequestTestCode(String testCodeStr) {
        if (TextUtils.isEmpty(testCodeStr)) {
            return;
        }
        if (testCodeList == null) {
            testCodeList = new JsonArray();
        }
        if (testCodeListRequest == null) {
            testCodeListRequest = new JsonObject();
        }
        // The same array is re-added under the same key on every call, and JsonObject.add replaces
        // a member with the same name. After codes "x" and "y", the object holds a single entry,
        // testCodeList, set to ["x","y"].
        testCodeList.add(testCodeStr);
        testCodeListRequest.add("testCodeList", testCodeList);
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public String getCarHeadPopupId() {
        return carHeadPopupId;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNoticeChannel() {
        return noticeChannel;
    }

    /**
     * Returns the live list, so callers that add to it change what this request sends.
     */
    public List<Integer> getOtherModuleTypeIdList() {
        return otherModuleTypeIdList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public PreviewInfoReq getPreviewInfo() {
        return previewInfo;
    }

    public String getRefreshReason() {
        return refreshReason;
    }

    public String getTerminal() {
        return terminal;
    }

    public HomeCarReq getVehicleInfo() {
        return vehicleInfo;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setCarHeadPopupId(String carHeadPopupId) {
        this.carHeadPopupId = carHeadPopupId;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNoticeChannel(String noticeChannel) {
        this.noticeChannel = noticeChannel;
    }

    /**
     * Replaces the list wholesale; passing null drops the fixed ids the constructor added.
     */
    public void setOtherModuleTypeIdList(List<Integer> otherModuleTypeIdList) {
        this.otherModuleTypeIdList = otherModuleTypeIdList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPreviewInfo(PreviewInfoReq previewInfo) {
        this.previewInfo = previewInfo;
    }

    public void setRefreshReason(String refreshReason) {
        this.refreshReason = refreshReason;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setVehicleInfo(HomeCarReq vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

}
