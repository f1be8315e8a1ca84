/*
 * Carries one submitted order's body, price, serial numbers, title, order number and order id, and
 * can be filled two ways: by Gson through the SerializedName keys, or by praseFromJson through
 * JsonHelper, which accepts fewer key spellings. The getters for price, order number and order id
 * return TextUtil.nullToEmpty of the field, while the other getters return the field as stored.
 */
package cn.DorteMex.Activity.OrderSubmit.Entity;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class OrderInfo implements ListItem {

    /**
     * Gson accepts the first name or any listed alternate, so 'price', 'Price' and 'orderPrice'
     * all fill Price.
     */
    @SerializedName(value = "body", alternate = "Body")
    private String Body;
    @SerializedName(value = "price", alternate = {"Price", "orderPrice"})
    private String Price;
    @SerializedName(value = "serialNumbers", alternate = "SerialNumbers")
    private String SerialNumbers;
    @SerializedName(value = "title", alternate = "Title")
    private String Title;
    @SerializedName(value = "orderNO", alternate = {"orderNo", "OrderNO"})
    private String OrderNO;
    @SerializedName(value = "orderId", alternate = "OrderId")
    private String OrderId;

    /**
     * It has no annotation, so Gson matches it only under the key errorMessage; praseFromJson
     * never sets it, and toString leaves it out.
     */
    private String errorMessage;


    @Override
    public void praseFromJson(JsonHelper json) {
        // The capitalized key wins over the lower-case one, and a missing pair yields an empty
        // string: {'body':'a'} gives 'a', and {} gives ''.
        setBody(json.hasKey(("Body")) ? json.getString("Body") :
                (json.hasKey(("body")) ? json.getString("body") : ""));
        setOrderNO(json.hasKey(("OrderNO")) ? json.getString("OrderNO") :
                (json.hasKey(("OrderNo")) ? json.getString("OrderNo") : ""));
        // These four read only the capitalized key, so JSON that uses 'orderId' or 'price' is
        // filled by Gson but not by this method.
        setOrderId(json.getString("OrderId"));
        setPrice(json.getString("Price"));
        setSerialNumbers(json.getString("SerialNumbers"));
        setTitle(json.getString("Title"));
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getPrice() {
        return TextUtil.nullToEmpty(Price);
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getSerialNumbers() {
        return SerialNumbers;
    }

    public void setSerialNumbers(String serialNumbers) {
        SerialNumbers = serialNumbers;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getOrderNO() {
        return TextUtil.nullToEmpty(OrderNO);
    }

    public void setOrderNO(String orderNO) {
        OrderNO = orderNO;
    }

    public String getOrderId() {
        return TextUtil.nullToEmpty(OrderId);
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public OrderInfo newObject() {
        return new OrderInfo();
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getters, so an unset Price shows as null here.
        return "OrderInfo{" +
                "Body='" + Body + '\'' +
                ", Price='" + Price + '\'' +
                ", SerialNumbers='" + SerialNumbers + '\'' +
                ", Title='" + Title + '\'' +
                ", OrderNO='" + OrderNO + '\'' +
                ", OrderId='" + OrderId + '\'' +
                '}';
    }
}
