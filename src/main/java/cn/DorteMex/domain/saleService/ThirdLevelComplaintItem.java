/*
 * Third tier of the complaint-category tree. It sits in a SecondLevelComplaintItem's
 * "ThirdLevelTousuItems" list and holds FourthLevelComplaintItem children read from
 * "FourthLevelTousuItems". It carries a dictionary value, a category name and a display name, plus
 * two joint ints with no @SerializedName that stay 0 unless the JSON has keys named exactly joint1
 * and joint2.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThirdLevelComplaintItem implements Serializable {
    @SerializedName("DicValue")
    private String dicValue;
    @SerializedName("ThirdLevelCategoryName")
    private String thirdLevelCategoryName;
    @SerializedName("ThirdLevelAppDisplayName")
    private String thirdLevelAppDisplayName;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("FourthLevelTousuItems")
    private List<FourthLevelComplaintItem> fourthLevelComplaintItem;

    private int joint1;
    private int joint2;

    public String getDicValue() {
        return dicValue;
    }

    public List<FourthLevelComplaintItem> getFourthLevelComplaintItem() {
        return fourthLevelComplaintItem;
    }

    public int getJoint1() {
        return joint1;
    }

    public int getJoint2() {
        return joint2;
    }

    public String getThirdLevelAppDisplayName() {
        return thirdLevelAppDisplayName;
    }

    public String getThirdLevelCategoryName() {
        return thirdLevelCategoryName;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public void setFourthLevelComplaintItem(List<FourthLevelComplaintItem> fourthLevelComplaintItem) {
        this.fourthLevelComplaintItem = fourthLevelComplaintItem;
    }

    public void setJoint1(int joint1) {
        this.joint1 = joint1;
    }

    public void setJoint2(int joint2) {
        this.joint2 = joint2;
    }

    public void setThirdLevelAppDisplayName(String thirdLevelAppDisplayName) {
        this.thirdLevelAppDisplayName = thirdLevelAppDisplayName;
    }

    public void setThirdLevelCategoryName(String thirdLevelCategoryName) {
        this.thirdLevelCategoryName = thirdLevelCategoryName;
    }

    @Override
    public String toString() {
        // Unlike SecondLevelComplaintItem, this prints both joint values first.
        // FourthLevelComplaintItem does not override toString, so each child in the list prints as
        // Object's default class-and-hash text rather than its fields.
        return "ThirdLevelComplaintItem{" +
                "joint1=" + joint1 +
                ", joint2=" + joint2 +
                ", dicValue='" + dicValue + '\'' +
                ", thirdLevelCategoryName='" + thirdLevelCategoryName + '\'' +
                ", thirdLevelAppDisplayName='" + thirdLevelAppDisplayName + '\'' +
                ", fourthLevelComplaintItem=" + fourthLevelComplaintItem +
                '}';
    }
}
