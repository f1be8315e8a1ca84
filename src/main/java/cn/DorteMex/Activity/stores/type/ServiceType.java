package cn.DorteMex.Activity.stores.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 服务类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceType {
}
