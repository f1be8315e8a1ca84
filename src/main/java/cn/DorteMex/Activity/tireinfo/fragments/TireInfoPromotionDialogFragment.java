/*
 * A bottom-sheet dialog that loads the promotions for one tire product, quantity and current car,
 * then shows them in one of two forms. A factory packs the arguments, and onCreateView styles the
 * window and binds the views. onViewCreated creates the coupon presenter before initData builds
 * the request, because requestPromotionData needs both. The response goes either to the
 * module-based scroll layout (showProductPromotions) or to the flat RecyclerView list
 * (showOldPromotion, then initView). Claiming a coupon calls presenter.useCoupon, whose result
 * arrives in getCouponResult, which re-runs the same request and tells the host listener.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Address.ArgsBundleFactory;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import app.coupon3.CouponApiImpl;
import app.coupon3.CouponApi;
import cn.DorteMex.Activity.JaldaTia.CarPropertyUtil;
import callback.ResultCallback2;
import cn.DorteMex.Activity.TirChoose.TireTrackReport;
import cn.DorteMex.Activity.tireinfo.adapter.TirePromotionAdapter;
import cn.DorteMex.Activity.tireinfo.common.MultiTypeSupport;
import cn.DorteMex.Activity.tireinfo.widget.TirePromotionCouponLayout;
import cn.DorteMex.Activity.tireinfo.widget.TirePromotionOtherPromotionLayout;
import cn.DorteMex.Activity.tireinfo.widget.TirePromotionPriceLayout;
import cn.DorteMex.Activity.tireinfo.widget.TirePromotionPriceNewLayout;
import cn.DorteMex.Activity.tireinfo.widget.TirePromotionUsedLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tireInfo.TireProductPromotionInfosReq;
import cn.DorteMex.domain.tireInfo.TirePromotionCalculationFormulaDetailInfos;
import cn.DorteMex.domain.tireInfo.TirePromotionCalculationFormulaModuleInfo;
import cn.DorteMex.domain.tireInfo.TirePromotionCouponNewInfo;
import cn.DorteMex.domain.tireInfo.TirePromotionOldPromotionInfo;
import cn.DorteMex.domain.tireInfo.TirePromotionProductPromotionModuleInfos;
import cn.DorteMex.domain.tireInfo.TirePromotionsBean;
import cn.DorteMex.domain.tireInfo.VehicleInfo;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import app.coupon2.CouponView;

/**
 * Implements CouponView so that the presenter built with this instance can report claim results
 * back through getCouponResult.
 */
