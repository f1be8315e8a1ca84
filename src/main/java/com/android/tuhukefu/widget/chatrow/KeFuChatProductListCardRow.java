/*
 * Renders a tire recommendation card from the JSON string stored in the message attribute
 * "ltRecommendCard", or hides the whole row when that yields no bean. onSetUpView relies on the
 * views bound in onFindViewById, so it must run after it. It fills the brand and tire-size header,
 * adds up to two product item views, and shows a bottom entry when there are more products. Clicks
 * on the size header, the bottom entry and item buttons go to itemClickListener. The size header
 * and GO_SHOPPING buttons also warn with a toast when the card's car id differs from the manager's
 * pkid.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.tire.TireProductItemBean;
import com.android.tuhukefu.bean.tire.TireRecommendProductListCardBean;
import com.android.tuhukefu.widget.KeFuTireListItemView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import kefu.tracking.KeFuTracker;
import app.util2.CenterToast;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;

/**
 * 轮胎商品推荐卡片
 */
public class KeFuChatProductListCardRow extends KeFuChatRow {

    private TextView tv_car;
    private View tv_shipei;
    private TextView tv_tire_size;
    private ViewGroup ll_tire_size;
    private LinearLayout ll_tire_list;
    private View ll_bottom;
    private ImageView iv_icon_switch_size;

    /**
     * Holds the most recently parsed card. Item button callbacks read the car id from this field
     * at click time rather than from the bean captured when the item was built.
     */
    private TireRecommendProductListCardBean tireRecommendProductListCardBean;
    /**
     * Card title plus the "卡片" suffix. It is used as the exposure label and as the prefix of every
     * button-click tracking label.
     */
    private String cardTitle;

