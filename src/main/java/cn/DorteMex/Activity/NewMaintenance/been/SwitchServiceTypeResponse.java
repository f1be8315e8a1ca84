/*
 * Response for switching service type: a status code, a message and one NewCategoryItem package
 * held in the field named Package.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class SwitchServiceTypeResponse implements Serializable {

    private int Code;
    private String Message;
    private NewCategoryItem Package;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public NewCategoryItem getPackage() {
        return Package;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * The parameter is named aPackage because package is a Java keyword and cannot be an
     * identifier.
     */
    public void setPackage(NewCategoryItem aPackage) {
        this.Package = aPackage;
    }

}