public class TireInfoPromotionDialogFragment extends BaseRxV4DialogFragment
        implements CouponView {
    /**
     * Container for the module-based form; showProductPromotions and showOldPromotion toggle its
     * visibility opposite to rvPromotionCoupons. When it is null the views are unbound, and both
     * render paths dismiss instead.
     */
    @BindView(R.id.scrollview)
    ScrollView svNewPromotionLayout;
    @BindView(R.id.rl_price_calculate)
    RelativeLayout rlPriceCalculate;
    @BindView(R.id.rl_price_layout)
    RelativeLayout rlPriceLayout;
    @BindView(R.id.th_price_layout)
    THDesignPriceLayoutView thPriceLayoutView;
    @BindView(R.id.ll_calculate_price_formula)
    LinearLayout llCalculatePriceFormula;
    @BindView(R.id.tv_calculate_left)
    THDesignTextView tvCalculateLeft;
    @BindView(R.id.tv_calculate_right_1)
    THDesignTextView tvCalculateRight1;
    /**
     * Despite its field name, this view shows the calculation sign from the formula module.
     */
    @BindView(R.id.tv_calculate_plus)
    THDesignTextView tvCalculateRight2;
    /**
     * Shows the quantity from the formula module as text, and only when that quantity is positive
     * and a sign is present.
     */
    @BindView(R.id.tv_calculate_count)
    THDesignTextView tvCalculateRight3;
    @BindView(R.id.ll_current_use_promotion)
    LinearLayout llCurrentUsePromotion;
    @BindView(R.id.ll_other_promotion)
    LinearLayout llOtherPromotion;
    @BindView(R.id.ll_other_promotion_item)
    LinearLayout llOtherPromotionItem;
    @BindView(R.id.rl_price_calculate_new)
    RelativeLayout rlPriceCalculateNew;
    @BindView(R.id.th_price_layout_new)
    THDesignPriceLayoutView thPriceLayoutViewNew;
    @BindView(R.id.tv_shop_module_title)
    THDesignTextView tvShopModuleTitle;
    @BindView(R.id.tv_take_price_desc)
    THDesignTextView tvTakePriceDesc;
    @BindView(R.id.ll_calculate_price_formula_new)
    LinearLayout llCalculatePriceFormulaNew;
    @BindView(R.id.rv_promotion_coupons)
    RecyclerView rvPromotionCoupons;
    @BindView(R.id.tv_promotion_title)
    TextView tvPromotionTitle;
    @BindView(R.id.tv_other_promotion)
    THDesignTextView tvOtherPromotion;
    @BindView(R.id.rl_current_use_promotion)
    RelativeLayout rlCurrentUsePromotion;
    /**
     * Created only in initView, so it exists only after a response has taken the legacy path.
     */
    private TirePromotionAdapter adapter;
    private String pid;
    private String activityId;
    private String activityType;
    private String title;
    /**
     * Flattened rows for the legacy list, where each bean's layoutType selects its row layout
     * through getItemLayout; rebuilt on every legacy render.
     */
    private List<TirePromotionsBean> promotionList;
    private Unbinder unbinder;
    private CouponApi presenter;
    private OnPromotionActionListener actionListener;
    /**
     * Read with getInt, so it is 0 when the argument is missing.
     */
    private Integer selectNum;
    private String rankingListId;
    /**
     * Defaults to 0, the same value the short newInstance form passes.
     */
    private Integer shopId = 0;
    /**
     * Built once in initData and reused by every requestPromotionData call, so the refresh after a
     * claim sends exactly the same parameters.
     */
    private TireProductPromotionInfosReq promotionRequest;
    /**
     * Set only by showOldPromotion; the module path uses local lists with the same names, which
     * leaves these fields untouched.
     */
    private List<TirePromotionsBean> currentPromotions;
    private List<TirePromotionsBean> otherPromotions;

    /**
     * Tire detail page form: no activity type, and the default shop id 0.
     */
    public static TireInfoPromotionDialogFragment newInstance(String id, Integer num, String pid, String rankingListId) {
        return newInstance(null, id, num, pid, rankingListId, 0);
    }

    /**
     * activityId and activityType go through ArgsBundleFactory and the rest go straight into the
     * bundle. num and shopId must not be null, because putInt unboxes them.
     */
    public static TireInfoPromotionDialogFragment newInstance(String
                                                                      activityType, String id, Integer num, String pid, String rankingListId, Integer shopId) {
        Bundle args = ArgsBundleFactory.create("activityId", id
                , "activityType", activityType);
        args.putInt("selectNum", num);
        args.putString("pid", pid);
        args.putString("rankingListId", rankingListId);
        args.putInt("shopId", shopId);

        TireInfoPromotionDialogFragment fragment = new TireInfoPromotionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, Bundle savedInstanceState) {
        // The window feature is requested here, before the returned view becomes the dialog
        // content, which the platform requires for requestFeature.
        getDialog().getWindow().requestFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background means only the inflated layout's own background is
        // drawn, with no default dialog frame around it.
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        getDialog().getWindow().setBackgroundDrawable(drawable);
        WindowManager.LayoutParams window = getDialog().getWindow()
                .getAttributes();
        // Anchors the sheet to the bottom centre and gives it the action-sheet enter and exit
        // animation style.
        window.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(window);
        View rootView = inflater.inflate(R.layout.widget_promotions_layout,
                container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so a network callback that arrives later sees
        // nulls. The null checks on tvPromotionTitle and svNewPromotionLayout guard against that
        // case.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // Sizes the window on every resume to the full screen width and 80% of the screen
            // height, for example 2000 px tall giving 1600 px.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int)
                    (ScreenUtil.screenHeight * 0.8d));
        }
        super.onResume();
    }

    @OnClick(R.id.coupons_close)
    public void onViewClicked(View view) {
        // The close button is the only id bound here, and dismissal allows state loss, so it also
        // works after the state has been saved.
        if (view.getId() == R.id.coupons_close) dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initData, because requestPromotionData calls it straight
        // away.
        presenter = new CouponApiImpl(this, this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without arguments no request is built or sent, and the dialog stays empty.
        if (getArguments() == null) {
            return;
        }
        activityId = getArguments().getString("activityId");
        activityType = getArguments().getString("activityType");
        selectNum = getArguments().getInt("selectNum");
        pid = getArguments().getString("pid");
        rankingListId = getArguments().getString("rankingListId");
        shopId = getArguments().getInt("shopId");

        promotionRequest = new TireProductPromotionInfosReq();
        promotionRequest.setPid(pid);
        promotionRequest.setActivityId(activityId);
        promotionRequest.setRankingListId(rankingListId);
        promotionRequest.setSelectedNum(selectNum);
        // The exposure event for the discount layer is reported once per view creation, before the
        // data request is sent.
        TireTrackReport.showDiscountLayer(pid, activityId, activityType);
        // The current car is optional. Without it the request carries no vehicle info, no pelta
        // values and no shopId, because setShopId is called only inside this branch.
        PriviRaDetailModel priviRaDetailModel =
                ModelsManager.getInstance().getCurrentCar();
        if (priviRaDetailModel != null) {
            // Stays an empty list when the car has no properties; otherwise it holds the converted
            // properties.
            List propertyList = new ArrayList<>();
            if (!StringUtils.isListEmpty(priviRaDetailModel.getPropertyList())) {
                propertyList = CarPropertyUtil.convertProperties(priviRaDetailModel.getPropertyList());
            }

            VehicleInfo vehicleInfo = new VehicleInfo(null, priviRaDetailModel.getTID(),
                    priviRaDetailModel.getNian(), priviRaDetailModel.getPaiLiang(),
                    priviRaDetailModel.getVehicleID(), propertyList);
            promotionRequest.setVehicleInfo(vehicleInfo);
            // The special single value wins: when it is present the plain value is sent as an
            // empty string. Otherwise the plain value is sent and the special one is cleared. When
            // both are empty, neither setter is called.
            if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
                promotionRequest.setPeltaVik("");
                promotionRequest.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
            } else if (!TextUtils.isEmpty(priviRaDetailModel.getPeltaVikForSingle())) {
                promotionRequest.setPeltaVik(priviRaDetailModel.getPeltaVikForSingle());
                promotionRequest.setSpecialPeltaVik("");
            }
            promotionRequest.setShopId(shopId);
        }
        // 请求数据
        requestPromotionData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Runs only from showOldPromotion, so this title and the adapter belong to the legacy list
        // form.
        if (tvPromotionTitle != null) {
            tvPromotionTitle.setText("优惠");
        }
        // 适配器布局配置
        MultiTypeSupport<TirePromotionsBean> resolver = TireInfoPromotionDialogFragment::getItemLayout;
        // The resolver hands each row to getItemLayout, so a row's layoutType decides its layout.
        // The layout manager gives a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        if (rvPromotionCoupons != null) {
            rvPromotionCoupons.setLayoutManager(layoutManager);
        }
        // The adapter receives the title taken from the legacy promotion info, so it is built only
        // after showOldPromotion has set that title.
        adapter = new TirePromotionAdapter(context, resolver, title, pid);
        adapter.setOnLoadMoreListener(
                () -> {
                });
        // Only coupons not yet taken start a claim. The adapter position is passed on to the
        // presenter, and the host gets the rule id at once, before the server answers.
        adapter.setOnCouponClickListener(
                (couponInfo, position) -> {
                    if (couponInfo != null && !couponInfo.isGet()) {
                        presenter.useCoupon(position, couponInfo.getRuleId());
                        if (actionListener != null) {
                            actionListener.onRuleApplied(couponInfo.getRuleId());
                        }
                    }
                });
        if (rvPromotionCoupons != null) {
            rvPromotionCoupons.setAdapter(adapter);
        }
        // 设置数据
        if (promotionList != null && !promotionList.isEmpty()) {
            // An empty legacy list leaves the adapter without data rather than clearing it.
            adapter.setData(promotionList);
        }
    }

    /**
     * A null listener is allowed; every call site checks for null before notifying.
     */
    public void setActionListener(OnPromotionActionListener
                                          actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * For hosts that only track taken coupons: the claimed rule id is passed on, refreshes are not.
     */
    public void setOnTakeCouponListener(PromotionDialogFragment.CouponClickListener listener) {
        // Passing null clears the listener. Otherwise the claimed rule id is forwarded to
        // onCouponClicked.
        setActionListener(listener == null ? null : new OnPromotionActionListener() {
            @Override
            public void onRuleApplied(String ruleId) {
                listener.onCouponClicked(ruleId);
            }

            @Override
            public void onRefresh() {
                // The host does not reload on refresh.
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Forwards the click to the analytics auto-track helper; no other click handling happens
        // here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setPromotionInfo(List<PromotionInfo> promotionInfos) {
    }

    @Override
    public void setCouponList(List<CouponBean> couponBeans) {
    }

    /**
     * Called with the server's answer to a claim. A null result is ignored. Otherwise the message
     * is shown, the whole promotion query is repeated so every section is rebuilt, and then the
     * host's onRefresh runs. The position argument is not read here.
     */
    @Override
    public void getCouponResult(int position, BaseBean baseBean) {
        if (baseBean == null) return;
        NotifyMsgHelper.showMessage(context, baseBean.getMessage(), true);
        // 请求数据
        requestPromotionData();
        if (actionListener != null) {
            actionListener.onRefresh();
        }
    }

    private void requestPromotionData() {
        // A non-empty module list selects the module-based form; without it, legacy info selects
        // the list form. A response with neither, or a null response, dismisses the dialog.
        presenter.queryTirePromotionCoupons(promotionRequest, new
                ResultCallback2<TirePromotionCouponNewInfo>() {
                    @Override
                    public void onSuccess(TirePromotionCouponNewInfo bean) {
                        if (bean != null) {
                            if (bean.getProductPromotionModuleInfos() != null && bean.getProductPromotionModuleInfos().size() > 0) {//新版
                                showProductPromotions(bean.getProductPromotionModuleInfos());
                            } else if (bean.getOldPromotionInfo() != null) {//老版
                                showOldPromotion(bean.getOldPromotionInfo());
                            } else {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * Walks the modules in server order and matches each module code against four fixed codes.
     * Modules with missing content, empty lists or unknown codes are skipped. Each section clears
     * its container before adding rows, so a re-render after a claim does not duplicate them.
     */
    private void showProductPromotions(List<TirePromotionProductPromotionModuleInfos> moduleInfosList) {
        if (tvPromotionTitle != null) {
            tvPromotionTitle.setText("优惠明细");
        }
        if (svNewPromotionLayout != null) {
            svNewPromotionLayout.setVisibility(View.VISIBLE);
            // The RecyclerView is hidden here without a null check of its own; only the scroll
            // view's binding is checked.
            rvPromotionCoupons.setVisibility(View.GONE);
            for (int a = 0; a < moduleInfosList.size(); a++) {
                TirePromotionProductPromotionModuleInfos moduleInfos = moduleInfosList.get(a);
                if (moduleInfos.getModuleCode().equals("tireDetailPromo_calcFormulaModule") && moduleInfos.getModuleContent() != null && moduleInfos.getModuleContent().getCalculationFormulaModuleInfo() != null) {
                    // 根据后台服务端参数显示老版综合折后价
                    rlPriceCalculate.setVisibility(View.VISIBLE);
                    // Price-formula analytics are reported only for this formula module, not for
                    // the promotion-details module handled further down.
                    updatePriceDetails(moduleInfos.getModuleContent().getCalculationFormulaModuleInfo());
                    final TirePromotionCalculationFormulaModuleInfo info = moduleInfos.getModuleContent().getCalculationFormulaModuleInfo();
                    // The take price is turned into text with String.valueOf, so 399.0 becomes
                    // "399.0"; a null price and a null unit both go through nullToEmpty.
                    thPriceLayoutView.setSalePrice(StringUtils.nullToEmpty(info.getTakePrice() == null ? null : String.valueOf(info.getTakePrice())), StringUtils.nullToEmpty(info.getUnitDesc()));
                    // 价格标签类型：1--黑卡 2--超级VIP 其他--普通描述
                    if (info.getIdentityType() == 1) {
                        // Identity type 1 or 2 picks a dedicated tag style for the take-price
                        // description; any other value gets the common description tag.
                        thPriceLayoutView.setBlackTag(StringUtils.nullToEmpty(info.getTakePriceDesc()));
                    } else if (info.getIdentityType() == 2) {
                        thPriceLayoutView.setSuperVipTag(StringUtils.nullToEmpty(info.getTakePriceDesc()));
                    } else {
                        thPriceLayoutView.setCommonDescTag(StringUtils.nullToEmpty(info.getTakePriceDesc()));
                    }
                    // 动态添加综合折后价计算公式
                    List<TirePromotionCalculationFormulaDetailInfos> formulaDetailInfos =
                            moduleInfos.getModuleContent().getCalculationFormulaModuleInfo().getCalculationFormulaDetailInfos();
                    // Each formula row becomes a TirePromotionPriceLayout given its index and the
                    // row count, added in list order after the old rows are removed.
                    if (formulaDetailInfos != null && formulaDetailInfos.size() > 0) {
                        llCalculatePriceFormula.setVisibility(View.VISIBLE);
                        llCalculatePriceFormula.removeAllViews();
                        for (int i = 0; i < formulaDetailInfos.size(); i++) {
                            TirePromotionPriceLayout priceLayout = new TirePromotionPriceLayout(context);
                            priceLayout.setData(i, formulaDetailInfos.size(), formulaDetailInfos.get(i));
                            llCalculatePriceFormula.addView(priceLayout);
                        }
                        // The trailing sign and quantity show only when both are usable; for
                        // example, quantity 4 with a non-null sign shows the sign text and "4",
                        // while quantity 0 hides all four calculate views.
                        if (info.getQuantity() > 0 && info.getCalculationSign() != null) {
                            tvCalculateLeft.setVisibility(View.VISIBLE);
                            tvCalculateRight1.setVisibility(View.VISIBLE);
                            tvCalculateRight2.setVisibility(View.VISIBLE);
                            tvCalculateRight2.setText(info.getCalculationSign());
                            tvCalculateRight3.setVisibility(View.VISIBLE);
                            tvCalculateRight3.setText(String.valueOf(info.getQuantity()));
                        } else {
                            tvCalculateLeft.setVisibility(View.GONE);
                            tvCalculateRight1.setVisibility(View.GONE);
                            tvCalculateRight2.setVisibility(View.GONE);
                            tvCalculateRight3.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty formula list hides only the formula container and leaves the
                        // four calculate views in their earlier state.
                        llCalculatePriceFormula.setVisibility(View.GONE);
                    }
                } else if (moduleInfos.getModuleCode().equals("tireDetailPromo_currentPromoModule")
                        && moduleInfos.getModuleContent() != null && moduleInfos.getModuleContent().getCurrentPromotionModuleInfos() != null && moduleInfos.getModuleContent().getCurrentPromotionModuleInfos().size() > 0) {
                    // 根据后台服务端参数显示当前使用优惠
                    List<TirePromotionsBean> currentPromotions = moduleInfos.getModuleContent().getCurrentPromotionModuleInfos();
                    // Rows follow list order: type 1 becomes a coupon row with a claim listener,
                    // and types 2, 4 and 5 become tag rows whose third argument is 0, 1 and 2.
                    // Null entries and other types are skipped.
                    rlCurrentUsePromotion.setVisibility(View.VISIBLE);
                    llCurrentUsePromotion.removeAllViews();
                    for (int b = 0; b < currentPromotions.size(); b++) {
                        if (currentPromotions.get(b) != null) {
                            if (currentPromotions.get(b).getType() == 1) {
                                TirePromotionUsedLayout tirePromotionCouponLayout = new TirePromotionUsedLayout(context);
                                tirePromotionCouponLayout.setCouponData(currentPromotions.get(b).getCouponInfo(), pid);
                                tirePromotionCouponLayout.setCouponGetListener(new TirePromotionUsedLayout.CouponGetListener() {
                                    @Override
                                    public void onCouponClick(PromotionInfo couponInfo) {
                                        if (couponInfo != null && !couponInfo.isGet()) {
                                            // Passes position 0 because this row is not part of
                                            // the adapter list; getCouponResult does not use the
                                            // position.
                                            presenter.useCoupon(0, couponInfo.getRuleId());
                                            if (actionListener != null) {
                                                actionListener.onRuleApplied(couponInfo.getRuleId());
                                            }
                                        }
                                    }
                                });
                                llCurrentUsePromotion.addView(tirePromotionCouponLayout);
                            } else if (currentPromotions.get(b).getType() == 2) {
                                TirePromotionUsedLayout tirePromotionOtherPromotionLayout = new TirePromotionUsedLayout(context);
                                tirePromotionOtherPromotionLayout.setData(currentPromotions.get(b).getPromotionTag(), pid, 0);
                                llCurrentUsePromotion.addView(tirePromotionOtherPromotionLayout);
                            } else if (currentPromotions.get(b).getType() == 4) {
                                TirePromotionUsedLayout tirePromotionOtherPromotionLayout = new TirePromotionUsedLayout(context);
                                tirePromotionOtherPromotionLayout.setData(currentPromotions.get(b).getPromotionTag(), pid, 1);
                                llCurrentUsePromotion.addView(tirePromotionOtherPromotionLayout);
                            } else if (currentPromotions.get(b).getType() == 5) {
                                TirePromotionUsedLayout tirePromotionOtherPromotionLayout = new TirePromotionUsedLayout(context);
                                tirePromotionOtherPromotionLayout.setData(currentPromotions.get(b).getPromotionTag(), pid, 2);
                                llCurrentUsePromotion.addView(tirePromotionOtherPromotionLayout);
                            }
                        }
                    }
                } else if (moduleInfos.getModuleCode().equals("tireDetailPromo_otherPromoModule")
                        && moduleInfos.getModuleContent() != null && moduleInfos.getModuleContent().getOtherPromotionModuleInfos() != null && moduleInfos.getModuleContent().getOtherPromotionModuleInfos().size() > 0) {
                    // 根据后台服务端参数显示其他优惠
                    List<TirePromotionsBean> otherPromotions = moduleInfos.getModuleContent().getOtherPromotionModuleInfos();
                    // The exposure event for the other offers fires each time this module renders,
                    // including the re-render after a claim.
                    llOtherPromotion.setVisibility(View.VISIBLE);
                    llOtherPromotionItem.removeAllViews();
                    // 埋点曝光可领取优惠券
                    if (otherPromotions != null && otherPromotions.size() > 0) {
                        TireTrackReport.showPromotionList(pid, otherPromotions);
                    }
                    for (int c = 0; c < otherPromotions.size(); c++) {
                        if (otherPromotions.get(c) != null) {
                            // Type 1 becomes a claimable coupon row; types 2, 3 and 69 become
                            // promotion-tag rows. Null entries and any other type are dropped.
                            if (otherPromotions.get(c).getType() == 1) {
                                TirePromotionCouponLayout tirePromotionCouponLayout = new TirePromotionCouponLayout(context);
                                tirePromotionCouponLayout.setData(otherPromotions.get(c).getCouponInfo(), pid);
                                tirePromotionCouponLayout.setCouponGetListener(new TirePromotionUsedLayout.CouponGetListener() {
                                    @Override
                                    public void onCouponClick(PromotionInfo couponInfo) {
                                        if (couponInfo != null && !couponInfo.isGet()) {
                                            presenter.useCoupon(0, couponInfo.getRuleId());
                                            if (actionListener != null) {
                                                actionListener.onRuleApplied(couponInfo.getRuleId());
                                            }
                                        }
                                    }
                                });
                                llOtherPromotionItem.addView(tirePromotionCouponLayout);
                            } else if (otherPromotions.get(c).getType() == 2 || otherPromotions.get(c).getType() == 3 || otherPromotions.get(c).getType() == 69) {
                                TirePromotionOtherPromotionLayout tirePromotionOtherPromotionLayout = new TirePromotionOtherPromotionLayout(context);
                                tirePromotionOtherPromotionLayout.setData(otherPromotions.get(c).getPromotionTag(), pid);
                                llOtherPromotionItem.addView(tirePromotionOtherPromotionLayout);
                            }
                        }
                    }
                } else if (moduleInfos.getModuleCode().equals("tireDetailPromo_promotionDetailsModule")
                        && moduleInfos.getModuleContent() != null && moduleInfos.getModuleContent().getCalculationFormulaModuleInfo() != null) {
                    // 根据后台服务端参数显示新版综合折后价
                    rlPriceCalculateNew.setVisibility(View.VISIBLE);
                    // The new details module clears the price view's tag by passing null and shows
                    // the take-price description in its own text view, and only when that
                    // description is not null.
                    final TirePromotionCalculationFormulaModuleInfo info = moduleInfos.getModuleContent().getCalculationFormulaModuleInfo();
                    thPriceLayoutViewNew.setSalePrice(StringUtils.nullToEmpty(info.getTakePrice() == null ? null : String.valueOf(info.getTakePrice())), StringUtils.nullToEmpty(info.getUnitDesc()));
                    thPriceLayoutViewNew.setCommonDescTag(null);
                    if (info.getTakePriceDesc() != null) {
                        tvTakePriceDesc.setText(StringUtils.nullToEmpty(info.getTakePriceDesc()));
                        tvTakePriceDesc.setVisibility(View.VISIBLE);
                    } else {
                        tvTakePriceDesc.setVisibility(View.GONE);
                    }
                    // 动态添加综合折后价计算公式
                    List<TirePromotionCalculationFormulaDetailInfos> formulaDetailInfos =
                            moduleInfos.getModuleContent().getCalculationFormulaModuleInfo().getCalculationFormulaDetailInfos();
                    if (formulaDetailInfos != null && formulaDetailInfos.size() > 0) {
                        llCalculatePriceFormulaNew.setVisibility(View.VISIBLE);
                        llCalculatePriceFormulaNew.removeAllViews();
                        for (int i = 0; i < formulaDetailInfos.size(); i++) {
                            TirePromotionPriceNewLayout priceLayout = new TirePromotionPriceNewLayout(context);
                            // Each row gets the pid, its index and the row count, and its coupon
                            // clicks go through the same claim flow as the other sections.
                            priceLayout.setData(pid, i, formulaDetailInfos.size(), formulaDetailInfos.get(i));
                            priceLayout.setCouponGetListener(new TirePromotionUsedLayout.CouponGetListener() {
                                @Override
                                public void onCouponClick(PromotionInfo couponInfo) {
                                    if (couponInfo != null && !couponInfo.isGet()) {
                                        presenter.useCoupon(0, couponInfo.getRuleId());
                                        if (actionListener != null) {
                                            actionListener.onRuleApplied(couponInfo.getRuleId());
                                        }
                                    }
                                }
                            });
                            llCalculatePriceFormulaNew.addView(priceLayout);
                        }
                    } else {
                        llCalculatePriceFormulaNew.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The scroll view is unbound, so nothing can be drawn.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Flattens the legacy info into promotionList. For example, one current promotion plus others
     * of type 1, type 3 with an empty description, and type 2 gives four rows: current (1), header
     * (5), coupon (2) and activity (3).
     */
    private void showOldPromotion(TirePromotionOldPromotionInfo promotionInfo) {
        // A fresh list on each call keeps a refresh from appending to the earlier rows.
        promotionList = new ArrayList<>();
        if(svNewPromotionLayout!=null){
            svNewPromotionLayout.setVisibility(View.GONE);
            // The RecyclerView is made visible without a null check of its own; only the scroll
            // view's binding is checked.
            rvPromotionCoupons.setVisibility(View.VISIBLE);
        }else{
            dismissAllowingStateLoss();
            return;
        }
        currentPromotions = promotionInfo.getCurrentPromotions();
        otherPromotions = promotionInfo.getOtherPromotions();
        title = promotionInfo.getTitle();
        // Only one or two current promotions produce a row; a count of 0 or 3, for example, adds
        // nothing for that section.
        switch (currentPromotions.size()) {
            case 1:
                if (currentPromotions.get(0) != null) {
                    // Sets the layout type directly on the response bean and adds that same bean
                    // to the list.
                    currentPromotions.get(0).setLayoutType(1);
                    promotionList.add(currentPromotions.get(0));
                }
                break;
            case 2:
                // Two current promotions merge into one row: a type 1 entry supplies the coupon
                // and any other type supplies the tag. If both entries share a kind, the later one
                // wins.
                TirePromotionsBean bean = new TirePromotionsBean();
                for (int a = 0; a < currentPromotions.size(); a++) {
                    if (currentPromotions.get(a) != null) {
                        if (currentPromotions.get(a).getType() == 1) {
                            bean.setCouponInfo(currentPromotions.get(a).getCouponInfo());
                        } else {
                            bean.setPromotionTag(currentPromotions.get(a).getPromotionTag());
                        }
                    }
                }
                bean.setLayoutType(1);
                promotionList.add(bean);
                break;
            default:
                break;
        }
        if (otherPromotions.size() > 0) {
            // This header row carries only layout type 5 and no promotion data.
            TirePromotionsBean title = new TirePromotionsBean();
            title.setLayoutType(5);
            promotionList.add(title);

            for (int i = 0; i < otherPromotions.size(); i++) {
                TirePromotionsBean bean = otherPromotions.get(i);
                if (bean != null) {
                    if (bean.getType() == 1) {
                        bean.setLayoutType(2);
                        promotionList.add(bean);
                    } else if (bean.getType() == 2) {
                        bean.setLayoutType(3);
                        promotionList.add(bean);
                    } else if (bean.getType() == 3 && !TextUtils.isEmpty(bean.getPromotionTag().getDescription())) {
                        bean.setLayoutType(4);
                        promotionList.add(bean);
                    }
                }
            }
        }
        // 初始化View
        initView();
    }

    /**
     * 上报价格计算公式相关埋点
     */
    private void updatePriceDetails(TirePromotionCalculationFormulaModuleInfo calculationFormulaModuleInfo) {
        // The first formula row's price is reported as the initial price, and names are collected
        // from rows whose name is not null. For example, names null, "A" and "B" give ["A", "B"].
        // The take price and description may be null when passed on.
        ArrayList<String> promotionNameList = new ArrayList<>();
        Double initialPrice = null;
        if (calculationFormulaModuleInfo.getCalculationFormulaDetailInfos() != null && calculationFormulaModuleInfo.getCalculationFormulaDetailInfos().size() > 0) {
            List<TirePromotionCalculationFormulaDetailInfos> formulaDetailInfos =
                    calculationFormulaModuleInfo.getCalculationFormulaDetailInfos();
            initialPrice = formulaDetailInfos.get(0).getPrice();
            for (int j = 0; j < formulaDetailInfos.size(); j++) {
                if (formulaDetailInfos.get(j).getPromotionName() != null) {
                    promotionNameList.add(formulaDetailInfos.get(j).getPromotionName());
                }
            }
        }
        Double price = null;
        if (calculationFormulaModuleInfo.getTakePrice() != null) {
            price = calculationFormulaModuleInfo.getTakePrice();
        }
        String takePriceDesc = null;
        if (calculationFormulaModuleInfo.getTakePriceDesc() != null) {
            takePriceDesc = calculationFormulaModuleInfo.getTakePriceDesc();
        }
        TireTrackReport.showPriceFormula(pid, activityId, promotionNameList, activityType, takePriceDesc, initialPrice, price);
    }

    /**
     * Maps layoutType 1 to 5 to its row layout. Any other value, such as the int default 0 on
     * beans that showOldPromotion never set, falls back to item_default. The position is not used.
     */
    private static int getItemLayout(TirePromotionsBean data, int position) {
        switch (data.getLayoutType()) {
            case 1:
                return R.layout.item_tire_promotion_coupon_activity;
            case 2:
                return R.layout.item_tire_promotion_coupon;
            case 3:
                return R.layout.item_tire_promption_activity;
            case 4:
                return R.layout.item_tire_promotion_slogan;
            case 5:
                return R.layout.item_tire_other_offer_title;
            default:
                return R.layout.item_default;
        }
    }

    /**
     * onRuleApplied fires as soon as a coupon that is not yet taken is clicked, with its rule id.
     * onRefresh fires after a non-null claim result has started the re-query.
     */
    public interface OnPromotionActionListener {
        void onRuleApplied(String ruleId);

        void onRefresh();
    }
}
