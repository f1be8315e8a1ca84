package cn.DorteMex.Activity.TirChoose;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.PriviRaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.Activity.search.adapter.BaseTagAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.ImageLoadCallback;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.MatchDegreeData;
import cn.DorteMex.domain.tireInfo.TireBottomQuestionnaire;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.countdown.CountDownTimerHelper;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DensityUtil;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import tirelist.contract.TireListPresenter;
import tirefilter.FastFilterUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {
    private IconFontTextView iftv_question_close;
    private ImageView imgPriceArrow;
    private ImageView img_deposit_service;
    private TireFastFilter llFastFilter;
    private TagFlowLayout mTagFlowFilter;
    private int originalColor;
    private RelativeLayout rl_ask_question;
    private RelativeLayout rl_top_quan;
    private TireListTitleInformationLayout tireListTitleInformationLayout;
    private CountdownView tire_list_timer_view;
    private TextView tvComprehensiveTopFilter;
    private TextView tvPriceTopFilter;
    private TextView tvSalesTopFilter;
    private THDesignTextView tv_cancel_choose_text;
    private THDesignTextView tv_choose_text;
    private THDesignTextView tv_discount_text1;
    private THDesignTextView tv_discount_text2;
    private TextView tv_questionnario_text;

    private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList<>();
    @TireSortCondition
    private int mOrderType = 0;//0:综合  1:销量  5、6:价格

    //快速筛选数据
    private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();
    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();
    private List<TireRofEntity> mTireRofList = new ArrayList<>();

    //保存扬速和纹理的筛选项
    private List<String> mSelectedSpeedList = new ArrayList<>();
    private List<String> mSelectedTirePropertyList = new ArrayList<>();
    private List<String> mSelectedTireRofList = new ArrayList<>();

    private TireListAdapter mTireListRecycleViewAdapter;
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    private BaseTagAdapter<TireFilterTagEntity> mTagAdapter;
    private Handler mHandler = new TireListHandler(this);
    private List<TireTagServiceBean> mTireTagServiceList;// 服务提供标签下载数据
    private String mCouponGuid; // 当前页选中优惠券的券id

    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();
    private TireDepositInfo mTireDepositInfo;
    private int mCurrentPage;// 当前页码，最小为0;
    private boolean isChooseCoupon = false;//是否选择使用优惠券
    private TireQuestionnaireData mTireQuestionnaireData;
    private TireBottomQuestionnaire mTireBottomQuestionnaire;
    private CustomerServiceBean mCustomerServiceType;

    private CountDownTimerHelper rvCountDownTimer;
    private LoadTimeObserver mLoadTimeObserver;
    private boolean isUnmatche;

    /**
     * Changing the sort always resets the page to 0, since later pages fetched under the old order
     * would no longer line up with the new one.
     */
    private void setSortType(@TireSortCondition int sortType) {
        mOrderType = sortType;
        mCurrentPage = 0;

        //把综合字体变为默认色值
        if (mOrderType != 0) {
            tvComprehensiveTopFilter.setTextColor(originalColor);
            tvComprehensiveTopFilter.getPaint().setFakeBoldText(false);
        }

        // Price sorting uses two codes (5 and 6, one per direction), so the price header is only
        // reset when neither is active; the tag 0 stored on it is read elsewhere as the neutral
        // price state.
        if (mOrderType != 6 && mOrderType != 5) {
            //把价格颜色、标签还原
            tvPriceTopFilter.setTag(0);
            imgPriceArrow.setImageResource(R.drawable.img_tire_list_guide_price_default);
            tvPriceTopFilter.setTextColor(originalColor);
            tvPriceTopFilter.getPaint().setFakeBoldText(false);
        }

        if (mOrderType != 1) {
            tvSalesTopFilter.setTextColor(originalColor);
            tvSalesTopFilter.getPaint().setFakeBoldText(false);
        }

    }

    private void setSpeedLevelGridViewStatus() {
        FastFilterUtil.r(mSpeedLevelEntityList, mSelectedSpeedList);
    }

    private void setTextureLevelGridViewStatus() {
        FastFilterUtil.r(mTirePropertyList, mSelectedTirePropertyList);
    }

    private void setTireRofLevelGridViewStatus() {
        FastFilterUtil.r(mTireRofList, mSelectedTireRofList);
    }

    private void setTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.observe(time -> onLoadTimeObserved(time));
    }

    private void showFilterTag() {
        // The tag adapter is built once and then reused; the service-tag text is only substituted
        // on that first build, so tags added afterwards keep their raw text.
        if (mTagAdapter == null) {

            showTagServiceHint();
            mTagAdapter = new BaseTagAdapter<TireFilterTagEntity>(mTireFilterTagList) {
                @Override
                protected View getView(ViewGroup parent, int position, TireFilterTagEntity s) {

                    View view = LayoutInflater.from(TireListAndTireGuideActivity.this).inflate(R.layout.item_tire_list_filter, null);
                    TextView tvFilter = view.findViewById(R.id.tv_filter);
                    if (s != null) {
                        tvFilter.setText(s.getShowText());
                    }
                    com.core.android.widget.iconfont.IconFontTextView tvDelete = view.findViewById(R.id.tv_delete);
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Removal goes through the captured entity rather than the position,
                            // so it still removes the right tag if the list has shifted.
                            TireListAndTireGuideActivity.accessRemoveFilterTag(TireListAndTireGuideActivity.this, s);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Flex grow 1 lets tags on a row stretch to fill the width; the 10dp bottom
                    // and 8dp right margins space the tags in the flow layout.
                    params.setFlexGrow(1);
                    params.bottomMargin = DensityUtil.dp2px(TireListAndTireGuideActivity.this, 10);
                    params.rightMargin = DensityUtil.dp2px(TireListAndTireGuideActivity.this, 8);
                    view.setLayoutParams(params);
                    return view;
                }
            };
        }
        mTagFlowFilter.setAdapter(mTagAdapter);
        mTagFlowFilter.setVisibility(View.VISIBLE);
    }

    private void showIncludeInstall(String installDesc, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.withActivity(this).setCache(true).loadDrawable(imageUrl, false, new ImageLoadCallback<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                        @Nullable Transition<? super Drawable> transition) {
                    TireListAndTireGuideActivity.accessTitleLayout(TireListAndTireGuideActivity.this)
                            .setInstallImgLoad(installDesc, imageUrl, resource);
                    TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
                    TireListAndTireGuideActivity.accessAnimateTopLayout(activity, TireListAndTireGuideActivity.accessTopLayout(activity));
                    // When the install image should stay hidden it is still loaded, but both the
                    // image and the match-degree entry are set to gone together.
                    if (TireListAndTireGuideActivity.accessHideInstallImg(TireListAndTireGuideActivity.this)) {
                        TireListAndTireGuideActivity.accessTitleLayout(TireListAndTireGuideActivity.this).setInstallImg(View.GONE);
                        TireListAndTireGuideActivity.accessTitleLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.GONE);
                    } else {
                        TireListAndTireGuideActivity.accessTitleLayout(TireListAndTireGuideActivity.this).setInstallImg(View.VISIBLE);
                        TireListAndTireGuideActivity.accessTitleLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    TireListAndTireGuideActivity.accessTitleLayout(TireListAndTireGuideActivity.this).setInstallImg(View.GONE);
                    TireListAndTireGuideActivity.accessTitleLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.GONE);
                    TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
                    TireListAndTireGuideActivity.accessAnimateTopLayout(activity, TireListAndTireGuideActivity.accessTopLayout(activity));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            // With no image URL the top layout is animated at once, with no image to wait for.
            initTopLayoutAnimator(llTop);
            tireListTitleInformationLayout.setInstallImg(View.GONE);
            tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
        }
    }

    private void showTireDepositInfo() {
        // The deposit banner needs both deposit info and at least one tire in the list; an empty
        // list hides it.
        if (mTireDepositInfo != null && mTireList != null && !mTireList.isEmpty()) {
            img_deposit_service.setVisibility(View.VISIBLE);
            ImageLoader.with(context).loadImage(mTireDepositInfo.getImageUrl(), img_deposit_service);
            img_deposit_service.setOnClickListener(view -> onDepositServiceClick(view));
        } else {
            img_deposit_service.setVisibility(View.GONE);
        }
    }

    private void showTagServiceHint() {
        if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()
                && mTireFilterTagList != null && !mTireFilterTagList.isEmpty()) {
            for (TireFilterTagEntity entity : mTireFilterTagList
            ) {
                for (TireTagServiceBean bean : mTireTagServiceList
                ) {
                    // The tag text is replaced in place, so after one pass a tag no longer equals
                    // its filter value and a later pass leaves it unchanged.
                    if (entity != null && bean != null && TextUtils.equals(entity.getShowText(), bean.getFilterValue())) {
                        entity.setShowText(bean.getShowTag());
                    }
                }
            }
        }
    }

    private void startRefresh() {
        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.setLoadMoreText("正在加载更多...");
        }
    }

    private void stopRefresh() {
        // Finishing the refresh is posted to the handler rather than done inline, and only runs if
        // the layout is still refreshing, so a second call does nothing.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (TireListAndTireGuideActivity.accessPullRefreshLayout(TireListAndTireGuideActivity.this).isRefreshing()) {
                        TireListAndTireGuideActivity.accessPullRefreshLayout(TireListAndTireGuideActivity.this).finishRefresh();
                    }
                }
            });
        }
    }

    private LinearLayout llTop;

    private void tireTopCouponChoose(boolean choose, String couponGuid) {
        if (choose) {
            tv_choose_text.setVisibility(View.GONE);
            tv_cancel_choose_text.setVisibility(View.VISIBLE);
            rl_top_quan.setBackgroundResource(R.drawable.bg_tire_list_and_guide_fast_filter_choose);
            // The coupon id is kept only while a coupon is chosen; deselecting clears it to null.
            mCouponGuid = couponGuid;
        } else {
            tv_choose_text.setVisibility(View.VISIBLE);
            tv_cancel_choose_text.setVisibility(View.GONE);
            rl_top_quan.setBackgroundResource(R.drawable.bg_tire_list_and_guide_fast_filter);
            mCouponGuid = null;
        }
    }

    private void updateCarModel(PeltaVik size, PriviRaDetailModel model) {
        // A special size is stored only in the special field and leaves the regular size as it is;
        // a regular size clears the special one so the two never both apply.
        if (size.isSpecial()) {
            model.setSpecialPeltaVikForSingle(size.getSize());
        } else {
            model.setPeltaVikForSingle(size.getSize());
            model.setSpecialPeltaVikForSingle(null);
        }
        // The update time is a millisecond timestamp stored as a string.
        model.setLastUpDateTime("" + System.currentTimeMillis());
        // The model is saved first and then updated under its vehicle id.
        ModelsManager.getInstance().saveCarModel(model);
        String vehicleID = model.getVehicleID();
        ModelsManager.getInstance().updateCarModel(model, vehicleID);
    }

    private void updateCarToServer(PriviRaDetailModel model, int updateType) {
        if (model == null) {
            ExceptionBranchReporter.reportBranch("\u8f66\u578b\u4e3a\u7a7a",
                    FilterRouterAtivityEnums.tireList.getFormat(), "");
            return;
        }
        // When not logged in, nothing is sent to the server; the change is only written to local
        // car history with the flag false.
        if (!UserUtil.getInstance().isLogin(this)) {
            ExceptionBranchReporter.reportBranch("\u672a\u767b\u5f55\uff0c\u4e0d\u8bf7\u6c42\u670d\u52a1\u8fdb\u884c\u66f4\u6539\u4fdd\u5b58\u5f53\u524d\u6570\u636e\u5e93",
                    FilterRouterAtivityEnums.tireList.getFormat(), "");
            PriviRaUtil.savePriviRa(model, false);
            return;
        }
        new CarDao(this).updateCar(model, new ResultCallback<AddOrUpdateCarBean>() {
            @Override
            public void onFailure(String message) {
                Snackbar snackbar = NotifyMsgHelper.makeSnackbar(TireListAndTireGuideActivity.this.context,
                        "\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5207\u6362\u89c4\u683c", false, 17);
                if (snackbar != null) {
                    snackbar.show();
                }
            }

            @Override
            public void onSuccess(AddOrUpdateCarBean bean) {
                if (bean != null) {
                    // On success the history is saved from the activity's current car model, not
                    // the model passed in, with the flag true.
                    PriviRaUtil.savePriviRa(TireListAndTireGuideActivity.accessCarModel(TireListAndTireGuideActivity.this), true);
                    // Only update type 2 also applies the car model to the page after a successful
                    // save.
                    if (updateType == 2) {
                        TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
                        TireListAndTireGuideActivity.accessApplyCarModel(activity, TireListAndTireGuideActivity.accessCarModel(activity));
                    }
                } else {
                    Snackbar snackbar = NotifyMsgHelper.makeSnackbar(TireListAndTireGuideActivity.this.context,
                            "\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5207\u6362\u89c4\u683c", false, 17);
                    if (snackbar != null) {
                        snackbar.show();
                    }
                }
            }
        });
    }

    private void viewAnimation(PackContent content, String serverTime) {
        if (content == null) {
            ExceptionBranchReporter.reportTrace("\u4f18\u60e0\u5238\u7b5b\u9009\u4fe1\u606f\u4e3a\u7a7a\uff0c\u4e0d\u5c55\u793a\u5238\u7b5b\u9009\u884c",
                    FilterRouterAtivityEnums.tireList.getFormat(), "");
            return;
        }
        ArrayList<String> couponIds = new ArrayList<>();
        // The coupon id list is replaced with a single entry each time; a missing id becomes a
        // safe string rather than null.
        couponIds.add(StringUtil.safeString(content.getCouponId()));
        TireCouponHelper.setCouponIds(couponIds);
        if (isChooseCoupon) {
            Snackbar snackbar = NotifyMsgHelper.makeSnackbar(this, "\u5df2\u4e3a\u60a8\u8ba1\u7b97\u5238\u540e\u4ef7\u683c", false, 17);
            if (snackbar != null) {
                snackbar.show();
            }
        }
        tireTopCouponChoose(isChooseCoupon, content.getCouponId());
        // Promotion type 0 shows a threshold and type 4 shows a discount quota; any other type
        // leaves the first discount text as it was.
        if (content.getPromotionType() == 0) {
            tv_discount_text1.setText("\u8f6e\u80ce" + StringUtil.safeString(content.getPromotionThreshold()));
        } else if (content.getPromotionType() == 4) {
            tv_discount_text1.setText("\u8f6e\u80ce" + StringUtil.safeString(content.getPromotionQuota()) + "\u6298");
        }
        rl_top_quan.setOnClickListener(view -> onTopCouponClick(content, view));
        rl_top_quan.setVisibility(View.VISIBLE);
        // 券剩余时间 = 券结束时间 - 服务器当前时间
        long remainTime;
        if (content.getCouponEndTime() != null && serverTime != null && StringUtil.parseDate(content.getCouponEndTime()) != null
                && StringUtil.parseDate(serverTime) != null) {
            // Remaining time is measured against the server clock passed in, not the device clock,
            // so a skewed phone time does not change the countdown length.
            remainTime = TimeUtil.toMillis(StringUtil.parseDate(content.getCouponEndTime())) - StringUtil.parseDate(serverTime).getTime();
        } else {
            remainTime = 0L;
        }
        // 不足两天时显示倒计时
        if (remainTime > 0L && remainTime < 172800000L) {
            if (tire_list_timer_view != null) {
                tire_list_timer_view.setVisibility(View.VISIBLE);
                tv_discount_text2.setVisibility(View.VISIBLE);
                // Any running timer is cancelled before a new one is started, so repeated calls do
                // not leave two timers ticking on the same view.
                if (tire_list_timer_view.getTimer() != null) {
                    tire_list_timer_view.getTimer().cancel();
                }
                tire_list_timer_view.initTimer(remainTime, () -> couponTimeEnd()).start();
            } else {
                tire_list_timer_view.getTimer().finish();
            }
        } else {
            tire_list_timer_view.setVisibility(View.GONE);
            tv_discount_text2.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_top_quan.getLayoutParams();
        // The top coupon row is animated from 0 to 1 over 800 ms through its layout params, then
        // the list data is reset to reload with the coupon state.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(valueAnimator -> onTopCouponAnimationUpdate(layoutParams, valueAnimator));
        animator.setDuration(800L);
        animator.start();
        resetRequestData();
    }

    public void addFilterData() {
        // Nothing is shown unless the filter check with true passes.
        if (!checkFilterDataIsNone(true)) {
            return;
        }
        // The outer questionnaire is only offered when its data exists and the list is not in the
        // unmatched state.
        if (mTireQuestionnaireData != null && mTireQuestionnaireData.getTireOuterQuestionnaire() != null && !isUnmatche) {
            tv_questionnario_text.setText(StringUtil.safeString(mTireQuestionnaireData.getTireOuterQuestionnaire().getTitle()));
            rl_ask_question.setVisibility(View.VISIBLE);
            rl_ask_question.setOnClickListener(view -> onAskQuestionClick(view));
            iftv_question_close.setOnClickListener(view -> onQuestionCloseClick(view));
        } else {
            rl_ask_question.setVisibility(View.GONE);
        }
        // Customer service and bottom questionnaire settings are only pushed once the adapter
        // exists; if it is created later these calls have no effect.
        if (mTireListRecycleViewAdapter != null && mCustomerServiceType != null) {
            mTireListRecycleViewAdapter.setCustomerServiceType(mCustomerServiceType);
        }
        if (mTireListRecycleViewAdapter != null && mTireBottomQuestionnaire != null) {
            mTireListRecycleViewAdapter.setBottomQuestionnaire(mTireBottomQuestionnaire);
        }
    }

    private void unSelectTopFilter(TireFilterTagEntity tag) {
        // Only tags whose filter type is one of the listed fast-filter types map back to a
        // fast-filter chip; any other tag, or null, leaves the fast-filter row untouched.
        if (tag == null || tag.getFilterType() != 1 && tag.getFilterType() != 2 && tag.getFilterType() != 3 &&
                tag.getFilterType() != 5 && tag.getFilterType() != 25 &&
                tag.getFilterType() != 22 && tag.getFilterType() != 8 && tag.getFilterType() != 9) {
            return;
        }
        if (mFastFilterTypes == null || mFastFilterTypes.isEmpty()) {
            return;
        }
        Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
        FastFilterType type;
        while (iterator.hasNext()) {
            type = iterator.next();
            // A chip must match both by filter type and by text, either its show tag or its
            // display tag, since the removed tag may carry either form.
            if (type == null || type.getFilterType() != tag.getFilterType()) {
                continue;
            }
            if (TextUtils.equals(type.getShowTag(), tag.getShowText())
                    || TextUtils.equals(type.getDisplayTag(), tag.getShowText())) {
                // Temporary chips are removed from the list entirely, while permanent ones are
                // only deselected so they stay visible; the loop stops at the first match, so at
                // most one chip changes per call.
                if (type.isTemporary()) {
                    iterator.remove();
                } else {
                    type.setSelected(false);
                }
                break;
            }
        }
        // The fast-filter row is redrawn from the list even when no chip matched.
        llFastFilter.setData(mFastFilterTypes);
    }

    @Nullable
    @Override
    public CountDownTimerHelper getCountDownTimer(int position) {
        // A position of -1 gets no timer; every other position shares the same timer.
        if (position == -1) {
            return null;
        }
        return rvCountDownTimer;
    }

    @Override
    public void SubmitTireListMatchOptionSuccess(MatchDegreeData matchDegreeData) {
        resetRequestData();
        getTireListBanners();
    }
}
