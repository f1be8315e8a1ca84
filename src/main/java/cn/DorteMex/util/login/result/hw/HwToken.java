/*
 * Builds a token from an HMS sign-in account by copying its access token and open id into the
 * fields inherited from BaseToken.
 */
package cn.DorteMex.util.login.result.hw;

import cn.DorteMex.util.login.result.BaseToken;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public class HwToken extends BaseToken {

    public static HwToken fromHuaweiId(SignInHuaweiId accountInfo) {
        HwToken token = new HwToken();
        token.setAccessToken(accountInfo.getAccessToken());
        token.setOpenId(accountInfo.getOpenId());
        return token;
    }


}
