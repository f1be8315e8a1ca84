/*
 * Names int codes 0 to 4 for shop tags; SOURCE retention drops the annotation after compiling, and
 * callers inline the constants.
 */
package cn.DorteMex.domain.tireInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TireShopTag {
    int SHOP_INSTALL_NOW = 0;//当前店铺也可安装
    int SHOP_TOMORROW_ARRIVE = 1;//商品最快明天送达
    int SHOP_EXPECTED_ARRIVE = 2;//商品预计2天后送达
    int SHOP_TODAY_ARRIVE = 3;//商品最快当天送达
    int SHOP_PREDETERMINE = 4;//当前店铺可预定
}
