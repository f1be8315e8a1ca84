/*
 * Carries one customer service entry: an id, an image URL, a name and a tag as strings, plus a
 * list of problem texts, all through plain getters and setters.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceBean implements Serializable{
    private String customerServiceId;
    private String customerServiceImageUrl;
    private String customerServiceName;
    private String customerServiceTag;
    /**
     * Stays null until set. getProblems returns this same list object and setProblems keeps the
     * caller's list, not a copy, so edits through either reference change the bean.
     */
    private List<String> problems;

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public String getCustomerServiceImageUrl() {
        return customerServiceImageUrl;
    }

    public String getCustomerServiceName() {
        return customerServiceName;
    }

    public String getCustomerServiceTag() {
        return customerServiceTag;
    }

    public List<String> getProblems() {
        return problems;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public void setCustomerServiceImageUrl(String customerServiceImageUrl) {
        this.customerServiceImageUrl = customerServiceImageUrl;
    }

    public void setCustomerServiceName(String customerServiceName) {
        this.customerServiceName = customerServiceName;
    }

    public void setCustomerServiceTag(String customerServiceTag) {
        this.customerServiceTag = customerServiceTag;
    }

    public void setProblems(List<String> problems) {
        this.problems = problems;
    }
}
