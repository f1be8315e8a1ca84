/*
 * Shows coupon entries in a vertically rotating banner that sits over a background image taken
 * from the coupon currently selected. setDataList must run first: it stores the list and listener,
 * builds the CouponAdapter and hands it to the banner. updateCountdownList later swaps in fresh
 * data and asks each built row's CouponItemHolder to restart its timer. Each holder builds its row
 * in code and, on bind, fills the icon, the button or close icon and the text pieces, turning any
 * "[timer]"-prefixed entry into a live countdown. Show, jump, close-icon and countdown-end events
 * all go out through CouponActionListener.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.home.view.VerticalBanner;
import cn.DorteMex.domain.home.CouponInfo;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * 个人中心头部卡片优惠券垂直轮播控件
 */
public class MyCenterCouponBannerView extends FrameLayout{

    /**
     * Rotating host for the coupon rows; it is created in init and added last, so it draws above
     * both background images.
     */
    private VerticalBanner couponBanner;

    /**
     * Latest coupon list; fadeToBgImage and loadBgImage index into it by banner position, and
     * updateCountdownList replaces it.
     */
    private List<CouponInfo> mCouponList;
    /**
     * Listener kept across calls; updateCountdownList only overwrites it with a non-null one.
     */
    private CouponActionListener mListener;
    /**
     * 两个底图 ImageView，用于交叉淡化
     */
    private ImageView currentBgView;
    /**
     * Starts at alpha 0 so only currentBgView is visible until the first selection swaps the two.
     */
    private ImageView nextBgView;
    private static final long BG_FADE_DURATION = 300;

    public MyCenterCouponBannerView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Created in setDataList and null until then.
     */
    private CouponAdapter mAdapter;

    private void init(Context context) {
        //两个底图
        int bgMarginHorizontal = DisplayUtil.dpToPx(context, 16F);
        // Both backgrounds are inset 16dp on each side and 8dp at the bottom; the banner uses the
        // same side and bottom insets plus 8dp at the top, so its rows sit inside the background
        // area.
        int bgMarginBottom = DisplayUtil.dpToPx(context, 8F);
        int bannerVerticalPadding = DisplayUtil.dpToPx(context, 8F);
        currentBgView = new ImageView(context);
        currentBgView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams fillBgParams =
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fillBgParams.leftMargin = bgMarginHorizontal;
        fillBgParams.rightMargin = bgMarginHorizontal;
        fillBgParams.bottomMargin = bgMarginBottom;
        // FrameLayout draws later children on top, so the order of these addView calls sets the
        // stacking: current background, then next background, then the banner.
        addView(currentBgView, fillBgParams);

        nextBgView = new ImageView(context);
        nextBgView.setScaleType(ImageView.ScaleType.FIT_XY);
        nextBgView.setAlpha(0f);
        LayoutParams fillBgParams2 =
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fillBgParams2.leftMargin = bgMarginHorizontal;
        fillBgParams2.rightMargin = bgMarginHorizontal;
        fillBgParams2.bottomMargin = bgMarginBottom;
        addView(nextBgView, fillBgParams2);

        //VerticalBanner
        couponBanner = new VerticalBanner(context);
        LayoutParams bannerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT height with CENTER_VERTICAL centres the banner within the height of this
        // view.
        bannerParams.gravity = Gravity.CENTER_VERTICAL;
        bannerParams.leftMargin = bgMarginHorizontal;
        bannerParams.rightMargin = bgMarginHorizontal;
        bannerParams.topMargin = bannerVerticalPadding;
        bannerParams.bottomMargin = bgMarginBottom;
        addView(couponBanner, bannerParams);
    }

    /**
     * 停止VerticalBanner轮播定时器
     */
    public void stopBannerLoop() {
        if (couponBanner != null) {
            couponBanner.stop();
        }
    }

