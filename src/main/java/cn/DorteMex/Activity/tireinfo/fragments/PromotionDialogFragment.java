/*
 * Shows a bottom-sheet dialog that lists a tire's promotion tags and, if asked, its claimable
 * coupons in one RecyclerView. initData reads the arguments packed by newInstance and may ask the
 * coupon presenter for promotion info. The presenter answers through the CouponView callbacks
 * showPromotions and showResult. Each entry is a PromotionCouponData whose type, 1 for a tag and 2
 * for a coupon, picks its row layout. The shared couponData list is what every build and every
 * update hands to the adapter. Claims go through fetchCouponRule with either a row position or -2
 * for the image layer.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.util.TrackUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.Coupon.presenter.CouponPresenterImpl;
import cn.DorteMex.Activity.Coupon.presenter.CouponPresenter;
import cn.DorteMex.Activity.Coupon.view.CouponView;
import cn.DorteMex.Activity.tireinfo.adapter.PromotionCouponAdapter;
import cn.DorteMex.Activity.tireinfo.common.MultiTypeSupport;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.PriceSelector;
import cn.DorteMex.domain.tireInfo.PromotionCouponData;
import cn.DorteMex.domain.tireInfo.PromotionTag;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the CouponView of its own CouponPresenterImpl, so presenter results come back to
 * the overrides below.
 */
public class PromotionDialogFragment extends BaseRxV4DialogFragment implements CouponView {
    private static final String TAG = "PromotionDialogFragment";
    @BindView(R.id.rv_promotion_coupons)
    RecyclerView rvPromotionCoupons;
    @BindView(R.id.tv_promotion_title)
    TextView tvPromotionTitle;

    private Unbinder unbinder;

    private String pid;//轮胎pid
    //优惠券
    private CouponPresenter couponPresenter;
    /**
     * The adapter is given this same list, so a row position reported by the adapter is an index
     * into it, and showResult relies on that.
     */
    private List<PromotionCouponData> couponData;
    private PromotionCouponAdapter adapter;

    //促销信息
    private List<UnityTagsBean> unityTags;//促销标签
    private PromotionTag promotionTag;//弹层促销
    private boolean showCoupons; //是否显示优惠券
    //价格选择数据
    private List<PriceSelector> priceSelectors;

    /**
     * Reads the arguments under the keys newInstance writes. With no Bundle it returns before
     * creating the presenter and the list, so initView and the callbacks depend on arguments being
     * set, which newInstance always does.
     */
    private void initData() {
        if (getArguments() == null) {
            return;
        }
        pid = getArguments().getString("pid");
        // The lists come back as the Serializable objects newInstance stored, so this cast to List
        // is unchecked.
        unityTags = (List<UnityTagsBean>) getArguments().getSerializable("unityTags");
        promotionTag = (PromotionTag) getArguments().getSerializable("promotionTag");
        showCoupons = getArguments().getBoolean("showCoupons");
        priceSelectors = (List<PriceSelector>) getArguments().getSerializable("priceSelectors");
        // Created before any request, so both the coupon click handler and showPromotionLayer can
        // use it.
        couponPresenter = new CouponPresenterImpl(this, this);
        couponData = new ArrayList<>();

        // Coupons are fetched only when asked for and a pid exists. The result arrives in
        // showPromotions, which then builds the whole list, tags included.
        if (showCoupons && !TextUtils.isEmpty(pid)) {
            couponPresenter.loadPromotionInfo(pid, priceSelectors);
        }

    }

    /**
     * Must run after initData, because it reads unityTags, showCoupons, pid and couponData, which
     * initData sets.
     */
    private void initView() {
        tvPromotionTitle.setText("促销");
        tvPromotionTitle.getPaint().setFakeBoldText(true);
        // Maps each entry's type to a row layout: 1 gives the promotion info row, 2 the coupon
        // row, and any other value the default row.
        MultiTypeSupport<PromotionCouponData> layoutProvider = (item, position) -> {
            int resId;
            switch (item.getType()) {
                case 1:
                    resId = R.layout.item_promotion_dialog_info;
                    break;
                case 2:
                    resId = R.layout.item_coupon_info;
                    break;
                default:
                    resId = R.layout.item_default;
                    break;
            }
            return resId;
        };


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvPromotionCoupons.setLayoutManager(linearLayoutManager);
        adapter = new PromotionCouponAdapter(context, layoutProvider);
        // Tapping a promotion row opens the image layer for promotionTag. Nothing opens when no
        // tag was passed.
        adapter.setPromotionClickListener(new PromotionCouponAdapter.OnPromotionClickListener() {
            @Override
            public void onPromotionClick() {
                showPromotionLayer();
            }
        });

        adapter.setCouponGetClickListener(new PromotionCouponAdapter.OnCouponGetClickListener() {
            @Override
            public void onCouponGet(PromotionInfo couponBean, int position) {
                // Only unclaimed coupons send a request. The row position goes along so
                // showResult can update that same entry in couponData.
                if (couponBean != null) {
                    if (!couponBean.isGet()) {
                        TrackUtil.reportClickElementId("coupon_get_btn");
                        couponPresenter.fetchCouponRule(position, couponBean.getRuleId());
                        // The outside listener only receives the rule id, at the time of the tap,
                        // and never learns whether the claim succeeded.
                        if (couponClickListener != null)
                            couponClickListener.onCouponClicked(couponBean.getRuleId());
                    }
                }
            }
        });

        rvPromotionCoupons.setAdapter(adapter);

        // Without coupons or without a pid the list is built here from the tags alone. When
        // coupons are fetched, showPromotions builds it instead, so the tags are never added twice.
        if (!showCoupons || TextUtils.isEmpty(pid)) {
            if (unityTags != null && !unityTags.isEmpty()) {
                for (int i = 0; i < unityTags.size(); i++) {
                    PromotionCouponData data = new PromotionCouponData();
                    data.setType(1);
                    data.setUnityTagsBean(unityTags.get(i));
                    // Only the first tag row shows the section title. For example, three tags give
                    // rows 0, 1 and 2 the flags true, false and false.
                    data.setShowTitle(i == 0);
                    couponData.add(data);
                }
            }

            // With no tags, setData is never called and the list stays empty.
            if (couponData != null && !couponData.isEmpty())
                adapter.setData(couponData);
        }


    }

