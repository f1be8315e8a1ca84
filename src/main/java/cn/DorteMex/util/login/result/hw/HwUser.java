/*
 * Builds a user profile from an HMS sign-in account. Only the avatar (photo URL) and nickname
 * (display name) are copied; the other BaseUser fields keep their defaults.
 */
package cn.DorteMex.util.login.result.hw;

import cn.DorteMex.util.login.result.BaseUser;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public class HwUser extends BaseUser {
    public static HwUser fromHuaweiId(SignInHuaweiId accountInfo) {
        HwUser hwUser = new HwUser();
        hwUser.setAvatar(accountInfo.getPhotoUrl());
        hwUser.setNickname(accountInfo.getDisplayName());
        return hwUser;
    }
}
