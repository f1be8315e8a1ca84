/*
 * Serializable bean pairing a list of dimension entries with a silent session identifier; both
 * start null, and the accessors pass references through unchanged.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

public class UserReportDataInfo implements Serializable{
    private List<DimensionInfo> userReportDataInfos;

    public List<DimensionInfo> getUserReportDataInfos() {
        return userReportDataInfos;
    }

    /**
     * Stores the list as given, so later changes to it are seen through the getter.
     */
    public void setUserReportDataInfos(List<DimensionInfo> userReportDataInfos) {
        this.userReportDataInfos = userReportDataInfos;
    }

    private String silentSessionId;

    public String getSilentSessionId() {
        return silentSessionId;
    }

    public void setSilentSessionId(String silentSessionId) {
        this.silentSessionId = silentSessionId;
    }
}
