package cn.DorteMex.Activity.home.util;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.home.entity.HomeModel;

/**
 * 首页表单缓存数据：解析后的页面缓存、AB 分组，以及按模块类型整理出的首页列表和模块开关
 */
public class UIFormCacheData {
    public MyHomeCache.HomePageCacheData pageCacheData;
    public int groupIndex;
    public List<HomeModel> homeModels;

    public boolean hasCarHeadlines;
    public boolean hasCarDetail;
    public boolean hasRecommendCategory;
    public boolean hasMaintenanceHelper;
    public boolean hasTodayUpdate;
    public boolean hasPersonalCenter;
    public boolean hasFindCar;
    public boolean hasCarCircle;
    public boolean hasNotice;

    public int personalCenterCategoryId;
    public int carCircleCategoryId;
    public int categoryType10Id;
    /**
     * 精品品牌、文本链、单张+标题等模块共用的分类 id
     */
    public List<Integer> otherCategoryIds = new ArrayList<>();
}
