/*
 * Holds a content-management cell's display settings on top of JsonBaseCell. parseWithData fills
 * the public fields from the cell's extra data, and Gson turns the nested JSON into coupon,
 * material, corner and zone objects. The image and router getters all read through cellMaterial:
 * they return null while it is absent and otherwise delegate to CMSCellMaterial's code lookups.
 * The click URL is taken from the material's link at the end of parsing, and getClickUrl repeats
 * that fallback whenever it finds the URL empty.
 */
package cn.DorteMex.Activity.cms.base;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.entity.CMSCellMaterial;
import cn.DorteMex.Activity.cms.entity.CMSCellZone;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.domain.home.CouponInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.JsonBaseCell;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tracking.data.ExposeExtInfo;

public class BaseCMSCell<V extends View> extends JsonBaseCell<V> {
    public String                 moduleId;
    public String                 materiaItemType;
    public String                 bgColor;
    public String                 mainTitle;
    public String                 mainTitleColor;
    public String                 mainTitleBgColor;
    public String                 subTitle;
    public String                 subTitleColor;
    public String                 subTitleBgColor;

    public String                 buttonType;
    public String                 buttonDesc;

    public String                 foregroundImageUrl;
    /**
     * Source of every image lookup and of the router link. It may be null, either before parsing
     * or when Gson had nothing to read, so each getter below checks it first.
     */
    public CMSCellMaterial        cellMaterial;
    public List<CornersBean>      cellCorners;
    public List<CMSCellZone>      cellZones;
    public ExposeExtInfo          extInfo;
    /**
     * Only replaced when the extra data holds a couponInfo object, so a later parse without one
     * keeps the earlier value.
     */
    public CouponInfo             couponInfo;
    public String                 backgroundImageUrl;
    private int                   groupType;
    public String                 spareValue;
    public String                 startDate;
    public String                 endDate;
    public String                 mainText;

    public String getBgColor() {
        return bgColor;
    }

    /**
     * The argument is matched against image codes, not URLs. It goes on to getAEUrlFormCode, so
     * the result is the matching image's AE URL, an empty string when no image has that code, or
     * null without a material.
     */
    public String getCellAEImage(String url) {
        if (cellMaterial == null) {
            return null;
        }
        return cellMaterial.getAEImgUrl(url);
    }

    /**
     * Returns null when there is no material, but an empty string when the material has no
     * BACKGROUND image. An emptiness check therefore covers both cases.
     */
    public String getCellBackgroundImage() {
        if (cellMaterial == null) {
            return null;
        }
        return cellMaterial.getBackgroundImgUrl();
    }

    public List<CornersBean> getCellCorners() {
        return cellCorners;
    }

    public String getCellIconImage() {
        if (cellMaterial == null) {
            return null;
        }
        return cellMaterial.getIconImgUrl();
    }

    public CMSCellMaterial getCellMaterial() {
        return cellMaterial;
    }

    public CMSCellMaterial.Image getCellMaterialImage(String code) {
        if (cellMaterial == null) {
            return null;
        }
        return cellMaterial.getImageFormCode(code);
    }

    public String getCellProspect2Image() {
        if (cellMaterial == null) {
            return null;
        }
        return cellMaterial.getProspect2ImgUrl();
    }

    public String getCellProspectImage() {
        if (cellMaterial == null) {
            return null;
        }
        return cellMaterial.getProspectImgUrl();
    }

    /**
     * The material's link, used as the click URL both at parse time and as the fallback in
     * getClickUrl.
     */
    public String getCellRouter() {
        if (cellMaterial == null) {
            return null;
        }
        return cellMaterial.getLink();
    }

    public List<CMSCellZone> getCellZones() {
        return cellZones;
    }

    @Override
    public String getClickUrl() {
        // TextUtils.isEmpty treats null and "" alike. The router result is cached in clickUrl, but
        // without a material it is null, so the fallback runs again on the next call.
        if (TextUtils.isEmpty(this.clickUrl)) {
            clickUrl = getCellRouter();
        }
        return clickUrl;
    }

    @Override
    public int getColSpan() {
        return super.getColSpan();
    }

    public String getEndDate() {
        return endDate;
    }

    public ExposeExtInfo getExtInfo() {
        return extInfo;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMainTitleBgColor() {
        return mainTitleBgColor;
    }

    public String getMainTitleColor() {
        return mainTitleColor;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getSpareValue() {
        return spareValue;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleBgColor() {
        return subTitleBgColor;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCellCorners(List<CornersBean> corners) {
        this.cellCorners = corners;
    }

    public void setCellMaterial(CMSCellMaterial cellMaterial) {
        this.cellMaterial = cellMaterial;
    }

    public void setCellZones(List<CMSCellZone> zones) {
        this.cellZones = zones;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExtInfo(ExposeExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMainTitleBgColor(String mainTitleBgColor) {
        this.mainTitleBgColor = mainTitleBgColor;
    }

    public void setMainTitleColor(String mainTitleColor) {
        this.mainTitleColor = mainTitleColor;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setSpareValue(String spareValue) {
        this.spareValue = spareValue;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleBgColor(String subTitleBgColor) {
        this.subTitleBgColor = subTitleBgColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    @Override
    public void parseWithData(@NonNull JsonObject data) {
        // The superclass parse runs first, and every read below then goes through getExtraData().
        super.parseWithData(data);
        moduleId = getExtraData().getString("moduleId");
        mainTitle = getExtraData().getString("mainTitle");
        mainTitleColor = getExtraData().getString("mainTitleColor");
        mainTitleBgColor = getExtraData().getString("mainTitleBgColor");

        bgColor = getExtraData().getString("bgColor");

        subTitle = getExtraData().getString("subTitle");
        subTitleColor = getExtraData().getString("subTitleColor");
        subTitleBgColor = getExtraData().getString("subTitleBgColor");

        groupType = getExtraData().getInt("groupType");

        spareValue = getExtraData().getString("spareValue");

        startDate = getExtraData().getString("startDate");
        endDate = getExtraData().getString("endDate");
        mainText = getExtraData().getString("mainText");

        buttonType = getExtraData().getString("buttonType");
        buttonDesc = getExtraData().getString("buttonDesc");

        // The JSON key is materialItemType, while the field is spelled materiaItemType.
        materiaItemType = getExtraData().getString("materialItemType");
        foregroundImageUrl = getExtraData().getString("foregroundImageUrl");
        backgroundImageUrl = getExtraData().getString("backgroundImageUrl");

        // Only an object present under couponInfo replaces couponInfo. The three Gson fields below
        // are assigned on every parse, even when their JSON is absent.
        JsonObject couponData = getExtraData().getJsonObject("couponInfo");
        if (couponData != null) {
            couponInfo = new Gson().fromJson(couponData, CouponInfo.class);
        }
        // When getJsonObject gives null, Gson returns null, which leaves cellMaterial null and
        // makes every material getter return null.
        cellMaterial = new Gson().fromJson(getExtraData().getJsonObject("itemMaterials"), CMSCellMaterial.class);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CornersBean objects rather than untyped maps; the same holds for zones below.
        cellCorners = new Gson().fromJson(getExtraData().getJsonArray("corners"),
                new TypeToken<List<CornersBean>>() {}.getType());
        cellZones = new Gson().fromJson(getExtraData().getJsonArray("zones"),
                new TypeToken<List<CMSCellZone>>() {}.getType());
        // This must follow the cellMaterial assignment above. It replaces whatever clickUrl held
        // with the material's link, or with null when there is no material.
        clickUrl = getCellRouter();
    }
}
