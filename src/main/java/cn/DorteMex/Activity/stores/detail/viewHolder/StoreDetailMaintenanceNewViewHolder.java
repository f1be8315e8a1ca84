/*
 * Binds one dynamic package item into a store-detail list row: the image and banner, title,
 * advertisement, type-driven tags, the price with a struck-through reference price, a seckill
 * countdown and the click callbacks. bind drives the whole path. It calls bindTags, which uses
 * findTag and the tag-view builders to refill the FlowLayout. For SECKILL activities it also calls
 * calculateRemainingMillis and then scheduleCountDown, which builds a SeckillCountDownTimer
 * through startCountDown, registers this holder as its tick consumer and starts it. Each tick
 * arrives in accept, is posted through ThreadManager and is drawn by updateCountDown and the three
 * format helpers.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.StoreOrderListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.DynamicPackageActivityInfo;
import cn.DorteMex.domain.store.DynamicPackageItem;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ThreadManager;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.countdownview.SeckillCountDownTimer;
import cn.DorteMex.widget.textview.PriceTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Implements Consumer<Long> so the holder itself can be given to the timer as its tick action;
 * accept treats the Long it receives as remaining milliseconds.
 */
public class StoreDetailMaintenanceNewViewHolder extends RecyclerView.ViewHolder implements Consumer<Long> {
    @BindView(R.id.product_image)
    ImageView product_image;
    @BindView(R.id.product_image_tag)
    ImageView product_image_tag;
    @BindView(R.id.product_title)
    TextView product_title;    @BindView(R.id.product_advertisement)
    TextView product_advertisement;
    @BindView(R.id.product_tags)
    FlowLayout product_tags;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.activity_hint)
    TextView activity_hint;
    @BindView(R.id.count_h)
    TextView count_h;
    @BindView(R.id.count_m)
    TextView count_m;
    @BindView(R.id.count_s)
    TextView count_s;
    @BindView(R.id.count_split_h)
    LinearLayout count_split_h;
    @BindView(R.id.count_split_m)
    LinearLayout count_split_m;
    @BindView(R.id.product_price)
    PriceTextView product_price;
    @BindView(R.id.origin_price)
    TextView origin_price;
    @BindView(R.id.store_detail_click_buy)
    TextView click_buy;


    /**
     * Taken from itemView in the constructor; used for every dynamically created tag view, for dp
     * conversion and for image loading.
     */
    Context             context;
    /**
     * Called from both click handlers set up in bind.
     */
    StoreOrderListener listener;

    /**
     * Created by startCountDown and started only by startTimer; it stays null until the first
     * countdown for this holder.
     */
    private SeckillCountDownTimer  countDownTimer;
    public StoreDetailMaintenanceNewViewHolder(@NonNull View itemView, StoreOrderListener listener) {
        super(itemView);
        // Fills the @BindView fields through the generated
        // StoreDetailMaintenanceNewViewHolder_ViewBinding, so it has to run before context or any
        // bound view is used.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.listener = listener;
    }

    /**
     * Type keys compared with DynamicPackageItem.Tag.getType() in findTag; they decide which tags
     * bindTags shows and in which style.
     */
    private static final String GIFT_TAG = "Gift";
    private static final String ADAPTATION_TAG = "DynamicPackageAdaptationTag";
    private static final String OIL_VISCOSITY_TAG = "OilViscosity";


    /**
     * 创建赠品标签的View（Gift类型）
     * 样式：10sp红色文字 + 红色圆角背景 + 左右padding 2dp
     */
    private View createGiftTagView(DynamicPackageItem.Tag tag) {
        // Each call builds a fresh TextView, and bindTags removes the old children first, so tag
        // views do not pile up when a row is rebound.
        TextView tagView = new TextView(context);

        // 设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, DensityUtil2.dp2px(context,4f), 0); // 右侧间距4dp
        tagView.setLayoutParams(params);

        // 设置文字样式
        tagView.setTextColor(Color.parseColor("#FFFF270A")); // 红色文字
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10); // 10sp
        tagView.setText(tag.getTag());
        tagView.setGravity(Gravity.CENTER);

        // 设置背景：红色圆角2dp
        tagView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_red_radius2));

        // 设置内边距：左右各2dp
        tagView.setPadding(
                DensityUtil2.dp2px(context,2f),   // 左
                DensityUtil2.dp2px(context,0f), // 上
                DensityUtil2.dp2px(context,2f),   // 右
                DensityUtil2.dp2px(context,1f)  // 下
        );

        return tagView;
    }

    /**
     * 创建填充样式的标签View
     * 样式：10sp白色文字 + 主色圆角背景 + 左右padding 2dp
     */
    private View createWhiteTagView(DynamicPackageItem.Tag tag) {
        // Built the same way and with the same spacing as createGiftTagView; only the text color
        // and the background drawable differ.
        TextView tagView = new TextView(context);

        // 设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, DensityUtil2.dp2px(context,4f), 0); // 右侧间距4dp
        tagView.setLayoutParams(params);

        // 设置文字样式
        tagView.setTextColor(Color.parseColor("#FFFFFFFF")); // 白色文字
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10); // 10sp
        tagView.setText(tag.getTag());
        tagView.setGravity(Gravity.CENTER);

        // 设置背景：主色圆角2dp
        tagView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_96a0ff_radius2));

        // 设置内边距：左右各2dp
        tagView.setPadding(
                DensityUtil2.dp2px(context, 2f),   // 左
                DensityUtil2.dp2px(context, 0f), // 上
                DensityUtil2.dp2px(context, 2f),   // 右
                DensityUtil2.dp2px(context, 1f)  // 下
        );

        return tagView;
    }

    /**
     * 创建描边标签的View
     * 样式：10sp主色文字 + 主色描边圆角背景
     */
    private View createStrokeTagView(DynamicPackageItem.Tag tag) {
        // Used by bindTags for an OilViscosity tag shown on its own, with the same text size,
        // margin and padding as the other single tags.
        TextView tagView = new TextView(context);

        // 设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, DensityUtil2.dp2px(context, 4f), 0);
        tagView.setLayoutParams(params);

        // 设置文字样式
        tagView.setTextColor(Color.parseColor("#FF96A0FF")); // 主色文字
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10); // 10sp
        tagView.setText(tag.getTag());
        tagView.setGravity(Gravity.CENTER);

        // 设置背景：主色描边 + 圆角2dp
        tagView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_stroke_96a0ff_radius2));

        // 设置内边距：左右各2dp
        tagView.setPadding(
                DensityUtil2.dp2px(context, 2f),   // 左
                DensityUtil2.dp2px(context, 0f), // 上
                DensityUtil2.dp2px(context, 2f),   // 右
                DensityUtil2.dp2px(context, 1f)  // 下
        );
        return tagView;
    }

    /**
     * 创建双标签容器（适配标签 + 油品粘度标签）
     * 格式：[填充标签][描边标签] 紧密排列
     */
    private View createDoubleTagLayout(DynamicPackageItem.Tag tag1, DynamicPackageItem.Tag tag2) {
        // 第一个标签：填充样式
        TextView tagView1 = new TextView(context);
        // Neither half gets a margin, so the two halves sit directly against each other; the _half
        // background drawables are used here instead of the full-radius ones of the single tags.
        // tag1 is drawn filled and tag2 stroked, and bindTags passes the adaptation tag first and
        // the oil viscosity tag second.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        tagView1.setLayoutParams(params1);

        tagView1.setTextColor(Color.parseColor("#FFFFFFFF"));
        tagView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagView1.setText(tag1.getTag());
        tagView1.setGravity(Gravity.CENTER);
        tagView1.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_96a0ff_radius2_half));
        tagView1.setPadding(
                DensityUtil2.dp2px(context, 2f), DensityUtil2.dp2px(context, 0f),
                DensityUtil2.dp2px(context, 2f), DensityUtil2.dp2px(context, 1f)
        );

        // 第二个标签：描边样式
        TextView tagView2 = new TextView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        tagView2.setLayoutParams(params2);

        tagView2.setTextColor(Color.parseColor("#FF96A0FF"));
        tagView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagView2.setText(tag2.getTag());
        tagView2.setGravity(Gravity.CENTER);
        tagView2.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_stroke_96a0ff_radius2_half));
        tagView2.setPadding(
                DensityUtil2.dp2px(context, 2f), DensityUtil2.dp2px(context, 0f),
                DensityUtil2.dp2px(context, 2f), DensityUtil2.dp2px(context, 1f)
        );

        // 容器
        LinearLayout container = new LinearLayout(context);
        // Wrapping both halves in one container makes the pair a single child of the FlowLayout.
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        container.addView(tagView1);
        container.addView(tagView2);
        container.setOrientation(LinearLayout.HORIZONTAL);
        return container;
    }
    /**
     * 创建倒计时任务
     *
     * @param millisInFuture 倒计时持续时间(毫秒)
     * @param action         倒计时结束时的回调
     */
    public void startCountDown(long millisInFuture, Action action) {
        // The -1 "no countdown" value from calculateRemainingMillis creates no timer, and whatever
        // timer is already in the field stays there; zero passes this check.
        if (millisInFuture < 0)
            return;

        // The 1000 ms interval gives one tick per second, which matches the seconds field of the
        // display.
        countDownTimer = new SeckillCountDownTimer(millisInFuture, 1000);
        countDownTimer.setFinishAction(action);
        // Every tick is delivered to this holder's accept.
        countDownTimer.setTickAction(this);
    }

    public void startTimer() {
        // Does nothing until startCountDown has created a timer.
        if (countDownTimer != null)
            countDownTimer.start();
    }

    private void hideCountDown() {
        // INVISIBLE rather than GONE keeps the countdown's space in the row; scheduleCountDown
        // also passes this method to the timer as its finish action.
        ll_count.setVisibility(View.INVISIBLE);
    }

    public void scheduleCountDown(long remainingMillis) {
        // Only a positive remainder shows the countdown, so both the -1 value and 0 hide it.
        // Example: 90,000 ms shows 00:01:30, counts down once per second and is hidden by the
        // finish action when the timer ends.
        if (remainingMillis > 0) {
            ll_count.setVisibility(View.VISIBLE);
            startCountDown(remainingMillis, this::hideCountDown);
            startTimer();
        } else {
            hideCountDown();
        }
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // The views are updated inside the task posted through ThreadManager, not directly in the
        // tick callback.
        ThreadManager.getInstance().post(() -> updateCountDown(aLong));
    }

    private void updateCountDown(Long remainingMillis) {
        // unbind in the view binding sets these fields to null; a tick that arrives after that is
        // dropped instead of throwing.
        if (count_h == null || count_m == null || count_s == null)
            return;

        count_h.setText(formatHours(remainingMillis));
        count_m.setText(formatMinutes(remainingMillis));
        count_s.setText(formatSeconds(remainingMillis));
    }

    /**
     * 格式化小时数
     */
    private String formatHours(long millis) {
        // Hours are not reduced modulo 24, so 100 hours prints "100"; values below 10 get a
        // leading zero, so 3,725,000 ms gives "01".
        long hours = millis / 3600000;
        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append("0").append(hours);
        } else {
            builder.append(hours).append("");
        }
        return builder.toString();
    }

    /**
     * 格式化分钟数
     */
    private String formatMinutes(long millis) {
        // Whole minutes within the hour: 3,725,000 / 60,000 = 62, and 62 % 60 = 2, printed as
        // "02".
        long minutes = millis / 60000 % 60;
        StringBuilder builder = new StringBuilder();
        if (minutes < 10) {
            builder.append("0").append(minutes);
        } else {
            builder.append(minutes).append("");
        }
        return builder.toString();
    }

    /**
     * 格式化秒数
     */
    private String formatSeconds(long millis) {
        // 3,725,000 / 1,000 = 3,725, and 3,725 % 60 = 5, printed as "05", so that value shows
        // 01:02:05.
        long seconds = millis / 1000 % 60;
        StringBuilder builder = new StringBuilder();
        if (seconds < 10) {
            builder.append("0").append(seconds);
        } else {
            builder.append(seconds).append("");
        }
        return builder.toString();
    }


    /**
     * 根据类型查找标签
     */
    @Nullable
    private DynamicPackageItem.Tag findTag(List<DynamicPackageItem.Tag> tags, String type) {
        // A null or empty list, or an empty type, returns null, so bindTags can call this without
        // checking first.
        if (tags == null || tags.isEmpty() || TextUtils.isEmpty(type)) {
            return null;
        }
        // The first tag with a matching type wins and later duplicates of that type are ignored;
        // TextUtils.equals also copes with a null type on the tag.
        for (DynamicPackageItem.Tag tag : tags) {
            if (TextUtils.equals(type, tag.getType())) {
                return tag;
            }
        }
        return null;
    }

    /**
     * 计算倒计时剩余毫秒
     */
    private long calculateRemainingMillis(DynamicPackageActivityInfo activityInfo) {
        // Any missing timestamp returns -1, the "no countdown" value that scheduleCountDown hides.
        if (activityInfo == null || activityInfo.getStartDateTime() == null ||
                activityInfo.getEndDateTime() == null || activityInfo.getCurrentTime() == null) {
            return -1;
        }

        long startTime = activityInfo.getStartDateTime().getTime();
        long endTime = activityInfo.getEndDateTime().getTime();
        // The current time is read from activityInfo and not from the device clock, so the
        // remainder is measured against that value.
        long currentTime = activityInfo.getCurrentTime().getTime();

        // Both bounds are strict: before the start, at exactly the start or end, or after the end
        // the result is -1. Example: start 1,000, end 5,000 and current 2,000 give 3,000 ms.
        if (currentTime > startTime && currentTime < endTime) {
            return endTime - currentTime;
        }
        return -1;
    }

    /**
     * 绑定标签到FlowLayout
     */
    private void bindTags(List<DynamicPackageItem.Tag> tags) {
        // 1. 清空原有标签
        product_tags.removeAllViews();

        // 2. 按类型查找标签
        DynamicPackageItem.Tag giftTag = findTag(tags, GIFT_TAG);
        // Each type is looked up once, so a tag's position in the list does not matter; the
        // display order is fixed as gift first, then oil viscosity.
        DynamicPackageItem.Tag oilTag = findTag(tags, OIL_VISCOSITY_TAG);
        DynamicPackageItem.Tag adaptationTag = findTag(tags, ADAPTATION_TAG);

        // 3. 按顺序添加标签
        if (giftTag != null) {
            product_tags.addView(createGiftTagView(giftTag));
        }

        // The adaptation tag is shown only together with the oil tag. Without an oil tag it is
        // never shown. If its text is anything other than "原厂粘度", only the oil tag is shown, in
        // the stroke style.
        if (oilTag != null) {
            // 适配标签为“原厂粘度”时组合显示
            if (adaptationTag != null) {
                // 双标签同行显示：DynamicPackageAdaptationTag + OilViscosity
                if (TextUtils.equals("原厂粘度",adaptationTag.getTag())) {
                    product_tags.addView(createDoubleTagLayout(adaptationTag, oilTag));
                }else {
                    product_tags.addView(createStrokeTagView(oilTag));
                }
            } else {
                // 只有 OilViscosity 时用描边样式
                    product_tags.addView(createStrokeTagView(oilTag));
            }

        }

        // When no tag was added, INVISIBLE keeps the tag line's space in the row.
        if (product_tags.getChildCount() == 0) {
            product_tags.setVisibility(View.INVISIBLE);
        } else {
            product_tags.setVisibility(View.VISIBLE);
        }
    }

    public void bind(DynamicPackageItem item, int position) {
        // Stores the item's pid on the row under R.id.item_key, so code that holds only the view
        // can tell which item is bound.
        itemView.setTag(R.id.item_key, item.getPid());

        // 图片 - 为空时显示占位图
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // A non-empty URL is loaded through GlideImageLoader with rounding on all corners; an
            // empty one sets the placeholder drawable directly.
            GlideImageLoader.fromContext(context).loadRoundedWithSize(item.getImageUrl(), product_image, 0, 8, GlideRoundTransform.CornerType.ALL);
        } else {
            product_image.setImageResource(R.drawable.lable_zhanwei);
        }

        if (!TextUtils.isEmpty(item.getProductBannerImage())) {
            // The banner overlay is visible only when a banner URL is present; otherwise it is
            // GONE, so a reused row does not show the previous item's banner.
            product_image_tag.setVisibility(View.VISIBLE);
            GlideImageLoader.fromContext(context).loadRoundedWithSize(item.getProductBannerImage(), product_image_tag, 0, 8, GlideRoundTransform.CornerType.ALL);
        } else {
            product_image_tag.setVisibility(View.GONE);
        }


        // 标题
        product_title.setText(item.getDynamicPackageName());

        // 广告文案
        if (!TextUtils.isEmpty(item.getAdvertisement())) {
            product_advertisement.setVisibility(View.VISIBLE);
            product_advertisement.setText(item.getAdvertisement());
        } else {
            product_advertisement.setVisibility(View.GONE);
        }

        // 倒计时（仅秒杀活动）
        if (item.getActivityInfo() != null &&
                TextUtils.equals("SECKILL", item.getActivityInfo().getActivityType())) {
            long remainingMillis = calculateRemainingMillis(item.getActivityInfo());
            scheduleCountDown(remainingMillis);
        } else {
            ll_count.setVisibility(View.INVISIBLE);
        }

        // 标签
        // Null tags still go through bindTags, which clears the previous item's tag views.
        bindTags(item.getTags());

        // 价格信息
        DynamicPackageItem.PriceInfo priceInfo = item.getPriceInfo();
        if (priceInfo != null) {
            product_price.setVisibility(View.VISIBLE);
            origin_price.setVisibility(View.VISIBLE);

            // 折扣后价格
            product_price.setText(new StringBuilder("¥").append(CarTextUtils.formatOptionalDecimals(priceInfo.getPayAmount())).toString());

            // 原价（带删除线）
            if (priceInfo.getReferencePrice() > 0) {
                origin_price.setVisibility(View.VISIBLE);
                String priceText =CarTextUtils.formatOptionalDecimals(priceInfo.getReferencePrice()) ;
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder("¥" + priceText);
                // The span starts at index 1, so the ¥ is not struck: "¥199" has priceText "199"
                // of length 3, and the span [1,4) covers only "199".
                spanBuilder.setSpan(new StrikethroughSpan(), 1, priceText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                origin_price.setText(spanBuilder);
            } else {
                origin_price.setVisibility(View.INVISIBLE);
            }
        } else {
            product_price.setVisibility(View.INVISIBLE);
            origin_price.setVisibility(View.INVISIBLE);
        }

        // 点击事件
        click_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The buy button and the whole row report the same event with the same arguments.
                listener.onClickNewMaintenanceItem(item, position, getSalesStrategyType(item));
                // The analytics call runs after the listener returns, so a listener that throws
                // leaves the click untracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onClickNewMaintenanceItem(item, position, getSalesStrategyType(item));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Returns the timer created by the latest startCountDown, or null if none was created for this
     * holder.
     */
    public SeckillCountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * The sales strategy reported with a click: the item's activity type (e.g. SECKILL), if any.
     */
    private static String getSalesStrategyType(DynamicPackageItem item) {
        // Null when the item has no activity info; otherwise the activity type, which can itself
        // be null.
        return item.getActivityInfo() == null ? null : item.getActivityInfo().getActivityType();
    }
}
