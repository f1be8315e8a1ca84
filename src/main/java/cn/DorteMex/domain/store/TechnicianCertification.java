/*
 * Describes one technician certificate through five Strings: type name, issuing authority name,
 * certificate code, title and creation time.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;

public class TechnicianCertification implements Serializable {

    private String typeName;
    private String authorityName;
    /**
     * Stored as given, with no check of its format.
     */
    private String certificateCode;
    private String certificateTitle;
    /**
     * Kept as text, so no date parsing or time-zone handling happens in this class; callers get
     * back exactly the string that was set.
     */
    private String createdTime;

    public String getAuthorityName() {
        return authorityName;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateTitle() {
        return certificateTitle;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setCertificateTitle(String certificateTitle) {
        this.certificateTitle = certificateTitle;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
