/*
 * Holds one line item of an order: product, quantity, price, comment state, remark, and reply and
 * vote counts. It can be filled in two ways. The SerializedName annotations tell Gson which JSON
 * key maps to each field. The ListItem method praseFromJson reads the same keys through
 * JsonListUtils and stores them with the setters. Both paths accept two spellings of the
 * order-detail id and product id keys, but only the Gson mapping can fill the comment-reward
 * field.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.StringUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Implements ListItem, so a caller can get a blank instance from newObject and fill it with
 * praseFromJson. Every field has a setter except the comment-reward one.
 */
public class OrdersItemsModelBean implements ListItem {

    @SerializedName("IsTempProduct")
    private boolean isTempProduct;

    /**
     * Gson accepts either OrderDetailId or OrderDetailID for this field. The value name,
     * OrderDetailId, is the one used when writing JSON.
     */
    @SerializedName(alternate = {"OrderDetailID"}, value = "OrderDetailId")
    private int orderDetailID;

    @SerializedName("OrderID")
    private int orderID;

    @SerializedName("Price")
    private int price;

    @SerializedName("ProductCommentId")
    private int productCommentId;

    @SerializedName("ProductCommentStatus")
    private int productCommentStatus;

    /**
     * Stored as a String while the other ids here are int, so the JSON text is kept as is and
     * never parsed. The ProductID spelling is also accepted.
     */
    @SerializedName(alternate = {"ProductID"}, value = "ProductId")
    private String productID;

    @SerializedName("ProductImage")
    private String productImage;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("ProductNumber")
    private int productNumber;

    @SerializedName("Remark")
    private String remark;

    /**
     * ReplyCount here and VoteCount below are held as Strings, so any numeric use has to parse
     * them first.
     */
    @SerializedName("ReplyCount")
    private String replyCount;

    @SerializedName("VoteCount")
    private String voteCount;

    /**
     * Reward offered for commenting this item, if any.
     * JSON key follows the neighbours' style (PascalCase; not given in the tree).
     */
    @SerializedName("WaitingCommentItemActivityInfo")
    private WaitingCommentItemActivityInfo waitingCommentItemActivityInfo;

    /**
     * This field has no setter, and praseFromJson reads no key for it. Only the Gson mapping sets
     * it, so it stays null on an object filled only by praseFromJson.
     */
    public WaitingCommentItemActivityInfo getWaitingCommentItemActivityInfo() {
        return waitingCommentItemActivityInfo;
    }

    public int getOrderDetailID() {
        return this.orderDetailID;
    }

    public int getOrderID() {
        return this.orderID;
    }

    public int getPrice() {
        return this.price;
    }

    public int getProductCommentId() {
        return this.productCommentId;
    }

    public int getProductCommentStatus() {
        return this.productCommentStatus;
    }

    public String getProductID() {
        return this.productID;
    }

    public String getProductImage() {
        return this.productImage;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getProductNumber() {
        return this.productNumber;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getReplyCount() {
        return this.replyCount;
    }

    public String getVoteCount() {
        return this.voteCount;
    }

    public boolean isTempProduct() {
        return this.isTempProduct;
    }

    /**
     * Copies each key into its field through the setters. For the order-detail id, OrderDetailID
     * is read when has reports it, otherwise OrderDetailId. For example, with OrderDetailId 5 and
     * OrderDetailID 7 both present, the result is 7.
     */
    @Override // cn.dortemex.baseutility.bean.ListItem
    public void praseFromJson(JsonListUtils jsonListUtils) {
        // the server sends either spelling of the id keys
        setOrderDetailID(jsonListUtils.getInt(!jsonListUtils.has("OrderDetailID") ? "OrderDetailId" : "OrderDetailID"));
        setOrderID(jsonListUtils.getInt("OrderID"));
        setProductImage(jsonListUtils.getString("ProductImage"));
        setProductName(jsonListUtils.getString("ProductName"));
        setProductNumber(jsonListUtils.getInt("ProductNumber"));
        setPrice(jsonListUtils.getInt("Price"));
        setProductCommentStatus(jsonListUtils.getInt("ProductCommentStatus"));
        // Makes the same choice for the product id: ProductID wins when has reports it, otherwise
        // ProductId is read.
        setProductID(jsonListUtils.getString(!jsonListUtils.has("ProductID") ? "ProductId" : "ProductID"));
        setTempProduct(jsonListUtils.getBoolean("IsTempProduct"));
        setRemark(jsonListUtils.getString("Remark"));
        setReplyCount(jsonListUtils.getString("ReplyCount"));
        setVoteCount(jsonListUtils.getString("VoteCount"));
        setProductCommentId(jsonListUtils.getInt("ProductCommentId"));
    }

    public void setOrderDetailID(int orderDetailID) {
        this.orderDetailID = orderDetailID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductCommentId(int productCommentId) {
        this.productCommentId = productCommentId;
    }

    public void setProductCommentStatus(int productCommentStatus) {
        this.productCommentStatus = productCommentStatus;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setTempProduct(boolean isTempProduct) {
        this.isTempProduct = isTempProduct;
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
    }

    @Override
    public String toString() {
        // Each appendValue call receives the quote that closes the current value and the label of
        // the next field. Label strings and field order must therefore be edited together.
        // isTempProduct comes last, followed by the closing brace.
        StringBuilder builder = StringUtils.newBuilder("OrdersItemsModelBean{orderDetailID=");
        builder.append(this.orderDetailID);
        builder.append(", orderID=");
        builder.append(this.orderID);
        builder.append(", productImage='");
        StringUtils.appendValue(builder, this.productImage, '\'', ", productNumber=");
        builder.append(this.productNumber);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", productCommentStatus=");
        builder.append(this.productCommentStatus);
        builder.append(", productName='");
        StringUtils.appendValue(builder, this.productName, '\'', ", productID='");
        StringUtils.appendValue(builder, this.productID, '\'', ", remark='");
        StringUtils.appendValue(builder, this.remark, '\'', ", productCommentId=");
        builder.append(this.productCommentId);
        builder.append(", replyCount='");
        StringUtils.appendValue(builder, this.replyCount, '\'', ", voteCount='");
        StringUtils.appendValue(builder, this.voteCount, '\'', ", isTempProduct=");
        return StringUtils.appendAndClose(builder, this.isTempProduct, '}');
    }

    /**
     * Returns a new empty instance with nothing copied from this one, so it still needs
     * praseFromJson or the setters.
     */
    @Override // cn.dortemex.baseutility.bean.ListItem
    public OrdersItemsModelBean newObject() {
        return new OrdersItemsModelBean();
    }
}
