/*
 * Fourth tier of the complaint-category tree, listed under a ThirdLevelComplaintItem's
 * "FourthLevelTousuItems" key. It holds its dictionary value, two names and the list of
 * FifthLevelComplaintItem leaves read from "Complaints". The three joint ints carry no
 * @SerializedName, so Gson binds them by field name or leaves them at 0.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FourthLevelComplaintItem implements Serializable{
    @SerializedName("DicValue")
    private String dicValue;
    @SerializedName("FourthLevelCategoryName")
    private String fourthLevelCategoryName;
    @SerializedName("FourthLevelAppDisplayName")
    private String fourthLevelAppDisplayName;
    /**
     * The key and the field name differ: JSON "Complaints" fills complaintList, which stays null
     * if the key is absent.
     */
    @SerializedName("Complaints")
    private List<FifthLevelComplaintItem> complaintList;

    /**
     * These are the same joint names that FifthLevelComplaintItem carries; that class adds joint4.
     */
    private int joint1;
    private int joint2;
    private int joint3;

    public List<FifthLevelComplaintItem> getComplaintList() {
        return complaintList;
    }

    public String getDicValue() {
        return dicValue;
    }

    public String getFourthLevelAppDisplayName() {
        return fourthLevelAppDisplayName;
    }

    public String getFourthLevelCategoryName() {
        return fourthLevelCategoryName;
    }

    public int getJoint1() {
        return joint1;
    }

    public int getJoint2() {
        return joint2;
    }

    public int getJoint3() {
        return joint3;
    }

    public void setComplaintList(List<FifthLevelComplaintItem> complaintList) {
        this.complaintList = complaintList;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public void setFourthLevelAppDisplayName(String fourthLevelAppDisplayName) {
        this.fourthLevelAppDisplayName = fourthLevelAppDisplayName;
    }

    public void setFourthLevelCategoryName(String fourthLevelCategoryName) {
        this.fourthLevelCategoryName = fourthLevelCategoryName;
    }

    public void setJoint1(int joint1) {
        this.joint1 = joint1;
    }

    public void setJoint2(int joint2) {
        this.joint2 = joint2;
    }

    public void setJoint3(int joint3) {
        this.joint3 = joint3;
    }
}
