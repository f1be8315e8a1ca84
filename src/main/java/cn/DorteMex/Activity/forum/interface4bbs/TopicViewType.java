package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopicViewType {

    /**
     * Not contiguous and not in numeric order; look up a value before adding one, because
     * duplicates compile without error.
     */
    int TOPIC_VIEW_11 = 11;// 视频播放
    int TOPIC_VIEW_12 = 12;// 图片列表展示 tp
    int TOPIC_VIEW_13 = 13;// 高度自适应 <br>换行
    int TOPIC_VIEW_14 = 14;// 定高 <br>换行
    int TOPIC_VIEW_15 = 15;// 定高 <br>换行 右侧图片展示
    int TOPIC_VIEW_16 = 16;// 搜索页
    int TOPIC_VIEW_17 = 17;// 直播
    int TOPIC_VIEW_18 = 18;// 图片列表展示 skb 动态卡片
    int TOPIC_VIEW_19 = 19;// 图片列表展示 sku商品
    int TOPIC_VIEW_20 = 20;
    int TOPIC_VIEW_21 = 21;
    int TOPIC_VIEW_22 = 22;
    int TOPIC_VIEW_23 = 23;
    int TOPIC_VIEW_24 = 24;
    int TOPIC_VIEW_25 = 25;
    int TOPIC_VIEW_27 = 27;
    int TOPIC_VIEW_28 = 28;
    int TOPIC_VIEW_29 = 29;
    int TOPIC_VIEW_30 = 30;
    int TOPIC_VIEW_31 = 31;
    int TOPIC_VIEW_32 = 32;//视频+文字，此类话题带回复
    /**
     * 33 is declared twice, here and in TOPIC_VIEW_33_ALT, so a switch may list only one of them;
     * a second case label for 33 will not compile.
     */
    int TOPIC_VIEW_33 = 33;
    int TOPIC_VIEW_300 = 300;
    /**
     * Same value as TOPIC_VIEW_33; the two names cannot be told apart at runtime.
     */
    int TOPIC_VIEW_33_ALT = 33;//   顶部广告位
    int TOPIC_VIEW_43 = 43;// 圈子置顶帖，置顶圈子内相关人员即可发布
    int TOPIC_VIEW_44 = 44;// 平台置顶帖，置顶平台相关人员即可发布

    /**
     * 优惠券
     */
    int TOPIC_VIEW_46 = 46;

    /**
     * Declared after 46 but numbered 45; order in the source carries no meaning.
     */
    int TOPIC_VIEW_45 = 45;

    int TOPIC_VIEW_302 = 302;// 投票PK
    int TOPIC_VIEW_54 = 54;// 专题模板引导展示
    int TOPIC_VIEW_55 = 55;// 专题一栏三个 tp
    int TOPIC_VIEW_56 = 56;// 专题全展示
    int TOPIC_VIEW_57 = 57;// 专题奇数排   tp
    int TOPIC_VIEW_301 = 301;

}
