/*
 * Describes one after-sale service option on top of ConfirmOrderBase. Gson maps the type, name and
 * description from JSON keys of the same names, and an int position gives the option's place in
 * the order.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;
import cn.DorteMex.util.StringUtils;

import com.google.gson.annotations.SerializedName;

//售后服务说明
public class RefundServiceData extends ConfirmOrderBase {

    @SerializedName("optionType")
    public String optionType;
    @SerializedName("optionName")
    public String optionName;
    @SerializedName("optionDescription")
    public String optionDescription;
    /**
     * position has no SerializedName annotation; as an int it reads as 0 until it is set.
     */
    private int position;//排列

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    /**
     * Only the name getter passes the value through StringUtils.safeString; the type and
     * description getters return the raw field.
     */
    public String getOptionName() {
        return StringUtils.safeString(optionName);
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionDescription() {
        return optionDescription;
    }

    public void setOptionDescription(String optionDescription) {
        this.optionDescription = optionDescription;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Prints the raw optionName field, not the safeString result that getOptionName returns.
        return "RefundServiceData{" +
                "optionType='" + optionType + '\'' +
                ", optionName='" + optionName + '\'' +
                ", optionDescription='" + optionDescription + '\'' +
                ", position=" + position +
                '}';
    }
}
