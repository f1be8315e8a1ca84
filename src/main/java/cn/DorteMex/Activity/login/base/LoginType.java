/*
 * Defines the int page-type values for the login screens, and IntDef limits values annotated with
 * LoginType to these four.
 */
package cn.DorteMex.Activity.login.base;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 当前页面type
 */
@IntDef({
        LoginType.REGISTER_PAGE_TYPE,
        LoginType.SECOND_PAGE_TYPE,
        LoginType.THIRD_PAGE_TYPE,
        LoginType.FOURTH_PAGE_TYPE
})


@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {

    int REGISTER_PAGE_TYPE = 2; // 注册页
    int SECOND_PAGE_TYPE = 3;
    int THIRD_PAGE_TYPE = 4;
    int FOURTH_PAGE_TYPE = 5;

}
