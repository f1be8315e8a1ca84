/*
 * Describes the technician for a product comment: name, supplier name, avatar address, display
 * name and phone, plus the offered label groups and the chosen labels. Gson's @SerializedName on
 * the five string fields accepts either a lower-camel or an upper-camel key when reading JSON, and
 * writes the lower-camel name. The two lists map only by their field names.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 技师
 */
public class ProductEmployeeBean implements Serializable {

    /**
     * 技师姓名
     */
    @SerializedName(value = "technicianName", alternate = "TechnicianName")
    private String technicianName;

    /**
     * 服务商名称
     */
    @SerializedName(value = "supplierName", alternate = "SupplierName")
    private String supplierName;

    /**
     * 技师头像地址
     */
    @SerializedName(value = "employeeNameImage", alternate = "EmployeeNameImage")
    private String employeeNameImage;

    /**
     * 技师展示名称
     */
    @SerializedName(value = "technicianShowName", alternate = "TechnicianShowName")
    private String technicianShowName;

    /**
     * 技师手机号
     */
    @SerializedName(value = "technicianPhone", alternate = "TechnicianPhone")
    private String technicianPhone;

    /**
     * 已选择的标签列表
     */
    private List<SubmitCommentLabelBean> tagList;

    /**
     * 评价标签集合
     */
    private List<CommentLabelBean> commentLabelListModelList;

    /**
     * Offered label groups, one CommentLabelBean each; null when the data has none.
     */
    public List<CommentLabelBean> getCommentLabelListModelList() {
        return commentLabelListModelList;
    }

    public String getEmployeeNameImage() {
        return employeeNameImage;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Chosen labels as SubmitCommentLabelBean entries. They are kept apart from the offered
     * groups, and this class does not link the two lists.
     */
    public List<SubmitCommentLabelBean> getTagList() {
        return tagList;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    /**
     * Returns the phone string exactly as stored; no masking or formatting is done here.
     */
    public String getTechnicianPhone() {
        return technicianPhone;
    }

    public String getTechnicianShowName() {
        return technicianShowName;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setCommentLabelListModelList(List<CommentLabelBean> commentLabelListModelList) {
        this.commentLabelListModelList = commentLabelListModelList;
    }

    public void setEmployeeNameImage(String employeeNameImage) {
        this.employeeNameImage = employeeNameImage;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Replaces the chosen-label list reference; null is accepted and then returned by getTagList.
     */
    public void setTagList(List<SubmitCommentLabelBean> tagList) {
        this.tagList = tagList;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public void setTechnicianPhone(String technicianPhone) {
        this.technicianPhone = technicianPhone;
    }

    public void setTechnicianShowName(String technicianShowName) {
        this.technicianShowName = technicianShowName;
    }
}
