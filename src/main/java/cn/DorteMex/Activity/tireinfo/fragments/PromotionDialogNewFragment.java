/*
 * Shows a bottom-sheet dialog with a tire's promotion summary and its gift list, both taken from
 * arguments packed by newInstance. initView styles the promotion row, and then initData fills it
 * and the gift ListView, hiding a section when its data is absent. Tapping the promotion row opens
 * an image layer whose click may claim a coupon through CommentPresenter. When no user id is
 * stored, it sends the user to login first. Tapping a gift logs a tracking event and opens the
 * product parameter detail screen.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapterNew;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.ProductParameterDetailActivity;
import cn.DorteMex.Activity.tireinfo.mvp.presenter.CommentPresenter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TirePromotionBean;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.iconfont.IconFontTextView;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class PromotionDialogNewFragment extends BaseRxV4DialogFragment {
    private static final String TAG = "PromotionDialogFragment";
    /***促销信息*/
    private static final String TIRE_PROMOTION_KEY = "tirePromotion";
    /***赠品信息*/
    private static final String TIRE_GIFTS_KEY = "tireGifts";

    /***不显示的赠品*/
    private static final String BX_TUHU_LTX_PID = "BX-TUHU-LTX";

    @BindView(R.id.tv_promotion_right)
    IconFontTextView tvPromotionRight;
    @BindView(R.id.ll_tire_info_fragment_promotion)
    RelativeLayout mLlTirePromotion;
    @BindView(R.id.tv_tire_promotion_describe)
    TextView mTvTirePromotionDes;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.lv_gifts)
    ListView mLvGiftsLayout;
    @BindView(R.id.ll_gifts_root)
    LinearLayout mLlGiftsLayoutRoot;


    private Unbinder unbinder;

    /***促销信息*/
    private TirePromotionBean tirePromotion;
    /**
     * These three values are used only by trackGiftClick, where the two ids are joined into the
     * PID field.
     */
    private String productId;
    private String variantId;
    private String previousClassName;

    /**
     * Created in initData, so requestCoupon can work only after initData has run with arguments
     * present.
     */
    private CommentPresenter presenter;

    /**
     * Reads the arguments and fills the views directly, so it must run after ButterKnife binding.
     * A missing Bundle leaves every view as the layout defines it.
     */
    private void initData() {
        if (getArguments() == null) {
            return;
        }
        presenter = new CommentPresenter(context);
        productId = getArguments().getString("productId");
        variantId = getArguments().getString("variantId");
        previousClassName = getArguments().getString("previousClassName");
        inHub = getArguments().getBoolean("inHub", false);
        tirePromotion = (TirePromotionBean) getArguments().getSerializable(TIRE_PROMOTION_KEY);
        // With a promotion, the row is shown and its text is restyled to 14sp in #333333, with 6dp
        // and 12dp side margins. Without one, the row keeps the visibility set in the layout.
        if (tirePromotion != null) {
            mLlTirePromotion.setVisibility(View.VISIBLE);
            mTvTirePromotionDes.setText(tirePromotion.getActivityName());
            mTvTirePromotionDes.setTextSize(14);
            mTvTirePromotionDes.setTextColor(Color.parseColor("#333333"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTirePromotionDes.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(context, 6), 0, DensityUtil.dp2px(context, 12), 0);
            mTvTirePromotionDes.setLayoutParams(layoutParams);
            tvPromotionRight.setVisibility(View.VISIBLE);
        }

        TireGiftsData mGifts = (TireGiftsData) getArguments().getSerializable(TIRE_GIFTS_KEY);
        // With no gifts argument, the gift section keeps its layout visibility. With a null or
        // empty gift list, it is hidden.
        if (mGifts != null) {
            List<Gifts> data = mGifts.getGiftList();
            if (data == null || data.isEmpty()) {
                mLlGiftsLayoutRoot.setVisibility(View.GONE);
            } else {
                mLlGiftsLayoutRoot.setVisibility(View.VISIBLE);
                mLlGiftsLayoutRoot.setPadding(DensityUtil.dp2px(context, 16), 0, 0, 0);
                showGifts(data);
            }
            // The 16dp left and bottom padding is added to the promotion row only when a gifts
            // argument exists and the row is visible.
            if (mLlTirePromotion.getVisibility() == View.VISIBLE) {
                mLlTirePromotion.setPadding(DensityUtil.dp2px(context, 16), 0, 0, DensityUtil.dp2px(context, 16));
            }
        }
    }

    /**
     * Runs before initData in onViewCreated. initData may later change the promotion row's
     * padding, but not this background.
     */
    private void initView() {
        mLlTirePromotion.setBackgroundColor(Color.WHITE);
        viewLine.setVisibility(View.GONE);
    }

    /**
     * Without a stored user id, it opens LoginActivity and drops the claim, so the user must tap
     * again after logging in. An empty rule id also returns without a request.
     */
    private void requestCoupon(String ruleId) {
        String userId = UserUtil.getInstance().getUserId(context);
        if (TextUtils.isEmpty(userId)) {
            //登录
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }

        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        // The observer turns the outcome into a message: a fixed success text, the server's
        // message on refusal, or a fixed failure text on error.
        presenter.receiveCoupon(this, userId, ruleId, new MaybeObserver<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseBean value) {
                // A null response shows nothing to the user.
                if (value != null) {
                    if (value.isSuccessful()) {
                        NotifyMsgHelper.showMessage(context, "领券成功", false);
                    } else {
                        String msg = value.getMessage();
                        NotifyMsgHelper.showMessage(context, msg, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error shows the fixed failure text, never the error's own message.
                NotifyMsgHelper.showMessage(context, "领券失败", false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * All six values go into the Bundle so the dialog can be recreated. inHub reads back as false
     * if it is ever missing.
     */
    public static PromotionDialogNewFragment newInstance(TirePromotionBean promotionBean, TireGiftsData gifts,
                                                         String productId, String variantId, boolean inHub, String previousClassName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TIRE_PROMOTION_KEY, promotionBean);
        bundle.putSerializable(TIRE_GIFTS_KEY, gifts);
        bundle.putString("productId", productId);
        bundle.putString("variantId", variantId);
        bundle.putString("previousClassName", previousClassName);
        bundle.putBoolean("inHub", inHub);
        PromotionDialogNewFragment fragment = new PromotionDialogNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in initData before showGifts runs, so the filtering and the adapter type both see the
     * value passed in.
     */
    private boolean inHub;

    private void showGifts(List<Gifts> giftsList) {
        // In hub mode every gift is kept. Otherwise, gifts whose pid equals BX_TUHU_LTX_PID, or
        // that value followed by "|", are removed from the argument's own list through the
        // iterator, so the loop keeps working after a removal.
        if (!inHub) {
            Iterator<Gifts> iterator = giftsList.iterator();
            while (iterator.hasNext()) {
                Gifts gifts = iterator.next();
                if (gifts != null) {
                    String PID = gifts.getPid();
                    if (!TextUtils.isEmpty(PID) && (TextUtils.equals(BX_TUHU_LTX_PID, PID) || TextUtils.equals(BX_TUHU_LTX_PID + "|", PID))) {
                        iterator.remove();
                    }
                }
            }
        }
        ProductGiftsAdapterNew adapter = new ProductGiftsAdapterNew(context, giftsList);
        // The adapter type is 2 in hub mode and 1 otherwise.
        adapter.setType(inHub ? 2 : 1);
        adapter.setShowDialog(true);
        // Every gift tap logs the same keyword and opens the detail screen with DetailType 1,
        // whichever gift was tapped.
        adapter.setOnGiftsItemClickListener(new ProductGiftsAdapterNew.GiftsClickListener() {
            @Override
            public void onGiftsItemClick(Gifts gifts) {
                trackGiftClick("轮胎险");
                Intent intent = new Intent(context, ProductParameterDetailActivity.class);
                intent.putExtra("DetailType", 1);
                context.startActivity(intent);
            }
        });
        mLvGiftsLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    /**
     * Shows an image layer for tirePromotion that cannot be cancelled. The listener gets 1 for
     * buttonType 0 and 2 otherwise, and only a nonzero buttonType claims through requestCoupon,
     * which may send the user to login first.
     */
    private void showLayerDialog() {
        if (tirePromotion != null) {
            int buttonType = tirePromotion.getButtonType();
            new SingleImageDialog.Builder(context, SingleImageDialog.STYLE_B)
                    .setImageUrl(tirePromotion.getLayerImage())
                    .setActivityId(tirePromotion.getActivityId())
                    .setCancelable(false)
                    .setOnImageClickListener(new OnPopLayerImageClickListener(buttonType == 0 ? 1 : 2) {
                        @Override
                        public void onClick(View v) {
                            if (tirePromotion.getButtonType() != 0) {
                                requestCoupon(tirePromotion.getGetRuleId());
                            }
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before inflation because requestFeature must come before content is
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        View rootView = inflater.inflate(R.layout.widget_promotions_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first here, and both methods rely on views bound in onCreateView.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.coupons_close, R.id.ll_tire_info_fragment_promotion})
    public void onViewClicked(View view) {
        // The promotion row opens the layer dialog. The close button dismisses, even after the
        // host's state is saved.
        switch (view.getId()) {
            case R.id.coupons_close:
                dismissAllowingStateLoss();
                break;
            case R.id.ll_tire_info_fragment_promotion:
                showLayerDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // Full width and 65% of the screen height. For example, 2000 px tall gives 1300 px.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.65));
        }
        super.onResume();
    }

    /**
     * Builds a JSON payload with PID set to productId and variantId joined by "|" (for example
     * "P1|V2"; a null id becomes the text null) and the click keyword. It logs the payload as a
     * GoodsDetail_click event along with previousClassName and the TireInfoUI page name.
     */
    private void trackGiftClick(String keyword) {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("PID", productId + "|" + variantId);
        mJsonObject.put("click", keyword);
        TrackerManager.getInstance().logEvent(null, previousClassName, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(mJsonObject));
    }


}
