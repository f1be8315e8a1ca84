/*
 * Holds one order line item together with the return-request fields attached to it, filled from a
 * server JSON object. The class fits into ListItem through two methods. newObject hands out a
 * blank instance, and praseFromJson copies each JSON key of the same name into that instance
 * through the matching setter. Every other member is a plain accessor with no checks, conversions
 * or shared state, so values stay exactly as JsonHelper returns them, and toString prints them
 * back.
 */
package cn.DorteMex.Activity.OrderReturn.daomain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Instances are mutable and each setter just overwrites its field. Since praseFromJson sets every
 * field, calling it again on the same object replaces everything read earlier.
 */
public class OrderReturnEditDao implements ListItem {

    /**
     * Kept as the raw text of the TaskStatus key; this class checks no set of allowed values.
     */
    private String TaskStatus; //状态
    /**
     * Reason category as text; nothing here maps it to a code or enum.
     */
    private String TuiHuoReason;//退货单原因类别
    /**
     * Free-form text stored as received, with no length or content check in this class.
     */
    private String TuiHuoDescription;//退货原因详细描述
    /**
     * Whole-number count read with getInt from the TradingNum key; it is separate from Num and
     * never compared with it here.
     */
    private int TradingNum;
    /**
     * Row key; it is the first key read in praseFromJson and the first value printed by toString.
     */
    private int PKID;
    /**
     * OrderListId and OrderId are independent ints, and nothing here checks that the line belongs
     * to that order.
     */
    private int OrderListId; //订单单品编号
    private int OrderId; //订单Id
    /**
     * Order number held as text alongside the numeric OrderId; neither is derived from the other.
     */
    private String OrderNo;//订单编号
    /**
     * Product id is text, unlike the numeric ids above, and ParentID below is text as well.
     */
    private String PID;//产品id
    private String Poid;
    private String Category;
    private String Name;//产品名称
    /**
     * Size is a String in this class, so a value with units or letters is kept whole.
     */
    private String Size;//产品规格
    private String Remark;
    private String WeekYear;
    private String CarCode;//车型标识码
    private String CarName;//车型名称
    private int Num;//商品数量
    /**
     * This double field has two setters, one taking double and one taking int, and both store
     * here.
     */
    private double MarkedPrice;//标价
    /**
     * Discount, AdditionalFee and TotalDiscount are whole numbers read with getInt, unlike the
     * double prices around them.
     */
    private int Discount;
    private double Price;//商品单价
    private int AdditionalFee;
    private int TotalDiscount;
    /**
     * Never recomputed from Num and Price; if Num is 2 and Price is 50.0, TotalPrice is still
     * whatever the server sent, not 100.0.
     */
    private double TotalPrice;//该商品总价
    private double PurchasePrice;
    /**
     * Cost and InstallFee are held as strings while the other money fields are numbers, so a
     * caller must parse them before doing arithmetic.
     */
    private String Cost;
    private String InstallFee;//安装费用
    private int ServerFee;
    /**
     * This timestamp, like InstockDate, PaidDate, InstallFeePaidDate and CreateDate, is a plain
     * string; no format is parsed or checked.
     */
    private String LastUpdateTime; //最后更新时间
    private String Vendor;
    /**
     * The accessors are isPaid and setPaid, without the Is prefix, while the JSON key keeps it as
     * IsPaid.
     */
    private boolean IsPaid;//是否支付
    private String PaidVia;
    private String InstockDate;//商品入库日期
    private String PaidDate;
    private String PurchaseStatus;//购买状态
    /**
     * Same naming pattern as IsPaid: the accessors drop the prefix, and the JSON key
     * IsInstallFeePaid keeps it.
     */
    private boolean IsInstallFeePaid;
    private String InstallFeePaidDate;
    /**
     * Only a flag; setting it removes nothing and leaves every other field as it was.
     */
    private boolean Deleted;
    private String CreateDate;//订单创建时间
    private int Commission;//佣金
    private int HCNum;
    private int OrigProdId;
    private String StockOut;
    private String ParentID;//父产品PID
    private String FUPID;
    private boolean OnSale;
    private int ProductType;//产品类型
    private String CP_Remark;
    private String NodeNo;
    /**
     * Accessors are isDaiFa and setDaiFa, while praseFromJson reads the key IsDaiFa.
     */
    private boolean IsDaiFa; //是否是代发标志位
    private double PromotionMoney;
    private int PromotionCode;
    /**
     * Extra info held as one raw string; this class neither splits nor parses it.
     */
    private String ExtInfoStr;
    private String ImageUrl;//商品图片
    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getTuiHuoReason() {
        return TuiHuoReason;
    }

