/*
 * Renders a coupon pack module in a list row and reports its exposure and clicks to the analytics
 * tracker. The row shows a title, an optional countdown, and either one coupon card or a row of
 * coupon cards. bindData drives everything: it hides the row on missing data, restarts or hides
 * the countdown, rebuilds the coupon views from scratch, then sends a placeListing event. For two
 * or more coupons, a CouponsItemAdapter serves only as a view factory, and its views are added to
 * a LinearLayout directly. setOrderInfo must run before bindData for the events to carry the
 * business line and order id.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.CouponCallBack;
import cn.DorteMex.Activity.OrderSubmit.widget.SingleCouponView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.scene.BenefitsItem;
import cn.DorteMex.domain.scene.BenefitsPack;
import cn.DorteMex.domain.scene.ExternalServiceTriggerData;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.ScrollUtils;
import cn.DorteMex.view.countdownview.CountdownViewWithDay;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;

import com.hyphenate.easeui.interfaces.OnItemClickListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsVH extends BaseViewHolder {

    /**
     * Receives the module title in bindData.
     */
    @BindView(cn.dortemex.kf.R.id.tv_coupon_discount)
    TextView tvCouponDiscount;
    /**
     * Its timer is cancelled on every bind before a new one is started, so the previous bind's
     * timer is stopped.
     */
    @BindView(R.id.cdv_coupon)
    CountdownViewWithDay countdownView;
    @BindView(R.id.hsl_coupons)
    HorizontalScrollView hslCoupons;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.ll_single_coupon)
    LinearLayout llSingleCoupon;

    /**
     * Created on the first bind and reused afterwards. Only its setData, setListSize,
     * setOnItemClickListener and getView are used.
     */
    private CouponsItemAdapter couponsAdapter;

    private String businessLine;
    private String orderId;

    public CouponsVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only the first benefits item is shown, and bindData calls this only when the list has
     * exactly one entry. The card's click callback passes its position to trackCouponClick.
     */
    private View createSingleCouponView(final ExternalServiceTriggerData couponsData) {
        SingleCouponView singleCouponView = new SingleCouponView(getContext(), couponsData.getBenefitsItems().get(0), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                trackCouponClick(couponsData, position);
            }
        });
        return singleCouponView;
    }


    public void bindData(final ExternalServiceTriggerData couponsData, final CouponCallBack couponCallBack) {

        // Without a pack nothing is rendered and no exposure event is sent.
        if (couponsData == null || couponsData.getBenefitsPack() == null) {
            setVisible(false);
            return;
        }

        tvCouponDiscount.setText(couponsData.getModuleTitle());

        BenefitsPack benefitsPack = couponsData.getBenefitsPack();
        // The countdown needs both the machine time and the pack's countdown value. If either is
        // empty, the view is hidden and any running timer is cancelled.
        if (benefitsPack == null
                || TextUtils.isEmpty(benefitsPack.getCountDown())
                || TextUtils.isEmpty(couponsData.getMachineTime()))/*倒计时数据不全时隐藏倒计时*/ {
            if (countdownView.getTimer() != null)
                countdownView.getTimer().cancel();
            countdownView.setVisibility(View.GONE);
        } else {
            // If DateUtil.getIntervalMillis returns zero or less, the countdown is hidden instead
            // of started.
            long timeMillis = DateUtil.getIntervalMillis(couponsData.getMachineTime(),
                    benefitsPack.getCountDown());
            if (countdownView.getTimer() != null)
                countdownView.getTimer().cancel();

            if (timeMillis > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setListView(true);
                countdownView.initTimer(timeMillis, null).start();
            } else {
                countdownView.setVisibility(View.GONE);
            }
        }

        if (couponsAdapter == null)
            couponsAdapter = new CouponsItemAdapter(context);

        // Both containers are emptied on every bind, so views from a recycled row's earlier data
        // do not remain.
        llCoupons.removeAllViews();
        llSingleCoupon.removeAllViews();
        llSingleCoupon.setVisibility(View.GONE);
        List<BenefitsItem> benefitsItems = couponsData.getBenefitsItems();
        // A null or empty list shows neither container. The row is still made visible, and
        // trackCouponsListing returns early without sending anything.
        if (benefitsItems != null && benefitsItems.size() > 0) {
            if (benefitsItems.size() == 1) {
                llSingleCoupon.setVisibility(View.VISIBLE);
                llSingleCoupon.removeAllViews();
                llSingleCoupon.addView(createSingleCouponView(couponsData));
            } else {
                llSingleCoupon.setVisibility(View.GONE);
                // The adapter gets the full list so that getView(i) can fetch item i.
                couponsAdapter.setData(couponsData.getBenefitsItems());
                int size = benefitsItems.size();
                int itemWidth;
                // Example on a 1080 px screen where dp2px(64) returns 192: each of the two cards
                // is (1080 - 192) / 2 = 444 px wide before its own margin is added.
                if (size == 2) {
                    int edgeMargin = DensityUtil.dp2px(context, 64);
                    itemWidth = (ScreenInfo.screenWidth - edgeMargin) / 2;
                } else if (size == 3) {
                    // 屏幕宽度减去边距后三等分
                    int edgeMargin = DensityUtil.dp2px(context, 16 + 16 + 8 + 8 + 12 + 12);
                    // The dp sum is 72. If dp2px returns 216 for it, a 1080 px screen gives (1080
                    // - 216) / 3 = 288 px per card.
                    itemWidth = (ScreenInfo.screenWidth - edgeMargin) / 3;
                } else {
                    // Four or more cards get a fixed 96 dp width and extend sideways inside the
                    // horizontal scroll view. ScrollUtils.animateScroll is called on it only in
                    // this case.
                    itemWidth = DensityUtil.dp2px(context, 96);
                    ScrollUtils.animateScroll(hslCoupons, 300);
                }
                for (int i = 0; i < size; i++) {

                    int margin;
                    // The first card adds 12 dp to its width, the last adds 20 dp and middle cards
                    // add 8 dp. Example with three 288 px cards at density 3: the widths become
                    // 324, 312 and 348 px.
                    if (i == 0) {
                        margin = DensityUtil.dp2px(context, 12);
                    } else if (i == size - 1) {
                        margin = DensityUtil.dp2px(context, 20);
                    } else {
                        margin = DensityUtil.dp2px(context, 8);
                    }
                    final int itemWidthNew = itemWidth + margin;

                    // Set on every pass with the same size. The adapter uses it to give the last
                    // item its trailing margin.
                    couponsAdapter.setListSize(size);

                    // Each pass replaces the listener. Every version calls trackCouponClick with
                    // the clicked position.
                    couponsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            trackCouponClick(couponsData, position);
                        }
                    });
                    // Passing null as the reused view makes the adapter inflate a new view for
                    // every card. The cards are added directly instead of being recycled by a
                    // list.
                    View itemView = couponsAdapter.getView(i, null, llCoupons);
                    // Each card is given its own width plus margin, and the full height of the
                    // row.
                    llCoupons.addView(itemView, new LinearLayout.LayoutParams(itemWidthNew, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }

        // Unlike BannerVH, the exposure is sent on every bind, including a rebind with the same
        // data.
        trackCouponsListing(couponsData);
        setVisible(true);
    }

    /**
     * Sends a clickPlaceListing event for one card. It returns without tracking when the list is
     * null or empty, or when position is past its end. queueID joins the user id, scheme id and
     * machine time, with nulls replaced by empty strings.
     */
    public void trackCouponClick(ExternalServiceTriggerData couponsData, int position) {
        if (couponsData == null || couponsData.getBenefitsItems() == null)
            return;
        if (couponsData.getBenefitsItems().size() < 1)
            return;
        if (position >= couponsData.getBenefitsItems().size())
            return;
        JSONObject properties = new JSONObject();

        try {
            properties.put("itemIndex", position);
            properties.put("taskId", StringUtil.nullToEmpty(couponsData.getUnitId()));
            properties.put("activityId", StringUtil.nullToEmpty(couponsData.getActivityId()));

            if (couponsData.getBenefitsItems().get(position) != null)
                properties.put("couponid", StringUtil.nullToEmpty(couponsData.getBenefitsItems().get(position).getBenefitsId()));
            String token = UserUtil.getInstance().getUserId(TuHuApplication.getInstance());
            String popupId = StringUtil.nullToEmpty(couponsData.getSchemeId());
            String queueID = StringUtil.nullToEmpty(token) + popupId + StringUtil.nullToEmpty(couponsData.getMachineTime());

            properties.put("queueID", queueID);
            properties.put("popupId", popupId);
            // The pack is not null-checked here. bindData renders cards only after confirming a
            // pack exists, so clicks from its cards have one.
            properties.put("packageId", StringUtil.nullToEmpty(couponsData.getBenefitsPack().getPackId()));
            properties.put("businessLine", StringUtil.nullToEmpty(businessLine));
            properties.put("orderid", StringUtil.nullToEmpty(orderId));
            // The sum is evaluated before the string concatenation, giving "1" for position 0.
            properties.put("placeIdStr", position + 1 + "");
            //页面url
            properties.put("pageUrl", StringUtil.nullToEmpty(FilterRouterAtivityEnums.success.getFormat()));
            properties.put("track_id", "a1.b602.c521.clickPlaceListing");

            EventTracker.getInstance().track("clickPlaceListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the business line first and the order id second.
     */
    public void setOrderInfo(String businessLine_name, String order_id) {
        this.businessLine = businessLine_name;
        this.orderId = order_id;
    }

    /**
     * Builds one placeListing event covering all cards, collecting ids, skip pages and indices
     * into three parallel arrays. Unlike the click event, the pack id is added only when the pack
     * exists.
     */
    public void trackCouponsListing(ExternalServiceTriggerData couponsData) {
        if (couponsData == null || couponsData.getBenefitsItems() == null)
            return;
        if (couponsData.getBenefitsItems().size() < 1)
            return;
        JSONObject properties = new JSONObject();

        try {
            JSONArray couponIds = new JSONArray();
            JSONArray items = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            int pos = 0;
            for (BenefitsItem benefitsItem : couponsData.getBenefitsItems()) {
                // A null entry stops collection, so items after it are not reported.
                if (benefitsItem == null)
                    break;
                couponIds.put(StringUtil.nullToEmpty(benefitsItem.getBenefitsId()));
                items.put(StringUtil.nullToEmpty(benefitsItem.getCustomSkipPage()));
                // Indices are stored as the strings "0", "1" and so on.
                itemIndexs.put("" + pos);
                pos++;
            }
            if (items.length() > 0)
                properties.put("items", items);
            if (itemIndexs.length() > 0)
                properties.put("itemIndexs", itemIndexs);
            if (couponIds.length() > 0)
                properties.put("couponGUIDList", couponIds);
            String token = UserUtil.getInstance().getUserId(TuHuApplication.getInstance());
            String popupId = StringUtil.nullToEmpty(couponsData.getSchemeId());
            // Uses the same queueID formula as the click event, so a module's exposure and click
            // events carry the same value.
            String queueID = StringUtil.nullToEmpty(token) + popupId + StringUtil.nullToEmpty(couponsData.getMachineTime());
            properties.put("queueID", queueID);
            properties.put("popupId", popupId);
            if (couponsData.getBenefitsPack() != null)
                properties.put("packageId", StringUtil.nullToEmpty(couponsData.getBenefitsPack().getPackId()));
            properties.put("businessLine", StringUtil.nullToEmpty(businessLine));
            properties.put("orderid", StringUtil.nullToEmpty(orderId));
            properties.put("taskId", StringUtil.nullToEmpty(couponsData.getUnitId()));
            properties.put("activityId", StringUtil.nullToEmpty(couponsData.getActivityId()));
            //页面url
            properties.put("pageUrl", StringUtil.nullToEmpty(FilterRouterAtivityEnums.success.getFormat()));
            properties.put("track_id", "a1.b602.c521.placeListing");

            EventTracker.getInstance().track("placeListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
