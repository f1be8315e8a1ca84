package cn.DorteMex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retained style codes; STYLE_0 and STYLE_2 are deprecated but still valid values that may
 * arrive in data.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HomeStyleType{
    //空样式
    @Deprecated
    int STYLE_0 = 0;
    // 样式一 满屏 style = 1
    int STYLE_1 = 1;
    //样式二 非满屏 的样式    style =2
    @Deprecated
    int STYLE_2 = 2;
    //样式三 非满屏 的样式    style =3
    int STYLE_3 = 3;
    //样式四 非满屏 的样式
    int STYLE_4 = 4;
}
