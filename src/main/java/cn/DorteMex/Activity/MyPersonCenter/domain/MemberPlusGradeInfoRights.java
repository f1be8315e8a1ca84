package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * PLUS member centre benefits: whether the birthday is set and the PLUS benefit list.
 */
public class MemberPlusGradeInfoRights implements Serializable {

    private boolean setBirthday;
    private List<MemberGradeRightsBean> plusRights;

    public boolean isSetBirthday() {
        return setBirthday;
    }

    public void setSetBirthday(boolean setBirthday) {
        this.setBirthday = setBirthday;
    }

    public List<MemberGradeRightsBean> getPlusRights() {
        return plusRights;
    }

    public void setPlusRights(List<MemberGradeRightsBean> plusRights) {
        this.plusRights = plusRights;
    }
}
