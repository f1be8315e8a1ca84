/*
 * Renders a tire price card from a chat message. onSetUpView parses the message's "ltPriceCard"
 * JSON attribute into a CalculationFormulaInfo. From it, it fills the price, the optional total,
 * formula, points, time and buy-button sections, and each section is shown or hidden depending on
 * whether its data is present. The view fields it writes to stay null until onFindViewById has
 * run, so that must come first. onViewUpdate switches the progress and status indicators to match
 * the message's send status.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

import com.android.tuhukefu.bean.CalculationFormulaInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.KeFuChatTireCalculateFormulaItemView;
import com.android.tuhukefu.widget.KeFuMaxWidthLinearLayout;
import com.dortemex.kefu.R;

import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util2.StringUtils;
import kefu.tracking.KeFuTracker;

/**
 * 轮胎实时价格卡片
 */
public class KeFuChatTireCurrentUnitPriceDetailCardRow extends KeFuChatRow {
    /**
     * These view references are assigned only in onFindViewById.
     */
    private KeFuMaxWidthLinearLayout bubble;
    private THDesignTextView tv_take_price_desc;
    private THDesignPriceLayoutView th_price_layout_view;
    private LinearLayout ll_total_price;
    private THDesignTextView tv_total_price_desc;
    private THDesignTextView tv_total_price;
    private ImageView iv_price_below_icon;
    private LinearLayout ll_calculate_formula;
    private THDesignTextView tv_calculate_left;
    private LinearLayout ll_calculate_price_formula;
    private THDesignTextView tv_calculate_right_1;
    private THDesignTextView tv_calculate_right_2;
    private THDesignTextView tv_calculate_right_3;
    private THDesignTextView tv_card_time;
    private LinearLayout ll_integral;
    private TextView tv_integral;
    private THDesignButtonView tv_bug_button;

