/*
 * Plain Serializable bean describing one file entry of a patch: its path, an md5 string and three
 * boolean flags marking it new, deleted or patched. The flags start false and are set
 * independently, so nothing here stops several from being true at once.
 */
package cn.DorteMex.bridge.preload.ew;

import java.io.Serializable;

public class BiffPatchConfigure implements Serializable {
    private String path;
    private boolean isNew;
    private boolean isDeleted;
    private String md5;
    private boolean isPatch;

    public String getMd5() {
        return md5;
    }


    public String getPath() {
        return path;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPatch() {
        return isPatch;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPatch(boolean patch) {
        isPatch = patch;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
