package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * One A/B test the tire list response reports: the test code and the group the user falls in.
 */
public class AbTestInfo implements Serializable {
    private String abTestCode;
    /**
     * Boxed, so a missing key reads as null; callers treat a group above 0 as a hit.
     */
    private Integer abTestGroup;

    public String getAbTestCode() {
        return abTestCode;
    }

    public void setAbTestCode(String abTestCode) {
        this.abTestCode = abTestCode;
    }

    public Integer getAbTestGroup() {
        return abTestGroup;
    }

    public void setAbTestGroup(Integer abTestGroup) {
        this.abTestGroup = abTestGroup;
    }
}
