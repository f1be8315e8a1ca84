/*
 * Shows a chat card with a tire's best unit price. The card's data comes from the message's
 * "optimalOrderInfo" JSON attribute, parsed into CalculationFormulaInfo. onSetUpView uses the
 * views found in onFindViewById to fill the title, sale price, optional total, a collapsible
 * calculation formula, points text, a timestamp and a buy button. The expand state lives on the
 * message, so each bind restores the state the user left. onViewUpdate maps the message status
 * onto the progress and status views. onSizeChanged asks the item listener to scroll when the row
 * grows past the visible area.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

import com.android.tuhukefu.bean.CalculationFormulaInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.KeFuChatTireCalculateFormulaItemView;
import com.android.tuhukefu.widget.KeFuMaxWidthLinearLayout;
import com.dortemex.kefu.R;

import app.util.ScreenUtils;

import app.util2.StringUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import kefu.tracking.KeFuTracker;

public class KeFuChatTireOptimalUnitPriceDetailCardRow extends KeFuChatRow {
    private KeFuMaxWidthLinearLayout bubble;

    private THDesignTextView tv_more_optional_title;

    private THDesignPriceLayoutView th_price_layout_view;

    private THDesignTextView tv_take_price_desc;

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

    private LinearLayout ll_optional_info;

    private RelativeLayout rl_price_info;

    private LinearLayout ll_integral;

    private TextView tv_integral;

    private LinearLayout ll_open_close;

    private THDesignTextView tv_open_close_text;

    private THDesignIconFontTextView iftv_open_close_icon;

    private THDesignButtonView tv_bug_button;

    private THDesignTextView tv_button_tag;

    /**
     * Holds a copy of message.isExpand(). onSetUpView reloads it, a tap on the price block flips
     * it, and calculationFormulaIsExpand writes it back to the message.
     */
    private boolean isExpand = false;

    public KeFuChatTireOptimalUnitPriceDetailCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // Inflating with this row as the parent attaches the layout to the row, so the
        // findViewById calls in onFindViewById search inside it.
        inflater.inflate(R.layout.kefu_chat_tire_optional_unit_price_detail_card, this);
    }

    @Override
    public void onFindViewById() {
        bubble = findViewById(R.id.bubble);
        tv_more_optional_title = findViewById(R.id.tv_more_optional_title);
        th_price_layout_view = findViewById(R.id.th_price_layout_view);
        tv_take_price_desc = findViewById(R.id.tv_take_price_desc);
        ll_total_price = findViewById(R.id.ll_total_price);
        tv_total_price_desc = findViewById(R.id.tv_total_price_desc);
        tv_total_price = findViewById(R.id.tv_total_price);
        iv_price_below_icon = findViewById(R.id.iv_price_below_icon);
        ll_calculate_formula = findViewById(R.id.ll_calculate_formula);
        tv_calculate_left = findViewById(R.id.tv_calculate_left);
        ll_calculate_price_formula = findViewById(R.id.ll_calculate_price_formula);
        tv_calculate_right_1 = findViewById(R.id.tv_calculate_right_1);
        tv_calculate_right_2 = findViewById(R.id.tv_calculate_right_2);
        tv_calculate_right_3 = findViewById(R.id.tv_calculate_right_3);
        tv_card_time = findViewById(R.id.tv_card_time);
        ll_optional_info = findViewById(R.id.ll_optional_info);
        rl_price_info = findViewById(R.id.rl_price_info);
        ll_integral = findViewById(R.id.ll_integral);
        tv_integral = findViewById(R.id.tv_integral);
        ll_open_close = findViewById(R.id.ll_open_close);
        // The whole price block is the toggle target. Flipping the field and then applying it
        // keeps the field, the views and the message in step.
        rl_price_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                calculationFormulaIsExpand(isExpand);
            }
        });
        tv_open_close_text = findViewById(R.id.tv_open_close_text);
        iftv_open_close_icon = findViewById(R.id.iftv_open_close_icon);
        tv_bug_button = findViewById(R.id.tv_bug_button);
        tv_button_tag = findViewById(R.id.tv_button_tag);
    }


    /**
     * 计算公式
     */
    private void calculationFormulaIsExpand(boolean result) {
        // Expanded shows the formula and the icon under the price, switches to the up arrow and
        // cuts the bottom padding of ll_optional_info from 8dp to 4dp. Collapsed hides both, uses
        // the down arrow and restores 8dp. The label text is the same in both branches.
        if (result) {
            iv_price_below_icon.setVisibility(VISIBLE);
            ll_calculate_formula.setVisibility(VISIBLE);
            iftv_open_close_icon.setText(R.string.arrow_solid_up);
            tv_open_close_text.setText("明细");
            ll_optional_info.setPadding(0, ScreenUtils.dp2px(getContext(), 8), 0, ScreenUtils.dp2px(getContext(), 4));
        } else {
            iv_price_below_icon.setVisibility(GONE);
            ll_calculate_formula.setVisibility(GONE);
            iftv_open_close_icon.setText(R.string.arrow_solid_down);
            tv_open_close_text.setText("明细");
            ll_optional_info.setPadding(0, ScreenUtils.dp2px(getContext(), 8), 0, ScreenUtils.dp2px(getContext(), 8));


        }
        // Storing the state on the message lets a later onSetUpView for the same message reopen
        // the card as it was.
        message.setExpand(result);
    }

    @Override
    public void onSetUpView() {
        // If the parse yields null, the data branch below is skipped and the whole bubble is
        // hidden.
        String json = KeFuUtils.getStringAttribute(message, "optimalOrderInfo");
        CalculationFormulaInfo calculationFormulaInfo = GsonUtils2.fromJsonSafe(json, CalculationFormulaInfo.class);
        isExpand = message.isExpand();

        // The expand state is applied before the data. This lets the branch that handles an empty
        // formula list hide the formula again afterwards. Reversing the order would show an empty
        // formula block for an expanded message.
        calculationFormulaIsExpand(isExpand);
        if (calculationFormulaInfo != null) {
            // The show event fires on every call that parsed data, including repeated binds of the
            // same message.
            KeFuTracker.getInstance().trackPriceRecommendShow(getContext(), message);
            bubble.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(calculationFormulaInfo.getOptimalTxt())) {
                tv_more_optional_title.setText(calculationFormulaInfo.getOptimalTxt());
                tv_more_optional_title.setVisibility(VISIBLE);
            } else {
                tv_more_optional_title.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(calculationFormulaInfo.getTakePriceDesc())) {
                tv_take_price_desc.setText(calculationFormulaInfo.getTakePriceDesc());
                tv_take_price_desc.setVisibility(VISIBLE);
            } else {
                tv_take_price_desc.setVisibility(GONE);

            }
            // A null take price passes null as the sale price. A null unit description becomes an
            // empty string.
            th_price_layout_view.setSalePrice(calculationFormulaInfo.getTakePrice() == null ? null : StringUtils.formatDecimal(calculationFormulaInfo.getTakePrice().doubleValue()), StringUtils.nullToEmpty(calculationFormulaInfo.getUnitDesc()));

            // The total row appears only when a total price exists. Its label may then be empty,
            // since a null description becomes "".
            if (calculationFormulaInfo.getTakeTotalPrice() != null) {
                ll_total_price.setVisibility(VISIBLE);
                tv_total_price_desc.setText(StringUtils.nullToEmpty(calculationFormulaInfo.getTakeTotalPriceDesc()));
                tv_total_price.setText(StringUtils.formatDecimal(calculationFormulaInfo.getTakeTotalPrice().doubleValue()));
            } else {
                ll_total_price.setVisibility(GONE);
            }


            // Old item views are removed first, so binding again does not stack duplicate formula
            // lines. Each item view gets its index and the list size, for example index 2 of 3.
            if (calculationFormulaInfo.getCalculationFormulaDetailInfoList() != null && calculationFormulaInfo.getCalculationFormulaDetailInfoList().size() > 0) {
                ll_calculate_price_formula.setVisibility(VISIBLE);
                ll_calculate_price_formula.removeAllViews();
                for (int i = 0; i < calculationFormulaInfo.getCalculationFormulaDetailInfoList().size(); i++) {
                    KeFuChatTireCalculateFormulaItemView calculateFormulaItemView = new KeFuChatTireCalculateFormulaItemView(context);
                    calculateFormulaItemView.setData(i, calculationFormulaInfo.getCalculationFormulaDetailInfoList().size(), calculationFormulaInfo.getCalculationFormulaDetailInfoList().get(i));
                    ll_calculate_price_formula.addView(calculateFormulaItemView);
                }
                // The multiplier part needs a positive quantity and a non-null sign. With quantity
                // 4, the sign goes into tv_calculate_right_2 and "4" into tv_calculate_right_3.
                // For tv_calculate_left and tv_calculate_right_1, only visibility is set, so their
                // text comes from the layout.
                if (calculationFormulaInfo.getQuantity() > 0 && calculationFormulaInfo.getCalculationSign() != null) {
                    tv_calculate_left.setVisibility(VISIBLE);
                    tv_calculate_right_1.setVisibility(VISIBLE);
                    tv_calculate_right_2.setVisibility(VISIBLE);
                    tv_calculate_right_2.setText(calculationFormulaInfo.getCalculationSign());
                    tv_calculate_right_3.setVisibility(VISIBLE);
                    tv_calculate_right_3.setText(String.valueOf(calculationFormulaInfo.getQuantity()));
                } else {
                    tv_calculate_left.setVisibility(GONE);
                    tv_calculate_right_1.setVisibility(GONE);
                    tv_calculate_right_2.setVisibility(GONE);
                    tv_calculate_right_3.setVisibility(GONE);
                }
            } else {
                // This overrides the earlier expand call. With no detail lines, the formula and
                // icon stay hidden even when the message is marked expanded.
                ll_calculate_formula.setVisibility(GONE);
                iv_price_below_icon.setVisibility(GONE);
            }
            // The points row is hidden when the text is null or empty.
            if (!TextUtils.isEmpty(calculationFormulaInfo.getPointTxt())) {
                ll_integral.setVisibility(VISIBLE);
                tv_integral.setText(calculationFormulaInfo.getPointTxt());
            } else {
                ll_integral.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(calculationFormulaInfo.getNowTime())) {
                tv_card_time.setVisibility(VISIBLE);
                // The time is shown above the fixed label "实时价格" on a second line.
                tv_card_time.setText(calculationFormulaInfo.getNowTime() + "\n实时价格");
            } else {
                tv_card_time.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(calculationFormulaInfo.getBuyButtonTxt())) {
                tv_bug_button.setVisibility(VISIBLE);
                tv_bug_button.setText(calculationFormulaInfo.getBuyButtonTxt());
                // The tip tag above the buy button is shown only when the button itself is shown;
                // in the else branch below the tag is hidden along with the button.
                if (!TextUtils.isEmpty(calculationFormulaInfo.getBuyButtonTips())) {
                    tv_button_tag.setVisibility(VISIBLE);
                    tv_button_tag.setText(calculationFormulaInfo.getBuyButtonTips());
                } else {
                    tv_button_tag.setVisibility(GONE);
                }
                // The listener captures this bind's parsed data and passes its pid, activity id
                // and float-layer number. The click is tracked even when no item listener is set.
                tv_bug_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onTirePurchaseClick(message, calculationFormulaInfo.getPid(), calculationFormulaInfo.getActivityId(),calculationFormulaInfo.getBuyFloatLayerNum());
                        }

                        KeFuTracker.getInstance().trackPriceRecommendClick(getContext(), message);
                    }
                });
            } else {
                tv_bug_button.setVisibility(GONE);
                tv_button_tag.setVisibility(GONE);
            }
        } else {
            // A card that fails to parse hides its whole bubble.
            bubble.setVisibility(GONE);
        }
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Each status shows or hides the base row's progress bar and status view. A status not
        // handled in the switch leaves both views as they are.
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

    /**
     * A newly created message shows the spinner and hides the status view. Both views are
     * null-checked because this layout may not supply them.
     */
    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * A sent message hides both the spinner and the status view.
     */
    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * A failed send swaps the spinner for the status view.
     */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    /**
     * A message in progress looks the same as a newly created one.
     */
    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This acts only when the row grows from a real earlier height, for example after the
        // formula expands, and only when a listener can scroll the list.
        if (oldh > 0 && h > oldh && itemClickListener != null) {
            Rect rect = new Rect();
            getLocalVisibleRect(rect);
            int visibleHeight = rect.bottom - rect.top;
            // A visible top of 0 means the top edge is on screen and the bottom is clipped. For
            // example, h = 600 with 400 visible scrolls this row's position by 200.
            if (h > visibleHeight && rect.top == 0) {
                itemClickListener.onScrollBy(position, h - visibleHeight);
            }
        }
    }
}
