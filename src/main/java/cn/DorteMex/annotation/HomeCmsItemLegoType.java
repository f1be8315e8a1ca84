package cn.DorteMex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 首页cms底部乐高模块类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HomeCmsItemLegoType {
    //下单公共头
    int legoItemType1 = 1;
    //下单公共尾
    int legoItemType2 = 2;
    //普通列表商品
    int legoItemType3 = 3;
    //双列瀑布流（暂不实现）
    int legoItemType4 = 4;
    //热销运营位
    int legoItemType5 = 5;
    //爆款套餐
    int legoItemType6 = 6;
    //商品列表顶部占位View
    int legoItemType7 = 7;
    //Auto推荐
    int legoItemType8 = 8;
    //底部加载提示
    int legoItemType9 = 9;
    //全局推荐商品
    int legoItemType10 = 10;

}
