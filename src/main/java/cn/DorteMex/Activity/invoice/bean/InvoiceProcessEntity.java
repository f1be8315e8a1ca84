/*
 * Holds an invoice's current status, email, type and list of process steps, all read from JSON in
 * praseFromJson. The step list is built by JsonWrapper.getList, which is given an empty
 * InvoiceProcessListEntity as its item prototype. newObject supplies a new empty instance of this
 * class.
 */
package cn.DorteMex.Activity.invoice.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import java.util.ArrayList;
import java.util.List;

public class InvoiceProcessEntity implements ListItem {

    private String currentStatus;// 当前状态
    private String email;// 邮箱
    private String invoiceType; // 发票类型
    /**
     * Starts empty but is replaced by whatever getList returns or a setter passes in; the getter
     * hands back that same list object.
     */
    private List<InvoiceProcessListEntity> invoiceProcessList = new ArrayList<>();

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getEmail() {
        return email;
    }

    public List<InvoiceProcessListEntity> getInvoiceProcessList() {
        return invoiceProcessList;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    @Override
    public void praseFromJson(JsonWrapper wrapper) {
        // The JSON keys are capitalized and must match the source names exactly.
        setCurrentStatus(wrapper.getString("CurrentStatus"));
        setInvoiceType(wrapper.getString("InvoiceType"));
        setEmail(wrapper.getString("Email"));
        setInvoiceProcessList(wrapper.getList("InvoiceProcessList", new InvoiceProcessListEntity()));
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceProcessList(
            List<InvoiceProcessListEntity> invoiceProcessList) {
        this.invoiceProcessList = invoiceProcessList;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    @Override
    public InvoiceProcessEntity newObject() {
        // Returns a new empty object, not a copy of this one.
        return new InvoiceProcessEntity();
    }

}
