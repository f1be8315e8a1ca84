package cn.DorteMex.Activity.home.util;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.home.entity.HomeModel;

/**
 * 首页表单缓存数据（Ver1）：解析后的页面缓存、首页列表，以及按模块类型记下的页面设置和模块开关
 */
public class UIFormCacheDataVer1 {
    public MyHomeCacheVer1.HomePageCacheData cacheData;
    public List<HomeModel> homeModels;

    /** 模块 8 的背景色 */
    public String module8BgColor;
    /** 模块 9：标题栏背景 */
    public String titleBarBgColor;
    public String titleBarBgImageUrl;
    /** 模块 35：车辆栏背景 */
    public String carBarBgColor;
    public String carBarBgImageUrl;

    public boolean hasModule3;
    public boolean hasModule5;
    public boolean hasModule22;
    public boolean hasModule28;
    public boolean hasModule29;
    public boolean hasModule36;
    public boolean hasModule37;

    public int module26Id;
    public int module29Id;
    /** 模块 33 的 id（字符串），一页可有多个 */
    public List<String> module33Ids = new ArrayList<>();
}
