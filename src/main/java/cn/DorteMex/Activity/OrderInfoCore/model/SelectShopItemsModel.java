/*
 * Holds one product line of an order as a flat set of private fields, filled from a JSON object
 * through the ListItem contract. praseFromJson reads each key with JsonListUtils and routes the
 * value through the matching setter, so the setters are the only write path parsing uses.
 * newObject hands back a blank instance for the same contract. Amounts are ints except Price,
 * which is a double, and toString prints every field.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

/**
 * @Description:新版评价页的商品信息mode
 */
public class SelectShopItemsModel implements ListItem{
    /**
     * Every field is filled from a JSON key spelled exactly like the field name; only
     * IsTempProduct has accessors whose names drop the Is prefix (isTempProduct, setTempProduct).
     */
    private int OrderDetailID;
    private int OrderID;
    /**
     * ProductID is a String while ProductOid is an int, so they are read with getString and getInt
     * respectively and cannot be swapped for one another.
     */
    private String ProductID;
    private int ProductOid;
    private String Category;
    private String ProductName;
    private String ProductImage;
    private int ProductNumber;
    /**
     * MarkedPrice, Discount, ServiceFee, TotalDiscount, TotalPrice, PurchasePrice, Cost and
     * InstallFee are whole numbers. Nothing here derives one from another, so TotalPrice is
     * whatever the JSON carried, not a sum of the other amounts.
     */
    private int MarkedPrice;
    private int Discount;
    /**
     * Price is the only double field and the only one parsed with getDouble, so a value like 19.9
     * keeps its fraction here, while the int amount fields hold whole numbers only.
     */
    private double Price;
    private int ServiceFee;
    private int TotalDiscount;
    private int TotalPrice;
    /**
     * LastUpdateTime and CreateDate stay as raw strings; no date parsing happens in this class, so
     * their format is whatever the JSON supplied.
     */
    private String LastUpdateTime;
    private int PurchasePrice;
    private int Cost;
    private int InstallFee;
    private int ParentID;
    private String PurchaseStatus;
    private String CreateDate;
    private int OrderListParentID;
    private boolean IsTempProduct;
    /**
     * ProductCommentStatus is kept as a bare int; no constants or checks in this class restrict
     * its range.
     */
    private int ProductCommentStatus;
    private String ExtCol;
    private String Remark;

    public String getCategory() {
        return Category;
    }

