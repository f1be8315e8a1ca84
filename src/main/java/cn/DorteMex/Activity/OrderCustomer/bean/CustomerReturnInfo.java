/*
 * Holds one return as parsed by Gson: its id, status text in two forms, totals, the returned
 * product lines as CustomerProductsArray, and a CustomerCompanyAddress. Keys are capitalized in
 * the JSON and mapped onto camel-case fields through @SerializedName.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes address and Products, so their runtime objects must be
 * Serializable too, or writeObject throws NotSerializableException.
 */
public class CustomerReturnInfo implements Serializable {
    @SerializedName("ReturnId")
    private int returnId;
    @SerializedName("Status")
    private String status;
    @SerializedName("StatusForYw")
    private String statusForYw;
    /**
     * Totals are kept as text exactly as received, so callers must parse them before doing
     * arithmetic and must handle null when the key is missing.
     */
    @SerializedName("TotalAmount")
    private String totalAmount;
    @SerializedName("TotalCount")
    private String totalCount;
    /**
     * Elements are the same CustomerProductsArray type used by CustomerYesReturnInfo and by
     * CustomerReturnBase.product, so one product-line type serves all three beans.
     */
    @SerializedName("Products")
    private List<CustomerProductsArray> Products;
    @SerializedName("Address")
    private CustomerCompanyAddress address;

    public CustomerCompanyAddress getAddress() {
        return address;
    }

    public List<CustomerProductsArray> getProducts() {
        return Products;
    }

    public int getReturnId() {
        return returnId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusForYw() {
        return statusForYw;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setAddress(CustomerCompanyAddress address) {
        this.address = address;
    }

    public void setProducts(List<CustomerProductsArray> products) {
        Products = products;
    }

    public void setReturnId(int returnId) {
        this.returnId = returnId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusForYw(String statusForYw) {
        this.statusForYw = statusForYw;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "CustomerReturnInfo{" +
                "returnId=" + returnId +
                ", status='" + status + '\'' +
                ", statusForYw='" + statusForYw + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", Products=" + Products +
                ", address=" + address +
                '}';
    }
}
