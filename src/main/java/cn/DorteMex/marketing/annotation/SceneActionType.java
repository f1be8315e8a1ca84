/*
 * Bit flags for which scene events are reported; ACTION_ALL joins click, show and close as 1|2|4 =
 * 7, while ACTION_DISMISS is 8 and lies outside ACTION_ALL.
 */
package cn.DorteMex.marketing.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SceneActionType {

    int ACTION_NONE = 0;
    /**
     * 点击服务器上报
     */
    int ACTION_CLICK = 1;
    /**
     * 展示上报
     */
    int ACTION_SHOW = 1 << 1;

    /**
     * 关闭上报
     */
    int ACTION_CLOSE = 1 << 2;

    /**
     * 全部上报
     */
    int ACTION_ALL = ACTION_CLICK | ACTION_SHOW | ACTION_CLOSE;


    /**
     * 首页弹窗在首页消失时，不上报也不算 showCount
     */
    int ACTION_DISMISS = 1 << 3;


}
