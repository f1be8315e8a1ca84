/*
 * Response wrapper that extends BaseBean and pairs a UserGradeInfo with a list of UserGradeConfig
 * entries; both stay null unless set, since nothing here initializes them.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class PersonCenterUserGrade extends BaseBean {
    private UserGradeInfo userGrade;
    private List<UserGradeConfig> userGradeConfig;

    public UserGradeInfo getUserGrade() {
        return userGrade;
    }

    public List<UserGradeConfig> getUserGradeConfig() {
        return userGradeConfig;
    }

    public void setUserGrade(UserGradeInfo userGrade) {
        this.userGrade = userGrade;
    }

    public void setUserGradeConfig(
            List<UserGradeConfig> userGradeConfig) {
        this.userGradeConfig = userGradeConfig;
    }
}
