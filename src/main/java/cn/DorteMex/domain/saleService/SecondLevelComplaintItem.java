/*
 * Second tier of the complaint-category tree. It sits in a ComplaintItem's "SecondLevelTousuItems"
 * list and holds its own ThirdLevelComplaintItem children, read from "ThirdLevelTousuItems".
 * Besides a dictionary value and two names it has one joint int with no @SerializedName, which
 * Gson binds only to a JSON key named "joint1" and otherwise leaves at 0.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SecondLevelComplaintItem implements Serializable{
    @SerializedName("DicValue")
    private String dicValue;
    @SerializedName("SecondLevelCategoryName")
    private String secondLevelCategoryName;
    @SerializedName("SecondLevelAppDisplayName")
    private String secondLevelAppDisplayName;
    /**
     * Null when the key is missing, so check for null before iterating.
     */
    @SerializedName("ThirdLevelTousuItems")
    private List<ThirdLevelComplaintItem> thirdLevelComplaintItem;
    private int joint1;

    public String getDicValue() {
        return dicValue;
    }

    public int getJoint1() {
        return joint1;
    }

    public String getSecondLevelAppDisplayName() {
        return secondLevelAppDisplayName;
    }

    public String getSecondLevelCategoryName() {
        return secondLevelCategoryName;
    }

    public List<ThirdLevelComplaintItem> getThirdLevelComplaintItem() {
        return thirdLevelComplaintItem;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public void setJoint1(int joint1) {
        this.joint1 = joint1;
    }

    public void setSecondLevelAppDisplayName(String secondLevelAppDisplayName) {
        this.secondLevelAppDisplayName = secondLevelAppDisplayName;
    }

    public void setSecondLevelCategoryName(String secondLevelCategoryName) {
        this.secondLevelCategoryName = secondLevelCategoryName;
    }

    public void setThirdLevelComplaintItem(List<ThirdLevelComplaintItem> thirdLevelComplaintItem) {
        this.thirdLevelComplaintItem = thirdLevelComplaintItem;
    }

    /**
     * Omits joint1, so two items that differ only in joint1 print alike; the child list is printed
     * through ThirdLevelComplaintItem.toString.
     */
    @Override
    public String toString() {
        return "SecondLevelComplaintItem{" +
                "dicValue='" + dicValue + '\'' +
                ", secondLevelCategoryName='" + secondLevelCategoryName + '\'' +
                ", secondLevelAppDisplayName='" + secondLevelAppDisplayName + '\'' +
                ", thirdLevelComplaintItem=" + thirdLevelComplaintItem +
                '}';
    }
}
