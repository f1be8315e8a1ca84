/*
 * Holds one row of a return-request list: the task and order ids, the product, its price and
 * quantity, the reason and survey text, paging values and the warehouse and address. It plugs into
 * ListItem the same way as the other return beans. newObject gives a blank instance, and
 * praseFromJson fills it key by key through the setters. No value is converted or checked beyond
 * JsonHelper's typed getters, and toString prints every field in declaration order.
 */
package cn.DorteMex.Activity.OrderReturn.daomain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Mutable and unsynchronised; praseFromJson overwrites every field, so reusing an instance leaves
 * nothing from an earlier parse.
 */
public class OrderReturnListDao implements ListItem {

    /**
     * Numeric task id, read with getInt, while OBTaskId below is kept as a string.
     */
    private int TaskId;
    private int OrderId;
    /**
     * Int id read with getInt("TousuId"); it is independent of TaskId and OrderId.
     */
    private int TousuId;
    /**
     * This is the only field in lower camel case, and praseFromJson fills it from the key UserId,
     * not userid.
     */
    private String userid;
    private String TelePhone;//手机号码
    private String TaskStatus;
    private String CreateUser;
    private String CreateTime;
    private String PID;
    private String Name;
    /**
     * Price and TotalPrice are doubles taken as sent; TotalPrice is not recomputed from Price and
     * Num.
     */
    private double Price;//产品价格
    private int Num;//产品数量
    private String TuiHuoReason;//退货原因
    private String TuiHuoSurvey;
    private String TuiHuoDescription;
    /**
     * A single path string; nothing here splits it into several files or checks that it exists.
     */
    private String FilePath;
    /**
     * Page and Size are ints read with getInt. Size here is a number, unlike the String Size in
     * OrderReturnEditDao.
     */
    private int Page;
    private int Size;
    /**
     * Int warehouse id read with getInt("WarHouseId"); the capital H must match the JSON key.
     */
    private int WarHouseId;
    private String ReturnAddress;
    /**
     * Review time kept as text with no format check, like CreateTime.
     */
    private String ReviewDateTime;
    private double TotalPrice;
    private String ImageUrl;
    /**
     * Kept as text and read with getString, unlike the int TaskId.
     */
    private String OBTaskId;


    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public int getTousuId() {
        return TousuId;
    }

    public void setTousuId(int tousuId) {
        TousuId = tousuId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getTelePhone() {
        return TelePhone;
    }

    public void setTelePhone(String telePhone) {
        TelePhone = telePhone;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * The parameter has the same name as the field, so this.userid is needed; without it, the
     * assignment would only change the parameter.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTuiHuoDescription() {
        return TuiHuoDescription;
    }

    public void setTuiHuoDescription(String tuiHuoDescription) {
        TuiHuoDescription = tuiHuoDescription;
    }

    public String getTuiHuoSurvey() {
        return TuiHuoSurvey;
    }

    public void setTuiHuoSurvey(String tuiHuoSurvey) {
        TuiHuoSurvey = tuiHuoSurvey;
    }

    public String getTuiHuoReason() {
        return TuiHuoReason;
    }

    public void setTuiHuoReason(String tuiHuoReason) {
        TuiHuoReason = tuiHuoReason;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getWarHouseId() {
        return WarHouseId;
    }

    public void setWarHouseId(int warHouseId) {
        WarHouseId = warHouseId;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public String getReturnAddress() {
        return ReturnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        ReturnAddress = returnAddress;
    }

    public String getReviewDateTime() {
        return ReviewDateTime;
    }

    public void setReviewDateTime(String reviewDateTime) {
        ReviewDateTime = reviewDateTime;
    }

    public String getOBTaskId() {
        return OBTaskId;
    }

    public void setOBTaskId(String OBTaskId) {
        this.OBTaskId = OBTaskId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @Override
    public OrderReturnListDao newObject() {
        return new OrderReturnListDao();
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "OrderReturnListDao{" +
                "TaskId=" + TaskId +
                ", OrderId=" + OrderId +
                ", TousuId=" + TousuId +
                ", userid='" + userid + '\'' +
                ", TelePhone='" + TelePhone + '\'' +
                ", TaskStatus='" + TaskStatus + '\'' +
                ", CreateUser='" + CreateUser + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", PID='" + PID + '\'' +
                ", Name='" + Name + '\'' +
                ", Price=" + Price +
                ", Num=" + Num +
                ", TuiHuoReason='" + TuiHuoReason + '\'' +
                ", TuiHuoSurvey='" + TuiHuoSurvey + '\'' +
                ", TuiHuoDescription='" + TuiHuoDescription + '\'' +
                ", FilePath='" + FilePath + '\'' +
                ", Page=" + Page +
                ", Size=" + Size +
                ", WarHouseId=" + WarHouseId +
                ", ReturnAddress='" + ReturnAddress + '\'' +
                ", ReviewDateTime='" + ReviewDateTime + '\'' +
                ", TotalPrice=" + TotalPrice +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", OBTaskId='" + OBTaskId + '\'' +
                '}';
    }

    @Override
    public void praseFromJson(JsonHelper paser) {
        // Keys match the field names case for case, except userid, whose key is UserId. Since each
        // setter touches only its own field, the call order has no effect on the result.
        setTaskId(paser.getInt("TaskId"));
        setOrderId(paser.getInt("OrderId"));
        setTousuId(paser.getInt("TousuId"));
        // The key UserId differs in case from the field userid; changing either string breaks the
        // mapping.
        setUserid(paser.getString("UserId"));
        setTelePhone(paser.getString("TelePhone"));
        setTaskStatus(paser.getString("TaskStatus"));
        setCreateTime(paser.getString("CreateTime"));
        setCreateUser(paser.getString("CreateUser"));
        setPID(paser.getString("PID"));
        setName(paser.getString("Name"));
        // Price and TotalPrice use getDouble, so fractional amounts reach the double fields.
        setPrice(paser.getDouble("Price"));
        setNum(paser.getInt("Num"));
        setTuiHuoReason(paser.getString("TuiHuoReason"));
        setTuiHuoSurvey(paser.getString("TuiHuoSurvey"));
        setTuiHuoDescription(paser.getString("TuiHuoDescription"));
        setFilePath(paser.getString("FilePath"));
        // Paging values come from the same JSON object as the row data and are stored per row.
        setPage(paser.getInt("Page"));
        setSize(paser.getInt("Size"));
        setWarHouseId(paser.getInt("WarHouseId"));
        setReturnAddress(paser.getString("ReturnAddress"));
        setReviewDateTime(paser.getString("ReviewDateTime"));
        setTotalPrice(paser.getDouble("TotalPrice"));
        setImageUrl(paser.getString("ImageUrl"));
        // Read with getString, so the OBTaskId value is stored as text and not converted to a
        // number.
        setOBTaskId(paser.getString("OBTaskId"));
    }
}
