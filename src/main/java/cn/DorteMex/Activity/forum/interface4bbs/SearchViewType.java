package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索视图显示的状态值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchViewType {
    /**
     * 默认历史搜索
    */
    int viewTypeZero = 0;
    /**
     * 列表数据为空
     */
    int viewTypeFive = 5;
    /**
     * 搜索结果为空
     */
    int viewTypeTen = 10;
    /**
     * 搜索结果类型的名称
     */
    int viewTypeFifteen = 15;
    /**
     * 搜索结果类型的名称
     */
    int viewTypeTwenty = 20;
    /**
     * 搜索结果类型的名称
     */
    int viewTypeTwentyFive = 25;
    /**
     * 头部
     */
    int viewTypeNinetyNine = 99;
    /**
     * 正在搜索
     */
    int viewTypeOne = 1;
    /**
     * 热门搜索
     */
    int viewTypeEleven = 11;
    /**
     * 热门搜索
     */
    int viewTypeTwentyOne = 21;
}
