/*
 * Records how a search keyword was chosen (hot list, default, suggestion, history or brand), along
 * with the selected car's details, and turns that state into JSON for two reporting payloads. The
 * setSearch methods switch the source flags as a group, and the two-argument constructor fills the
 * car fields from a PriviRaDetailModel. getSubmitSensorObject serializes every field through Gson,
 * while getSubmitTrackObject picks five values. Both return null after reporting a JSONException.
 */
package cn.DorteMex.Activity.search.bean;

import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：搜索神策等日志
 */
public class SearchLogEntity implements Serializable {
    private boolean isSearchHot;
    /**
     * Stays -1 unless the keyword came from the hot list; setSearchDefault and setSearchOther set
     * it back to -1.
     */
    private int hotIndex = -1;
    private boolean isDefault;
    private boolean isSuggest;
    private boolean isHistory;
    private boolean isBrand;
    private String keyword;

    private String vehicleId = "";//车辆信息
    private String carBrand = "";//品牌
    private String carSeries = "";//车系
    private String carDisplacement = "";
    private String carYear = "";
    private String carEnginType = "";
    private String tireSpec = "";//轮胎规格
    private String tid = "";
    private String keyWordSource = "";//关键字来源
    /**
     * Only setSearchHot and setItemIndex change this value, so setSearchDefault and setSearchOther
     * leave an earlier index in place.
     */
    private int itemIndex = -1;//关键字坐标
    private boolean isNRTU = true;

    public int getHotIndex() {
        return hotIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getKeyWordSource() {
        return keyWordSource;
    }

    public SearchLogEntity() {

    }

    /**
     * 提交 神策数据中量化部分的Json格式化
     */
    public JSONObject getSubmitSensorObject() {
        JSONObject object = null;
        try {
            // Gson writes each non-transient field under its field name, so the car fields, flags
            // and indexes all appear. Under Gson's default settings, null fields such as an unset
            // keyword are left out.
            String json = new Gson().toJson(this);
            object = new JSONObject(json);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }
        return object;
    }

    /**
     * 提交 埋点数据中量化部分的Json格式化
     */
    public JSONObject getSubmitTrackObject() {
        JSONObject object = new JSONObject();
        try {
            // A null keyword leaves searchkey out, because JSONObject.put with a null value
            // removes the name.
            object.put("searchkey", keyword);
            object.put("isHot", isSearchHot);
            object.put("isDefaultKeyword", isDefault);
            // True when the keyword came from either a suggestion or history.
            object.put("isWords", isSuggest || isHistory);
            // The brand flag is sent as 1 or 0, not as a boolean.
            object.put("isBrand", isBrand ? 1 : 0);
        } catch (JSONException e) {
            object = null;
            DTReportAPI.reportError(e, null);
        }
        return object;
    }

    public boolean isBrand() {
        return isBrand;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public boolean isSearchHot() {
        return isSearchHot;
    }

    public boolean isSuggest() {
        return isSuggest;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setKeyWordSource(final String keyWordSource) {
        this.keyWordSource = keyWordSource;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchDefault() {
        this.isSearchHot = false;
        hotIndex = -1;
        this.isDefault = true;
        this.isSuggest = false;
        this.isHistory = false;
        this.isBrand = false;
        setKeyWordSource("");
    }

    public void setSearchHot(int index) {
        this.isSearchHot = true;
        hotIndex = index;
        itemIndex = index;
        this.isDefault = false;
        this.isSuggest = false;
        this.isHistory = false;
        this.isBrand = false;
        setKeyWordSource("");
    }

    /**
     * Unlike the other two modes, these flags are set independently, so suggest, history and brand
     * can all be true at once.
     */
    public void setSearchOther(boolean suggest, boolean history, boolean brand) {
        this.isSearchHot = false;
        hotIndex = -1;
        this.isDefault = false;
        this.isSuggest = suggest;
        this.isHistory = history;
        this.isBrand = brand;
        if (suggest) {
            setKeyWordSource("");
        } else if (history) {
            setKeyWordSource("");
        }
        if (brand) {
            setKeyWordSource("");
        }
    }

    /**
     * With a null model, only the keyword is set and the car fields keep their initial values.
     */
    public SearchLogEntity(String keyword, PriviRaDetailModel priviRaDetailModel) {
        this.keyword = TextUtil.nullToEmpty(keyword);
        if (null != priviRaDetailModel) {
            this.vehicleId = TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID());
            String brandAndSeries = ModelsManager.getInstance().getBrandSeries(priviRaDetailModel);
            // 无法拆分时整串作为品牌
            String carB = brandAndSeries;
            String carS = "";

            // Example: "Alpha-Beta" gives brand "Alpha" and series "Beta". "A-B-C" splits into
            // three parts, and "Alpha-" into one because split drops trailing empty strings. In
            // both of those cases the whole text stays the brand and the series is empty.
            if (!TextUtils.isEmpty(brandAndSeries) && brandAndSeries.contains("-")) {
                String[] car = brandAndSeries.split("-");
                if (car.length == 2) {
                    carB = car[0];
                    carS = car[1];
                }
            }


            this.carBrand = TextUtil.nullToEmpty(carB);
            this.carSeries = TextUtil.nullToEmpty(carS);
            this.carDisplacement = TextUtil.nullToEmpty(priviRaDetailModel.getPaiLiang());
            this.carYear = TextUtil.nullToEmpty(priviRaDetailModel.getNian());
            this.carEnginType = TextUtil.nullToEmpty(priviRaDetailModel.getLiYangName());
            this.tid = TextUtil.nullToEmpty(priviRaDetailModel.getTID());
            // The special tire spec is preferred; the regular one is used only when the special
            // one is null or empty.
            String tireSpecStr = priviRaDetailModel.getSpecialPeltaVikForSingle();
            if (TextUtils.isEmpty(tireSpecStr)) {
                tireSpecStr = TextUtil.nullToEmpty(priviRaDetailModel.getPeltaVikForSingle());
            }
            this.tireSpec = tireSpecStr;
        }
    }

}
