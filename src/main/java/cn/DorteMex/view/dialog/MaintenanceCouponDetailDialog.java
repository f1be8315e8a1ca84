/*
 * Shows a panel that lists the discount lines and the total discount from a DynamicDataBean, with
 * a strip under them that holds a coupon tip. A caller gets an instance from newInstance and
 * passes data through setCouponData, setCouponCount and setActivityType before the view exists,
 * because initData reads couponData only once. onCreateView wraps the inflated layout in a
 * NoDispatchTouchLinearLayout. onViewCreated then runs initView, which looks up the views and
 * builds the tip helper, and after that initData, which fills them. Touching the cancel view or
 * tapping the transparent area above the panel removes the fragment through its fragment manager.
 */
package cn.DorteMex.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePriceDetail;
import cn.DorteMex.Activity.NewMaintenance.coupon.CouponTipHelper;
import cn.DorteMex.Activity.NewMaintenance.widget.NoDispatchTouchLinearLayout;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MaintenanceCouponDetailDialog extends BaseRxFragment {
    
    private View                      transparentView;
    private NoDispatchTouchLinearLayout rootLayout;
    private LinearLayout              couponInfoLayout;
    private TextView                  totalPriceView;
    /**
     * Built in initView; refreshMaxCoupon uses it and maxCouponContent without null checks, so
     * callers must not call refreshMaxCoupon before onViewCreated.
     */
    private CouponTipHelper           maxCouponHelper;
    private View                      maxCouponContent;
    private String                    activityType;
    /**
     * Stays 0 unless setCouponCount is called, and a count of 0 or less keeps the coupon strip
     * hidden.
     */
    private int                       couponCount;
    private DynamicDataBean           couponData;
    
    public MaintenanceCouponDetailDialog() {
    }
    
    /**
     * The arguments bundle stays empty, so the coupon data, count and activity type live only in
     * fields set by the setters.
     */
    public static MaintenanceCouponDetailDialog newInstance() {
        Bundle                       bundle = new Bundle();
        MaintenanceCouponDetailDialog fragment  = new MaintenanceCouponDetailDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns with the views unchanged if data or its preferential info is null. The rows are
     * rebuilt only when the money list has entries, so an empty or null list keeps any rows
     * already shown, while the total is still rewritten.
     */
    private void showCouponDetails(DynamicDataBean data) {
        if (data == null || data.getPreferentialInfo() == null) {
            return;
        }
        if (data.getPreferentialInfo().getPreferentialMoneyList() != null
                && data.getPreferentialInfo().getPreferentialMoneyList().size() > 0) {
            couponInfoLayout.removeAllViews();
            for (MaintenancePriceDetail item: data.getPreferentialInfo().getPreferentialMoneyList()) {
                // The row is inflated with a null parent, so layout_* attributes on the row's root
                // are ignored when it is added.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_coupon_detail, null);
                TextView couponName = view.findViewById(R.id.tv_coupon_name);
                TextView couponPrice = view.findViewById(R.id.tv_coupon_price);
                couponName.setText(item.getName());
                // Math.abs drops the sign, so values of -8 and 8 both show as "-¥" followed by
                // formatPrice(8).
                couponPrice.setText(String.format("-¥%s", StringUtils.formatPrice(Math.abs(item.getValue()))));
                couponInfoLayout.addView(view);
            }
        }
        // The total is turned into a String by concatenation with an empty string before
        // getPriceSpan styles it.
        totalPriceView.setText(
                StringUtils.getPriceSpan(data.getPreferentialInfo().getTotalPreferentialMoney() + "", 24, 14, "#DF3348"));
        // Without price info a zero total is passed, and refreshMaxCoupon then hides the strip.
        refreshMaxCoupon(data.getPriceInfo() != null ? data.getPriceInfo().getTotalPrice() : 0);
    }
    
    private void initData() {
        showCouponDetails(couponData);
    }
    
    private void initView() {
        // The fragment is removed on ACTION_DOWN, before the finger lifts. Returning false leaves
        // the event unconsumed.
        rootLayout.findViewById(R.id.tv_cancel).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (getFragmentManager() != null) {
                            getFragmentManager().beginTransaction().remove(MaintenanceCouponDetailDialog.this).commit();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        transparentView = rootLayout.findViewById(R.id.transparentView);
        // The transparent area takes half the screen height, so a 1920-pixel screen gives it 960
        // pixels.
        int height = (int) (ScreenUtil.screenHeight * 0.5);
        ViewGroup.LayoutParams layoutParams = transparentView.getLayoutParams();
        layoutParams.height = height;
        transparentView.setLayoutParams(layoutParams);
        transparentView.setOnClickListener(this::onCloseClick);
        LinearLayout bottomLayout = rootLayout.findViewById(R.id.ll_bottom);
        bottomLayout.removeAllViews();
        maxCouponContent = rootLayout.findViewById(R.id.max_coupon_content);
        maxCouponContent.findViewById(R.id.icon_question).setVisibility(View.GONE);
        // requireNonNull throws if the fragment has no context; here it is attached because
        // onViewCreated is running.
        maxCouponHelper = new CouponTipHelper(Objects.requireNonNull(getContext()),
                maxCouponContent.findViewById(R.id.icon_question),
                maxCouponContent.findViewById(R.id.tv_max_coupon_tip), maxCouponContent);

        rootLayout.setNoDispatchTouchView(bottomLayout);
        // These two views are looked up last, and showCouponDetails uses them, so initView must
        // finish before initData.
        couponInfoLayout = rootLayout.findViewById(R.id.ll_coupon_info);
        totalPriceView = rootLayout.findViewById(R.id.tv_total_coupon_price);
    }
    
    /**
     * Removes the fragment only when it still has a fragment manager, and reports the click to
     * Sensors analytics in either case.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(MaintenanceCouponDetailDialog.this).commit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code so that the view returned, and kept in rootLayout, is the
        // NoDispatchTouchLinearLayout that initView searches. The inflated layout is its only
        // child.
        rootLayout = new NoDispatchTouchLinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        //增加系统padding
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setClipToPadding(true);
        // attachToRoot is false because the container is attached by the fragment manager, not
        // here.
        View rootView = inflater.inflate(R.layout.dialog_coupon_detail, container, false);
        rootLayout.addView(rootView);
        return rootLayout;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
    
    /**
     * The check reads the couponData field, not the data passed to showCouponDetails. The strip is
     * shown only when couponCount is above 0 and couponData has both preferential info and price
     * info; in every other case it is set to GONE. totalPrice is only passed on to the helper.
     */
    public void refreshMaxCoupon(double totalPrice) {
        if (couponCount > 0 && couponData != null && couponData.getPreferentialInfo() != null
                && couponData.getPriceInfo() != null) {
            maxCouponContent.setVisibility(View.VISIBLE);
            maxCouponHelper.bindSelectedItemsTip(couponData.getPreferentialInfo().getMaxCanUseCoupon(),
                    couponData.getPriceInfo().getCanUseCouponProductMoney(),
                    couponCount, totalPrice,
                    activityType);
        } else {
            maxCouponContent.setVisibility(View.GONE);
        }
    }
    
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
    
    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }
    
    /**
     * Stored as given and read when initData and refreshMaxCoupon run.
     */
    public void setCouponData(@NotNull DynamicDataBean couponData) {
        this.couponData = couponData;
    }

}
