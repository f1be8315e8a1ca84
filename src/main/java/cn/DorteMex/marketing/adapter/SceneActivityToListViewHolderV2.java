/*
 * Binds one PackContent coupon into a list row. initView looks up the child views once and
 * installs a countdown listener. bindData then fills the expiry text or timer, price, tag, rule
 * text, brand image, backgrounds and colors. It also wires the row and its action button to the
 * holder's PopupCouponClickListener. The click lambdas read the listener field when a click
 * happens, so a listener set after binding still receives later clicks.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.BaseCleanViewHolder;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import listener.PopupCouponClickListener;

/**
 * 活动到列表样式组件V2
 */
public class SceneActivityToListViewHolderV2 extends BaseCleanViewHolder<PackContent> {

    //价格标签
    private THDesignPriceLayoutView plDiscount;
    //品牌图片
    private ImageView iv_brand;
    //规则描述
    private THDesignTextView tvDiscountRuleName;
    //活动名称
    private THDesignTextView tvPromotionName;
    //到期时间描述
    private THDesignTextView tvTimeDone;
    //最高优惠标签
    private THDesignTextView tvTag;
    //倒计时组件
    private THDesignCountDownTimerView timerView;
    //底部栏
    private View bottomBar;
    //左侧ReLayout
    private ViewGroup rlLeft;
    //右侧ReLayout
    private ViewGroup rlRight;
    //分割线
    private View view_split;
    //底部按钮
    private THDesignTextView tvActionButton;
    //券点击事件监听
    private PopupCouponClickListener onPopupCouponClickListener;
    //券链接是否可跳转
    private boolean couponJumpSwitch;


