/*
 * Names shop type codes 1 to 4; no constant uses 0, which is the default of an unset int.
 */
package cn.DorteMex.domain.tireInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TireShopType {
    int SHOP_TYPE_DEFAULT = 1;//默认店
    int SHOP_TYPE_LAST_SERVICED = 2;//上次服务店
    int SHOP_TYPE_BEEN = 3;//到店过的店
    int SHOP_TYPE_DESIGNATED = 4;//指定安装的店
}