    public KeFuChatProductListCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_shipei = findViewById(R.id.tv_shipei);
        tv_tire_size = (TextView) findViewById(R.id.tv_tire_size);
        ll_tire_size = (ViewGroup) findViewById(R.id.ll_tire_size);
        ll_tire_list = (LinearLayout) findViewById(R.id.ll_tire_list);
        ll_bottom = findViewById(R.id.ll_bottom);
        iv_icon_switch_size = (ImageView) findViewById(R.id.iv_icon_switch_size);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_product_list_card, this);
    }

    @Override
    public void onSetUpView() {
        String attribute = KeFuUtils.getStringAttribute(message, "ltRecommendCard");
        // The local final copy is what the size-header and bottom-entry listeners capture. If the
        // field is later reassigned, those listeners keep the bean from this call.
        final TireRecommendProductListCardBean cardBean = GsonUtils2.fromJsonSafe(attribute, TireRecommendProductListCardBean.class);
        tireRecommendProductListCardBean = cardBean;
        // When no bean results, the else branch at the end hides the entire row.
        if (tireRecommendProductListCardBean != null) {
            cardTitle = tireRecommendProductListCardBean.getCardTitle() + "卡片";
            // hasShowElement comes from the base row and makes exposure tracking fire at most once
            // for as long as the flag stays true.
            if (!hasShowElement) {
                KeFuTracker.getInstance().trackRecommendShow(getContext(), cardTitle, message);
                hasShowElement = true;
            }
            // Restores visibility, since an earlier setup call on this row may have taken the GONE
            // branch.
            setVisibility(View.VISIBLE);

            // An empty brand hides both the car label and the companion view together, so neither
            // is shown alone.
            if (TextUtils.isEmpty(tireRecommendProductListCardBean.getBrand())) {
                tv_shipei.setVisibility(View.GONE);
                tv_car.setVisibility(View.GONE);
            } else {
                tv_shipei.setVisibility(View.VISIBLE);
                tv_car.setVisibility(View.VISIBLE);
                tv_car.setText(tireRecommendProductListCardBean.getBrand());
            }
            tv_tire_size.setText(tireRecommendProductListCardBean.getPeltaVik());

            // Only cards with more sizes get the icon, the rounded background and a click handler.
            // Otherwise the background is cleared and clicking is disabled.
            if (tireRecommendProductListCardBean.isMoreSize()) {
                iv_icon_switch_size.setVisibility(View.VISIBLE);
                ll_tire_size.setBackgroundResource(R.drawable.kefu_shape_white_mask_radius_4);
                ll_tire_size.setClickable(true);
                ll_tire_size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A throttled fast click is still reported to the analytics helper, but it
                        // skips the listener and the toast.
                        if (ClickThrottle.isFastClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (itemClickListener != null) {
                            itemClickListener.onPeltaVikClick(cardBean.getChooseCard());
                            // The toast needs a non-empty card car id and a pkid that is empty or
                            // differs ignoring case. For example, carId "ab12" with pkid "AB12"
                            // gives no toast, while pkid "" does. The toast is only reachable when
                            // a listener is set.
                            if (!TextUtils.isEmpty(cardBean.getCarId()) && (TextUtils.isEmpty(KeFuManager.getInstance().getPkid())
                                    || !TextUtils.equals(cardBean.getCarId().toUpperCase(), KeFuManager.getInstance().getPkid().toUpperCase()))) {
                                CenterToast.showCenterToast(activity, getResources().getString(R.string.kefu_text_car_change_tip), Toast.LENGTH_LONG);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                iv_icon_switch_size.setVisibility(View.GONE);
                ll_tire_size.setBackground(null);
                ll_tire_size.setClickable(false);
            }

            // Size-row visibility depends only on the size text. An empty size hides the row even
            // when more sizes are available.
            if (TextUtils.isEmpty(tireRecommendProductListCardBean.getPeltaVik())) {
                ll_tire_size.setVisibility(View.GONE);
            } else {
                ll_tire_size.setVisibility(View.VISIBLE);
            }

            if (tireRecommendProductListCardBean.getProductList() == null || tireRecommendProductListCardBean.getProductList().isEmpty()) {
                ll_tire_list.setVisibility(View.GONE);
            } else {
                // With three or more products, the bottom entry opens the full list through
                // onTireListClick with false. With one or two products, it is hidden.
                if (tireRecommendProductListCardBean.getProductList().size() > 2) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (ClickThrottle.isFastClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onTireListClick(cardBean, false);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
                ll_tire_list.setVisibility(View.VISIBLE);
                // Clears earlier children so that running setup again does not append duplicate
                // item views.
                ll_tire_list.removeAllViews();
                // at most the first two products are shown in the card
                for (int i = 0; i < tireRecommendProductListCardBean.getProductList().size() && i <= 1; i++) {
                    TireProductItemBean tireProductItemBean = tireRecommendProductListCardBean.getProductList().get(i);
                    // With two or fewer products, the first operand is true. With more, i is at
                    // most 1 while size-1 is at least 2. For example, with 3 products both i=0 and
                    // i=1 differ from 2, so each item receives true.
                    KeFuTireListItemView tireListItemView = getTireItemView(tireProductItemBean, tireRecommendProductListCardBean.getProductList().size() <= 2 || i != tireRecommendProductListCardBean.getProductList().size() - 1);
                    ll_tire_list.addView(tireListItemView);
                }
            }

        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The button callback forwards to the listener if one is set, then runs the GO_SHOPPING car
     * check. The click is tracked whether or not a listener exists.
     */
    private KeFuTireListItemView getTireItemView(final TireProductItemBean tireProductItemBean, boolean showLine) {
        KeFuTireListItemView keFuTireListItemView = new KeFuTireListItemView(context);
        keFuTireListItemView.init(showLine, tireProductItemBean, new KeFuTireListItemView.OnButtonClickListener() {
            @Override
            public void onButtonClick(@NonNull DynamicBtnBean dynamicBtnBean) {
                if (itemClickListener != null) {
                    itemClickListener.onTireBtnClick(dynamicBtnBean, tireProductItemBean);
                }

                if ("GO_SHOPPING".equals(dynamicBtnBean.getOperationType())) {
                    // Same car-id comparison as the size header, but it reads the field, so it
                    // reflects the card bound at click time.
                    if (!TextUtils.isEmpty(tireRecommendProductListCardBean.getCarId())
                            && (TextUtils.isEmpty(KeFuManager.getInstance().getPkid())
                            || !TextUtils.equals(tireRecommendProductListCardBean.getCarId().toUpperCase(), KeFuManager.getInstance().getPkid().toUpperCase()))) {
                        CenterToast.showCenterToast(activity, getResources().getString(R.string.kefu_text_car_change_tip), Toast.LENGTH_LONG);
                    }
                }

                // The tracking label joins the card title and the button name. For example, title
                // "T" and button "B" give "T卡片B".
                KeFuTracker.getInstance().trackRecommendClick(getContext(), cardTitle + dynamicBtnBean.getBtnDisplayName(), message);
            }
        });


        return keFuTireListItemView;
    }

    @Override
    public void onViewUpdate(KeFuMessage message) {
        // CREATE and INPROGRESS show the spinner, SUCCESS hides both views, and FAIL shows only
        // the status marker. Other statuses change nothing.
        switch (message.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);

    }

    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);

    }

    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);

    }

}
