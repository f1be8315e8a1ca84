/*
 * Holds one order record as flat fields named exactly like the server's JSON keys, plus a list of
 * SelectShopItemsModel items. It can be filled two ways. praseFromJson copies each key through a
 * JsonHelper. SelectOrderCommentsModelData also nests this class under its "Order" key for Gson,
 * which under default naming matches keys to these field names directly, since no field here
 * carries an annotation. Amounts stay as the strings received, while counts and some statuses are
 * ints. toString renders the fields in one line for logging.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * Implementing ListItem lets one instance serve two roles: it is the target that praseFromJson
 * fills, and through newObject it is a source of new, empty instances of the same type.
 */
public class SelectOrderCommentsModel implements ListItem<SelectOrderCommentsModel> {
    /**
     * Cost comes in as an integer key and is read with getInt, unlike the money totals below,
     * which stay strings. Changing either field's type means changing the matching getter call in
     * praseFromJson.
     */
    private int Cost;
    private String OrderID;
    private String OrderNo;
    private String UserID;
    private String UserName;
    private String UserTel;
    private String CarID;
    private String Status;
    /**
     * Date-times such as OrderDatetime are kept as raw strings in whatever format the server
     * sends, and nothing in this class parses or checks them.
     */
    private String OrderDatetime;
    private String BookDatetime;
    private int ShopType;
    private int SumNum;
    /**
     * Money values such as SumMoney are stored as the exact text received, so no rounding or
     * parsing happens here. Callers that compute with them must parse them themselves.
     */
    private String SumMoney;
    private String SumMarkedMoney;
    private String SumDisMoney;
    private String ShippingMoney;
    private String InstallMoney;
    private String InstallType;
    private int InstallShopID;
    private String shopImage;//门店图片链接
    private String InstallShop;
    private String PayStatus;
    private String SumPaid;
    /**
     * Both the field and the JSON key are spelled PayMothed. Renaming the field would break the
     * Gson mapping, and the literal key in praseFromJson has to keep this spelling as well.
     */
    private String PayMothed;
    private int PurchaseStatus;
    private String DeliveryType;
    private String DeliveryStatus;
    private String InstallStatus;
    private String InstallDatetime;
    private String InstallFee;
    private String InvoiceAddTax;
    private String LastUpdateTime;
    private int OtherPayShop;
    /**
     * InvAmont likewise keeps the server's key spelling, both as a field name and as the literal
     * in praseFromJson.
     */
    private String InvAmont;
    private String OrderType;
    private String OrderChannel;
    private String CaseId;
    /**
     * CommentStatus is a string, while ShopCommentStatus and ProductCommentStatus are ints. Each
     * is read with the getter that matches its type, so a type change on the server must be
     * mirrored in praseFromJson.
     */
    private String CommentStatus;
    private String OutStockDatetime;
    /**
     * OrderProducts is one string read with getString and never split. The SelectShopItemsModel
     * objects come separately, from the "Items" array.
     */
    private String OrderProducts;
    private String AuditDatetime;
    private String PromotionMoney;
    private int ShopCommentStatus;
    private String Remark;
    /**
     * Items is replaced as a whole by praseFromJson and by setItems. getItems hands out the stored
     * list itself, so changes made through it alter this model.
     */
    private List<SelectShopItemsModel> Items;

    /**
     * Declared apart from the other fields, but parsed the same way from the int key
     * "ProductCommentStatus" near the end of praseFromJson.
     */
    private int ProductCommentStatus;

    public int getProductCommentStatus() {
        return ProductCommentStatus;
    }

    public void setProductCommentStatus(int productCommentStatus) {
        this.ProductCommentStatus = productCommentStatus;
    }

    public String getAuditDatetime() {
        return AuditDatetime;
    }

    public void setAuditDatetime(String auditDatetime) {
        AuditDatetime = auditDatetime;
    }

    public String getBookDatetime() {
        return BookDatetime;
    }

