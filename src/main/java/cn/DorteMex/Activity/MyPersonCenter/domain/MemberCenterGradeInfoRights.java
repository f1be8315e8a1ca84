package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Member centre grade and benefits: the user's grade, whether the birthday is set, whether the user is
 * PLUS, and the grade and PLUS benefit lists.
 */
public class MemberCenterGradeInfoRights implements Serializable {

    private GradeInfoBean gradeInfo;
    private boolean setBirthday;
    private boolean memberPlus;
    private List<MemberGradeRightsBean> gradeRights;
    private List<MemberGradeRightsBean> plusRights;

    public GradeInfoBean getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(GradeInfoBean gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public boolean isSetBirthday() {
        return setBirthday;
    }

    public void setSetBirthday(boolean setBirthday) {
        this.setBirthday = setBirthday;
    }

    public boolean isMemberPlus() {
        return memberPlus;
    }

    public void setMemberPlus(boolean memberPlus) {
        this.memberPlus = memberPlus;
    }

    public List<MemberGradeRightsBean> getGradeRights() {
        return gradeRights;
    }

    public void setGradeRights(List<MemberGradeRightsBean> gradeRights) {
        this.gradeRights = gradeRights;
    }

    public List<MemberGradeRightsBean> getPlusRights() {
        return plusRights;
    }

    public void setPlusRights(List<MemberGradeRightsBean> plusRights) {
        this.plusRights = plusRights;
    }

    /** The user's grade, growth value, the growth still needed and the next grade. */
    public static class GradeInfoBean implements Serializable {

        private String gradeCode;
        private String gradeName;
        private String smallIcon;
        private int growthValue;
        private int maxGrowthValue;
        private int nextGrowthValue;
        private String nextGradeName;

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSmallIcon() {
            return smallIcon;
        }

        public void setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
        }

        public int getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(int growthValue) {
            this.growthValue = growthValue;
        }

        public int getMaxGrowthValue() {
            return maxGrowthValue;
        }

        public void setMaxGrowthValue(int maxGrowthValue) {
            this.maxGrowthValue = maxGrowthValue;
        }

        public int getNextGrowthValue() {
            return nextGrowthValue;
        }

        public void setNextGrowthValue(int nextGrowthValue) {
            this.nextGrowthValue = nextGrowthValue;
        }

        public String getNextGradeName() {
            return nextGradeName;
        }

        public void setNextGradeName(String nextGradeName) {
            this.nextGradeName = nextGradeName;
        }
    }
}
