/*
 * Extends the product review model with shop-review fields: reply details, province, car info,
 * extra content texts, a comment source code and several flags. Instances are filled in one of two
 * ways. Gson can bind them, and its annotations accept either the PascalCase or the camelCase
 * spelling of each key. Or praseFromJson can fill them: it lets the parent parse first, then reads
 * a subset of the same PascalCase keys through JsonHelper. newObject returns fresh instances typed
 * as this subclass.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.ProductComments;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreComment extends ProductComments {
    /**
     * 是否是最近点评
     */
    private boolean recentComment;
    /**
     * 是否推荐
     */
    private boolean qualifiedComment;

    /**
     * 省
     */
    @SerializedName(alternate = {"province"}, value = "Province")
    private String province;
    /**
     * 回复人姓名
     */
    @SerializedName(alternate = {"shopReplyName"}, value = "ShopReplyName")
    private String shopReplyName;

    /**
     * 回复人列表
     */
    @SerializedName(alternate = {"tuHuReceives"}, value = "TuHuReceives")
    private List<TuHuReceives> tuHuReceives;

    /**
     * 服务项目. JSON key not in the tree: PascalCase like its neighbours.
     */
    @SerializedName(alternate = {"productInfoList"}, value = "ProductInfoList")
    private List<StoreProductInfo> productInfoList;

    @SerializedName(alternate = {"commentType"}, value = "CommentType")
    private int commentType;//点评来源

    /**
     * praseFromJson does not read this list, so on that path it stays null; only Gson binding or
     * the setter fills it.
     */
    @SerializedName(alternate = {"tempProductCommentIds"}, value = "TempProductCommentIds")
    private List<Integer> tempProductCommentIds; // 未点评的产品评论Id

    /**
     * Nothing here derives this flag from the id list above or the list from the flag. A caller
     * that checks one should not assume the other matches.
     */
    @SerializedName(alternate = {"hasTempProductComment"}, value = "HasTempProductComment")
    private boolean hasTempProductComment; // 是否存在未点评产品评论 ,false:无未点评,true:存在未点评

    /**
     * This field and CommentContent3 are read on both paths: by Gson through the annotation, and
     * by praseFromJson under the same PascalCase key.
     */
    @SerializedName(alternate = {"commentContent2"}, value = "CommentContent2")
    private String commentContent2;

    @SerializedName(alternate = {"commentContent3"}, value = "CommentContent3")
    private String commentContent3;

    @SerializedName(alternate = {"carInfo"}, value = "CarInfo")
    private String carInfo;

    /**
     * 是否为好评
     */
    private boolean goodComment;
    /**
     * This flag is separate from goodComment and has its own accessors. Neither flag is annotated
     * or read by praseFromJson, and setting one leaves the other unchanged.
     */
    private boolean goodCommnt;

    /**
     * Java serialization uses this as the class version id. Field changes keep it stable, but a
     * different number makes objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = 6509188822902174984L;

    public String getCarInfo() {
        return carInfo;
    }

    public String getCommentContent2() {
        return commentContent2;
    }

    public String getCommentContent3() {
        return commentContent3;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getProvince() {
        return province;
    }

    public String getShopReplyName() {
        return shopReplyName;
    }

    public List<Integer> getTempProductCommentIds() {
        return tempProductCommentIds;
    }

    public List<TuHuReceives> getTuHuReceives() {
        return tuHuReceives;
    }

    public List<StoreProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<StoreProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public boolean isGoodComment() {
        return goodComment;
    }

    public boolean isGoodCommnt() {
        return goodCommnt;
    }

    public boolean isHasTempProductComment() {
        return hasTempProductComment;
    }

    public boolean isQualifiedComment() {
        return qualifiedComment;
    }

    public boolean isRecentComment() {
        return recentComment;
    }

    /**
     * This is the JsonHelper alternative to Gson binding. productInfoList, the temp comment fields
     * and the unannotated flags are not read, so they keep what they held before; on a new
     * instance that is null or false.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // The parent parses first, so the values written below win over anything it set for the
        // same keys.
        super.praseFromJson(jsonHelper);
        setCommentContent2(jsonHelper.getString("CommentContent2"));
        setCommentContent3(jsonHelper.getString("CommentContent3"));
        setCommentType(jsonHelper.getInt("CommentType"));
        // setMyComment and setCommentTimeNew are inherited setters, so these two keys fill parent
        // state rather than fields declared in this class.
        setMyComment(jsonHelper.getBoolean("IsMyComment"));
        setProvince(jsonHelper.getString("Province"));
        setShopReplyName(jsonHelper.getString("ShopReplyName"));
        // The empty TuHuReceives passed in gives the helper the item type, and the returned list
        // replaces any earlier one.
        setTuHuReceives(jsonHelper.getItemListField("TuHuReceives", new TuHuReceives()));
        setCarInfo(jsonHelper.getString("CarInfo"));
        setCommentTimeNew(jsonHelper.getString("CommentTimeNew"));

    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public void setCommentContent2(String commentContent2) {
        this.commentContent2 = commentContent2;
    }

    public void setCommentContent3(String commentContent3) {
        this.commentContent3 = commentContent3;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setGoodComment(boolean goodComment) {
        this.goodComment = goodComment;
    }

    public void setGoodCommnt(boolean goodCommnt) {
        this.goodCommnt = goodCommnt;
    }

    public void setHasTempProductComment(boolean hasTempProductComment) {
        this.hasTempProductComment = hasTempProductComment;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQualifiedComment(boolean qualifiedComment) {
        this.qualifiedComment = qualifiedComment;
    }

    public void setRecentComment(boolean recentComment) {
        this.recentComment = recentComment;
    }

    public void setShopReplyName(String shopReplyName) {
        this.shopReplyName = shopReplyName;
    }

    public void setTempProductCommentIds(List<Integer> tempProductCommentIds) {
        this.tempProductCommentIds = tempProductCommentIds;
    }

    public void setTuHuReceives(List<TuHuReceives> tuHuReceives) {
        this.tuHuReceives = tuHuReceives;
    }

    /**
     * This is a covariant override: callers get a new StoreComment with all subclass fields at
     * their defaults, not a bare parent object.
     */
    @Override
    public StoreComment newObject() {
        return new StoreComment();
    }
}
