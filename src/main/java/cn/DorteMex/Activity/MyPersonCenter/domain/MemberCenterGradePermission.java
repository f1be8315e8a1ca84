/*
 * Response body for a member's grade benefits, parsed by Gson on top of BaseBean: an integral
 * string, the grade benefit list, the user's grade info, the PLUS flag and a separate PLUS benefit
 * list. Both lists use the same GradePermission type.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberCenterGradePermission extends BaseBean {
    /**
     * Kept as a string; Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("Integral")
    private String integral;
    /**
     * Either list is null when its key is absent from the JSON, so callers must check before
     * iterating.
     */
    @SerializedName("GradePermission")
    private List<GradePermission> gradePermissions;
    @SerializedName("UserGradeInfo")
    private UserGradeInfo userGradeInfo;
    @SerializedName("IsPlus")
    private boolean plus;//是否已经开通PLUS会员
    @SerializedName("PlusPermission")
    private List<GradePermission> plusPermissions;//Plus权益列表

    public String getIntegral() {
        return integral;
    }

    public List<GradePermission> getGradePermissions() {
        return gradePermissions;
    }

    public UserGradeInfo getUserGradeInfo() {
        return userGradeInfo;
    }

    public void setGradePermissions(List<GradePermission> gradePermissions) {
        this.gradePermissions = gradePermissions;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setUserGradeInfo(UserGradeInfo userGradeInfo) {
        this.userGradeInfo = userGradeInfo;
    }

    public boolean isPlus() {
        return plus;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public List<GradePermission> getPlusPermissions() {
        return plusPermissions;
    }

    public void setPlusPermissions(List<GradePermission> plusPermissions) {
        this.plusPermissions = plusPermissions;
    }
}
