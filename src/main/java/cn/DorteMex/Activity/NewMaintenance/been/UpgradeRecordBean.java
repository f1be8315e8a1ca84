package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One upgrade offer as the tracker records it: the product shown (pid), the product it can be
 * upgraded to (promotePid) and the product the item held before any upgrade (originalPid).
 */
public class UpgradeRecordBean implements Serializable {

    private String pid;
    private String promotePid;
    private String originalPid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPromotePid() {
        return promotePid;
    }

    public void setPromotePid(String promotePid) {
        this.promotePid = promotePid;
    }

    public String getOriginalPid() {
        return originalPid;
    }

    public void setOriginalPid(String originalPid) {
        this.originalPid = originalPid;
    }
}
