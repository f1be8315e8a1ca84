package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * Account certification info of a car (queried by carId and vinCode): tells whether the
 * driving-licence page shows the account manager row (unbinding the certified account).
 * JSON key not in the tree: named as the field, in the style of the neighbouring myCar beans.
 */
public class AccountCertificationBean implements Serializable {

    private boolean isShowUserInfo;

    public boolean isShowUserInfo() {
        return isShowUserInfo;
    }

    public void setShowUserInfo(boolean showUserInfo) {
        isShowUserInfo = showUserInfo;
    }
}
