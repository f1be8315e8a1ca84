package cn.DorteMex.Activity.TirChoose;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireLoadIndexAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePriceRangeAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePropertyAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireRofAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSeasonAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSpeedAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTagServiceAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.tirelist.contract.TireListContract;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;

/**
 * <strong>轮胎选择列表Activity.</strong>
 */
@Router(value = {"/tire"}, transfer = {"spec=>carTypeSize"},
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        stringParams = {"type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik",
                "tireTagService", "brand", "tireRof", "tireSeason",
                "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty", "tirePattern",
                "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        booleanParams = {"skipGuide"},
        interceptors = {"peltaVik", "tireGuideRouter"})
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {

    /**
     * 速度等级、轮胎特性、轮胎季节、防爆、载重指数等集合
     */
    private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();
    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();
    private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();
    private List<TireRofEntity> mTireRofList = new ArrayList<>();
    // Source lists for the grids. Click positions index into them, so they must match what the
    // adapters display.
    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();
    // 已选中的速度等级、轮胎特性、轮胎季节、防爆、标签、载重指数等条件
    private List<String>
            mSelectedSpeedList = new ArrayList<>(),
            mSelectedTirePropertyList = new ArrayList<>(),
            mSelectedTireSeasonList = new ArrayList<>(),
            mSelectedTireRofList = new ArrayList<>();
    // Holds the tag beans themselves, unlike the other selections, which keep only string values.
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
    private List<String> mSelectedTireLoadIndexList = new ArrayList<>();

    /**
     * 当前页面的标签Services、择优筛选区域的价格区间
     */
    private List<TireTagServiceBean> mTireTagServiceList;
    private List<PriceRangeBean> mPriceRangeList;

    /**
     * 封装有当前选择车型车胎规格的车辆车型的封装类
     */
    private PriviRaDetailModel mCarModel;

    /**
     * 用于搜索的轮胎规格
     */
    private String mPeltaVikForSearch;

    /**
     * 轮胎速度等级适配器、轮胎特性适配器、轮胎标签Service适配器、轮胎季节适配器、防爆适配器、载重指数适配器
     * {@link #initSpeedLevelItemClickListener()}、 {@link #initTagServiceListener()}、{@link #initTextureLevelItemClickListener()}
     */
    private TireSpeedAdapter mSpeedLevelAdapter;
    private TirePropertyAdapter mTirePropertyAdapter;
    private TireTagServiceAdapter mTireTagServiceAdapter;
    private TireSeasonAdapter mTireSeasonAdapter;
    private TireRofAdapter mTireRofAdapter;
    private TireLoadIndexAdapter mTireLoadIndexAdapter;

    private ScrollGridView mGvSpeedLevel, mGvTireProperties,
            mGvTireRof, mGvTireSeason, mGvLoadIndex;

    private ScrollGridView mGvTagService,
            mGvPriceRange;

    /**
     * 指定车辆的规格型号、车辆的规格型号、车辆是否是特殊车型标志位
     */
    private String mSpecialPeltaVik, mPeltaVik;
    private boolean isSpecialPeltaVik;

    /**
     * 当前使用的轮胎规格、车型标题名称
     */
    private String carTypeSize;
    private String mCarTitleName;

    /**
     * 红色与默认文字颜色
     */
    private int redColor, originalColor;
    private TirePriceRangeAdapter mTirePriceRangeAdapter;
    private boolean isTirePK = false;

    /**
     * 轮胎季节的点击监听事件
     */
    private void initSnowTireListener() {
        mGvTireSeason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireSeasons != null && !mTireSeasons.isEmpty()) {
                    // position indexes mTireSeasons directly, so the adapter must be built from
                    // this same list in the same order.
                    TireSeasonEntity choosedEntity = mTireSeasons.get(position);
                    if (choosedEntity != null) {
                        // The entity flag always flips. The season string is added or removed only
                        // when it is non-empty, so an empty value changes the display but not the
                        // filter.
                        boolean selected = choosedEntity.isSelected();
                        choosedEntity.setSelected(!selected);
                        String season = choosedEntity.getSeason();
                        if (!TextUtils.isEmpty(season)) {
                            // The contains check keeps one entry per value. Entities sharing a
                            // value share one entry.
                            if (mSelectedTireSeasonList.contains(season)) {
                                mSelectedTireSeasonList.remove(season);
                            } else {
                                mSelectedTireSeasonList.add(season);
                            }
                        }
                        if (mTireSeasonAdapter != null) {
                            mTireSeasonAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Tracking runs on every click, including clicks where the list is empty.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 轮胎速度等级的点击监听事件
     */
    private void initSpeedLevelItemClickListener() {
        mGvSpeedLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSpeedLevelEntityList != null && !mSpeedLevelEntityList.isEmpty()) {
                    // Same toggle rule as the season grid: flip the flag, then sync
                    // mSelectedSpeedList only for a non-empty level.
                    SpeedLevelEntity entity = mSpeedLevelEntityList.get(position);
                    if (entity != null) {
                        boolean isSelesed = entity.isSelected();
                        entity.setSelected(!isSelesed);
                        String level = entity.getLevel();
                        if (!TextUtils.isEmpty(level)) {
                            if (mSelectedSpeedList.contains(level)) {
                                mSelectedSpeedList.remove(level);
                            } else {
                                mSelectedSpeedList.add(level);
                            }
                        }
                        if (mSpeedLevelAdapter != null) {
                            mSpeedLevelAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * TagService的点击监听事件
     */
    private void initTagServiceListener() {
        mGvTagService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
                    // Selection is kept by bean rather than by string. contains and remove
                    // therefore rely on TireTagServiceBean equality.
                    TireTagServiceBean serviceBean = mTireTagServiceList.get(position);
                    if (serviceBean != null) {
                        boolean isSelected = serviceBean.isSelected();
                        serviceBean.setSelected(!isSelected);
                        if (mSelectedTireTagList.contains(serviceBean)) {
                            mSelectedTireTagList.remove(serviceBean);
                        } else {
                            mSelectedTireTagList.add(serviceBean);
                        }
                        // No null check here. The adapter is created together with
                        // mTireTagServiceList in initTireTagServiceService, and positions follow
                        // that list.
                        mTireTagServiceAdapter.notifyDataSetChanged();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    // Colors are resolved once into fields, so this must run before redColor or originalColor are
    // read.
    private void initTextColor() {
        Resources resources = getResources();
        redColor = resources.getColor(R.color.colorFF270A);
        originalColor = resources.getColor(R.color.color050912);
    }

    /**
     * 轮胎特性的点击监听事件
     */
    private void initTextureLevelItemClickListener() {
        mGvTireProperties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
                    // Same toggle rule: only a non-empty property string is added to or removed
                    // from mSelectedTirePropertyList.
                    TirePropertyEntity propertyEntity = mTirePropertyList.get(position);
                    if (propertyEntity != null) {
                        boolean selected = propertyEntity.isSelected();
                        propertyEntity.setSelected(!selected);
                        String property = propertyEntity.getProperty();
                        if (!TextUtils.isEmpty(property)) {
                            if (mSelectedTirePropertyList.contains(property)) {
                                mSelectedTirePropertyList.remove(property);
                            } else {
                                mSelectedTirePropertyList.add(property);
                            }
                        }
                        if (mTirePropertyAdapter != null) {
                            mTirePropertyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initTireLoadIndexListener() {
        mGvLoadIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireLoadIndexList != null && !mTireLoadIndexList.isEmpty()) {
                    // Same toggle rule, keyed on the load index string.
                    LoadIndexEntity propertyEntity = mTireLoadIndexList.get(position);
                    if (propertyEntity != null) {
                        boolean selected = propertyEntity.isSelected();
                        propertyEntity.setSelected(!selected);
                        String property = propertyEntity.getLoadIndex();
                        if (!TextUtils.isEmpty(property)) {
                            if (mSelectedTireLoadIndexList.contains(property)) {
                                mSelectedTireLoadIndexList.remove(property);
                            } else {
                                mSelectedTireLoadIndexList.add(property);
                            }
                        }
                        if (mTireLoadIndexAdapter != null) {
                            mTireLoadIndexAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 初始化轮胎价格区间
     */
    private void initTirePriceRange() {
        // A fresh adapter is built on every call. A null list clears the grid so ranges from an
        // earlier load are not left on screen.
        if (mPriceRangeList != null) {
            mTirePriceRangeAdapter = new TirePriceRangeAdapter(this, mPriceRangeList);
            mGvPriceRange.setAdapter(mTirePriceRangeAdapter);
            mTirePriceRangeAdapter.notifyDataSetChanged();
        } else {
            mGvPriceRange.setAdapter(null);
        }
    }

    /**
     * 轮胎防爆(ROF)的点击监听事件
     */
    private void initTireRofListener() {
        mGvTireRof.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireRofList != null && !mTireRofList.isEmpty()) {
                    // Same toggle rule, keyed on the ROF string.
                    TireRofEntity rofEntity = mTireRofList.get(position);
                    if (rofEntity != null) {
                        boolean selected = rofEntity.isSelected();
                        rofEntity.setSelected(!selected);
                        String rof = rofEntity.getRof();
                        if (!TextUtils.isEmpty(rof)) {
                            if (mSelectedTireRofList.contains(rof)) {
                                mSelectedTireRofList.remove(rof);
                            } else {
                                mSelectedTireRofList.add(rof);
                            }
                        }
                        if (mTireRofAdapter != null) {
                            mTireRofAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 初始化轮胎规格
     */
    private void initPeltaVik() {
        // 1、首先获取车辆车型轮胎规格大小并判断是不是特殊车型轮胎规格
        if (mCarModel != null) {
            mCarTitleName = CarTextUtils.getModelName(mCarModel);
            String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                isSpecialPeltaVik = true;
                mPeltaVik = specialPeltaVik;
                carTypeSize = mPeltaVik;
            } else {
                // Cleared here so a model without a special size drops a flag left over from an
                // earlier call.
                isSpecialPeltaVik = false;
                String peltaVik = mCarModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik)) {
                    mPeltaVik = peltaVik;
                    carTypeSize = mPeltaVik;
                } else if (!TextUtils.isEmpty(carTypeSize)) {
                    mPeltaVik = carTypeSize;
                }
            }
        }

        // 2、搜索用的轮胎规格和指定的特殊轮胎规格优先
        if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }
        if (!CarTextUtils.isEmptyOrNull(mSpecialPeltaVik)) {
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
            isSpecialPeltaVik = true;
        }
        // In PK mode the title bar is not touched, but mPeltaVik and carTypeSize are still
        // resolved.
        if (!isTirePK) {
            titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
        }
    }

    /**
     * 初始化TagService的标签
     */
    private void initTireTagServiceService() {
        // Unlike the price range, a null list leaves any earlier adapter and its tags in place.
        if (mTireTagServiceList != null) {
            mTireTagServiceAdapter = new TireTagServiceAdapter(this, mTireTagServiceList);
            mGvTagService.setAdapter(mTireTagServiceAdapter);
            mTireTagServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置当前页面的标题
     */
    private void initTireTitle() {
        // 1、首先获取车辆车型轮胎规格大小并判断是不是特殊车型轮胎规格
        if (mCarModel != null) {
            String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                isSpecialPeltaVik = true;
                mPeltaVik = specialPeltaVik;
                carTypeSize = mPeltaVik;
            } else {
                isSpecialPeltaVik = false;
                String peltaVik = mCarModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik)) {
                    mPeltaVik = peltaVik;
                    carTypeSize = mPeltaVik;
                } else if (!TextUtils.isEmpty(carTypeSize)) {
                    mPeltaVik = carTypeSize;
                }
            }
        }

        // 2、搜索用的轮胎规格和指定的特殊轮胎规格优先
        if (!CarTextUtils.isEmptyOrNull(mPeltaVikForSearch)) {
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }
        if (!CarTextUtils.isEmptyOrNull(mSpecialPeltaVik)) {
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
            isSpecialPeltaVik = true;
        }

        // Unlike initPeltaVik, this sets the title even when isTirePK is true. mCarTitleName is
        // not assigned in this method; it holds whatever initPeltaVik last set.
        titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
    }

    private void initTopLayoutAnimator(View mSelectTopOrderItemView) {
        // A null view is ignored silently.
        if (mSelectTopOrderItemView == null) return;
        // post defers the animation to a later UI-thread message, so it runs after the view is
        // attached and measured rather than during this call.
        mSelectTopOrderItemView.post(() -> runTopLayoutAnimation());
    }
}
