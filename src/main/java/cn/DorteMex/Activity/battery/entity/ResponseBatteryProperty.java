package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.battery.StorageBatteryEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseBatteryProperty extends BaseBean {

    /**
     * This field is reached through getBatteryErrorData and setBatteryErrorData rather than
     * accessors named after the field.
     */
    private BatteryErrorData ErrorResponse;
    @SerializedName("ErrorType")
    private String errorType;
    /** 显示的套数*/
    @SerializedName("DefaultShowCount")
    private int defaultShowCount;
    /** 排序id*/
    @SerializedName("AlgorithmRankId")
    private String algorithmRankId;
    @SerializedName("State")
    private String state;
    @SerializedName("Products")
    private List<StorageBatteryEntity> batteryList;
    @SerializedName("Property")
    private PropertyBeen property;
    /**
     * The boxed Integer lets callers tell a missing value (null) from 0, unlike productStyle,
     * which reads 0 when absent. It has no setter, so only deserialization fills it.
     */
    private Integer abTest;
    private int productStyle;

    public Integer getAbTest() {
        return abTest;
    }

    public void setAlgorithmRankId(String algorithmRankId) {
        this.algorithmRankId = algorithmRankId;
    }

    public String getAlgorithmRankId() {
        return algorithmRankId;
    }

    public int getProductStyle() {
        return productStyle;
    }

    public void setDefaultShowCount(int defaultShowCount) {
        this.defaultShowCount = defaultShowCount;
    }

    public int getDefaultShowCount() {
        return defaultShowCount;
    }

    public void setProductStyle(int productStyle) {
        this.productStyle = productStyle;
    }

    public void setProperty(PropertyBeen property) {
        this.property = property;
    }

    public PropertyBeen getProperty() {
        return property;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setBatteryList(List<StorageBatteryEntity> batteryList) {
        this.batteryList = batteryList;
    }

    public List<StorageBatteryEntity> getBatteryList() {
        return batteryList;
    }

    public void setBatteryErrorData(BatteryErrorData batteryErrorData) {
        this.ErrorResponse = batteryErrorData;
    }

    public BatteryErrorData getBatteryErrorData() {
        return ErrorResponse;
    }

    @Override
    public String toString() {
        // The output covers only state, batteryList, property, algorithmRankId and
        // defaultShowCount. The error fields, abTest and productStyle do not appear.
        return "ResponseBatteryProperty{" +
                "state='" + state + '\'' +
                ", batteryList=" + batteryList +
                ", property=" + property +
                ", algorithmRankId=" + algorithmRankId +
                ", defaultShowCount=" + defaultShowCount +
                '}';
    }
}
