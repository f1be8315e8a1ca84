package cn.DorteMex.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.location.LocationPrefs;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.UuidUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 进程内的全局状态：当前车型、定位（经纬度与省市区，读自 LocationPrefs）、门店所在城市、
 * 保养类型，以及打开着的页面列表；Context 相关的方法使用应用的 Context。
 */
public class ScreenManager {

    private static volatile ScreenManager instance;

    /** 从社区专题进入帖子时为 true */
    public boolean special2BBS;
    /** 专题页选中的条目 */
    public String specialSelectItemStr;

    private final List<Activity> activityList = new ArrayList<>();
    private PriviRaDetailModel priviRaDetailModel;
    private String showType;
    private String md_Province;
    private String md_City;
    private String md_CityId;
    private String md_District;
    private boolean isLocationOpened;
    private boolean p_C_isChanged;
    private boolean wzChanged;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            synchronized (ScreenManager.class) {
                if (instance == null) {
                    instance = new ScreenManager();
                }
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return TuHuApplication.getInstance().getApplicationContext();
    }

    // ---- 车型与保养类型 ----

    public PriviRaDetailModel getPriviRaDetailModel() {
        return priviRaDetailModel;
    }

    public void setPriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
        this.priviRaDetailModel = priviRaDetailModel;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    // ---- 定位 ----

    public String getLat() {
        return LocationPrefs.getLat(getApplicationContext(), "");
    }

    public String getLng() {
        return LocationPrefs.getLng(getApplicationContext(), "");
    }

    public String getProvince() {
        return LocationPrefs.getPp(getApplicationContext(), "");
    }

    public String getCity() {
        return LocationPrefs.getPc(getApplicationContext(), "");
    }

    public String getDistrict() {
        return LocationPrefs.getPd(getApplicationContext(), "");
    }

    /**
     * 1：已有定位坐标；0：没有。
     */
    public int getLocationstate() {
        return TextUtils.isEmpty(getLat()) || TextUtils.isEmpty(getLng()) ? 0 : 1;
    }

    public boolean isLocationOpened() {
        return isLocationOpened;
    }

    public void setIsLocationOpened(boolean isLocationOpened) {
        this.isLocationOpened = isLocationOpened;
    }

    public void setP_C_isChanged(boolean changed) {
        this.p_C_isChanged = changed;
    }

    public boolean isWzChanged() {
        return wzChanged;
    }

    public void setWzChanged(boolean wzChanged) {
        this.wzChanged = wzChanged;
    }

    // ---- 门店城市 ----

    public String getMd_Province() {
        return md_Province;
    }

    public void setMd_Province(String md_Province) {
        this.md_Province = md_Province;
    }

    public String getMd_City() {
        return md_City;
    }

    public void setMd_City(String md_City) {
        this.md_City = md_City;
    }

    public void setMD_CityId(String md_CityId) {
        this.md_CityId = md_CityId;
    }

    public String getMd_District() {
        return md_District;
    }

    public void setMd_District(String md_District) {
        this.md_District = md_District;
    }

    // ---- 页面 ----

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * 关闭列表中所有页面并清空列表。
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    // ---- 应用信息与目录 ----

    public String getPackageName() {
        return getApplicationContext().getPackageName();
    }

    public String getChannelId() {
        return ChannelUtil.getChannel(getApplicationContext());
    }

    public String getUUID() {
        return UuidUtil.getInstance().getDeviceId();
    }

    public File getCacheDir() {
        return getApplicationContext().getCacheDir();
    }

    public File getExternalCacheDir() {
        return getApplicationContext().getExternalCacheDir();
    }

    /**
     * 拍照图片目录（以 / 结尾，不存在时创建）。
     */
    public String getCameraCacheDir() {
        File dir = getApplicationContext().getExternalCacheDir();
        if (dir == null) {
            dir = getApplicationContext().getCacheDir();
        }
        File camera = new File(dir, "camera");
        if (!camera.exists()) {
            camera.mkdirs();
        }
        return camera.getAbsolutePath() + File.separator;
    }

    /**
     * 首页数据缓存目录。
     */
    public String getHomeDataCacheDir() {
        return new File(getApplicationContext().getCacheDir(), "homedata").getAbsolutePath();
    }
}
