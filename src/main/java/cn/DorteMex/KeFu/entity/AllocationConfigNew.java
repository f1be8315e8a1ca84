/*
 * Holds the newer allocation settings as a serializable bean, one getter and setter per field with
 * no checks. It adds a request id, a degradation switch with its own URL, an rnFlag switch and the
 * customer's ImUserInfo.
 */
package cn.DorteMex.KeFu.entity;

import com.android.tuhukefu.bean.ImUserInfo;

import java.io.Serializable;

public class AllocationConfigNew implements Serializable {

    private String enterpriseID;
    private String enterReqId;
    private String skillGroupNo;
    private int type;
    private String redirectUrl;
    private String telephone;
    /**
     * Booleans default to false when never set.
     */
    private boolean degradation;
    private String degradationUrl;
    private boolean rnFlag;
    /**
     * Java serialization of this object throws NotSerializableException if this field holds a
     * non-null value whose class is not Serializable; a null value serializes fine.
     */
    private ImUserInfo customerInfo;

    public String getEnterpriseID() {
        return enterpriseID;
    }

    public void setEnterpriseID(String enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public String getEnterReqId() {
        return enterReqId;
    }

    public void setEnterReqId(String enterReqId) {
        this.enterReqId = enterReqId;
    }

    public String getSkillGroupNo() {
        return skillGroupNo;
    }

    public void setSkillGroupNo(String skillGroupNo) {
        this.skillGroupNo = skillGroupNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Reports the field only; nothing here links it to degradationUrl, so an empty URL may sit
     * beside true.
     */
    public boolean isDegradation() {
        return degradation;
    }

    public void setDegradation(boolean degradation) {
        this.degradation = degradation;
    }

    public String getDegradationUrl() {
        return degradationUrl;
    }

    public void setDegradationUrl(String degradationUrl) {
        this.degradationUrl = degradationUrl;
    }

    public boolean isRnFlag() {
        return rnFlag;
    }

    public void setRnFlag(boolean rnFlag) {
        this.rnFlag = rnFlag;
    }

    public ImUserInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(ImUserInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
}