    /**
     * 根据List更新倒计时信息
     * @param dataList List对象
     */
    public void updateCountdownList(List<CouponInfo> dataList, CouponActionListener listener) {
        // Null or empty input returns early and leaves the stored data, listener and running
        // timers as they are, unlike setDataList, which hides the view in that case.
        if (dataList == null || dataList.isEmpty()
                || couponBanner == null) {
            return;
        }
        //更新mCouponList，并且回调给banner切换做展示
        this.mCouponList = dataList;
        // A null listener keeps the one stored earlier, so callers may pass null to reuse it.
        if (listener != null) {
            this.mListener = listener;
        }
        // Before setDataList has run, mAdapter is null and the banner has no rows, so this call
        // then only stores the list and listener.
        if (mAdapter != null){
            mAdapter.setData(dataList);
            if (this.mListener != null){
                mAdapter.setListener(this.mListener);
            }
        }
        //遍历所有子view
        for (int i = 0; i < couponBanner.getChildCount(); i++) {
            View container = couponBanner.getChildAt(i);
            if (container instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) container;
                if (viewGroup.getChildCount() > 0){
                    View leftView = viewGroup.getChildAt(0);
                    Object tag = leftView.getTag(R.id.image_tag_id);
                    if (tag instanceof CouponAdapter.CouponItemHolder) {
                        ((CouponAdapter.CouponItemHolder) tag).refreshCountdown(dataList, mListener);
                    }
                }
            }
        }
    }
    /**
     * 设置优惠券列表数据
     * @param list 优惠券数据列表
     * @param listener 优惠券点击事件监听
     */
    public void setDataList(List<CouponInfo> list, CouponActionListener listener) {
        // A null or empty list hides the whole view and keeps the previous state; a later
        // non-empty call makes it visible again.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Initialize state
        mCouponList = list;
        mListener = listener;
        // Set initial background
        loadBgImage(currentBgView, 0);
        // Configure banner
        couponBanner.setIntervalSecond(3000, 3000);
        // These callbacks capture the list and listener passed to this call, not mCouponList or
        // mListener, so onItemShow and onItemClick keep indexing this list even after
        // updateCountdownList replaces mCouponList.
        couponBanner.setBannerListener(new VerticalBanner.BannerListener() {

            @Override
            public void onItemShow(int position) {
                // Positions outside the list are ignored; for example, position 3 with a 3-item
                // list reports nothing.
                if (!(position >= 0 && position < list.size())) {
                    return;
                }
                CouponInfo couponInfo = list.get(position);
                if (listener != null) {
                    listener.onCouponShow(couponInfo);
                }
            }

            @Override
            public void onItemClick(int position) {
                if (position >= 0 && position < list.size()) {
                    CouponInfo couponInfo = list.get(position);
                    // isJump is a Boolean, so null counts as no jump; only TRUE calls
                    // onCouponJump.
                    Boolean isJump = couponInfo.isJump();
                    if (isJump != null && isJump) {
                        if (listener != null) {
                            listener.onCouponJump(couponInfo);
                        }
                    }
                }
            }

            @Override
            public void onItemSelected(int position) {
                // The background follows the banner selection, looked up through mCouponList.
                fadeToBgImage(position);
            }
        });
        // Create adapter and set data
        mAdapter = new CouponAdapter(getContext(), listener);
        mAdapter.setData(list);
        couponBanner.initData(mAdapter);
    }

    private void fadeToBgImage(int position) {
        if (mCouponList == null || mCouponList.isEmpty()) {
            return;
        }
        // Loads the selected coupon's image into the hidden view, then flips the alphas so it
        // shows at once and the old one is hidden. Swapping the references makes the view just
        // shown currentBgView for the next selection.
        loadBgImage(nextBgView, position);
        nextBgView.setAlpha(1f);
        currentBgView.setAlpha(0f);
        // 切换引用
        ImageView temp = currentBgView;
        currentBgView = nextBgView;
        nextBgView = temp;
        temp.setAlpha(0f);
    }

    private void loadBgImage(final ImageView targetView, int position) {
        // A null list, an out-of-range position or a blank URL clears the view, so no image from
        // an earlier coupon is left showing.
        if (mCouponList == null || position < 0 || position >= mCouponList.size()) {
            targetView.setImageDrawable(null);
            return;
        }
        CouponInfo coupon = mCouponList.get(position);
        String bgImageUrl = coupon.getBgImage();
        if (TextUtils.isEmpty(bgImageUrl)) {
            targetView.setImageDrawable(null);
            return;
        }
        // Loading is asynchronous, so the view keeps its previous drawable until onResourceReady
        // or onLoadFailed runs.
        GlideImageLoader.createForContext(getContext())
            .setLowQualityMode(true)
            .loadDrawableCallback(bgImageUrl, new ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(
                    @androidx.annotation.NonNull Drawable resource,
                    Transition<? super Drawable> transition) {
                    targetView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    targetView.setImageDrawable(null);
                }
            });
    }

    /**
     * onCouponShow fires from onItemShow for each shown position, and onCouponButtonClick is
     * called from handleCloseClick when the close icon is tapped.
     */
    public interface CouponActionListener {
        void onCouponShow(CouponInfo couponInfo);

        /**
         * 点击触发跳转
         *
         * @param couponInfo
         */
        void onCouponJump(CouponInfo couponInfo);

        /**
         * 倒计时结束回调
         */
        void onCountdownFinish();

        /**
         * 点击右侧按钮回调
         *
         * @param couponInfo
         */
        void onCouponButtonClick(CouponInfo couponInfo);
    }

    /**
     * Builds banner rows from CouponInfo items; each row's holder is kept in the R.id.image_tag_id
     * tag, so a recycled view is rebound rather than rebuilt.
     */
    public static class CouponAdapter extends MyBaseAdapter<CouponInfo> {
        public final LayoutInflater inflater;
        public CouponActionListener listener;
        public CouponAdapter(Context context, CouponActionListener listener) {
            super(context);
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        /**
         * Lets updateCountdownList change the listener used by later getView binds.
         */
        public void setListener(CouponActionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            CouponItemHolder holder;
            // A new row is built only when no convertView is offered; otherwise the tagged holder
            // is reused, and bind clears and refills it.
            if (view == null) {
                holder = new CouponItemHolder(parent.getContext());
                view = holder.container;
                view.setTag(R.id.image_tag_id, holder);
            } else {
                holder = (CouponItemHolder) view.getTag(R.id.image_tag_id);
            }
            // Out-of-range positions give null, and the view is then returned without rebinding,
            // keeping whatever it showed before.
            CouponInfo item = position >= 0 && position < this.getCount() ? getItem(position) : null;
            if (item != null) {
                holder.bind(item, listener);
            }
            return view;
        }


        /**
         * Owns the views of one row and the countdown created by the last bind; couponIndex links
         * the row to its coupon's position in the list that refreshCountdown receives.
         */
        public static class CouponItemHolder {
            public Context context;
            public LinearLayout container;
            public ImageView iconView;
            public LinearLayout textContainer;
            public THDesignCountDownTimerView countdownView;
            public IconFontTextView closeIcon;
            public THDesignButtonView actionButton;
            /**
             * Taken from CouponInfo.getIndex() on bind; refreshCountdown uses it as a list index,
             * so it must match the coupon's position in the list passed there.
             */
            public Integer couponIndex;

            public CouponItemHolder(Context context) {
                this.context = context;
                container = new LinearLayout(context);
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setGravity(Gravity.CENTER_VERTICAL);
                // The row is 34dp tall with 8dp side padding, and its children run left to right:
                // icon, text area, action button, close icon.
                container.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(context, 34F)));
                int containerPadding = DisplayUtil.dpToPx(context, 8F);
                container.setPadding(containerPadding, 0, containerPadding, 0);

                // Icon 优惠券的icon
                iconView = new ImageView(context);
                int iconSize = DisplayUtil.dpToPx(context, 17F);
                LinearLayout.LayoutParams iconParams =
                    new LinearLayout.LayoutParams(iconSize, iconSize);
                container.addView(iconView, iconParams);

                // Text Container
                textContainer = new LinearLayout(context);
                textContainer.setOrientation(LinearLayout.HORIZONTAL);
                textContainer.setGravity(Gravity.CENTER_VERTICAL);
                // Width 0 with weight 1 gives the text area all the width left over after the
                // fixed 17dp icon, the 69dp button and the close icon.
                LinearLayout.LayoutParams textContainerParams =
                    new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                textContainerParams.leftMargin = DisplayUtil.dpToPx(context, 4F);
                textContainerParams.rightMargin = DisplayUtil.dpToPx(context, 8F);
                container.addView(textContainer, textContainerParams);

                actionButton = new THDesignButtonView(context, 0, 24);
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    DisplayUtil.dpToPx(context, 69F),
                    DisplayUtil.dpToPx(context, 24F));
                container.addView(actionButton, btnParams);

                // Close Icon Font
                closeIcon = new IconFontTextView(context);
                closeIcon.setTextSize(14);
                closeIcon.setTextIsUsedFont(true);
                closeIcon.setText(R.string.close_xe7fb);
                closeIcon.setTextColor(ContextCompat.getColor(context, R.color.ued_blackblue5));

                LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                container.addView(closeIcon, closeParams);
            }

            public void bind(CouponInfo couponInfo, CouponActionListener listener) {
                this.couponIndex = couponInfo.getIndex();
                // Cleared first, so a bind with no live "[timer]" entry leaves no countdown and
                // refreshCountdown then rebinds instead of restarting an old timer.
                this.countdownView = null;
                // Reset state before rebinding
                container.setBackground(null);
                // Load coupon icon
                GlideImageLoader.createForContext(context)
                        .loadSimple(couponInfo.getIconUrl(), iconView);

                actionButton.setText(couponInfo.getButtonDesc());
                // The listener and coupon are captured on each bind, so a recycled row reports the
                // coupon it now shows.
                closeIcon.setOnClickListener(v -> handleCloseClick(listener, couponInfo, v));

                // Button type "1" shows the button with a right arrow, "3" hides both controls,
                // "4" shows only the close icon, and any other value, null included, shows only
                // the button.
                String buttonType = couponInfo.getButtonType();
                if ("1".equals(buttonType)) {
                    // Button 类型
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setIconRight(R.string.arrow_right_normal);
                    closeIcon.setVisibility(View.GONE);
                } else if ("3".equals(buttonType)) {
                    // 无按钮
                    actionButton.setVisibility(View.GONE);
                    closeIcon.setVisibility(View.GONE);
                } else if ("4".equals(buttonType)) {
                    // 关闭icon
                    actionButton.setVisibility(View.GONE);
                    closeIcon.setVisibility(View.VISIBLE);
                } else {
                    // 默认按钮
                    actionButton.setVisibility(View.VISIBLE);
                    closeIcon.setVisibility(View.GONE);
                }
                // The text pieces are rebuilt on every bind; each getTxtList entry becomes either
                // a countdown or a one-line HTML text view, in list order.
                textContainer.removeAllViews();
                if (couponInfo.getTxtList().isEmpty()) {
                    // A coupon with no text configured is reported as a data problem and its text
                    // area stays empty.
                    TrackUtil.reportKeyNodeValue("券模块数据异常",  "未配置正确的标题");
                } else {
                    for (String tagTextInfo : couponInfo.getTxtList()) {
                        if (tagTextInfo.startsWith("[timer]")) {
                            //倒计时
                            Long countdownTime = couponInfo.getExpireSystemTime();
                            long currentTime = System.currentTimeMillis();
                            if (countdownTime == null) {
                                continue;
                            }
                            // Remaining time is expiry minus now; for example, an expiry of
                            // 1,000,060,000 with a current time of 1,000,000,000 gives 60,000 ms.
                            if (currentTime < countdownTime) {
                                long remainMillis = countdownTime - currentTime;
                                countdownView = new THDesignCountDownTimerView(context);
                                // The text after the 7-character "[timer]" prefix is parsed as the
                                // timer colour, with ued_red6 as the fallback; for example,
                                // "[timer]#FF0000" gives "#FF0000".
                                int color = ColorUtil.parseColor(
                                    tagTextInfo.substring(7),
                                    ContextCompat.getColor(context, R.color.ued_red6));
                                countdownView.setTextColor(color, color);
                                countdownView.setSeparatorTextMarginHorizontalDp(0);
                                countdownView.setTextSizeSp(13);
                                countdownView.setCountMills(true);
                                countdownView
                                        .setListener(
                                                new THDesignCountDownTimerView.CountDownListener() {
                                                    @Override
                                                    public void onCountDown(int day, int hour, int minute, int mills) {
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        // 倒计时结束回调
                                                        if (listener != null) {
                                                            listener.onCountdownFinish();
                                                        }
                                                    }
                                                });
                                countdownView.startTimer(remainMillis);
                                LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(
                                                LayoutParams.WRAP_CONTENT,
                                                LayoutParams.WRAP_CONTENT);
                                params.leftMargin = DisplayUtil.dpToPx(context, 1F);
                                textContainer.addView(countdownView, params);
                            } else {
                                // 倒计时已经结束
                                if (listener != null) {
                                    listener.onCountdownFinish();
                                }
                                continue;
                            }
                        } else {
                            THDesignTextView tagTextView = new THDesignTextView(context);
                            tagTextView.setLines(1);
                            tagTextView.setTextSize(13F);
                            tagTextView.setLineHeightDp(13);
                            int color = ColorUtil.parseColor("#805900", 0);
                            tagTextView.setTextColor(color);
                            textContainer.addView(tagTextView, new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT));
                            // Plain entries are parsed as HTML, so inline tags in the text are
                            // applied in this view.
                            Spanned formattedText = Html.fromHtml(tagTextInfo);
                            tagTextView.setText(formattedText);
                        }
                    }
                }
            }

            @SensorsDataInstrumented
            private static void handleCloseClick(CouponActionListener listener, CouponInfo couponInfo, View v) {
                if (listener != null) {
                    listener.onCouponButtonClick(couponInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            public void refreshCountdown(List<CouponInfo> dataList, CouponActionListener listener) {
                // Does nothing when the holder was never bound, the list is null or couponIndex
                // falls outside it.
                if (couponIndex == null || dataList == null || couponIndex < 0 || couponIndex >= dataList.size()) {
                    return;
                }
                CouponInfo couponInfo = dataList.get(couponIndex);
                Long countdownTime = couponInfo.getExpireSystemTime();
                long currentTime = System.currentTimeMillis();
                if (countdownTime == null) {
                    return;
                }
                // When the expiry has already passed, this reports onCountdownFinish and leaves
                // the current countdown view as it is.
                if (currentTime >= countdownTime) {
                    if (listener != null) {
                        listener.onCountdownFinish();
                    }
                    return;
                }
                if (countdownView == null) {
                    // Initial state did not include a countdown, rebind to create one.
                    bind(couponInfo, listener);
                    return;
                }
                long remainMillis = countdownTime - currentTime;
                // A new CountDownListener is set so that onFinish reports to this call's listener,
                // then the timer restarts from the time left; for example, an expiry 90,000 ms
                // away restarts it at 90000.
                countdownView.setListener(new THDesignCountDownTimerView.CountDownListener() {
                    @Override
                    public void onCountDown(int day, int hour, int minute, int mills) {
                    }

                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            listener.onCountdownFinish();
                        }
                    }
                });
                countdownView.startTimer(remainMillis);
            }
        }

    }

}
