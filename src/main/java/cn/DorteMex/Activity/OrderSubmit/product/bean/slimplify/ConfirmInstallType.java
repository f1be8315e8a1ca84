/*
 * Holds one install-type choice as an integer code plus its text. Gson fills each field from a
 * lowerCamel or UpperCamel key. ConfirmMaintenanceOrderData keeps a list of these and takes the
 * first one's code as its install code.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 选择安装方式 bean
 */
public class ConfirmInstallType implements Serializable {

    // {'Code', 'code'}
    @SerializedName(value = "code", alternate = {"Code"})
    public int code;

    // {'InstallType', 'installType'}
    @SerializedName(value = "installType", alternate = {"InstallType"})
    public String installType;

    public int getCode() {
        return code;
    }

    public String getInstallType() {
        return installType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    @Override
    public String toString() {
        // Labels itself ConfirmInstall and quotes even the int code, so a code of 3 prints as
        // code='3'.
        return "ConfirmInstall{" +
                "code='" + code + '\'' +
                ", installType='" + installType + '\'' +
                '}';
    }
}