    public int getCost() {
        return Cost;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getDiscount() {
        return Discount;
    }

    public String getExtCol() {
        return ExtCol;
    }

    public int getInstallFee() {
        return InstallFee;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public int getMarkedPrice() {
        return MarkedPrice;
    }

    public int getOrderDetailID() {
        return OrderDetailID;
    }

    public int getOrderID() {
        return OrderID;
    }

    public int getOrderListParentID() {
        return OrderListParentID;
    }

    public int getParentID() {
        return ParentID;
    }

    public double getPrice() {
        return Price;
    }

    public int getProductCommentStatus() {
        return ProductCommentStatus;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getProductNumber() {
        return ProductNumber;
    }

    public int getProductOid() {
        return ProductOid;
    }

    public int getPurchasePrice() {
        return PurchasePrice;
    }

    public String getPurchaseStatus() {
        return PurchaseStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public int getServiceFee() {
        return ServiceFee;
    }

    public int getTotalDiscount() {
        return TotalDiscount;
    }

    public int getTotalPrice() {
        return TotalPrice;
    }

    /**
     * The boolean getter uses the is-prefix form, so bean introspection derives the property name
     * tempProduct from isTempProduct, not IsTempProduct.
     */
    public boolean isTempProduct() {
        return IsTempProduct;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        setOrderDetailID(json.getInt("OrderDetailID"));
        setOrderID(json.getInt("OrderID"));
        setProductID(json.getString("ProductID"));
        setProductOid(json.getInt("ProductOid"));
        setCategory(json.getString("Category"));
        setProductName(json.getString("ProductName"));
        setProductImage(json.getString("ProductImage"));
        setProductNumber(json.getInt("ProductNumber"));
        setMarkedPrice(json.getInt("MarkedPrice"));
        setDiscount(json.getInt("Discount"));
        setPrice(json.getDouble("Price"));
        setServiceFee(json.getInt("ServiceFee"));
        setTotalDiscount(json.getInt("TotalDiscount"));
        setTotalPrice(json.getInt("TotalPrice"));
        setLastUpdateTime(json.getString("LastUpdateTime"));
        setPurchasePrice(json.getInt("PurchasePrice"));
        setCost(json.getInt("Cost"));
        setInstallFee(json.getInt("InstallFee"));
        setParentID(json.getInt("ParentID"));
        setPurchaseStatus(json.getString("PurchaseStatus"));
        setCreateDate(json.getString("CreateDate"));
        setOrderListParentID(json.getInt("OrderListParentID"));
        setProductCommentStatus(json.getInt("ProductCommentStatus"));
        setExtCol(json.getString("ExtCol"));
        setRemark(json.getString("Remark"));
        // The key string must stay IsTempProduct even though the setter is named setTempProduct;
        // changing the string alone silently breaks the mapping.
        setTempProduct(json.getBoolean("IsTempProduct"));
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setCost(int cost) {
        Cost = cost;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public void setExtCol(String extCol) {
        ExtCol = extCol;
    }

    public void setInstallFee(int installFee) {
        InstallFee = installFee;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public void setMarkedPrice(int markedPrice) {
        MarkedPrice = markedPrice;
    }

    public void setOrderDetailID(int orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public void setOrderListParentID(int orderListParentID) {
        OrderListParentID = orderListParentID;
    }

    public void setParentID(int parentID) {
        ParentID = parentID;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setProductCommentStatus(int productCommentStatus) {
        ProductCommentStatus = productCommentStatus;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductNumber(int productNumber) {
        ProductNumber = productNumber;
    }

    public void setProductOid(int productOid) {
        ProductOid = productOid;
    }

    public void setPurchasePrice(int purchasePrice) {
        PurchasePrice = purchasePrice;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        PurchaseStatus = purchaseStatus;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setServiceFee(int serviceFee) {
        ServiceFee = serviceFee;
    }

    public void setTempProduct(boolean tempProduct) {
        IsTempProduct = tempProduct;
    }

    public void setTotalDiscount(int totalDiscount) {
        TotalDiscount = totalDiscount;
    }

    public void setTotalPrice(int totalPrice) {
        TotalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "SelectShopItemsModel{" +
                "OrderDetailID=" + OrderDetailID +
                ", OrderID=" + OrderID +
                ", ProductID='" + ProductID + '\'' +
                ", ProductOid=" + ProductOid +
                ", Category='" + Category + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", ProductImage='" + ProductImage + '\'' +
                ", ProductNumber=" + ProductNumber +
                ", MarkedPrice=" + MarkedPrice +
                ", Discount=" + Discount +
                ", Price=" + Price +
                ", ServiceFee=" + ServiceFee +
                ", TotalDiscount=" + TotalDiscount +
                ", TotalPrice=" + TotalPrice +
                ", LastUpdateTime='" + LastUpdateTime + '\'' +
                ", PurchasePrice=" + PurchasePrice +
                ", Cost=" + Cost +
                ", InstallFee=" + InstallFee +
                ", ParentID=" + ParentID +
                ", PurchaseStatus='" + PurchaseStatus + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", OrderListParentID=" + OrderListParentID +
                ", IsTempProduct=" + IsTempProduct +
                ", ProductCommentStatus=" + ProductCommentStatus +
                ", ExtCol='" + ExtCol + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    @Override
    public SelectShopItemsModel newObject() {
        return new SelectShopItemsModel();
    }
}