    /**
     * The row is inflated against parent without attaching it, so the RecyclerView attaches it
     * later and the parent's layout params apply.
     */
    public SceneActivityToListViewHolderV2(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.layout_item_scene_activity_to_list_v2, parent, false));
    }

    @Override
    public void initView() {
        // bindData uses every field found here, so this lookup must have run before any bind.
        plDiscount = itemView.findViewById(R.id.pl_discount);
        iv_brand = itemView.findViewById(R.id.iv_brand);
        tvDiscountRuleName = itemView.findViewById(R.id.tv_rule_Name);
        tvPromotionName = itemView.findViewById(R.id.tv_promotion_name);
        tvTimeDone = itemView.findViewById(R.id.tv_time_done);
        tvTag = itemView.findViewById(R.id.tv_tag);
        timerView = itemView.findViewById(R.id.timer_view);
        bottomBar = itemView.findViewById(R.id.v_b3);
        rlLeft = itemView.findViewById(R.id.rl_left);
        rlRight = itemView.findViewById(R.id.rl_right);
        view_split = itemView.findViewById(R.id.view_split);
        tvActionButton = itemView.findViewById(R.id.tv_action_button);
        // Tick callbacks are ignored. Only the finish callback matters: it swaps the live
        // countdown for a grey expired notice.
        timerView.setListener(new THDesignCountDownTimerView.CountDownListener() {
            @Override
            public void onCountDown(int day, int hour, int min, int second) {

            }

            @Override
            public void onFinish() {
                // Only this callback changes bottomBar's visibility; bindData leaves it as it is.
                bottomBar.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.GONE);
                tvTimeDone.setVisibility(View.VISIBLE);
                tvTimeDone.setTextColor(ContextCompat.getColor(context, R.color.ued_blackblue5));
                tvTimeDone.setText("优惠券已过期");
            }
        });
    }

    public void setCouponJumpSwitch(boolean couponJumpSwitch) {
        this.couponJumpSwitch = couponJumpSwitch;
    }

    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    @Override
    public void bindData(PackContent couponBean) {
        // The single-argument bind always keeps the split line visible (isOnlyShowValue false).
        bindData(couponBean, false);
    }

    /**
     * A null bean returns at once and leaves the views showing whatever the previous bind put
     * there. isOnlyShowValue only controls the split line at the end.
     */
    public void bindData(PackContent couponBean, boolean isOnlyShowValue) {
        if (couponBean == null) {
            return;
        }
        // Stop any timer left from a previous bind before choosing how this coupon's expiry is
        // shown.
        timerView.setVisibility(View.GONE);
        timerView.stopTimer();
        //处理 倒计时逻辑
        //优惠劵有效期倒计时（不超过2天显示倒计时；2到7天显示剩余天数；其余显示即将到期）
        if (couponBean.getCouponValidCountDown() > 0) {
            //倒计时
            if (couponBean.getCouponValidCountDown() <= 2 * 86400000L) {//小于等于2天
                // One day is 86,400,000 ms, so the live timer is used up to 172,800,000 ms. For
                // example, 100,000,000 ms (about 27.8 hours) starts the timer with that value and
                // hides the text.
                timerView.setVisibility(View.VISIBLE);
                tvTimeDone.setVisibility(View.GONE);
                timerView.startTimer(couponBean.getCouponValidCountDown());
            } else if (couponBean.getCouponValidCountDown() > 2 * 86400000L //2天
                    && couponBean.getCouponValidCountDown() <= 7 * 86400000L) {//7天
                //剩余天数
                int day = (int) (couponBean.getCouponValidCountDown() / 86400000L);
                // Integer division truncates. For example, 302,400,000 ms (3.5 days) gives day =
                // 3, so the text becomes the countdown title followed by "3天".
                String title = couponBean.getCouponCountdownTitle() + day + "天";
                tvTimeDone.setVisibility(View.VISIBLE);
                tvTimeDone.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
                tvTimeDone.setText(title);
            } else {
                // More than 7 days left (over 604,800,000 ms) still shows the red "即将到期" text.
                tvTimeDone.setVisibility(View.VISIBLE);
                tvTimeDone.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
                tvTimeDone.setText("即将到期");
            }

        } else {
            // A zero or negative countdown falls here and shows the same red "即将到期" text, with the
            // timer hidden.
            timerView.setVisibility(View.GONE);
            tvTimeDone.setVisibility(View.VISIBLE);
            tvTimeDone.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
            tvTimeDone.setText("即将到期");
        }

        // Discount-type activities show the quota with the unit "折" and no currency symbol. Other
        // activities show the symbol and no unit.
        plDiscount.setSalePrice(couponBean.getPromotionQuota(), couponBean.isPromotionDiscountForActivity() ? "折" : "");
        plDiscount.setSalePriceSymbolShow(!couponBean.isPromotionDiscountForActivity());

        // The cast requires tvDiscountRuleName to sit in a RelativeLayout; any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvDiscountRuleName.getLayoutParams();

        // With both a tag and a threshold text there is no top margin; if either is missing, the
        // rule text gets a 4dp top margin.
        if (!TextUtils.isEmpty(couponBean.getMaxReducedDesc())
                && !TextUtils.isEmpty(couponBean.getPromotionThresholdDesc())) {
            //居中
            params.setMargins(
                    0,
                    0,
                    0,
                    0
            );
        } else {
            //顶部留出间距
            params.setMargins(
                    0,
                    DisplayUtil.dpToPx(itemView.getContext(),4),
                    0,
                    0
            );
        }
        plDiscount.setPriceTextSize(32, 12);
        plDiscount.setUnitTextSize(12);
        // The margins were changed on the existing params object, so setting it again makes the
        // view lay out with the new margin.
        tvDiscountRuleName.setLayoutParams(params);
        // The tag is shown only when there is a max-reduced description.
        if (!TextUtils.isEmpty(couponBean.getMaxReducedDesc())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(couponBean.getMaxReducedDesc());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(couponBean.getPromotionThresholdDesc())) {
            tvDiscountRuleName.setVisibility(View.VISIBLE);
            tvDiscountRuleName.setText(couponBean.getPromotionThresholdDesc());
        } else {
            tvDiscountRuleName.setVisibility(View.GONE);
        }

        // A brand image is loaded only when a URL is present; otherwise the view is hidden, so a
        // recycled image does not show.
        if (!TextUtils.isEmpty(couponBean.getBrandTagImage())) {
            iv_brand.setVisibility(View.VISIBLE);
            ImageLoader2.withContext(context)
                    .loadSimple(couponBean.getBrandTagImage(), iv_brand);
        } else {
            iv_brand.setVisibility(View.GONE);
        }

        tvPromotionName.setText(couponBean.getPromotionName());
        // A fast double click is still reported to the analytics tracker but does not reach the
        // listener. With a null listener, a click is only tracked. The listener receives the href
        // URL and the coupon id.
        itemView.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (onPopupCouponClickListener != null) {
                onPopupCouponClickListener.onClick(couponBean.getHrefUrl(), couponBean.getCouponId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        String actionButtonText = couponBean.getActionButtonText();
        // An empty or null button text falls back to "去查看".
        tvActionButton.setText(TextUtils.isEmpty(actionButtonText) ? "去查看" : actionButtonText);
        // The button repeats the row's click behaviour, so tapping either one sends the same URL
        // and id.
        tvActionButton.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (onPopupCouponClickListener != null) {
                onPopupCouponClickListener.onClick(couponBean.getHrefUrl(), couponBean.getCouponId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //优惠券样式
        if (TextUtils.isEmpty(couponBean.getCouponLeftImage())
                || TextUtils.isEmpty(couponBean.getCouponRightImage())) {
            //使用默认样式
            rlLeft.setBackground(context.getDrawable(R.drawable.bg_scene_activity_left));
            rlRight.setBackground(context.getDrawable(R.drawable.bg_scene_activity_right));
        } else {
            // Custom images are used only when both are present; if either is missing, both halves
            // take the default drawables. Each half loads on its own, so one may change before the
            // other. A failed or cleared load leaves that half's current background in place.
            ImageLoader2.withContext(context).loadDrawableCallback(couponBean.getCouponLeftImage(), new ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    rlLeft.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }
            });
            ImageLoader2.createForContext(context).loadDrawableCallback(couponBean.getCouponRightImage(), new ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    rlRight.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }
            });
        }
        //设置券颜色
        if (!TextUtils.isEmpty(couponBean.getCouponAmountColor())) {
            // Every call parses the same string. An unparseable value therefore throws at the
            // first parse and no color changes. If the tag background is not a GradientDrawable,
            // the text colors are already applied when the cast throws. Either RuntimeException is
            // reported through DTReportAPI.
            try {
                tvTag.setTextColor(Color.parseColor(couponBean.getCouponAmountColor()));
                tvDiscountRuleName.setTextColor(Color.parseColor(couponBean.getCouponAmountColor()));
                plDiscount.setTextColor(Color.parseColor(couponBean.getCouponAmountColor()),
                        Color.parseColor(couponBean.getCouponAmountColor()),
                        Color.parseColor(couponBean.getCouponAmountColor()));
                // The tag's outline is redrawn as a 0.5dp stroke in the coupon color. The null
                // check covers only a missing background.
                GradientDrawable drawable = (GradientDrawable) tvTag.getBackground();
                if (drawable != null) {
                    drawable.setStroke(DisplayUtil.dpToPx(context, 0.5f), Color.parseColor(couponBean.getCouponAmountColor()));
                }
            } catch (RuntimeException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        } else {
            // Without a color value, the tag, rule text and price fall back to the fixed red
            // #FF270A. The tag stroke is not changed in this branch.
            tvTag.setTextColor(Color.parseColor("#FF270A"));
            tvDiscountRuleName.setTextColor(Color.parseColor("#FF270A"));
            plDiscount.setTextColor(Color.parseColor("#FF270A"),
                    Color.parseColor("#FF270A"),
                    Color.parseColor("#FF270A"));
        }

        //为true时隐藏分割线
        if (isOnlyShowValue) {
            // isOnlyShowValue true hides the split line; false shows it again on a recycled row.
            view_split.setVisibility(View.GONE);
        } else {
            view_split.setVisibility(View.VISIBLE);
        }
    }


}
