/*
 * Holds the content of one personal center module: a module id, coupon items and content items
 * read by praseFromJson, and a list of benefit products that is filled some other way.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.Gson;

import java.util.List;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 **/
public class MyCenterModule  implements ListItem<MyCenterModule>{

    /**
     * Not read by praseFromJson; it is filled only through setProduct or a Gson parse, where the
     * key is product.
     */
    private List<FuliDao> product;

    public List<FuliDao> getProduct() {
        return product;
    }

    public void setProduct(List<FuliDao> product) {
        this.product = product;
    }

    private int                      ModuleId;
    private List<IntegralProduct>    CouponList;
    private List<ItemConfig> ContentList;

    public int getModuleId() {
        return ModuleId;
    }

    public List<IntegralProduct> getCouponList() {
        return CouponList;
    }

    public List<ItemConfig> getContentList() {
        return ContentList;
    }

    @Override
    public void praseFromJson(JsonWrapper tree) {
        setModuleId(tree.getInt("ModuleId"));
        // Each list is parsed with a blank instance of its item type, such as the one newObject
        // returns.
        setCouponList(tree.getList("CouponList", new IntegralProduct()));
        setContentList(tree.getList("ContentList",new ItemConfig()));
    }

    public void setContentList(List<ItemConfig> contentList) {
        ContentList = contentList;
    }

    public void setCouponList(List<IntegralProduct> couponList) {
        CouponList = couponList;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this );
    }

    @Override
    public MyCenterModule newObject() {
        return new MyCenterModule();
    }
}
