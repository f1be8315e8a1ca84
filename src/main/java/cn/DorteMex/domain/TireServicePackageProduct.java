package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * One product of a small maintenance package (TireServiceSuperValueItemInfos.getPackages): its
 * display name and how many of it the package holds.
 */
public class TireServicePackageProduct implements Serializable {

    private String displayName;
    private int num;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
