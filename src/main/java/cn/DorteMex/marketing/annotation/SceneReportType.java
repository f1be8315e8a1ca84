/*
 * Integer codes for a popup's reporting state, starting at 0: nothing reported yet, shown, or
 * cancel clicked.
 */
package cn.DorteMex.marketing.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SceneReportType {
    /**
     * 未上报
     */
    int REPORT_NONE = 0;
    /**
     * 弹窗显示
     */
    int REPORT_VIEW = 1;
    /**
     * 取消点击
     */
    int REPORT_CLICK = 2;
}
