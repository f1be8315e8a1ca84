/*
 * Holds the logo, name and businessLineNo strings of a business line as a plain Serializable bean,
 * with getters and setters that store and return values as given, nulls included.
 */
package cn.DorteMex.KeFu.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing fields changes it.
 */
public class BusinessLine implements Serializable {

    private String businessLineLogo;
    private String businessLineName;
    private String businessLineNo;

    public String getBusinessLineLogo() {
        return businessLineLogo;
    }

    public String getBusinessLineName() {
        return businessLineName;
    }

    public String getBusinessLineNo() {
        return businessLineNo;
    }

    public void setBusinessLineLogo(String businessLineLogo) {
        this.businessLineLogo = businessLineLogo;
    }

    public void setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
    }

    public void setBusinessLineNo(String businessLineNo) {
        this.businessLineNo = businessLineNo;
    }
}
