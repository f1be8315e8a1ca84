/*
 * Annotation type used as a holder for two prompt strings about binding a phone number after
 * WeChat or QQ login; as compile-time constants they are inlined where used.
 */
package cn.DorteMex.Activity.login.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ThreeLoginTypeTips {
    String bindPhoneTipWeChat = "绑定手机号后，下次登录可直接使用微信登录，无需再次绑定；在“设置－账号安全－第三方账号绑定”可解除微信绑定";
    String bindPhoneTipQq = "绑定手机号后，下次登录可直接使用QQ登录，无需再次绑定；在“设置－账号安全－第三方账号绑定”可解除QQ绑定";
}
