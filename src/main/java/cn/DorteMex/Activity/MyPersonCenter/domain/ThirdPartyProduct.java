package cn.DorteMex.Activity.MyPersonCenter.domain;

import app.shared.util.helper.ApiHelper;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One third-party coupon product of the points mall, read from the "Result" list. Its detail page
 * is opened with the product id and pkid.
 * The JSON keys are not in the tree: they follow the neighbours' PascalCase style ("Pkid" as in
 * ProductBrowseHistory).
 */
public class ThirdPartyProduct implements ListItem {

    private String imageUrl;
    private String productName;
    private String productId;
    private String pkId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setImageUrl(json.getString("ImageUrl"));
        setProductName(json.getString("ProductName"));
        setProductId(json.getString("ProductId"));
        setPkId(json.getString("Pkid"));
    }

    @Override
    public String toString() {
        return ApiHelper.reflectToString(this);
    }

    @Override
    public ThirdPartyProduct newObject() {
        return new ThirdPartyProduct();
    }
}