    public void setBookDatetime(String bookDatetime) {
        BookDatetime = bookDatetime;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCaseId() {
        return CaseId;
    }

    public void setCaseId(String caseId) {
        CaseId = caseId;
    }

    public String getCommentStatus() {
        return CommentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        CommentStatus = commentStatus;
    }

    public int getCost() {
        return Cost;
    }

    public void setCost(int cost) {
        Cost = cost;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public String getInstallDatetime() {
        return InstallDatetime;
    }

    public void setInstallDatetime(String installDatetime) {
        InstallDatetime = installDatetime;
    }

    public String getInstallFee() {
        return InstallFee;
    }

    public void setInstallFee(String installFee) {
        InstallFee = installFee;
    }

    public String getInstallMoney() {
        return InstallMoney;
    }

    public void setInstallMoney(String installMoney) {
        InstallMoney = installMoney;
    }

    public String getInstallShop() {
        return InstallShop;
    }

    public void setInstallShop(String installShop) {
        InstallShop = installShop;
    }

    public int getInstallShopID() {
        return InstallShopID;
    }

    public void setInstallShopID(int installShopID) {
        InstallShopID = installShopID;
    }

    public String getInstallStatus() {
        return InstallStatus;
    }

    public void setInstallStatus(String installStatus) {
        InstallStatus = installStatus;
    }

    public String getInstallType() {
        return InstallType;
    }

    public void setInstallType(String installType) {
        InstallType = installType;
    }

    public String getInvAmont() {
        return InvAmont;
    }

    public void setInvAmont(String invAmont) {
        InvAmont = invAmont;
    }

    public String getInvoiceAddTax() {
        return InvoiceAddTax;
    }

    public void setInvoiceAddTax(String invoiceAddTax) {
        InvoiceAddTax = invoiceAddTax;
    }

    public List<SelectShopItemsModel> getItems() {
        return Items;
    }

    public void setItems(List<SelectShopItemsModel> items) {
        Items = items;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getOrderChannel() {
        return OrderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        OrderChannel = orderChannel;
    }

    public String getOrderDatetime() {
        return OrderDatetime;
    }

    public void setOrderDatetime(String orderDatetime) {
        OrderDatetime = orderDatetime;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOrderProducts() {
        return OrderProducts;
    }

    public void setOrderProducts(String orderProducts) {
        OrderProducts = orderProducts;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public int getOtherPayShop() {
        return OtherPayShop;
    }

    public void setOtherPayShop(int otherPayShop) {
        OtherPayShop = otherPayShop;
    }

    public String getOutStockDatetime() {
        return OutStockDatetime;
    }

    public void setOutStockDatetime(String outStockDatetime) {
        OutStockDatetime = outStockDatetime;
    }

    public String getPayMothed() {
        return PayMothed;
    }

    public void setPayMothed(String payMothed) {
        PayMothed = payMothed;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public String getPromotionMoney() {
        return PromotionMoney;
    }

    public void setPromotionMoney(String promotionMoney) {
        PromotionMoney = promotionMoney;
    }

    public int getPurchaseStatus() {
        return PurchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        PurchaseStatus = purchaseStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getShippingMoney() {
        return ShippingMoney;
    }

    public void setShippingMoney(String shippingMoney) {
        ShippingMoney = shippingMoney;
    }

    public int getShopCommentStatus() {
        return ShopCommentStatus;
    }

    public void setShopCommentStatus(int shopCommentStatus) {
        ShopCommentStatus = shopCommentStatus;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public int getShopType() {
        return ShopType;
    }

    public void setShopType(int shopType) {
        ShopType = shopType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSumDisMoney() {
        return SumDisMoney;
    }

    public void setSumDisMoney(String sumDisMoney) {
        SumDisMoney = sumDisMoney;
    }

    public String getSumMarkedMoney() {
        return SumMarkedMoney;
    }

    public void setSumMarkedMoney(String sumMarkedMoney) {
        SumMarkedMoney = sumMarkedMoney;
    }

    public String getSumMoney() {
        return SumMoney;
    }

    public void setSumMoney(String sumMoney) {
        SumMoney = sumMoney;
    }

    public int getSumNum() {
        return SumNum;
    }

    public void setSumNum(int sumNum) {
        SumNum = sumNum;
    }

    public String getSumPaid() {
        return SumPaid;
    }

    public void setSumPaid(String sumPaid) {
        SumPaid = sumPaid;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserTel() {
        return UserTel;
    }

    public void setUserTel(String userTel) {
        UserTel = userTel;
    }

    /**
     * Sets every field from one JSON object, looking up each key as a literal string spelled the
     * same as its field. Int fields use getInt and all other scalars use getString. What comes
     * back for a missing or null key is up to JsonHelper. Each call overwrites the field's earlier
     * value, so running this twice on one instance leaves only the second object's data. Example:
     * {"Cost":120,"OrderNo":"A7"} sets Cost to 120 and OrderNo to "A7". The order of the calls has
     * no effect on the result.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setCost(jsonHelper.getInt("Cost"));
        setOrderID(jsonHelper.getString("OrderID"));
        setOrderNo(jsonHelper.getString("OrderNo"));
        setUserID(jsonHelper.getString("UserID"));
        setUserName(jsonHelper.getString("UserName"));
        setUserTel(jsonHelper.getString("UserTel"));
        setCarID(jsonHelper.getString("CarID"));
        setStatus(jsonHelper.getString("Status"));
        setOrderDatetime(jsonHelper.getString("OrderDatetime"));
        setBookDatetime(jsonHelper.getString("BookDatetime"));
        setShopType(jsonHelper.getInt("ShopType"));
        setSumNum(jsonHelper.getInt("SumNum"));
        setSumMoney(jsonHelper.getString("SumMoney"));
        setSumMarkedMoney(jsonHelper.getString("SumMarkedMoney"));
        setSumDisMoney(jsonHelper.getString("SumDisMoney"));
        setShippingMoney(jsonHelper.getString("ShippingMoney"));
        setInstallMoney(jsonHelper.getString("InstallMoney"));
        setInstallType(jsonHelper.getString("InstallType"));
        setInstallShopID(jsonHelper.getInt("InstallShopID"));
        // This is the only key in lower camel case, and it matches the shopImage field. If the
        // server renames it, this literal and the field name have to change together.
        setShopImage(jsonHelper.getString("shopImage"));
        setInstallShop(jsonHelper.getString("InstallShop"));
        setPayStatus(jsonHelper.getString("PayStatus"));
        setSumPaid(jsonHelper.getString("SumPaid"));
        setPayMothed(jsonHelper.getString("PayMothed"));
        setPurchaseStatus(jsonHelper.getInt("PurchaseStatus"));
        setDeliveryType(jsonHelper.getString("DeliveryType"));
        setDeliveryStatus(jsonHelper.getString("DeliveryStatus"));
        setInstallStatus(jsonHelper.getString("InstallStatus"));
        setInstallDatetime(jsonHelper.getString("InstallDatetime"));
        setInstallFee(jsonHelper.getString("InstallFee"));
        setInvoiceAddTax(jsonHelper.getString("InvoiceAddTax"));
        setLastUpdateTime(jsonHelper.getString("LastUpdateTime"));
        setOtherPayShop(jsonHelper.getInt("OtherPayShop"));
        setInvAmont(jsonHelper.getString("InvAmont"));
        setOrderType(jsonHelper.getString("OrderType"));
        setOrderChannel(jsonHelper.getString("OrderChannel"));
        setCaseId(jsonHelper.getString("CaseId"));
        setCommentStatus(jsonHelper.getString("CommentStatus"));
        setOutStockDatetime(jsonHelper.getString("OutStockDatetime"));
        setOrderProducts(jsonHelper.getString("OrderProducts"));
        setAuditDatetime(jsonHelper.getString("AuditDatetime"));
        setPromotionMoney(jsonHelper.getString("PromotionMoney"));
        setShopCommentStatus(jsonHelper.getInt("ShopCommentStatus"));
        setRemark(jsonHelper.getString("Remark"));
        setProductCommentStatus(jsonHelper.getInt("ProductCommentStatus"));
        // Items is built by JsonHelper.parseItemList from the "Items" array. A fresh
        // SelectShopItemsModel is passed as the template argument, following the same ListItem
        // pattern this class uses. What the call returns for a missing or empty array is decided
        // by the helper.
        setItems(JsonHelper.parseItemList(jsonHelper.getJsonArray("Items"),new SelectShopItemsModel()));
    }

    /**
     * Returns a brand-new, empty instance rather than this one, so a caller that uses an existing
     * object as a template never shares field state with it.
     */
    @Override
    public SelectOrderCommentsModel newObject() {
        return new SelectOrderCommentsModel();
    }

    /**
     * Builds a one-line dump in field order. Some values are wrapped in single quotes and others
     * are not, whatever their type. For example, OrderNo "A7" prints as OrderNo='A7', but OrderID
     * "A7" prints as OrderID=A7. A null String prints as null in either form.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SelectOrderCommentsModel{");
        sb.append("Cost=").append(Cost);
        sb.append(", OrderID=").append(OrderID);
        sb.append(", OrderNo='").append(OrderNo).append('\'');
        sb.append(", UserID='").append(UserID).append('\'');
        sb.append(", UserName='").append(UserName).append('\'');
        sb.append(", UserTel='").append(UserTel).append('\'');
        sb.append(", CarID='").append(CarID).append('\'');
        sb.append(", Status='").append(Status).append('\'');
        sb.append(", OrderDatetime='").append(OrderDatetime).append('\'');
        sb.append(", BookDatetime='").append(BookDatetime).append('\'');
        sb.append(", ShopType=").append(ShopType);
        sb.append(", SumNum=").append(SumNum);
        sb.append(", SumMoney=").append(SumMoney);
        sb.append(", SumMarkedMoney=").append(SumMarkedMoney);
        sb.append(", SumDisMoney=").append(SumDisMoney);
        sb.append(", ShippingMoney=").append(ShippingMoney);
        sb.append(", InstallMoney=").append(InstallMoney);
        sb.append(", InstallType='").append(InstallType).append('\'');
        sb.append(", InstallShopID=").append(InstallShopID);
        sb.append(", shopImage='").append(shopImage).append('\'');
        sb.append(", InstallShop='").append(InstallShop).append('\'');
        sb.append(", PayStatus='").append(PayStatus).append('\'');
        sb.append(", SumPaid=").append(SumPaid);
        sb.append(", PayMothed='").append(PayMothed).append('\'');
        sb.append(", PurchaseStatus=").append(PurchaseStatus);
        sb.append(", DeliveryType='").append(DeliveryType).append('\'');
        sb.append(", DeliveryStatus='").append(DeliveryStatus).append('\'');
        sb.append(", InstallStatus='").append(InstallStatus).append('\'');
        sb.append(", InstallDatetime='").append(InstallDatetime).append('\'');
        sb.append(", InstallFee=").append(InstallFee);
        sb.append(", InvoiceAddTax=").append(InvoiceAddTax);
        sb.append(", LastUpdateTime='").append(LastUpdateTime).append('\'');
        sb.append(", OtherPayShop=").append(OtherPayShop);
        sb.append(", InvAmont=").append(InvAmont);
        sb.append(", OrderType='").append(OrderType).append('\'');
        sb.append(", OrderChannel='").append(OrderChannel).append('\'');
        sb.append(", CaseId='").append(CaseId).append('\'');
        sb.append(", CommentStatus=").append(CommentStatus);
        sb.append(", OutStockDatetime='").append(OutStockDatetime).append('\'');
        sb.append(", OrderProducts='").append(OrderProducts).append('\'');
        sb.append(", AuditDatetime='").append(AuditDatetime).append('\'');
        sb.append(", PromotionMoney=").append(PromotionMoney);
        sb.append(", ShopCommentStatus=").append(ShopCommentStatus);
        sb.append(", Remark='").append(Remark).append('\'');
        // The list is rendered through its own toString, which for standard lists nests each
        // element's toString inside square brackets.
        sb.append(", Items=").append(Items);
        sb.append('}');
        return sb.toString();
    }
}
