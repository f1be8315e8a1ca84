package cn.DorteMex.domain;

import cn.dortemex.baseutility.util.JsonObjectWrapper;
import cn.dortemex.baseutility.bean.ListItem;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下单商品：商品、规格、数量与价格，以及附带的服务、安装门店和车型。
 */
public class GoodsInfo implements Serializable, ListItem {

    /** 商品 ID */
    private String ProductID;
    /** 商品规格 ID */
    private String VariantID;
    /** 购买数量 */
    private String OrderNum;
    private String ActivityId;
    /** 单价 */
    private String OrderPrice;
    /** 商品名称 */
    private String OrderTitle;
    /** 商品图片 */
    private String ProduteImg;
    /** 备注 */
    private String OrderRemark;
    private String BeiJingPrice;
    /** 市场价 */
    private String Marketingprice;
    private String Type;
    private String PackageType;
    /** 单位 */
    private String CP_UnitP;
    /** 保养推荐的原商品 ID */
    private String OriginPid;
    private String Category;
    private String ItemId;
    private String CartItemId;
    private String RealDealTagUrl;
    private String SheetServicePid;
    private List<String> SheetSurfaces;
    private boolean HazardousChemical;
    /** 附带的服务 */
    private TrieServices mTrieServices;
    /** 附带的多项服务 */
    private List<TrieServices> servicesList;
    /** 安装门店 */
    private Shop mshop;
    /** 适配车型 */
    private PriviRaDetailModel mPriviRaDetailModel;

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String variantID) {
        this.VariantID = variantID;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        this.OrderNum = orderNum;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        this.ActivityId = activityId;
    }

    public String getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.OrderPrice = orderPrice;
    }

    public String getOrderTitle() {
        return OrderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.OrderTitle = orderTitle;
    }

    public String getProduteImg() {
        return ProduteImg;
    }

    public void setProduteImg(String produteImg) {
        this.ProduteImg = produteImg;
    }

    public String getOrderRemark() {
        return OrderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.OrderRemark = orderRemark;
    }

    public String getBeiJingPrice() {
        return BeiJingPrice;
    }

    public void setBeiJingPrice(String beiJingPrice) {
        this.BeiJingPrice = beiJingPrice;
    }

    public String getMarketingprice() {
        return Marketingprice;
    }

    public void setMarketingprice(String marketingprice) {
        this.Marketingprice = marketingprice;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String packageType) {
        this.PackageType = packageType;
    }

    public String getCP_UnitP() {
        return CP_UnitP;
    }

    public void setCP_UnitP(String cP_UnitP) {
        this.CP_UnitP = cP_UnitP;
    }

    public String getOriginPid() {
        return OriginPid;
    }

    public void setOriginPid(String originPid) {
        this.OriginPid = originPid;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        this.ItemId = itemId;
    }

    public String getCartItemId() {
        return CartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.CartItemId = cartItemId;
    }

    public String getRealDealTagUrl() {
        return RealDealTagUrl;
    }

    public void setRealDealTagUrl(String realDealTagUrl) {
        this.RealDealTagUrl = realDealTagUrl;
    }

    public String getSheetServicePid() {
        return SheetServicePid;
    }

    public void setSheetServicePid(String sheetServicePid) {
        this.SheetServicePid = sheetServicePid;
    }

    public List<String> getSheetSurfaces() {
        return SheetSurfaces;
    }

    public void setSheetSurfaces(List<String> sheetSurfaces) {
        this.SheetSurfaces = sheetSurfaces;
    }

    public boolean isHazardousChemical() {
        return HazardousChemical;
    }

    public void setHazardousChemical(boolean hazardousChemical) {
        this.HazardousChemical = hazardousChemical;
    }

    public TrieServices getmTrieServices() {
        return mTrieServices;
    }

    public List<TrieServices> getServicesList() {
        return servicesList;
    }

    public void setServicesList(List<TrieServices> servicesList) {
        this.servicesList = servicesList;
    }

    public void setmTrieServices(TrieServices mTrieServices) {
        this.mTrieServices = mTrieServices;
    }

    public Shop getMshop() {
        return mshop;
    }

    public void setMshop(Shop mshop) {
        this.mshop = mshop;
    }

    public PriviRaDetailModel getmPriviRaDetailModel() {
        return mPriviRaDetailModel;
    }

    public void setmPriviRaDetailModel(PriviRaDetailModel mPriviRaDetailModel) {
        this.mPriviRaDetailModel = mPriviRaDetailModel;
    }

    @Override
    public GoodsInfo newObject() {
        return new GoodsInfo();
    }

    /**
     * Reads the order item from JSON whose keys are the field names (as Gson would); the attached
     * service, shop and car are not part of that JSON and stay unset.
     */
    @Override
    public void praseFromJson(JsonObjectWrapper jsonObject) {
        setProductID(jsonObject.getString("ProductID"));
        setVariantID(jsonObject.getString("VariantID"));
        setOrderNum(jsonObject.getString("OrderNum"));
        setActivityId(jsonObject.getString("ActivityId"));
        setOrderPrice(jsonObject.getString("OrderPrice"));
        setOrderTitle(jsonObject.getString("OrderTitle"));
        setProduteImg(jsonObject.getString("ProduteImg"));
        setOrderRemark(jsonObject.getString("OrderRemark"));
        setBeiJingPrice(jsonObject.getString("BeiJingPrice"));
        setMarketingprice(jsonObject.getString("Marketingprice"));
        setType(jsonObject.getString("Type"));
        setPackageType(jsonObject.getString("PackageType"));
        setCP_UnitP(jsonObject.getString("CP_UnitP"));
        setOriginPid(jsonObject.getString("OriginPid"));
        setCategory(jsonObject.getString("Category"));
        setItemId(jsonObject.getString("ItemId"));
        setCartItemId(jsonObject.getString("CartItemId"));
        setRealDealTagUrl(jsonObject.getString("RealDealTagUrl"));
        setSheetServicePid(jsonObject.getString("SheetServicePid"));
        setHazardousChemical(jsonObject.optBoolean("HazardousChemical"));
        JSONArray surfaces = jsonObject.optJSONArray("SheetSurfaces");
        if (surfaces != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < surfaces.length(); i++) {
                list.add(surfaces.optString(i));
            }
            setSheetSurfaces(list);
        }
    }
}