    public void setTuiHuoReason(String tuiHuoReason) {
        TuiHuoReason = tuiHuoReason;
    }

    public String getTuiHuoDescription() {
        return TuiHuoDescription;
    }

    public void setTuiHuoDescription(String tuiHuoDescription) {
        TuiHuoDescription = tuiHuoDescription;
    }
    public int getTradingNum() {
        return TradingNum;
    }

    public void setTradingNum(int tradingnum) {
        TradingNum = tradingnum;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getOrderListId() {
        return OrderListId;
    }

    public void setOrderListId(int orderListId) {
        OrderListId = orderListId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getPoid() {
        return Poid;
    }

    public void setPoid(String poid) {
        Poid = poid;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String carCode) {
        CarCode = carCode;
    }

    public String getWeekYear() {
        return WeekYear;
    }

    public void setWeekYear(String weekYear) {
        WeekYear = weekYear;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public double getMarkedPrice() {
        return MarkedPrice;
    }

    public void setMarkedPrice(double markedPrice) {
        MarkedPrice = markedPrice;
    }
    /**
     * An int argument widens to double, so setMarkedPrice(199) stores 199.0, the same value as
     * setMarkedPrice(199.0). Java picks this overload for int arguments and the double one
     * otherwise.
     */
    public void setMarkedPrice(int markedPrice) {
        MarkedPrice = markedPrice;
    }
    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public int getTotalDiscount() {
        return TotalDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        TotalDiscount = totalDiscount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        PurchasePrice = purchasePrice;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public int getServerFee() {
        return ServerFee;
    }

    public void setServerFee(int serverFee) {
        ServerFee = serverFee;
    }

    public String getInstallFee() {
        return InstallFee;
    }

    public void setInstallFee(String installFee) {
        InstallFee = installFee;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        Vendor = vendor;
    }

    public boolean isPaid() {
        return IsPaid;
    }

    public void setPaid(boolean paid) {
        IsPaid = paid;
    }

    public String getPaidVia() {
        return PaidVia;
    }

    public void setPaidVia(String paidVia) {
        PaidVia = paidVia;
    }

    public String getInstockDate() {
        return InstockDate;
    }

    public void setInstockDate(String instockDate) {
        InstockDate = instockDate;
    }

    public int getAdditionalFee() {
        return AdditionalFee;
    }

    public void setAdditionalFee(int additionalFee) {
        AdditionalFee = additionalFee;
    }

    public String getPaidDate() {
        return PaidDate;
    }

    public void setPaidDate(String paidDate) {
        PaidDate = paidDate;
    }

    public String getPurchaseStatus() {
        return PurchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        PurchaseStatus = purchaseStatus;
    }

    public boolean isInstallFeePaid() {
        return IsInstallFeePaid;
    }

    public void setInstallFeePaid(boolean installFeePaid) {
        IsInstallFeePaid = installFeePaid;
    }

    public String getInstallFeePaidDate() {
        return InstallFeePaidDate;
    }

    public void setInstallFeePaidDate(String installFeePaidDate) {
        InstallFeePaidDate = installFeePaidDate;
    }

    public boolean isDeleted() {
        return Deleted;
    }

    public void setDeleted(boolean deleted) {
        Deleted = deleted;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getCommission() {
        return Commission;
    }

    public void setCommission(int commission) {
        Commission = commission;
    }

    public int getHCNum() {
        return HCNum;
    }

    public void setHCNum(int HCNum) {
        this.HCNum = HCNum;
    }

    public int getOrigProdId() {
        return OrigProdId;
    }

    public void setOrigProdId(int origProdId) {
        OrigProdId = origProdId;
    }

    public String getStockOut() {
        return StockOut;
    }

    public void setStockOut(String stockOut) {
        StockOut = stockOut;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getFUPID() {
        return FUPID;
    }

    public void setFUPID(String FUPID) {
        this.FUPID = FUPID;
    }

    public boolean isOnSale() {
        return OnSale;
    }

    public void setOnSale(boolean onSale) {
        OnSale = onSale;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public String getCP_Remark() {
        return CP_Remark;
    }

    public void setCP_Remark(String CP_Remark) {
        this.CP_Remark = CP_Remark;
    }


    public String getNodeNo() {
        return NodeNo;
    }

    public void setNodeNo(String nodeNo) {
        NodeNo = nodeNo;
    }

    public boolean isDaiFa() {
        return IsDaiFa;
    }

    public void setDaiFa(boolean daiFa) {
        IsDaiFa = daiFa;
    }

    public double getPromotionMoney() {
        return PromotionMoney;
    }

    public void setPromotionMoney(double promotionMoney) {
        PromotionMoney = promotionMoney;
    }

    public int getPromotionCode() {
        return PromotionCode;
    }

    public void setPromotionCode(int promotionCode) {
        PromotionCode = promotionCode;
    }

    public String getExtInfoStr() {
        return ExtInfoStr;
    }

    public void setExtInfoStr(String extInfoStr) {
        ExtInfoStr = extInfoStr;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @Override
    public OrderReturnEditDao newObject() {
        return new OrderReturnEditDao();
    }

    @Override
    public String toString() {
        return "OrderReturnEditDao{" +
                "PKID=" + PKID +
                ", OrderListId=" + OrderListId +
                ", OrderId=" + OrderId +
                ", OrderNo='" + OrderNo + '\'' +
                ", PID='" + PID + '\'' +
                ", Poid='" + Poid + '\'' +
                ", Category='" + Category + '\'' +
                ", Name='" + Name + '\'' +
                ", Size='" + Size + '\'' +
                ", Remark='" + Remark + '\'' +
                ", WeekYear='" + WeekYear + '\'' +
                ", CarCode='" + CarCode + '\'' +
                ", CarName='" + CarName + '\'' +
                ", Num=" + Num +
                ", MarkedPrice=" + MarkedPrice +
                ", Discount=" + Discount +
                ", Price=" + Price +
                ", AdditionalFee=" + AdditionalFee +
                ", TotalDiscount=" + TotalDiscount +
                ", TotalPrice=" + TotalPrice +
                ", PurchasePrice=" + PurchasePrice +
                ", Cost='" + Cost + '\'' +
                ", InstallFee='" + InstallFee + '\'' +
                ", ServerFee=" + ServerFee +
                ", LastUpdateTime='" + LastUpdateTime + '\'' +
                ", Vendor='" + Vendor + '\'' +
                ", IsPaid=" + IsPaid +
                ", PaidVia='" + PaidVia + '\'' +
                ", InstockDate='" + InstockDate + '\'' +
                ", PaidDate='" + PaidDate + '\'' +
                ", PurchaseStatus='" + PurchaseStatus + '\'' +
                ", IsInstallFeePaid=" + IsInstallFeePaid +
                ", InstallFeePaidDate='" + InstallFeePaidDate + '\'' +
                ", Deleted=" + Deleted +
                ", CreateDate='" + CreateDate + '\'' +
                ", Commission=" + Commission +
                ", HCNum=" + HCNum +
                ", OrigProdId=" + OrigProdId +
                ", StockOut='" + StockOut + '\'' +
                ", OnSale=" + OnSale +
                ", ParentID='" + ParentID + '\'' +
                ", ProductType=" + ProductType +
                ", FUPID='" + FUPID + '\'' +
                ", CP_Remark='" + CP_Remark + '\'' +
                ", NodeNo='" + NodeNo + '\'' +
                ", IsDaiFa=" + IsDaiFa +
                ", PromotionMoney=" + PromotionMoney +
                ", PromotionCode=" + PromotionCode +
                ", ExtInfoStr='" + ExtInfoStr + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", TradingNum=" + TradingNum +
                ", TaskStatus='" + TaskStatus + '\'' +
                ", TuiHuoReason='" + TuiHuoReason + '\'' +
                ", TuiHuoDescription='" + TuiHuoDescription + '\'' +
                '}';
    }

    @Override
    public void praseFromJson(JsonHelper paser) {
        // Each JSON key matches its field name exactly, case included, so renaming a field or
        // setter does not change the key string that is read. Because every setter only assigns
        // its own field, the order of these calls has no effect on the result.
        setPKID(paser.getInt("PKID"));
        setOrderListId(paser.getInt("OrderListId"));
        setOrderId(paser.getInt("OrderId"));
        setOrderNo(paser.getString("OrderNo"));
        setPID(paser.getString("PID"));
        setPoid(paser.getString("Poid"));
        setCategory(paser.getString("Category"));
        setName(paser.getString("Name"));
        setSize(paser.getString("Size"));
        setRemark(paser.getString("Remark"));
        setWeekYear(paser.getString("WeekYear"));
        setCarCode(paser.getString("CarCode"));
        setCarName(paser.getString("CarName"));
        setNum(paser.getInt("Num"));
        // getDouble returns a double, so Java binds this call to the double overload of
        // setMarkedPrice.
        setMarkedPrice(paser.getDouble("MarkedPrice"));
        setDiscount(paser.getInt("Discount"));
        setPrice(paser.getDouble("Price"));
        setAdditionalFee(paser.getInt("AdditionalFee"));
        setTotalDiscount(paser.getInt("TotalDiscount"));
        setTotalPrice(paser.getDouble("TotalPrice"));
        setPurchasePrice(paser.getDouble("PurchasePrice"));
        // Cost and InstallFee are read with getString, matching their String fields, even though
        // the neighbouring prices use getDouble.
        setCost(paser.getString("Cost"));
        setInstallFee(paser.getString("InstallFee"));
        setServerFee(paser.getInt("ServerFee"));
        setLastUpdateTime(paser.getString("LastUpdateTime"));
        setVendor(paser.getString("Vendor"));
        // The key IsPaid feeds setPaid; the key and the setter name differ by the Is prefix.
        setPaid(paser.getBoolean("IsPaid"));
        setPaidVia(paser.getString("PaidVia"));
        setInstockDate(paser.getString("InstockDate"));
        setPaidDate(paser.getString("PaidDate"));
        setPurchaseStatus(paser.getString("PurchaseStatus"));
        setInstallFeePaid(paser.getBoolean("IsInstallFeePaid"));
        setInstallFeePaidDate(paser.getString("InstallFeePaidDate"));
        setDeleted(paser.getBoolean("Deleted"));
        setCreateDate(paser.getString("CreateDate"));
        setCommission(paser.getInt("Commission"));
        setHCNum(paser.getInt("HCNum"));
        setOrigProdId(paser.getInt("OrigProdId"));
        setStockOut(paser.getString("StockOut"));
        // OnSale is read before ParentID here and in toString, unlike the field order; this has no
        // effect on the result.
        setOnSale(paser.getBoolean("OnSale"));
        setParentID(paser.getString("ParentID"));
        setProductType(paser.getInt("ProductType"));
        setFUPID(paser.getString("FUPID"));
        setCP_Remark(paser.getString("CP_Remark"));
        setNodeNo(paser.getString("NodeNo"));
        setDaiFa(paser.getBoolean("IsDaiFa"));
        // PromotionMoney is a double and is read with getDouble, so a fractional amount from
        // the server is kept and passed to setPromotionMoney(double).
        setPromotionMoney(paser.getDouble("PromotionMoney"));
        setPromotionCode(paser.getInt("PromotionCode"));
        setExtInfoStr(paser.getString("ExtInfoStr"));
        setImageUrl(paser.getString("ImageUrl"));
        // The four fields declared first in the class are read last, and the TradingNum value from
        // getInt goes into the int field unchanged.
        setTradingNum(paser.getInt("TradingNum"));
        setTuiHuoReason(paser.getString("TuiHuoReason"));
        setTuiHuoDescription(paser.getString("TuiHuoDescription"));
        setTaskStatus(paser.getString("TaskStatus"));
    }
}
