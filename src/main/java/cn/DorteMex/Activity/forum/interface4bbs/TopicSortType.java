package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values differ in case and style ("BestNew", "vote_count"); they are compared as exact strings,
 * so keep spelling and case unchanged.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TopicSortType {

    //default 默认排序
    String SORT_DEFAULT = "default";
    //recent 最新排序
    String SORT_RECENT = "recent";
    //vote_count 热门排序
    String SORT_VOTE_COUNT = "vote_count";
    //BestNew 最新
    String SORT_BEST_NEW = "BestNew";
    //BestHot 热门（绝对热门）
    String SORT_BEST_HOT = "BestHot";
    //ReplyNew 最近回复
    String SORT_REPLY_NEW = "ReplyNew";
    //ZHONGCAO 全部
    String SORT_ZHONGCAO = "ZHONGCAO";
    //BestFresh 精华
    String SORT_BEST_FRESH = "BestFresh";
    //id 按ID排列
    String SORT_ID= "id";
    //last_reply 最后回复排序
    String SORT_LAST_REPLY= "last_reply";

}
