/*
 * Renders each StoreBeautify group-buy entry from the inherited data list as a RecyclerView row
 * and passes user taps to an OnItemClickedListener set by the caller. onBindViewHolder derives all
 * visible state from the entry: remaining stock, sold text, rating, sale and original price,
 * promotion tag, sold-out styling and an optional annual-card block. Because rows are recycled,
 * most branches set both the shown and the hidden state of a view, so nothing leaks from the item
 * previously bound there. The listener is reached only through the row's left/right click
 * callbacks and the annual-card block.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.product.widget.ClickLinearLayout;
import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GroupBuyAdapter extends GroupBuyBaseAdapter {
    /**
     * May stay null; the left/right row callbacks check it before use.
     */
    private OnItemClickedListener listener;
    private LayoutInflater inflater;

    public GroupBuyAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        final StoreBeautify beautify = data.get(position);
        if (beautify != null) {
            final boolean checked = beautify.isChecked();
            String title = beautify.getProductName();
            double price = beautify.getPrice();
            final String tag = beautify.getSalesStrategyType();
            final String pid = beautify.getPid();
            double defaultPrice = beautify.getDefaultPrice();
            String desc = beautify.getDescription();
            double commentScore = beautify.getProductCommentRate();
            int todayLeft = beautify.getTodaySurplus();
            // Sold-out flag: 1 when no stock remains today (todayLeft <= 0), else 0; it drives the
            // disabled styling further down.
            int soldOut = todayLeft <= 0 ? 1 : 0;

            // The remaining-count badge appears only for 1 to 10 items left: todayLeft 5 shows it,
            // while 0 (sold out) and 20 hide it.
            if (todayLeft <= 10 && todayLeft > 0) {
                h.todayLeftLayout.setVisibility(View.VISIBLE);
                ApiHelper.setCountText(todayLeft, "", h.todayLeftText);
            } else {
                h.todayLeftLayout.setVisibility(View.GONE);
            }

            String soldDescribe = beautify.getSoldCountDescription();
            if (!TextUtils.isEmpty(soldDescribe)) {
                h.soldText.setVisibility(View.VISIBLE);
                h.soldText.setText(soldDescribe);
            } else {
                h.soldText.setVisibility(View.GONE);
            }

            // A rating of 0 or less hides the rating block, so items without a score show no
            // rating.
            if (commentScore > 0) {
                h.commentLayout.setVisibility(View.VISIBLE);
                h.commentScore.setText(StringUtil.formatDouble(commentScore));
            } else {
                h.commentLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(title)) {
                h.title.setText(title);
            } else {
                h.title.setText("");
            }
            // The double is turned into text by concatenation, so 39.0 reaches formatPrice as
            // "39.0".
            h.price.setText(StringUtil.formatPrice("" + price));
            // This one pid shows its description text in the price-description slot in a fixed
            // color instead of a struck-through original price; resetting the paint flags to
            // anti-alias only also drops any strike-through left by a recycled row.
            if ("FU-CARWASHING-XICHE|1".equals(pid)) {
                h.priceDesc.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                h.priceDescLayout.setVisibility(View.VISIBLE);
                h.priceDesc.setTextColor(Color.parseColor("#f37c3e"));
                if (!TextUtils.isEmpty(desc)) {
                    h.priceDesc.setText(desc);
                } else {
                    h.priceDesc.setText("");
                }
            } else {
                h.priceDesc.setTextColor(Color.parseColor("#666666"));
                try {
                    // The original price is struck through only when it is positive and above the
                    // sale price: price 39 with defaultPrice 59 shows 59 crossed out, while
                    // defaultPrice 39 or 0 hides the slot.
                    if (defaultPrice > price) {
                        if (defaultPrice > 0) {
                            h.priceDescLayout.setVisibility(View.VISIBLE);
                            h.priceDesc.setText(StringUtil.formatPrice("" + defaultPrice));
                            h.priceDesc.setPaintFlags(h.priceDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            h.priceDescLayout.setVisibility(View.GONE);
                        }
                    } else {
                        h.priceDescLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    h.priceDescLayout.setVisibility(View.GONE);
                }
            }

            // The check below reads priceTag's visibility after this call, so the two steps must
            // stay in this order.
            StoresViewUtil.setPromotionTag(tag, h.priceTag, beautify.getDiscountPercentage());
            // The bottom strip shows when either the promotion tag or the remaining-count badge is
            // visible, and collapses when both are hidden.
            if (h.priceTag.getVisibility() == View.VISIBLE || h.todayLeftLayout.getVisibility() == View.VISIBLE) {
                h.bottomRoot.setVisibility(View.VISIBLE);
            } else {
                h.bottomRoot.setVisibility(View.GONE);
            }

            // A sold-out row is dimmed and made unclickable, with the arrow swapped for the
            // sold-out image; no click listener is attached to clickRoot in this branch.
            if (soldOut == 1) {
                h.arrow.setVisibility(View.GONE);
                h.soldOutIcon.setVisibility(View.VISIBLE);
                h.transparentRoot.setClickable(false);
                h.transparentRoot.setTransparent(true);
                h.groupBuyIcon.setTextColor(Color.parseColor("#D9D9D9"));
                h.groupBuyIcon.setClickable(false);
            } else {
                h.arrow.setVisibility(View.VISIBLE);
                h.soldOutIcon.setVisibility(View.GONE);
                h.transparentRoot.setTransparent(false);
                h.transparentRoot.setClickable(true);
                // A checked item gets its own icon color, while an unchecked one uses the same
                // grey as a sold-out row.
                if (checked) {
                    h.groupBuyIcon.setTextColor(Color.parseColor("#47AB0F"));
                } else {
                    h.groupBuyIcon.setTextColor(Color.parseColor("#D9D9D9"));
                }
                h.groupBuyIcon.setClickable(true);
                // A new listener is attached on every bind, so it captures this item and position.
                h.clickRoot.setOnLeftRightClickListener(new ClickLinearLayout.OnLeftRightClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Tapping an already checked item does nothing, so repeated taps do not
                        // fire selection again.
                        if (!checked && listener != null) {
                            listener.onItemSelected(beautify, position);
                        }
                    }

                    @Override
                    public void onRightClick() {
                        if (listener != null) {
                            listener.onItemDetail(beautify, position);
                        }
                    }
                });

            }

            // Hidden first so a recycled row does not keep the previous item's card; it is shown
            // again only when the card exists and has a non-empty URL.
            h.annualCardLayout.setVisibility(View.GONE);
            final BeautyAnnualCard annualCard = beautify.getBeautyAnnualCard();
            if (annualCard != null && !TextUtils.isEmpty(annualCard.getUrl())) {
                // The slogan line hides when the card label is empty, while the rest of the card
                // still shows.
                if (TextUtils.isEmpty(annualCard.getCardLabel())) {
                    h.annualCardSlogan.setVisibility(View.GONE);
                } else {
                    h.annualCardSlogan.setVisibility(View.VISIBLE);
                }
                h.annualCardLayout.setVisibility(View.VISIBLE);
                h.annualCardDescription.setText(annualCard.getCardDescription());
                h.annualCardSlogan.setText(annualCard.getCardLabel());
                h.annualCardPrice.setText(StringUtil.formatAmount(annualCard.getUnitPrice()));
                h.annualCardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        listener.onAnnualCardClick(annualCard);
                        // Reports the click to the analytics helper after the listener has handled
                        // it.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_activity_store_detail_group_buy, parent, false));
    }

    /**
     * Replaces any earlier listener; rows bound before this call also use the new one, because the
     * callbacks read the field when tapped.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View arrow;
        LinearLayout todayLeftLayout;
        LinearLayout commentLayout;
        ClickLinearLayout clickRoot;
        TransparentRelativeLayout transparentRoot;
        TextView commentScore;
        TextView soldText;
        IconFontTextView groupBuyIcon;
        TextView title;
        TextView price;
        TextView priceTag;
        View bottomRoot;
        View middleRoot;
        TextView priceDesc;
        LinearLayout priceDescLayout;
        ImageView soldOutIcon;
        TextView todayLeftText;
        private RelativeLayout annualCardLayout;
        private TextView annualCardSlogan;
        private TextView annualCardDescription;
        private TuhuMediumTextView annualCardPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            arrow = itemView.findViewById(R.id.iv_item_activity_store_detail_arrow);
            todayLeftLayout = itemView.findViewById(R.id.ll_item_activity_store_detail_today_left);
            clickRoot = itemView.findViewById(R.id.ll_item_activity_store_detail_group_buy_root);
            clickRoot.setDivision(1, 2);
            transparentRoot = itemView.findViewById(R.id.fl_item_activity_store_detail_group_buy_root);
            commentScore = itemView.findViewById(R.id.tv_item_activity_store_detail_comment_score);
            soldText = itemView.findViewById(R.id.tv_item_activity_store_detail_sold);
            groupBuyIcon = itemView.findViewById(R.id.iv_item_activity_store_detail_group_buy);
            title = itemView.findViewById(R.id.tv_item_activity_store_detail_group_buy_title);
            price = itemView.findViewById(R.id.tv_item_activity_store_detail_group_buy_price);
            priceTag = itemView.findViewById(R.id.tv_item_activity_store_detail_group_buy_price_tag);
            bottomRoot = itemView.findViewById(R.id.ll_item_activity_store_detail_group_bottom_root);
            middleRoot = itemView.findViewById(R.id.ll_item_activity_store_detail_group_middle_root);
            priceDesc = itemView.findViewById(R.id.tv_item_activity_store_detail_price_desc);
            priceDescLayout = itemView.findViewById(R.id.ll_item_activity_store_detail_price_desc);
            soldOutIcon = itemView.findViewById(R.id.iv_item_activity_store_detail_sold_out);
            todayLeftText = itemView.findViewById(R.id.tv_item_activity_store_detail_today_left);
            commentLayout = itemView.findViewById(R.id.ll_item_activity_store_detail_comment);
            annualCardLayout = itemView.findViewById(R.id.layout_beauty_annual_card);
            annualCardSlogan = itemView.findViewById(R.id.beauty_annual_card_slogan);
            annualCardDescription = itemView.findViewById(R.id.card_description);
            annualCardPrice = itemView.findViewById(R.id.card_price);
            // Sets 26dp left and 16dp right padding on the card's inner root, with no top or
            // bottom padding, converting through DensityUtils.
            RelativeLayout rootView = annualCardLayout.findViewById(R.id.rr_beauty_annual_card_root_view);
            rootView.setPadding(DensityUtils.dp2px(26.0F), 0, DensityUtils.dp2px(16.0F), 0);
        }
    }


    /**
     * Called when an unchecked row's left side is tapped, when a row's right side is tapped, and
     * when a row's annual card is tapped.
     */
    public interface OnItemClickedListener {

        void onItemSelected(StoreBeautify beautify, int position);

        void onItemDetail(StoreBeautify beautify, int position);

        void onAnnualCardClick(BeautyAnnualCard beautyAnnualCard);
    }
}
