/*
 * Pairs an Android version number with a list of ROM name strings in one Serializable holder.
 */
package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;
import java.util.List;

public class RomInfoConfig implements Serializable{
    /**
     * Kept as a plain int, with no check on its range.
     */
    private int androidVersion;
    private List<String> roms;

    public int getAndroidVersion() {
        return androidVersion;
    }

    public List<String> getRoms() {
        return roms;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setRoms(List<String> roms) {
        this.roms = roms;
    }
}
