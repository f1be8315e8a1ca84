/*
 * Holds one page module's settings and content, and makes the ModuleConfig base class see them:
 * each overridden getter first writes a value derived from this class's own fields into the
 * superclass, then returns what the superclass holds. The module code comes from moduleTypeId and
 * the module id from id. The module type is 1 or 2 depending on whether bundle is empty, the extra
 * config is parsed from bundle, and the content is a JSON snapshot of the whole object. Two
 * list-like fields, items and homeCellModelList, are kept as raw JsonElement and read back through
 * getters that fall back to an empty JsonArray. copyModuleConfig copies the base state first, then
 * this class's own fields when the source is the same type.
 */
package cn.DorteMex.Activity.cms.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.home.HomePageQuestionCard;
import cn.DorteMex.domain.home.QuestionnaireInfo;
import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.core.ModuleConfig;

import java.io.Serializable;

import app.imageutil.JsonUtils;

/**
 * The base-class values are not kept in sync by the setters; they are refreshed only when the
 * matching overridden getter runs. After changing id, moduleTypeId or bundle, the base reflects
 * the change only once getModuleId, getModuleCode or getModuleType is called again.
 */
public class CMSModuleEntity extends ModuleConfig implements Serializable {

    /**
     * May hold an array, null or JsonNull; read it through getHomeCellModelListArray to get a
     * guaranteed non-null array.
     */
    private JsonElement homeCellModelList;
    private String id;//模块id
    private int moduleTypeId;//模块Type 类型id
    private String moduleName; //模块名字
    private String bgColor;//背景色，color码
    private String transparent;//当bgImgUrl不为空时，透明度显示0-1
    private String bgImgUrl;//背景图
    private String aeUrl;//ae
    private int pageId;
    private String groupIndex;
    /**
     * Same rules as homeCellModelList; getItems turns anything that is not an array into an empty
     * JsonArray.
     */
    private JsonElement items;
    private String hashCode;
    private String bottomMargin;
    private String leftMargin;
    private String rightMargin;
    private int listStyle;
    /**
     * A non-empty bundle switches the module type to 2 and is parsed as a JSON object for the
     * extra config; null or "" keeps the type at 1.
     */
    private String bundle;
    private String trackId;
    private String indicatorColor;
    private String indicatorChooseColor;
    /**
     * Only the value 1 turns monochrome on; the default 0 and any other value leave it off.
     */
    private int blackWhiteMode;
    // 流量卡
    private FlipBannerInfo streamer;
    private QuestionnaireInfo questionnaireForC;
    private int itemMaxNum;  //组件展示组件个数
    private String itemThresholdNum; //组件展示最小组件个数
    private String abV3GroupId; // V3实验分组id
    private String abV3GroupName; // V3实验分组名称
    private String abV3GroupIndex;// V3实验分组index
    private int width; // 宽度
    private int height; // 高度
    private boolean partialRefreshData;
    private String localRequestId;
    private HomePageQuestionCard homePageQuestionCard;
    /**
     * Compared as text: only the exact string "1" counts as on, so "true", "", or null all read as
     * off.
     */
    private String couponRefreshSwitch;
    private String locationRefreshSwitch;

    @Override
    public String getModuleCode() {
        // Rewritten on every call from the int, e.g. moduleTypeId 105 gives "105". An unset id
        // gives "0", never null.
        super.setModuleCode(String.valueOf(moduleTypeId));
        return super.getModuleCode();
    }

    @Override
    public String getModuleId() {
        // Copied on every call, so a null id also clears the base module id.
        super.setModuleId(id);
        return super.getModuleId();
    }

    @Override
    public boolean isSmartUI() {
        // Called only for its side effect: it stores type 1 or 2 in the base so the inherited
        // check reads the type derived from the current bundle.
        this.getModuleType();
        return super.isSmartUI();
    }

    @Override
    public boolean isRN() {
        // Same side-effect call as in isSmartUI, for the same reason.
        this.getModuleType();
        return super.isRN();
    }

    @Override
    public int getModuleType() {
        // Null or empty bundle gives 1, anything else gives 2; for example bundle "{}" gives 2.
        super.setModuleType(TextUtils.isEmpty(bundle)?1:2);
        return super.getModuleType();
    }

    @Override
    public boolean isMonochromeMode() {
        return this.blackWhiteMode == 1;
    }

