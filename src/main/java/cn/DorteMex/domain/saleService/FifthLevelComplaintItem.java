/*
 * Leaf of the complaint-category tree, listed under a FourthLevelComplaintItem's "Complaints" key.
 * Gson fills the dictionary value, level number, display name, name, a photo-required flag and a
 * caution text from capitalised JSON keys. The four joint ints and selected have no
 * @SerializedName, so Gson binds them only to JSON keys spelled exactly like those fields;
 * otherwise they keep 0 and false until their setters are called. toString prints every field.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It implements Serializable like the other levels, so a FourthLevelComplaintItem with a
 * filled list can be put into a Java serialized stream.
 */
public class FifthLevelComplaintItem implements Serializable {
    @SerializedName("DicValue")
    private String dicValue;
    /**
     * Primitive int: a missing "TypeLevel" key leaves 0, which cannot be told apart from a 0 that
     * was actually sent.
     */
    @SerializedName("TypeLevel")
    private int typeLevel;
    @SerializedName("AppDisplayName")
    private String displayName;
    @SerializedName("Name")
    private String complaintName;
    /**
     * The field name differs from its key: JSON "IsNeedPhoto" lands in needPic and is read back
     * through isNeedPic().
     */
    @SerializedName("IsNeedPhoto")
    private boolean needPic;
    @SerializedName("CautionText")
    private String cautionText;
    /**
     * The number of joint fields grows by one per level down the tree: SecondLevelComplaintItem
     * has one, ThirdLevelComplaintItem two, FourthLevelComplaintItem three and this leaf four.
     */
    private int joint1;
    private int joint2;
    private int joint3;
    private int joint4;
    private boolean selected;

    public String getCautionText() {
        return cautionText;
    }

    public String getComplaintName() {
        return complaintName;
    }

    public String getDicValue() {
        return dicValue;
    }

    public String getDisplayName() {
        return displayName;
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

    public int getJoint4() {
        return joint4;
    }

    public int getTypeLevel() {
        return typeLevel;
    }

    public boolean isNeedPic() {
        return needPic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCautionText(String cautionText) {
        this.cautionText = cautionText;
    }

    public void setComplaintName(String complaintName) {
        this.complaintName = complaintName;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public void setJoint4(int joint4) {
        this.joint4 = joint4;
    }

    public void setNeedPic(boolean needPic) {
        this.needPic = needPic;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTypeLevel(int typeLevel) {
        this.typeLevel = typeLevel;
    }

    @Override
    public String toString() {
        return "FifthLevelComplaintItem{" +
                "joint1=" + joint1 +
                ", joint2=" + joint2 +
                ", joint3=" + joint3 +
                ", joint4=" + joint4 +
                ", selected=" + selected +
                ", dicValue='" + dicValue + '\'' +
                ", complaintName='" + complaintName + '\'' +
                ", typeLevel=" + typeLevel +
                ", displayName='" + displayName + '\'' +
                ", needPic=" + needPic +
                ", cautionText='" + cautionText + '\'' +
                '}';
    }
}
