/*
 * Holds one record decoded from JSON by Gson, with each field bound to the key named in its
 * SerializedName annotation, plus plain getters and setters and a toString that lists every field.
 * Nothing is validated or converted here, so the getters return whatever the payload carried, or
 * null for a String whose key was absent.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * The id is a primitive int, so a record whose JSON lacks TousuId reads back as 0 rather than
 * null. Every other field is a String and stays null when its key is absent.
 */
public class CustomerReturnArrayData extends BaseBean {

    /**
     * Id
     */
    @SerializedName("TousuId")
    private int id;
    /**
     * 工单状态的文本描述
     */
    @SerializedName("StatusForYw")
    private String statusForYw;
    /**
     * 工单状态
     */
    @SerializedName("Status")
    private String status;
    /**
     * 投诉类型
     */
    @SerializedName("TousuType")
    private String TousuType;
    /**
     * 标题
     */
    @SerializedName("Subject")
    private String subject;
    /**
     * 详细内容
     */
    @SerializedName("Description")
    private String description;
    /**
     * 创建时间
     */
    @SerializedName("CreateDateTime")
    private String createDateTime;

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns 0 when the payload had no TousuId, so a real id of 0 cannot be told apart from a
     * missing one.
     */
    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusForYw() {
        return statusForYw;
    }

    public String getSubject() {
        return subject;
    }

    public String getTousuType() {
        return TousuType;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusForYw(String statusForYw) {
        this.statusForYw = statusForYw;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * The field is spelled TousuType with a capital T, so the parameter tousuType does not shadow
     * it and the bare assignment needs no this.
     */
    public void setTousuType(String tousuType) {
        TousuType = tousuType;
    }

    @Override
    public String toString() {
        return "CustomerReturnArrayData{" +
                "id=" + id +
                ", statusForYw='" + statusForYw + '\'' +
                ", status='" + status + '\'' +
                ", TousuType='" + TousuType + '\'' +
                ", subject='" + subject + '\'' +
                ", description='" + description + '\'' +
                ", createDateTime='" + createDateTime + '\'' +
                '}';
    }
}
