/*
 * Holds the filter and side data for a tire list response on top of BaseBean: brands, price
 * ranges, seasons, speed ratings, load indexes, patterns, tags, and several banner and label
 * objects. Most members are plain accessors over fields filled by Gson. Several lists accept two
 * JSON keys: a capitalized name and a lower-camel alternate. The only logic is in
 * getTireListBrandBeans. It builds brand beans from the plain names when the payload carries only
 * those, so callers should read brand beans through that getter rather than the raw field.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TireBrandData extends BaseBean {
    /**
     * Plain brand names from the key brands; getTireListBrandBeans turns these into beans when the
     * Brands key is absent.
     */
    private List<String> brands;
    private CustomerServiceBean customerService;
    private String customerServiceId;
    private List<FastFilterType> fastFilterTypes;//添加筛选数据
    private ListFilterBean listFilter;
    private LumbarPitBean lumbarPit;//腰带广告
    private OriginalTopLabel originalTopLabel;//原厂锁轮标签
    /**
     * Either PriceRange or priceRanges fills this list on parsing; serialization always writes
     * PriceRange.
     */
    @SerializedName(value = "PriceRange", alternate = {"priceRanges"})
    private List<PriceRangeBean> priceRangeList;
    @SerializedName(value = "TireSeason", alternate = {"tireSeasons"})
    private List<String> seasons;
    @SerializedName(value = "SpeedRating", alternate = {"speedRatings"})
    private List<String> speedLevelList;
    /**
     * Filled only from the capitalized key Brands; the lower-case key brands goes to the brands
     * field instead, since Gson keys are case-sensitive.
     */
    @SerializedName("Brands")
    private List<TireListBrandBean> tireListBrandBeans;
    /**
     * The alternate key is plural, tireLoadIndexes, although the field name is singular.
     */
    @SerializedName(value = "TireLoadIndex", alternate = {"tireLoadIndexes"})
    private List<String> tireLoadIndex;
    private List<TirePatternBean> tirePatterns;
    @SerializedName(value = "TireProperties", alternate = {"tireProperties"})
    private List<String> tireProperties;
    @SerializedName(value = "TireRof", alternate = {"tireRofs"})
    private List<String> tireRof;
    @SerializedName(value = "TireTags", alternate = {"tireTags"})
    private List<TireTagServiceBean> tireTagList;
    private String toast;//环保轮胎弹框数据
    private String vehicleOeItem;//通过车型查询轮胎尺寸标签

    public List<String> getBrands() {
        return brands;
    }

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public List<FastFilterType> getFastFilterTypes() {
        return fastFilterTypes;
    }

    public ListFilterBean getListFilter() {
        return listFilter;
    }

    public LumbarPitBean getLumbarPit() {
        return lumbarPit;
    }

    public OriginalTopLabel getOriginalTopLabel() {
        return originalTopLabel;
    }

    public List<PriceRangeBean> getPriceRangeList() {
        return priceRangeList;
    }

    public List<String> getSeasons() {
        return seasons;
    }

    public List<String> getSpeedLevelList() {
        return speedLevelList;
    }

    /**
     * Builds the list on the first call when it is null and brands holds at least one name, then
     * keeps it in the field. Example: brands [A, B] with no Brands key gives two beans, A then B,
     * and later calls return that same list. A null or empty brands leaves the result null. Once
     * built, the list does not follow later changes to brands.
     */
    public List<TireListBrandBean> getTireListBrandBeans() {
        if (tireListBrandBeans == null
                && brands != null
                && !brands.isEmpty()) {
            // Stored in the field before filling, so a second call finds it non-null and skips the
            // conversion.
            tireListBrandBeans = new ArrayList<>();
            for (String name : brands) {
                tireListBrandBeans.add(new TireListBrandBean(name));
            }
        }
        return tireListBrandBeans;
    }

    public List<String> getTireLoadIndex() {
        return tireLoadIndex;
    }

    public List<TirePatternBean> getTirePatterns() {
        return tirePatterns;
    }

    public List<String> getTireProperties() {
        return tireProperties;
    }

    public List<String> getTireRof() {
        return tireRof;
    }

    public List<TireTagServiceBean> getTireTagList() {
        return tireTagList;
    }

    public String getToast() {
        return toast;
    }

    public String getVehicleOeItem() {
        return vehicleOeItem;
    }

    /**
     * Replacing brands does not touch a brand bean list that is already built.
     */
    public void setBrands(List<String> brands) {
        this.brands = brands;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public void setFastFilterTypes(List<FastFilterType> fastFilterTypes) {
        this.fastFilterTypes = fastFilterTypes;
    }

    public void setListFilter(ListFilterBean listFilter) {
        this.listFilter = listFilter;
    }

    public void setLumbarPit(LumbarPitBean lumbarPit) {
        this.lumbarPit = lumbarPit;
    }

    public void setOriginalTopLabel(OriginalTopLabel originalTopLabel) {
        this.originalTopLabel = originalTopLabel;
    }

    public void setPriceRangeList(List<PriceRangeBean> priceRangeList) {
        this.priceRangeList = priceRangeList;
    }

    public void setSeasons(List<String> seasons) {
        this.seasons = seasons;
    }

    public void setSpeedLevelList(List<String> speedLevelList) {
        this.speedLevelList = speedLevelList;
    }

    /**
     * Setting this to null lets the next getTireListBrandBeans call rebuild it from brands.
     */
    public void setTireListBrandBeans(List<TireListBrandBean> tireListBrandBeans) {
        this.tireListBrandBeans = tireListBrandBeans;
    }

    public void setTireLoadIndex(List<String> tireLoadIndex) {
        this.tireLoadIndex = tireLoadIndex;
    }

    public void setTirePatterns(List<TirePatternBean> tirePatterns) {
        this.tirePatterns = tirePatterns;
    }

    public void setTireProperties(List<String> tireProperties) {
        this.tireProperties = tireProperties;
    }

    public void setTireRof(List<String> tireRof) {
        this.tireRof = tireRof;
    }

    public void setTireTagList(List<TireTagServiceBean> tireTagList) {
        this.tireTagList = tireTagList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setVehicleOeItem(String vehicleOeItem) {
        this.vehicleOeItem = vehicleOeItem;
    }
}
