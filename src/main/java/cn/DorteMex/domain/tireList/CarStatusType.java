/*
 * Names int car status codes 0 to 5 and 7 in a SOURCE-retained annotation; no constant takes 6, so
 * a switch over these codes has no case for 6.
 */
package cn.DorteMex.domain.tireList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CarStatusType {
    //异常检测
    int CAR_STATUS_ABNORMAL_DETECTION = 0;
    //非常紧急
    int CAR_STATUS_VERY_URGENT = 1;
    //紧急
    int CAR_STATUS_URGENT = 2;
    //注意检查
    int CAR_STATUS_ATTENTION_CHECK = 3;
    //车况健康
    int CAR_STATUS_HEALTHY = 4;
    //引导输入驾驶状态
    int CAR_STATUS_ENTER_MILEAGE = 5;
    int CAR_STATUS_ENTER_MILEAGE_DIALOG = 7;
}
