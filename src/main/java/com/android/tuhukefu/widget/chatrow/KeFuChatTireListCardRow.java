/*
 * Renders a recommended-tire list card from a chat message. onSetUpView parses the
 * "ltRecommendCard" attribute, stores the result in a field, and reports a one-time show event
 * built from the first two products. It then fills the title, the car brand, and the tire size,
 * which is clickable when more sizes exist. At most two products are drawn, plus an expand row
 * when the list is longer. Clicks on the size, the expand row and each product button go to
 * itemClickListener when it is set. Toasts and tracking events are fired around those calls.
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

import app.util2.CenterToast;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.tire.TireProductItemBean;
import com.android.tuhukefu.bean.tire.TireRecommendProductListCardBean;
import com.android.tuhukefu.widget.KeFuTireListItemView;
import com.dortemex.kefu.R;

import kefu.tracking.KeFuTracker;

public class KeFuChatTireListCardRow extends KeFuChatRow {
    private TextView tv_card_title;
    private TextView tv_car;
    private View tv_shipei;
    private TextView tv_tire_size;
    private ViewGroup ll_tire_size;
    private LinearLayout ll_tire_list;
    private View ll_bottom;
    private ImageView iv_icon_switch_size;

    /**
     * This holds the most recently parsed card, and product button listeners read its car id when
     * they are clicked.
     */
    private TireRecommendProductListCardBean tireRecommendProductListCardBean;
    /**
     * This is the tracking name, and it is prefixed to the button name in recommend-click events.
     */
    private String cardTitle;
    /**
     * This flag stops the show events from being reported again when this row instance is set up a
     * second time.
     */
    private boolean hasShowCard;

    public KeFuChatTireListCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_tire_list_card, this);
    }

    @Override
    public void onFindViewById() {
        tv_card_title = (TextView) findViewById(R.id.tv_card_title);
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_shipei = findViewById(R.id.tv_shipei);
        tv_tire_size = (TextView) findViewById(R.id.tv_tire_size);
        ll_tire_size = (ViewGroup) findViewById(R.id.ll_tire_size);
        ll_tire_list = (LinearLayout) findViewById(R.id.ll_tire_list);
        ll_bottom = findViewById(R.id.ll_bottom);
        iv_icon_switch_size = (ImageView) findViewById(R.id.iv_icon_switch_size);
    }

    @Override
    public void onSetUpView() {
        TireRecommendProductListCardBean card = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "ltRecommendCard"), TireRecommendProductListCardBean.class);
        tireRecommendProductListCardBean = card;
        if (card != null) {
            // The tracking name is the card title with "卡片" appended.
            cardTitle = card.getCardTitle() + "卡片";
            //埋神策——导购卡片
            if (!hasShowCard) {
                KeFuTracker.getInstance().trackRecommendShow(getContext(), cardTitle, message);
                String productIds = "";
                String position = "";
                String searchTexts = "";
                // The product list is null-checked here as well as further down before the list
                // is drawn.
                for (int i = 0; card.getProductList() != null && i < card.getProductList().size(); i++) {
                    TireProductItemBean item = card.getProductList().get(i);
                    if (i > 1) {
                        break;
                    }
                    // The first-entry check looks at productIds being empty rather than at i. So
                    // when the first pid is empty, the next pid is appended without a leading
                    // comma and position restarts from that index.
                    if (TextUtils.isEmpty(productIds)) {
                        productIds = productIds + item.getPid();
                        position = String.valueOf(i);
                    } else {
                        productIds = productIds + "," + item.getPid();
                        position = position + "," + i;
                    }
                    if (TextUtils.isEmpty(searchTexts)) {
                        if (item.getProductInfo() != null && !TextUtils.isEmpty(item.getProductInfo().getTitle())) {
                            searchTexts = item.getProductInfo().getTitle();
                        }

                    } else {
                        if (item.getProductInfo() != null && !TextUtils.isEmpty(item.getProductInfo().getTitle())) {
                            searchTexts = searchTexts + "," + item.getProductInfo().getTitle();
                        }
                    }
                }

                //如果搜索文案为空展示默认文案，不为空拼上“,展开查看更多”
                searchTexts = TextUtils.isEmpty(searchTexts) ? "展开查看更多" : searchTexts + ",展开查看更多";
                KeFuTracker.getInstance().trackGuideCardShow(getContext(), productIds, position, searchTexts, message);
                hasShowCard = true;
            }

            // The row is made visible again here because a previous setup with an unparsable card
            // may have hidden it.
            setVisibility(VISIBLE);
            tv_card_title.setText(card.getCardTitle());
            if (TextUtils.isEmpty(card.getBrand())) {
                tv_shipei.setVisibility(GONE);
                tv_car.setVisibility(GONE);
            } else {
                tv_shipei.setVisibility(VISIBLE);
                tv_car.setVisibility(VISIBLE);
                tv_car.setText(card.getBrand());
            }
            tv_tire_size.setText(card.getPeltaVik());
            // The size area gets a background, a switch icon and a click handler only when the
            // card offers more sizes. Otherwise all three are removed, which undoes any earlier
            // binding.
            if (card.isMoreSize()) {
                iv_icon_switch_size.setVisibility(VISIBLE);
                ll_tire_size.setBackgroundResource(R.drawable.kefu_shape_white_mask_radius_4);
                ll_tire_size.setClickable(true);
                ll_tire_size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped before they reach the listener.
                        if (ClickThrottle.isFastClick()) return;
                        if (itemClickListener != null) {
                            itemClickListener.onPeltaVikClick(card.getChooseCard());
                            // The car-change toast appears when the card's car id is non-empty and
                            // either the manager's pkid is empty or the two differ. The comparison
                            // ignores case, so "ab12" and "AB12" count as the same car.
                            if (!TextUtils.isEmpty(card.getCarId()) && (TextUtils.isEmpty(KeFuManager.getInstance().getPkid()) || !TextUtils.equals(card.getCarId().toUpperCase(), KeFuManager.getInstance().getPkid().toUpperCase()))) {
                                CenterToast.showCenterToast(activity, getResources().getString(R.string.kefu_text_car_change_tip), Toast.LENGTH_LONG);
                            }

                        }
                    }
                });
            } else {
                iv_icon_switch_size.setVisibility(GONE);
                ll_tire_size.setBackground(null);
                ll_tire_size.setClickable(false);
            }

            // An empty size text hides the size area even when more sizes are available.
            if (TextUtils.isEmpty(card.getPeltaVik())) {
                ll_tire_size.setVisibility(GONE);
            } else {
                ll_tire_size.setVisibility(VISIBLE);
            }
            if (card.getProductList() == null || card.getProductList().isEmpty()) {
                ll_tire_list.setVisibility(GONE);
            } else {
                // More than two products brings up the expand row, because only the first two are
                // drawn below.
                if (card.getProductList().size() > 2) {
                    ll_bottom.setVisibility(VISIBLE);
                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickThrottle.isFastClick()) {
                                if (itemClickListener != null) {
                                    itemClickListener.onTireListClick(card, false);
                                }
                                KeFuTracker.getInstance().trackTireGuideClick(getContext(), "展开查看更多", "","", message);
                            }
                        }
                    });
                } else {
                    ll_bottom.setVisibility(GONE);
                }
                ll_tire_list.setVisibility(VISIBLE);
                // Earlier item views are removed first, so rebinding does not stack items.
                ll_tire_list.removeAllViews();
                for (int i = 0; i < card.getProductList().size(); i++) {
                    TireProductItemBean item = card.getProductList().get(i);
                    if (i > 1) {
                        break;
                    }
                    // With 3 products, indexes 0 and 1 are drawn and neither equals the last index
                    // 2, so both get a divider. With 2 or fewer, the size test alone makes it
                    // true.
                    boolean showDivider = card.getProductList().size() <= 2 || i != card.getProductList().size() - 1;
                    ll_tire_list.addView(getTireItemView(item, showDivider));
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Builds one product item view. A button click runs up to two steps before its tracking
     * events: it forwards the button and product to the listener when one is set, and it shows the
     * car-change toast for GO_SHOPPING buttons when the card's car id does not match the pkid.
     */
    private KeFuTireListItemView getTireItemView(final TireProductItemBean productItem, boolean showDivider) {
        KeFuTireListItemView listView = new KeFuTireListItemView(context);
        listView.init(showDivider, productItem, new KeFuTireListItemView.OnButtonClickListener() {
            @Override
            public void onButtonClick(@NonNull DynamicBtnBean bean) {
                if (itemClickListener != null) {
                    itemClickListener.onTireBtnClick(bean, productItem);
                }

                // This uses the stored card field rather than the local card, so it checks the car
                // id of whatever card was parsed most recently at the time of the click.
                if ("GO_SHOPPING".equals(bean.getOperationType()) && !TextUtils.isEmpty(tireRecommendProductListCardBean.getCarId()) && (TextUtils.isEmpty(KeFuManager.getInstance().getPkid()) || !TextUtils.equals(tireRecommendProductListCardBean.getCarId().toUpperCase(), KeFuManager.getInstance().getPkid().toUpperCase()))) {
                    CenterToast.showCenterToast(activity, getResources().getString(R.string.kefu_text_car_change_tip), Toast.LENGTH_LONG);
                }
                //推荐卡片点击事件
                KeFuTracker.getInstance().trackRecommendClick(getContext(), cardTitle+bean.getBtnDisplayName(), message);
                // The guide-click event records the button name, the product pid and the button's
                // operation URL.
                KeFuTracker.getInstance().trackTireGuideClick(getContext(), bean.getBtnDisplayName(), productItem.getPid(), bean.getOperationUrl(), message);
            }
        });
        return listView;
    }

    /**
     * Each status helper only touches an indicator that is non-null.
     */
    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * The failure state is the only one that shows statusView.
     */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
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

    /**
     * Statuses outside these four cases leave the indicators as they are.
     */
    @Override
    public void onViewUpdate(KeFuMessage msg) {
        switch (msg.getStatus()) {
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
        }
    }
}
