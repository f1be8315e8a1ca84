/*
 * Holds a product browse-history record, stored in a local xUtils table through AppDb and also
 * parsed from JSON as a ListItem. The static helpers delete all rows, delete by product and
 * variant, save one record or a list, and load all records. Each helper catches DbException and
 * prints it, so a database error never reaches the caller as that exception. The loader signals it
 * by returning null. Instance fields map one-to-one to the annotated columns.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import app.shared.util.helper.ApiHelper;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;
import app.database.AppDb;

/**
 * The table name spells out the full package path of the class, and no statement runs on table
 * creation.
 */
@Table(name = "cn_DorteMex_Activity_MyPersonCenter_domain_BrowseHistoryBean", onCreated = "")
public class BrowseHistoryBean implements ListItem {
    /**
     * The primary-key column; praseFromJson never sets it, so parsed records keep 0 until set
     * otherwise.
     */
    @Column(name = "id", isId = true, property = "NOT NULL")
    private int id;
    @Column(name = "ProductName")
    private String ProductName;
    @Column(name = "ProductId")
    private String ProductId;
    @Column(name = "VariantId")
    private String VariantId;
    @Column(name = "ProductImage")
    private String ProductImage;
    @Column(name = "Price")
    private String Price;
    @Column(name = "BrowseTime")
    private String BrowseTime;
    @Column(name = "IsOnSale")
    private String IsOnSale;
    @Column(name = "RecordId")
    private String RecordId;
    @Column(name = "ActivityId")
    private String ActivityId;// 活动id

    public static void deleteAllBrowseHistoryBean() {
        try {
            // Removes every stored row, not just one product's history.
            AppDb.getDb().delete(BrowseHistoryBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAllBrowseHistoryBeanByProductIdAndVariantId(String ProductId, String VariantId) {
        try {
            // Both columns must match, so ProductId "P1" with VariantId "V2" removes only rows
            // holding that exact pair.
            AppDb.getDb().delete(BrowseHistoryBean.class, WhereBuilder.b("ProductId", "=", ProductId).and("VariantId", "=", VariantId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void save(List<BrowseHistoryBean> browseHistoryBean) {
        // A null argument is skipped silently instead of reaching the database.
        if (browseHistoryBean != null) {
            try {
                AppDb.getDb().save(browseHistoryBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static void save(BrowseHistoryBean browseHistoryBean) {
        if (browseHistoryBean != null) {
            try {
                AppDb.getDb().save(browseHistoryBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static List<BrowseHistoryBean> selectAllBrowseHistoryBean() {
        try {
            // Returns null when a DbException occurs, so callers must handle null as well as an
            // empty result.
            return AppDb.getDb().findAll(BrowseHistoryBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getActivityId() {
        return ActivityId;
    }

    public String getBrowseTime() {
        return BrowseTime;
    }

    public int getId() {
        return this.id;
    }

    public String getIsOnSale() {
        return IsOnSale;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getRecordId() {
        return RecordId;
    }

    public String getVariantId() {
        return VariantId;
    }

    @Override
    public void praseFromJson(JsonHelper mJsonUtil) {

        setProductName(mJsonUtil.getString("ProductName"));
        setProductId(mJsonUtil.getString("ProductId"));
        setVariantId(mJsonUtil.getString("VariantId"));
        setProductImage(mJsonUtil.getString("ProductImage"));
        setPrice(mJsonUtil.getString("Price"));
        setBrowseTime(mJsonUtil.getString("BrowseTime"));
        setRecordId(mJsonUtil.getString("RecordId"));
        setIsOnSale(mJsonUtil.getString("IsOnSale"));
        setActivityId(mJsonUtil.getString("ActicityId"));
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setBrowseTime(String browseTime) {
        BrowseTime = browseTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOnSale(String isOnSale) {
        IsOnSale = isOnSale;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public void setVariantId(String variantId) {
        VariantId = variantId;
    }

    @Override
    public String toString() {
        // The text comes from ApiHelper.reflectToString on this object.
        return ApiHelper.reflectToString(this);
    }

    @Override
    public BrowseHistoryBean newObject() {
        return new BrowseHistoryBean();
    }
}
