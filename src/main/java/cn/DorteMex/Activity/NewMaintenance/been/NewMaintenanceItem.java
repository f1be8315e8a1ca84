/*
 * Holds one maintenance item read from JSON: its type, names, tips, property, adaptation reason
 * and list of candidate products, plus state that is kept only in memory. praseFromJson fills the
 * JSON-backed fields. The coupon list, the old and current product, the level-up data, the upgrade
 * flags and the part fields are not read from JSON and change only through setters. The class
 * extends HolderItem and implements ListItem, and its toString writes the whole object out as JSON
 * with Gson.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import android.text.TextUtils;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.NewMaintenance.widget.group.base.HolderItem;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.Gson;

import java.util.List;

public class NewMaintenanceItem extends HolderItem implements ListItem {
    /**
     * Coupons for this item; praseFromJson does not set them.
     */
    private List<CouponBean> couponBeans;
    public List<CouponBean> getCouponBeans() {
        return couponBeans;
    }

    public void setCouponBeans(List<CouponBean> couponBeans) {
        this.couponBeans = couponBeans;
    }

    private String DataTip;
    private String TemplateId;
    private String ResultType;
    private String ZhName;
    private PropertyBeen Property;
    private String InAdapteReason;
    private List<NewProduct> Products;
    private String BaoYangType;
    private String AlgorithmId;
    private InAdapteReasonModel InAdapteReasonModel;
    private boolean isDeleted;
    private String Tips;
    private boolean isLevelUp;
    private boolean IsUpgraded;
    // Part category, weakened-display flag and the part service type chosen for this item; like
    // isLevelUp these are not read by praseFromJson and are copied between items by callers.
    private String PartCategory;
    private boolean WeakenedDisplay;
    private PartServiceTypeListItemPart CurrentPartServiceType;

    public String getPartCategory() {
        return PartCategory;
    }

    public void setPartCategory(String partCategory) {
        PartCategory = partCategory;
    }

    public boolean isWeakenedDisplay() {
        return WeakenedDisplay;
    }

    public void setWeakenedDisplay(boolean weakenedDisplay) {
        WeakenedDisplay = weakenedDisplay;
    }

    public PartServiceTypeListItemPart getCurrentPartServiceType() {
        return CurrentPartServiceType;
    }

    public void setCurrentPartServiceType(PartServiceTypeListItemPart currentPartServiceType) {
        CurrentPartServiceType = currentPartServiceType;
    }



    /**
     * These three are not read from JSON and stay null until their setters run, while the parsed
     * candidate products live in Products.
     */
    private NewProduct oldProduct;
    private NewProduct product;
    private LevelUpProductBeen levelUpProductBeen;

    public NewProduct getOldProduct() {
        return oldProduct;
    }

    public void setOldProduct(NewProduct oldProduct) {
        this.oldProduct = oldProduct;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public NewProduct getProduct() {
        return product;
    }

    public void setProduct(NewProduct product) {
        this.product = product;
    }

    public boolean isLevelUp() {
        return isLevelUp;
    }

    public void setLevelUp(boolean levelUp) {
        isLevelUp = levelUp;
    }

    public LevelUpProductBeen getLevelUpProductBeen() {
        return levelUpProductBeen;
    }

    public void setLevelUpProductBeen(LevelUpProductBeen levelUpProductBeen) {
        this.levelUpProductBeen = levelUpProductBeen;
    }

    public boolean isUpgraded() {
        return IsUpgraded;
    }

    public void setUpgraded(boolean upgraded) {
        IsUpgraded = upgraded;
    }

    public PropertyBeen getProperty() {
        return Property;
    }

    public void setProperty(PropertyBeen property) {
        Property = property;
    }

    public String getDataTip() {
        return DataTip;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public String getResultType() {
        return ResultType;
    }

    public String getZhName() {
        return ZhName;
    }

    public String getInAdapteReason() {
        return InAdapteReason;
    }

    public List<NewProduct> getProducts() {
        return Products;
    }

    public String getBaoYangType() {
        return BaoYangType;
    }

    public void setBaoYangType(String mBaoYangType) {
        this.BaoYangType = mBaoYangType;
    }

    public void setZhName(String mZhName) {
        this.ZhName = mZhName;
    }

    public void setDataTip(String mDataTip) {
        this.DataTip = mDataTip;
    }

    public void setResultType(String mResultType) {
        this.ResultType = mResultType;
    }


    public void setInAdapteReason(String mInAdapteReason) {
        this.InAdapteReason = mInAdapteReason;
    }

    public void setProducts(List<NewProduct> mProducts) {
        this.Products = mProducts;
    }

    public void setTemplateId(String TemplateId) {
        this.TemplateId = TemplateId;
    }

    public String getAlgorithmId() {
        return AlgorithmId;
    }

    public void setAlgorithmId(String AlgorithmId) {
        this.AlgorithmId = AlgorithmId;
    }

    public InAdapteReasonModel getInAdapteReasonModel() {
        return InAdapteReasonModel;
    }

    public void setInAdapteReasonModel(InAdapteReasonModel InAdapteReasonModel) {
        this.InAdapteReasonModel = InAdapteReasonModel;
    }

    /**
     * Overwrites every JSON-backed field on each call except Property and Tips. Those two are set
     * only when their raw string is non-empty, so an earlier value survives a later JSON that
     * lacks them.
     */
    @Override
    public void praseFromJson(JsonListUtils json) {
        setBaoYangType(json.getString("BaoYangType"));
        setZhName(json.getString("ZhName"));
        setDataTip(json.getString("DataTip"));
        setResultType(json.getString("ResultType"));
        // A missing or empty Property string leaves the current field as it is; getObject is
        // called only when there is text to read.
        if (!TextUtils.isEmpty(json.getString("Property"))) {
            setProperty(json.getObject("Property", new PropertyBeen()));
        }
        setInAdapteReason(json.getString("InAdapteReason"));
        setProducts(json.getList("Products", new NewProduct()));
        // Tips is looked up twice. Empty text keeps any value that was set earlier through
        // setTips.
        if(!TextUtils.isEmpty(json.getString("Tips"))){
            setTips(json.getString("Tips"));
        }
        setTemplateId(json.getString("TemplateId"));
        setAlgorithmId(json.getString("AlgorithmId"));
        // Unlike Property, InAdapteReasonModel is always overwritten with whatever getObject
        // returns.
        setInAdapteReasonModel(json.getObject("InAdapteReasonModel",new InAdapteReasonModel()));
    }

    @Override
    public NewMaintenanceItem newObject() {
        return new NewMaintenanceItem();
    }

    /**
     * Gson serialises every non-transient field of this object, inherited ones included, so the
     * output also carries the coupon list, the products and all the in-memory state.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