    @Override
    public JsonElement getExtraConfig() {
        // When bundle is empty, the base extra config is left as it was, so a value set earlier
        // (for example by copyModuleConfig) is still returned.
        if (!TextUtils.isEmpty(bundle)) {
            super.setExtraConfig(JsonUtils.fromJson(bundle, JsonObject.class));
        }
        return super.getExtraConfig();
    }

    @Override
    public JsonElement getContent() {
        // Rebuilt on each call by serializing this whole entity and parsing it back as a
        // JsonObject. The result shows the fields as they are at the time of the call; later
        // setter changes show up only after another call.
        super.setContent(JsonUtils.fromJson(JsonUtils.toJson(this), JsonObject.class));
        return super.getContent();
    }

    public String getAbV3GroupId() {
        return abV3GroupId;
    }

    public String getAbV3GroupIndex() {
        return abV3GroupIndex;
    }

    public String getAbV3GroupName() {
        return abV3GroupName;
    }

    @Override
    public void copyModuleConfig(@NonNull @io.reactivex.annotations.NonNull ModuleConfig moduleConfig) {
        super.copyModuleConfig(moduleConfig);
        if (moduleConfig instanceof CMSModuleEntity) {
            CMSModuleEntity entity = (CMSModuleEntity) moduleConfig;
            this.setTrackId(entity.getTrackId());
            this.setListStyle(entity.getListStyle());
            this.setId(entity.getId());
            this.setModuleTypeId(entity.getModuleTypeId());
            this.setModuleName(entity.getModuleName());
            this.setBgColor(entity.getBgColor());
            this.setTransparent(entity.getTransparent());
            this.setBgImgUrl(entity.getBgImgUrl());
            this.setAeUrl(entity.getAeUrl());
            this.setBottomMargin(entity.getBottomMargin());
            this.setLeftMargin(entity.getLeftMargin());
            this.setRightMargin(entity.getRightMargin());
            this.setGroupIndex(entity.getGroupIndex());
            // Goes through the normalizing getItems, not the raw field. A null, JsonNull or
            // non-array source therefore arrives here as an empty JsonArray, while
            // homeCellModelList below is copied raw and can stay null.
            this.setItems(entity.getItems());
            this.setHomeCellModelList(entity.getHomeCellModelList());
            this.setHashCode(entity.getHashCode());
            this.setPageId(entity.getPageId());
            this.setQuestionnaireForC(entity.getQuestionnaireForC());
            this.setBundle(entity.getBundle());
            this.setBlackWhiteMode(entity.getBlackWhiteMode());
            this.setStreamer(entity.getStreamer());
            this.setItemMaxNum(entity.getItemMaxNum());
            this.setItemThresholdNum(entity.getItemThresholdNum());
            this.setAbV3GroupId(entity.getAbV3GroupId());
            this.setAbV3GroupName(entity.getAbV3GroupName());
            this.setAbV3GroupIndex(entity.getAbV3GroupIndex());
            this.setIndicatorChooseColor(entity.getIndicatorChooseColor());
            this.setIndicatorColor(entity.getIndicatorColor());
            this.setWidth(entity.getWidth());
            this.setHeight(entity.getHeight());
            this.setHomePageQuestionCard(entity.getHomePageQuestionCard());
            this.setCouponRefreshSwitch(entity.getCouponRefreshSwitch());
            this.setLocationRefreshSwitch(entity.getLocationRefreshSwitch());
            this.setPartialRefreshData(entity.isPartialRefreshData());
            this.setLocalRequestId(entity.getLocalRequestId());
        }
    }

    public String getBgColor() {
        return bgColor;
    }

    public JsonArray getItems() {
        // Null and JsonNull both count as absent. The returned array is new, so adding to it does
        // not change the stored field.
        if (items == null || items == JsonNull.INSTANCE) {
            return new JsonArray();
        }
        try {
            // Gson throws IllegalStateException when the element is an object or a primitive. That
            // exception is reported and the method falls through to an empty array.
            return items.getAsJsonArray();
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            e.getMessage();
        }
        return new JsonArray();
    }

    public QuestionnaireInfo getQuestionnaireForC() {
        return questionnaireForC;
    }

    public String getId() {
        return id;
    }

