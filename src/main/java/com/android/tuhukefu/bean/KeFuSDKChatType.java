/*
 * Holds a skills-group number, an SDK type string and a degradation flag behind plain accessors.
 * The accessors spell the number as SkillGroupNo, while the field is skillgroupNo.
 */
package com.android.tuhukefu.bean;

public class KeFuSDKChatType extends BaseBean {

    private String skillgroupNo;
    private String sdkType;
    private boolean degradation;

    public String getSkillGroupNo() {
        return skillgroupNo;
    }

    public void setSkillGroupNo(String skillgroupNo) {
        this.skillgroupNo = skillgroupNo;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public boolean isDegradation() {
        return degradation;
    }

    public void setDegradation(boolean degradation) {
        this.degradation = degradation;
    }
}