    public KeFuChatTireCurrentUnitPriceDetailCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_chat_tire_current_unit_price_detail_card, this);
    }

    @Override
    public void onFindViewById() {
        bubble = (KeFuMaxWidthLinearLayout) findViewById(R.id.bubble);
        tv_take_price_desc = (THDesignTextView) findViewById(R.id.tv_take_price_desc);
        th_price_layout_view = (THDesignPriceLayoutView) findViewById(R.id.th_price_layout_view);
        ll_total_price = (LinearLayout) findViewById(R.id.ll_total_price);
        tv_total_price_desc = (THDesignTextView) findViewById(R.id.tv_total_price_desc);
        tv_total_price = (THDesignTextView) findViewById(R.id.tv_total_price);
        iv_price_below_icon = (ImageView) findViewById(R.id.iv_price_below_icon);
        ll_calculate_formula = (LinearLayout) findViewById(R.id.ll_calculate_formula);
        tv_calculate_left = (THDesignTextView) findViewById(R.id.tv_calculate_left);
        ll_calculate_price_formula = (LinearLayout) findViewById(R.id.ll_calculate_price_formula);
        tv_calculate_right_1 = (THDesignTextView) findViewById(R.id.tv_calculate_right_1);
        tv_calculate_right_2 = (THDesignTextView) findViewById(R.id.tv_calculate_right_2);
        tv_calculate_right_3 = (THDesignTextView) findViewById(R.id.tv_calculate_right_3);
        tv_card_time = (THDesignTextView) findViewById(R.id.tv_card_time);
        ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_bug_button = (THDesignButtonView) findViewById(R.id.tv_bug_button);
    }

    @Override
    public void onSetUpView() {
        // The parsed card decides the whole row. If the attribute is missing or cannot be parsed
        // into a card, info is null and only the bubble is hidden at the else branch below.
        CalculationFormulaInfo info = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "ltPriceCard"), CalculationFormulaInfo.class);
        if (info != null) {
            // This fires the show event on every setup that parses a card, because nothing here
            // tracks whether the card was already reported.
            KeFuTracker.getInstance().trackTirePriceShow(getContext(), message);
            bubble.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getTakePriceDesc())) { //标签文案
                tv_take_price_desc.setText(info.getTakePriceDesc());
                tv_take_price_desc.setVisibility(View.VISIBLE);
            } else {
                tv_take_price_desc.setVisibility(View.GONE);
            }
            // A null take price is passed on as a null sale price rather than being formatted, and
            // a null unit description becomes an empty string.
            th_price_layout_view.setSalePrice(info.getTakePrice() == null ? null : StringUtils.formatDecimal(info.getTakePrice()), StringUtils.nullToEmpty(info.getUnitDesc()));
            if (info.getTakeTotalPrice() != null) { //合计价格
                ll_total_price.setVisibility(View.VISIBLE);
                tv_total_price_desc.setText(StringUtils.nullToEmpty(info.getTakeTotalPriceDesc()));
                tv_total_price.setText(StringUtils.formatDecimal(info.getTakeTotalPrice()));
            } else {
                ll_total_price.setVisibility(View.GONE);
            }
            // The formula block appears only when the detail list has at least one entry; a null
            // or empty list hides both the block and the icon above it.
            if (info.getCalculationFormulaDetailInfoList() != null && info.getCalculationFormulaDetailInfoList().size() > 0) {
                ll_calculate_formula.setVisibility(View.VISIBLE);
                iv_price_below_icon.setVisibility(View.VISIBLE);
                ll_calculate_price_formula.setVisibility(View.VISIBLE);
                // Rows from an earlier binding are cleared first, so re-running setup does not
                // duplicate formula items.
                ll_calculate_price_formula.removeAllViews();
                for (int i = 0; i < info.getCalculationFormulaDetailInfoList().size(); i++) { //算式公式
                    KeFuChatTireCalculateFormulaItemView view = new KeFuChatTireCalculateFormulaItemView(context);
                    // Each item view receives its index and the list size along with its entry.
                    // For a 3-entry list the calls are (0,3), (1,3) and (2,3).
                    view.setData(i, info.getCalculationFormulaDetailInfoList().size(), info.getCalculationFormulaDetailInfoList().get(i));
                    ll_calculate_price_formula.addView(view);
                }
                // The quantity part needs both a positive quantity and a non-null sign. For
                // example, quantity 4 with a sign shows the sign in tv_calculate_right_2 and "4"
                // in tv_calculate_right_3, while quantity 0 hides all four pieces.
                if (info.getQuantity() > 0 && info.getCalculationSign() != null) {
                    tv_calculate_left.setVisibility(View.VISIBLE);
                    tv_calculate_right_1.setVisibility(View.VISIBLE);
                    tv_calculate_right_2.setVisibility(View.VISIBLE); //计算符号
                    tv_calculate_right_2.setText(info.getCalculationSign());
                    tv_calculate_right_3.setVisibility(View.VISIBLE);
                    tv_calculate_right_3.setText(String.valueOf(info.getQuantity()));
                } else {
                    tv_calculate_left.setVisibility(View.GONE);
                    tv_calculate_right_1.setVisibility(View.GONE);
                    tv_calculate_right_2.setVisibility(View.GONE); //计算符号
                    tv_calculate_right_3.setVisibility(View.GONE);
                }
            } else {
                ll_calculate_formula.setVisibility(View.GONE);
                iv_price_below_icon.setVisibility(View.GONE);
            }

            // An empty or null points text hides the whole points row rather than showing a blank
            // label.
            if (!TextUtils.isEmpty(info.getPointTxt())) { //积分
                ll_integral.setVisibility(View.VISIBLE);
                tv_integral.setText(info.getPointTxt());
            } else {
                ll_integral.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.getNowTime())) { //卡片实效性时间
                tv_card_time.setVisibility(View.VISIBLE);
                // The time goes on the first line and the fixed "实时价格" label on the second.
                tv_card_time.setText(info.getNowTime() + "\n实时价格");
            } else {
                tv_card_time.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.getBuyButtonTxt())) { //购买按钮
                tv_bug_button.setVisibility(View.VISIBLE);
                tv_bug_button.setText(info.getBuyButtonTxt());
                // Each setup installs a fresh listener, which replaces the previous one and
                // captures this binding's info. The purchase callback runs only if a listener is
                // set, but the click is tracked either way.
                tv_bug_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onTirePurchaseClick(message, info.getPid(), info.getActivityId(), info.getBuyFloatLayerNum());
                        }
                        KeFuTracker.getInstance().trackTirePriceClick(getContext(), message);
                    }
                });
            } else {
                tv_bug_button.setVisibility(View.GONE);
            }
        } else {
            bubble.setVisibility(View.GONE);
        }
    }

    /**
     * These status helpers null-check progressBar and statusView before use, so they do nothing
     * for an indicator that is null.
     */
    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * The failure state is the only one that shows statusView; it also hides the spinner.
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

    /**
     * On success, both the spinner and the status view are hidden.
     */
    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * Any status other than the four handled here leaves both indicators unchanged.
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
