/*
 * One product in the product list, parsed from JSON by Gson. Its price rows and attached film
 * products arrive as nested lists of PriceInfos and AutofoilProduct. Besides the parsed data it
 * carries three unannotated flags, isCheckTab, isAutofoilShow and isSelected. These hold runtime
 * state set through their setters, and each starts false.
 */
package cn.DorteMex.Activity.melverix.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MelveRixProductItem implements ListItem {

    @SerializedName("shuxing5")
    private String shuxing5;
    @SerializedName("routerUrl")
    private String routerUrl;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("pid")
    private String pid;
    @SerializedName("floatLinkUrl")
    private String floatLinkUrl;
    /**
     *规格
     */
    @SerializedName("variantId")
    private String variantID;
    @SerializedName("image")
    private String image;
    /**
     * 服务说明
     */
    @SerializedName("serviceRemark")
    private String addressDelivery;

    /**
     * Price rows for this product. The list is null when the payload has no priceInfos key.
     */
    @SerializedName("priceInfos")
    private List<PriceInfos> priceInfos;
    /**
     * Film products attached to this item, each parsed as an AutofoilProduct. The list is null
     * when the key is absent.
     */
    @SerializedName("filmProducts")
    private List<AutofoilProduct> filmProducts;


    /**
     * Read from the boolean payload key isRecommended. It stays false when that key is missing.
     */
    @SerializedName("isRecommended")
    private boolean isRecommended;
    /**
     * Has no SerializedName annotation, so Gson matches it by its Java name. It stays false unless
     * the payload carries an isCheckTab key or setCheckTab is called.
     */
    private boolean isCheckTab;
    private boolean isAutofoilShow;
    /**
     * The explicit false matches the default for a boolean. The flag changes only through
     * setSelected, or through a payload key named isSelected.
     */
    private boolean isSelected=false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isAutofoilShow() {
        return isAutofoilShow;
    }

    public void setAutofoilShow(boolean autofoilShow) {
        isAutofoilShow = autofoilShow;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public boolean isCheckTab() {
        return isCheckTab;
    }

    public void setCheckTab(boolean checkTab) {
        isCheckTab = checkTab;
    }

    /**
     * Returns the value parsed from the serviceRemark key. The field and its accessors are named
     * addressDelivery, so search for both names when tracing it.
     */
    public String getAddressDelivery() {
        return addressDelivery;
    }

    public void setAddressDelivery(String addressDelivery) {
        this.addressDelivery = addressDelivery;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes shows up in
     * this item.
     */
    public List<AutofoilProduct> getFilmProducts() {
        return filmProducts;
    }

    public void setFilmProducts(List<AutofoilProduct> filmProducts) {
        this.filmProducts = filmProducts;
    }

    public String getFloatLinkUrl() {
        return floatLinkUrl;
    }

    public void setFloatLinkUrl(String floatLinkUrl) {
        this.floatLinkUrl = floatLinkUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public List<PriceInfos> getPriceInfos() {
        return priceInfos;
    }

    public void setPriceInfos(List<PriceInfos> priceInfos) {
        this.priceInfos = priceInfos;
    }

    public String getShuxing5() {
        return shuxing5;
    }

    public void setShuxing5(String shuxing5) {
        this.shuxing5 = shuxing5;
    }

    /**
     * Returns a new, empty item for the ListItem contract; nothing is copied from this one.
     */
    @Override
    public MelveRixProductItem newObject() {
        return new MelveRixProductItem();
    }

    /**
     * Leaves the item unchanged; its fields are filled by Gson or the setters.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {

    }
}
