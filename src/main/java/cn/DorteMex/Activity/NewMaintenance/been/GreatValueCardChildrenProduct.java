package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * A child product of a great value card product: pid, count, and the package type and part type
 * it belongs to.
 */
public class GreatValueCardChildrenProduct implements Serializable {

    private String Pid;
    private int Count;
    private String PackageType;
    private String PartType;

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public String getPartType() {
        return PartType;
    }

    public void setPartType(String partType) {
        PartType = partType;
    }
}
