/*
 * Gson-mapped payload that pairs a list of complaint entries with a list of order items and the
 * user's name and phone, exposed through plain accessors and a toString.
 */
package cn.DorteMex.domain.saleService;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintData extends BaseBean {

    /**
     * SerializedName makes Gson read and write the JSON key "TousuList" for this field. Renaming
     * the Java field leaves that wire key unchanged, but editing the annotation breaks the
     * mapping.
     */
    @SerializedName("TousuList")
    private List<ComplaintItem> complaintItemList;

    /**
     * Bound to the JSON key "OrderListInfo", so this field's name does not have to match the key.
     */
    @SerializedName("OrderListInfo")
    private List<OrderInfoItems> productList;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("UserPhone")
    private String userPhone;

    public List<ComplaintItem> getComplaintItemList() {

        return complaintItemList;
    }

    public List<OrderInfoItems> getProductList() {
        return productList;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setComplaintItemList(List<ComplaintItem> complaintItemList) {
        this.complaintItemList = complaintItemList;
    }

    public void setProductList(List<OrderInfoItems> productList) {
        this.productList = productList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Builds its text from each list's own toString and prints "null" for any field that is unset.
     * The output includes the user name and phone number verbatim.
     */
    @Override
    public String toString() {
        return "ComplaintData{" +
                "complaintItemList=" + complaintItemList +
                ", productList=" + productList +
                ", userName='" + userName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                '}';
    }
}
