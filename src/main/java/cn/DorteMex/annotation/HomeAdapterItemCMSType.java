package cn.DorteMex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants only, kept at source level, so they vanish after compilation and serve as a lint hint
 * for int fields holding a CMS module type.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HomeAdapterItemCMSType {
    // 1个图
    int CMS_TYPE_176 = 176; // 全车化单图 green
    /**
     * Values are not ordered or contiguous; a new constant must use a value not already taken
     * here, or it will match an existing module's branch.
     */
    int CMS_TYPE_99 = 99;// 保养耗材
    //*********首页标签栏********
    int CMS_TYPE_1 = 1;//首页单图推荐
    // **************  2个图  **************
    int CMS_TYPE_101 = 101; //首页双图推荐
    int CMS_TYPE_8 = 8; // 车品购买入口 cat_B_F
    int CMS_TYPE_102 = 102; // 双商品推荐，横向排列
    // **************
    int CMS_TYPE_9 = 9; // 分组广告，双图 hexagon
    int CMS_TYPE_103 = 103; // 上单图，下底排列双sku，左右排列 mins
    int CMS_TYPE_10 = 10; // 标签商品推荐
    int CMS_TYPE_108 = 108; // 全省区域 首页营销素材数据区 双个sku（双CMS-30）
    int CMS_TYPE_25 = 25; // 限时抢购模块
    int CMS_TYPE_109 = 109;// 首页营销素材数据区 双个SKU（双CMS-25）
    int CMS_TYPE_26 = 26; // 限时抢购模块
    int CMS_TYPE_110 = 110;// 首页营销素材数据区，两个水平滑动div区
    int CMS_TYPE_27 = 27; // 下单领券模块
    int CMS_TYPE_111 = 111;// 营销素材：横幅活动区双图
    int CMS_TYPE_28 = 28; // 拼团
    int CMS_TYPE_113 = 113;// 首页营销素材数据区，限时抢购（NEW）
    int CMS_TYPE_29 = 29;// 横向滚动资讯
    int CMS_TYPE_104 = 104; // 双图左右排列
    int CMS_TYPE_30 = 30; // 横向滑动商品
    /**
     * CMS_TYPE_105, 106 and 107 carry no description; their meaning rests with whoever reads the
     * type.
     */
    int CMS_TYPE_105 = 105;
    int CMS_TYPE_31 = 31; // 陶瓷图文推荐
    int CMS_TYPE_106 = 106;
    int CMS_TYPE_90 = 90; // 双图推荐组
    int CMS_TYPE_100 = 100;// 通天塔
    int CMS_TYPE_32 = 32; // 项目C类标签组3列
    int CMS_TYPE_107 = 107;
    //*********CMS营销素材数据区  拆分现有模块*********--纯展示
    int CMS_TYPE_35 = 35; // 水平方向排列固定样式banner 在banner 内部分割，大小和数量不可变
    int CMS_TYPE_117 = 117;// 上单图，下底排列双sku，左右排列 mins
    int CMS_TYPE_149 = 149; // 秒杀activity
    int CMS_TYPE_119 = 119; // 上单图，下底排列双sku，左右排列 mins
    int CMS_TYPE_148 = 148;// 秒杀grid
    int CMS_TYPE_118 = 118; // 顶部双图左右推荐，下面单图推荐，min
    int CMS_TYPE_150 = 150; // 50-50面板 mins
    int CMS_TYPE_120 = 120; // 优惠券，横向滑动列表
    int CMS_TYPE_151 = 151; // 蓝色渐变面板
    int CMS_TYPE_133 = 133; // 财券包
    int CMS_TYPE_154 = 154; // 资讯
    int CMS_TYPE_123 = 123; // 全车化会员面板 green
    int CMS_TYPE_152 = 152; // 招财符 green
    int CMS_TYPE_165 = 165; // 会员卡 green
    int CMS_TYPE_153 = 153; // 运营位单个SKU,类型需要在CMS控制
    int CMS_TYPE_132 = 132; // 会员特权，下单领券
    int CMS_TYPE_17 = 17; // 公告 cat_E_F
    int CMS_TYPE_161 = 161; // 轮播 cat_B_F
    int CMS_TYPE_22 = 22; // 商品Tab搜索 cat_b_F
    int CMS_TYPE_177 = 177; // 轮播1x3 green
    int CMS_TYPE_37 = 37; // 滑动卡片轮播（盲盒活动） 1:1(如果是素材图片id则按照素材的宽高适应屏幕，如果是产品底层则按照700x700(px)无缝） atmosphere
    int CMS_TYPE_167 = 167; // 排行榜
    int CMS_TYPE_38 = 38; // 专题搜索头
    /**
     * CMS_TYPE_173A and CMS_TYPE_173B share the value 173, so a switch over these constants cannot
     * list both and code cannot tell them apart by value.
     */
    int CMS_TYPE_173A = 173; // 流星车 宽185高90 像素 cat_temp
    int CMS_TYPE_7 = 7; // 双图推荐 cat_temp
    int CMS_TYPE_173B = 173; // 流星车 不限
    int CMS_TYPE_13 = 13; // 轮播Banner
    int CMS_TYPE_180 = 180; // 轮播Banner1x2
    int CMS_TYPE_43 = 43; // 高圆抱枕 1:1 (如果是素材图片id则按照素材的宽高适应屏幕，如果是产品物理层则按照700x700(px)无缝）
    int CMS_TYPE_181 = 181; // 百灵鸟
    int CMS_TYPE_116 = 116; // 视频集合类别-1x3
    int CMS_TYPE_183 = 183; // 视频集合类别-1x2
    int CMS_TYPE_122 = 122; // 猜你喜欢
    //*********TabHome首页*********
    int CMS_TYPE_53 = 53; // 小喇叭 cat_B_F
    int CMS_TYPE_54 = 54; // 九宫格 default
    int CMS_TYPE_56 = 56; // 轮播1x1 cat_B_F
    int CMS_TYPE_58 = 58; // 6宫格功能模块 cat_B_F
    int CMS_TYPE_59 = 59; // 分组广告 默认1个 card
    int CMS_TYPE_63 = 63; // 轮播1x2 green
    int CMS_TYPE_64 = 64; // 轮播1x4 green
    int CMS_TYPE_65 = 65; // 轮播1x5 green
    int CMS_TYPE_66 = 66; // 轮播1x6 green
    int CMS_TYPE_82 = 82; // 大图模块 flexblewhite
    int CMS_TYPE_83 = 83; // 轮播Banner green
    int CMS_TYPE_87 = 87; // 产品标签推荐 green
    int CMS_TYPE_146 = 146; // 按钮
    int CMS_TYPE_179 = 179; // 按钮 green
    int CMS_TYPE_89 = 89; // 双图推荐 lightGreen
    int CMS_TYPE_96 = 96; // booming爆款商品推荐模块 (第二行，自适应3列) 默认布局为RelativeLayout 商品推荐-弹性布局
    int CMS_TYPE_95 = 95; // booming全产品类型推荐，第一行固定3列 爆品推荐
    int CMS_TYPE_121 = 121; // 商品推荐-等宽布局-整条布局可点击，配件安装（或者临时使用）
    int CMS_TYPE_138 = 138;// 领券中心
    int CMS_TYPE_172 = 172;// 融合后原 首页营销素材数据区
}
