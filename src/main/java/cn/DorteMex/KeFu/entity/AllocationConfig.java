/*
 * Holds five allocation values as a plain serializable bean with a getter and setter for each
 * field. Nothing is checked on set.
 */
package cn.DorteMex.KeFu.entity;

import java.io.Serializable;

public class AllocationConfig implements Serializable {
    private String enterpriseID;
    private String redirectUrl;
    private String skillGroupNo;
    private String telephone;
    /**
     * An int, so it reads 0 when never set; the string fields read null.
     */
    private int type;

    public String getEnterpriseID() {
        return enterpriseID;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSkillGroupNo() {
        return skillGroupNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getType() {
        return type;
    }

    public void setEnterpriseID(String enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSkillGroupNo(String skillGroupNo) {
        this.skillGroupNo = skillGroupNo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
