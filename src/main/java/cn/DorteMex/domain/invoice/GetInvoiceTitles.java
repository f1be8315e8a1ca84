package cn.DorteMex.domain.invoice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 已保存的发票抬头：名称、税号、地址电话、开户行与账号
 */
public class GetInvoiceTitles implements Serializable {

    @SerializedName("Name")
    private String name;
    @SerializedName("TaxNo")
    private String taxNo;
    @SerializedName("Address")
    private String address;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("BankAccount")
    private String bankAccount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