    public int getModuleTypeId() {
        return moduleTypeId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getTransparent() {
        return transparent;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getAeUrl() {
        return aeUrl;
    }

    public int getPageId() {
        return pageId;
    }

    public void setHomeCellModelList(JsonElement homeCellModelList) {
        this.homeCellModelList = homeCellModelList;
    }

    /**
     * 获取首页icon条目
     */
    public JsonArray getHomeCellModelListArray() {
        // Same handling as getItems: absent gives a new empty array, a non-array is reported and
        // also gives an empty array.
        if (homeCellModelList == null || homeCellModelList == JsonNull.INSTANCE) {
            return new JsonArray();
        }
        try {
            return homeCellModelList.getAsJsonArray();
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            e.getMessage();
        }
        return new JsonArray();
    }

    public JsonElement getHomeCellModelList() {
        return homeCellModelList;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public int getItemMaxNum() {
        return itemMaxNum;
    }

    public String getItemThresholdNum() {
        return itemThresholdNum;
    }

    public String getHashCode() {
        return hashCode;
    }

    public String getBottomMargin() {
        return bottomMargin;
    }

    public String getLeftMargin() {
        return leftMargin;
    }

    public String getRightMargin() {
        return rightMargin;
    }

    public int getListStyle() {
        return listStyle;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public String getBundle() {
        return bundle;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setAbV3GroupId(String abV3GroupId) {
        this.abV3GroupId = abV3GroupId;
    }

    public void setAbV3GroupIndex(String abV3GroupIndex) {
        this.abV3GroupIndex = abV3GroupIndex;
    }

    public void setAbV3GroupName(String abV3GroupName) {
        this.abV3GroupName = abV3GroupName;
    }

    public String getIndicatorChooseColor() {
        return indicatorChooseColor;
    }

    public void setIndicatorChooseColor(String indicatorChooseColor) {
        this.indicatorChooseColor = indicatorChooseColor;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModuleTypeId(int moduleTypeId) {
        this.moduleTypeId = moduleTypeId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setAeUrl(String aeUrl) {
        this.aeUrl = aeUrl;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setItems(JsonElement items) {
        this.items = items;
    }

    public void setItemMaxNum(int itemMaxNum) {
        this.itemMaxNum = itemMaxNum;
    }

    public void setItemThresholdNum(String itemThresholdNum) {
        this.itemThresholdNum = itemThresholdNum;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setLeftMargin(String leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(String rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setQuestionnaireForC(QuestionnaireInfo questionnaireForC) {
        this.questionnaireForC = questionnaireForC;
    }

    public void setBlackWhiteMode(int blackWhiteMode) {
        this.blackWhiteMode = blackWhiteMode;
    }

    public int getBlackWhiteMode() {
        return blackWhiteMode;
    }

    public void setStreamer(FlipBannerInfo streamer) {
        this.streamer = streamer;
    }

    public FlipBannerInfo getStreamer() {
        return streamer;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isPartialRefreshData() {
        return partialRefreshData;
    }

    public void setPartialRefreshData(boolean partialRefreshData) {
        this.partialRefreshData = partialRefreshData;
    }

    public String getLocalRequestId() {
        return localRequestId;
    }

    public void setLocalRequestId(String localRequestId) {
        this.localRequestId = localRequestId;
    }

    public HomePageQuestionCard getHomePageQuestionCard() {
        return homePageQuestionCard;
    }

    public void setHomePageQuestionCard(HomePageQuestionCard homePageQuestionCard) {
        this.homePageQuestionCard = homePageQuestionCard;
    }

    public String getCouponRefreshSwitch() {
        return couponRefreshSwitch;
    }

    public void setCouponRefreshSwitch(String couponRefreshSwitch) {
        this.couponRefreshSwitch = couponRefreshSwitch;
    }

    public String getLocationRefreshSwitch() {
        return locationRefreshSwitch;
    }

    public void setLocationRefreshSwitch(String locationRefreshSwitch) {
        this.locationRefreshSwitch = locationRefreshSwitch;
    }

    public boolean isCouponRefreshSwitch() {
        // TextUtils.equals accepts null, so an unset switch returns false without throwing.
        return TextUtils.equals("1", couponRefreshSwitch);
    }

    public boolean isLocationRefreshSwitch() {
        // Same exact-"1" rule as isCouponRefreshSwitch.
        return TextUtils.equals("1", locationRefreshSwitch);
    }
}