    /**
     * Packs every input into the arguments Bundle so it survives fragment recreation. The two
     * lists must really be Serializable at runtime, since the cast throws ClassCastException
     * otherwise.
     */
    public static PromotionDialogFragment newInstance(String pid, List<UnityTagsBean> unityTags, PromotionTag promotionTag, boolean showCoupons, List<PriceSelector> priceSelectors) {
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        bundle.putSerializable("unityTags", (Serializable) unityTags);
        bundle.putBoolean("showCoupons", showCoupons);
        bundle.putSerializable("promotionTag", promotionTag);
        bundle.putSerializable("priceSelectors", (Serializable) priceSelectors);
        PromotionDialogFragment fragment = new PromotionDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Shows an image layer for promotionTag that cannot be cancelled. The click listener is built
     * with 1 when buttonType is 0 and with 2 otherwise. Only a nonzero buttonType sends a claim
     * request for the tag's getRuleId.
     */
    private void showPromotionLayer() {
        if (promotionTag != null) {
            int buttonType = promotionTag.getButtonType();
            new SingleImageDialog.Builder(context, SingleImageDialog.STYLE_B)
                    .setImageUrl(promotionTag.getImage())
                    .setActivityId(promotionTag.getActivityId())
                    .setCancelable(false)
                    .setOnImageClickListener(new OnPopLayerImageClickListener(buttonType == 0 ? 1 : 2) {
                        @Override
                        public void onClick(View v) {
                            if (promotionTag.getButtonType() != 0) {
                                // -2 is not a row index. It tells showResult that the
                                // request came from the layer, so no list row is touched.
                                couponPresenter.fetchCouponRule(-2, promotionTag.getGetRuleId());
                            }
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show();
        }
    }

    /**
     * Appends tag rows first, then coupon rows, to couponData, and hands the whole list to the
     * adapter. Each group marks only its own first row for a title. For example, two tags and two
     * coupons give tag(title), tag, coupon(title), coupon.
     */
    @Override
    public void showPromotions(List<PromotionInfo> coupons) {
        if (unityTags != null && !unityTags.isEmpty()) {
            for (int i = 0; i < unityTags.size(); i++) {
                PromotionCouponData data = new PromotionCouponData();
                data.setType(1);
                data.setUnityTagsBean(unityTags.get(i));
                data.setShowTitle(i == 0);
                couponData.add(data);
            }
        }
        if (coupons != null && !coupons.isEmpty()) {
            for (int i = 0; i < coupons.size(); i++) {
                PromotionCouponData data = new PromotionCouponData();
                data.setType(2);
                data.setCouponBean(coupons.get(i));
                data.setShowTitle(i == 0);
                couponData.add(data);
            }
        }

        if (couponData != null && !couponData.isEmpty())
            adapter.setData(couponData);
    }

    /**
     * Required by CouponView. Coupons for this dialog arrive as PromotionInfo through
     * showPromotions instead.
     */
    @Override
    public void showCoupons(List<CouponBean> data) {

    }

    @Override
    public void showResult(int postion, BaseBean data) {
        if (promotionTag != null && postion == -2) {
            NotifyMsgHelper.showMessage(context, data.getMessage(), true);
            return;
        }

        // Null data shows nothing. Otherwise the position must be below couponData.size(): with 4
        // rows, position 3 updates the last row and position 4 is ignored.
        if (data != null && couponData != null && postion < couponData.size()) {
            PromotionCouponData foundCoupon = couponData.get(postion);
            if (foundCoupon != null && foundCoupon.getCouponBean() != null) {
                // The claimed flag follows isSuccessful. A failed claim marks the coupon
                // unclaimed, so its button sends a request again on the next tap. The whole list
                // is then re-sent to redraw it.
                foundCoupon.getCouponBean().setGet(data.isSuccessful());
                adapter.setData(couponData);
            }

            // The server message is shown whether or not the row held a coupon.
            NotifyMsgHelper.showMessage(context, data.getMessage(), true);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.coupons_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.coupons_close) {
            // dismissAllowingStateLoss lets the close button work even after the host's state has
            // been saved.
            dismissAllowingStateLoss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to come before any content is added, which is why the window is set
        // up here before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Anchors the dialog to the bottom edge, centred horizontally, and gives it the
        // ActionSheetDialogAnimation style.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        View rootView = inflater.inflate(R.layout.widget_promotions_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than earlier so the views bound in onCreateView exist before initView
        // uses them.
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind throws IllegalStateException in the
        // binding class.
        unbinder.unbind();
    }


    /**
     * Optional. When unset, coupon taps still send the request but notify no one.
     */
    private CouponClickListener couponClickListener;

    public interface CouponClickListener {
        void onCouponClicked(String ruleId);
    }

    public void setCouponClickListener(CouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // Sizes the window to the full screen width and 80% of the screen height, taken from
            // ScreenUtil. For example, 2000 px tall gives 1600 px.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.8));
        }
        super.onResume();
    }
}
