package cn.DorteMex.Activity.TirChoose;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TirePriceRangeAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTagServiceAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;
import java.util.List;
import marketing.MarketingSceneListener;
import tirelist.presenter.TireListPresenter;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter> implements View.OnClickListener,
        TireListView, CountdownListener {

    private PriviRaDetailModel mCarModel;
    private TireListCarModelInformationLayout tireListCarModelInformationLayout;

    private String mPeltaVik;
    private String carTypeSize;

    private boolean isSpecialPeltaVik;
    private String mSpecialPeltaVik;
    private String mPeltaVikForSearch;


    private ScrollGridView mGvTireRof;
    private ScrollGridView mGvTireSeason;

    private List<PriceRangeBean> mPriceRangeList;

    /**
     * Tapping a season toggles the entity's selected flag and its season string in the selected
     * list, keeping the two in step. An empty season flips the flag only and adds nothing to the
     * list.
     */
    private void initSnowTireListener() {
        mGvTireSeason.setOnItemClickListener((parent, view, position, id) -> {
            if (getTireSeasonList(this) != null && !getTireSeasonList(this).isEmpty()) {
                TireSeasonEntity mTireSeasonEntity = (TireSeasonEntity) getTireSeasonList(this).get(position);
                if (mTireSeasonEntity != null) {
                    mTireSeasonEntity.setSelected(!mTireSeasonEntity.isSelected());
                    String mSeason = mTireSeasonEntity.getSeason();
                    if (!TextUtils.isEmpty(mSeason)) {
                        if (getSelectedTireSeasonList(this).contains(mSeason)) {
                            getSelectedTireSeasonList(this).remove(mSeason);
                        } else {
                            getSelectedTireSeasonList(this).add(mSeason);
                        }
                    }

                    if (getTireSeasonAdapter(this) != null) {
                        getTireSeasonAdapter(this).notifyDataSetChanged();
                    }
                }
            }
            // Tracking runs for every tap, even when the season list is empty and nothing changes.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }


    private void initSceneListener() {
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.setSceneListener(new MarketingSceneListener() {
                @Override
                public boolean canShowScene() {
                    // The scene manager is consulted only when the activity allows a scene dialog;
                    // otherwise no scene shows.
                    if (invokeCanShowSceneDialog(TireListAndTireGuideActivity.this))
                        return mSceneMarketingManager.canShowScene();
                    return false;
                }

                @Override
                public void onSceneAction(String eventAlias, ModuleActionList moduleActionList, String pids) {

                    if (moduleActionList != null && moduleActionList.getTemplate() != null) {
                        if (moduleActionList.getPack() != null && moduleActionList.getPack().getPackContent() != null && moduleActionList.getPack().getPackContent().size() > 0) {
                            // Set before the alias check, so the pack content is stored for every
                            // alias, not just click and close.
                            setTransFromTopPid(TireListAndTireGuideActivity.this, true);
                            setPackContent(TireListAndTireGuideActivity.this,
                                    (PackContent) moduleActionList.getPack().getPackContent().get(0));
                            // Only the first pack content is used. A click selects the coupon and
                            // starts the animation and top-coupon lookup; a close clears the
                            // coupon and reloads the list without one.
                            if (eventAlias.equals("click")) {
                                if (getPackContent(TireListAndTireGuideActivity.this) != null) {
                                    setChooseCoupon(TireListAndTireGuideActivity.this, true);
                                    setFirstEnterWithCoupon(TireListAndTireGuideActivity.this, Boolean.TRUE);
                                    invokeViewAnimation(TireListAndTireGuideActivity.this,
                                            getPackContent(TireListAndTireGuideActivity.this), moduleActionList.getMachineTime());
                                    invokeGetTopCouponInformation(TireListAndTireGuideActivity.this,
                                            getPackContent(TireListAndTireGuideActivity.this).getCouponId());
                                }
                            } else if (eventAlias.equals("close")) {
                                if (getPackContent(TireListAndTireGuideActivity.this) != null) {
                                    setChooseCoupon(TireListAndTireGuideActivity.this, false);
                                    setFirstEnterWithCoupon(TireListAndTireGuideActivity.this, Boolean.TRUE);
                                    setCouponGuid(TireListAndTireGuideActivity.this, null);
                                    invokeGetTopCouponInformation(TireListAndTireGuideActivity.this, null);
                                    invokeResetRequestData(TireListAndTireGuideActivity.this);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSceneShown() {
                    if (invokeCanShowSceneDialog(TireListAndTireGuideActivity.this))
                        mSceneMarketingManager.handleSceneShown();
                }

                @Override
                public void onSceneHidden() {
                    if (invokeCanShowSceneDialog(TireListAndTireGuideActivity.this))
                        mSceneMarketingManager.handleSceneHidden();
                }

                @Override
                public void onSceneClosed() {
                    invokeResetRequestData(TireListAndTireGuideActivity.this);
                }

                @Override
                public void onCouponSelected(String couponCode) {
                    // An empty coupon code is ignored, leaving the current coupon state and list
                    // unchanged.
                    if (!StringUtil.isEmpty(couponCode)) {
                        invokeGetTopCouponInformation(TireListAndTireGuideActivity.this, couponCode);
                        setChooseCoupon(TireListAndTireGuideActivity.this, true);
                        setCouponGuid(TireListAndTireGuideActivity.this, couponCode);
                        setFirstEnterWithCoupon(TireListAndTireGuideActivity.this, Boolean.TRUE);
                        // The list is reloaded after the coupon state is set so the request sees
                        // the new coupon.
                        invokeResetRequestData(TireListAndTireGuideActivity.this);
                    }
                }
            });
        }

    }

    private ScrollGridView mGvTireProperties;

    /**
     * Same toggle rule as the season grid: the property's flag and its string in the selected list
     * change together; an empty property flips only the flag.
     */
    private void initTextureLevelItemClickListener() {
        mGvTireProperties.setOnItemClickListener((parent, view, position, id) -> {
            if (getTirePropertyList(this) != null && !getTirePropertyList(this).isEmpty()) {
                TirePropertyEntity mTirePropertyEntity = (TirePropertyEntity) getTirePropertyList(this).get(position);
                if (mTirePropertyEntity != null) {
                    mTirePropertyEntity.setSelected(!mTirePropertyEntity.isSelected());
                    String mProperty = mTirePropertyEntity.getProperty();
                    if (!TextUtils.isEmpty(mProperty)) {
                        if (getSelectedTirePropertyList(this).contains(mProperty)) {
                            getSelectedTirePropertyList(this).remove(mProperty);
                        } else {
                            getSelectedTirePropertyList(this).add(mProperty);
                        }
                    }

                    if (getTirePropertyAdapter(this) != null) {
                        getTirePropertyAdapter(this).notifyDataSetChanged();
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    /**
     * Same toggle rule for run-flat options, keyed by the rof string.
     */
    private void initTireRofListener() {
        mGvTireRof.setOnItemClickListener((parent, view, position, id) -> {
            if (getTireRofList(this) != null && !getTireRofList(this).isEmpty()) {
                TireRofEntity mTireRofEntity = (TireRofEntity) getTireRofList(this).get(position);
                if (mTireRofEntity != null) {
                    mTireRofEntity.setSelected(!mTireRofEntity.isSelected());
                    String mRof = mTireRofEntity.getRof();
                    if (!TextUtils.isEmpty(mRof)) {
                        if (getSelectedTireRofList(this).contains(mRof)) {
                            getSelectedTireRofList(this).remove(mRof);
                        } else {
                            getSelectedTireRofList(this).add(mRof);
                        }
                    }

                    if (getTireRofAdapter(this) != null) {
                        getTireRofAdapter(this).notifyDataSetChanged();
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    private ScrollGridView mGvSpeedLevel;

    /**
     * Same toggle rule for speed levels, keyed by the level string.
     */
    private void initSpeedLevelItemClickListener() {
        mGvSpeedLevel.setOnItemClickListener((parent, view, position, id) -> {
            if (getSpeedLevelEntityList(this) != null && !getSpeedLevelEntityList(this).isEmpty()) {
                SpeedLevelEntity mSpeedLevelEntity = (SpeedLevelEntity) getSpeedLevelEntityList(this).get(position);
                if (mSpeedLevelEntity != null) {
                    mSpeedLevelEntity.setSelected(!mSpeedLevelEntity.isSelected());
                    String mLevel = mSpeedLevelEntity.getLevel();
                    if (!TextUtils.isEmpty(mLevel)) {
                        if (getSelectedSpeedList(this).contains(mLevel)) {
                            getSelectedSpeedList(this).remove(mLevel);
                        } else {
                            getSelectedSpeedList(this).add(mLevel);
                        }
                    }

                    if (getSpeedLevelAdapter(this) != null) {
                        getSpeedLevelAdapter(this).notifyDataSetChanged();
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    private ScrollGridView mGvLoadIndex;

    /**
     * Same toggle rule for load indexes, keyed by the load index string.
     */
    private void initTireLoadIndexListener() {
        mGvLoadIndex.setOnItemClickListener((parent, v, position, id) -> {
            if (getTireLoadIndexList(this) != null && !getTireLoadIndexList(this).isEmpty()) {
                LoadIndexEntity mLoadIndexEntity = (LoadIndexEntity) getTireLoadIndexList(this).get(position);
                if (mLoadIndexEntity != null) {
                    mLoadIndexEntity.setSelected(!mLoadIndexEntity.isSelected());
                    String mLoadIndex = mLoadIndexEntity.getLoadIndex();
                    if (!TextUtils.isEmpty(mLoadIndex)) {
                        if (getSelectedTireLoadIndexList(this).contains(mLoadIndex)) {
                            getSelectedTireLoadIndexList(this).remove(mLoadIndex);
                        } else {
                            getSelectedTireLoadIndexList(this).add(mLoadIndex);
                        }
                    }

                    if (getTireLoadIndexAdapter(this) != null) {
                        getTireLoadIndexAdapter(this).notifyDataSetChanged();
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, v, position);
        });
    }

    private TireListTitleInformationLayout tireListTitleInformationLayout;
    private String mCarTitleName;
    private int redColor, originalColor;

    /**
     * Both colors are read once here so later code can switch text between the highlight and the
     * normal color without more resource lookups.
     */
    private void initTextColor() {
        Resources mResources = getResources();
        redColor = mResources.getColor(R.color.colorFF270A);
        originalColor = mResources.getColor(R.color.color050912);
    }

    /**
     * Unlike the other grids, the selected list holds the bean itself, so membership depends on
     * the bean's equality and no empty-value check applies.
     */
    private void initTagServiceListener() {
        mGvTagService.setOnItemClickListener((parent, view, position, id) -> {
            if (getTireTagServiceList(this) != null && !getTireTagServiceList(this).isEmpty()) {
                TireTagServiceBean mTireTagServiceBean = (TireTagServiceBean) getTireTagServiceList(this).get(position);
                if (mTireTagServiceBean != null) {
                    mTireTagServiceBean.setSelected(!mTireTagServiceBean.isSelected());
                    if (getSelectedTireTagList(this).contains(mTireTagServiceBean)) {
                        getSelectedTireTagList(this).remove(mTireTagServiceBean);
                    } else {
                        getSelectedTireTagList(this).add(mTireTagServiceBean);
                    }
                    getTireTagServiceAdapter(this).notifyDataSetChanged();
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    /**
     * A null range list clears the grid's adapter so no stale ranges stay visible.
     */
    private void initTirePriceRange() {
        if (mPriceRangeList != null) {
            mTirePriceRangeAdapter = new TirePriceRangeAdapter(this,mPriceRangeList);
            mGvPriceRange.setAdapter(mTirePriceRangeAdapter);
            mTirePriceRangeAdapter.notifyDataSetChanged();
        } else {
            mGvPriceRange.setAdapter(null);
        }
    }


    private TireTagServiceAdapter mTireTagServiceAdapter;
    private ScrollGridView mGvTagService;
    private List<TireTagServiceBean> mTireTagServiceList;

    /**
     * A null tag list leaves the grid's existing adapter in place.
     */
    private void initTireTagServiceService() {
        if (mTireTagServiceList != null) {
            mTireTagServiceAdapter = new TireTagServiceAdapter(this,mTireTagServiceList);
            mGvTagService.setAdapter(mTireTagServiceAdapter);
            mTireTagServiceAdapter.notifyDataSetChanged();
        }
    }

    private ScrollGridView mGvPriceRange;

    private TirePriceRangeAdapter mTirePriceRangeAdapter;

    /**
     * Repeats the size precedence of initPeltaVik (model special, model single, previous, search,
     * then mSpecialPeltaVik) but keeps mCarTitleName as it is and does not touch the car image.
     */
    private void initTireTitle() {
        if (mCarModel != null) {
            String more_intent_incoming_special_size = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(more_intent_incoming_special_size)) {
                isSpecialPeltaVik = true;
                mPeltaVik = more_intent_incoming_special_size;
                carTypeSize = mPeltaVik;
            } else {
                isSpecialPeltaVik = false;
                String single_tire_size = mCarModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(single_tire_size)) {
                    mPeltaVik = single_tire_size;
                    carTypeSize = mPeltaVik;
                } else {
                    if (!TextUtils.isEmpty(carTypeSize)) {
                        mPeltaVik = carTypeSize;
                    }
                }
            }
        }

        // Search size beats the model size; mSpecialPeltaVik below beats both.
        if (!StringUtil.isEmpty(mPeltaVikForSearch)) {
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }
        if (!StringUtil.isEmpty(mSpecialPeltaVik)) {
            isSpecialPeltaVik = true;
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
        }
        // Both layouts receive the same carTypeSize, so the title and the model panel always agree
        // after this call.
        tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
        tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
        tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
    }


    private String mCarPicture;


    /**
     * Resolves the displayed tire size, later sources overriding earlier ones: the car model's
     * special size, else its single size, else the previous carTypeSize; then mPeltaVikForSearch;
     * then mSpecialPeltaVik, which always wins. For example, a model size "A" with a search size
     * "B" shows "B", and a non-empty mSpecialPeltaVik "C" shows "C" with isSpecialPeltaVik set.
     */
    private void initPeltaVik() {
        if (mCarModel != null) {
            mCarTitleName = ModelsManager.getInstance().getCarTitleName(mCarModel);
            String more_intent_incoming_special_size = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(more_intent_incoming_special_size)) {
                isSpecialPeltaVik = true;
                mPeltaVik = more_intent_incoming_special_size;
                carTypeSize = mPeltaVik;
            } else {
                // The special flag is cleared only here, when the model has no special size; a
                // non-empty mSpecialPeltaVik below sets it again, so the flag ends true whenever
                // the final size came from a special source.
                isSpecialPeltaVik = false;
                String single_tire_size = mCarModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(single_tire_size)) {
                    mPeltaVik = single_tire_size;
                    carTypeSize = mPeltaVik;
                } else {
                    // With no size on the model, the last carTypeSize is kept so a re-run does not
                    // blank the shown size.
                    if (!TextUtils.isEmpty(carTypeSize)) {
                        mPeltaVik = carTypeSize;
                    }
                }
            }
        }
        // A search size overrides anything taken from the car model but is itself overridden by
        // mSpecialPeltaVik below, so the order of these two blocks matters.
        if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }

        if (!StringUtil.isEmpty(mSpecialPeltaVik)) {
            isSpecialPeltaVik = true;
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
        }
        tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);

        // The vehicle image is shown only when the model carries one; otherwise the image view is
        // hidden rather than left with a stale picture.
        if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getVehicleLogin())) {
            mCarPicture = mCarModel.getVehicleLogin();
            tireListTitleInformationLayout.setCarImage(mCarPicture, View.VISIBLE);
        } else {
            //没有车型图片时隐藏图片
            tireListTitleInformationLayout.setCarImage(null, View.GONE);

        }
        tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
        tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
    }

    /**
     * A null view is reported and skipped. Otherwise the animation is posted so it runs after the
     * view is attached and laid out, once its size is known.
     */
    private void initTopLayoutAnimator(View view) {
        if (view == null) {
            ExceptionBranchReporter.report("view为空不初始化动画", FilterRouterAtivityEnums.tireList.getFormat(), "");
            return;
        }
        view.post(this::playTopLayoutAnimator);
    }

}
