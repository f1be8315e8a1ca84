package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * int类型的topic
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TopicType {

    /**
     * Values are not contiguous (1 to 6, 8, 10, 21 to 23, 33 to 37, 55, 99 to 101), so a switch
     * over them needs explicit cases, and gaps such as 7 and 9 are undefined.
     */
    int TOPIC_TYPE_1 = 1;// 干货 无法评论
    int TOPIC_TYPE_2 = 2;// 车主秀 带回复 带互动
    int TOPIC_TYPE_21 = 21;// 新车秀，带回复，带互动
    int TOPIC_TYPE_22 = 22;// 车型展示：board 老车秀，生产车型，排量馆下
    int TOPIC_TYPE_23 = 23;// 车型展示：board 给别的业务组使用的车型活动(新车秀第二套模板)
    /**
     * The rule on this line limits how the text is parsed: the first pair of markers may enclose
     * only a space or a line break.
     */
    int TOPIC_TYPE_3 = 3;// 文章 #话题，特别：第一个三角号之间必须为空格 或 换行符
    int TOPIC_TYPE_33 = 33;// 分享产品投诉贴
    int TOPIC_TYPE_34 = 34;// 绿创活动
    /**
     * 【产品快报】
     */
    int TOPIC_TYPE_35 = 35;
    /**
     * 【产品快报】
     */
    int TOPIC_TYPE_36 = 36;
    /**
     * 【产品快报】
     */
    int TOPIC_TYPE_37 = 37;

    int TOPIC_TYPE_4 = 4;// 秒杀，带回复，带互动
    int TOPIC_TYPE_5 = 5;// 车型展示：轮胎 不能回复
    int TOPIC_TYPE_6 = 6;// 点击跳转车型列表
    int TOPIC_TYPE_8 = 8;// 投票(拼盘)
    int TOPIC_TYPE_10 = 10;// 文章
    int TOPIC_TYPE_55 = 55;// 品牌交互贴
    int TOPIC_TYPE_99 = 99; // 直播贴
    int TOPIC_TYPE_100 = 100;// 原创贴
    /**
     * 晒美容分类
     */
    int TOPIC_TYPE_101 = 101;
}
