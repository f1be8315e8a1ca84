/*
 * Renders one BlackCard into an inflated card layout: a fixed remote image becomes item_view's
 * background, the title and subtitle fill the name rows, and the price, an optional saved-money
 * line and an optional proof tag follow. The four-argument constructor stores the card and two
 * click listeners, inflates and binds the layout, then calls bindView, which attaches one listener
 * to the whole card and the other to the buy button.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BlackCard;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.textview.PriceTextView;

public class BlackCardView extends LinearLayout {
    private Context context;
    private BlackCard blackCard;

    @BindView(R.id.tv_card_name)
    public TextView tv_card_name;
    @BindView(R.id.tv_card_detail)
    public TextView tv_card_detail;
    @BindView(R.id.card_price)
    public PriceTextView card_price;
    @BindView(R.id.tv_saved_price)
    public TextView tv_saved_price;
    @BindView(R.id.iv_proof_tag)
    public ImageView iv_proof_tag;
    @BindView(R.id.tv_buy)
    public TextView tv_buy;
    @BindView(cn.dortemex.kf.R.id.item_view)
    public View item_view;

    /**
     * These constructors leave context, the listeners and the bound widgets unset; bindView
     * depends on the four-argument constructor.
     */
    public BlackCardView(Context context) {
        super(context);
    }

    public BlackCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlackCardView(Context context, BlackCard blackCard,View.OnClickListener onItemClickListener,View.OnClickListener onBtnClickListener) {
        super(context);
        this.context = context;
        this.blackCard = blackCard;
        this.onItemClickListener =  onItemClickListener;
        this.onBtnClickListener =  onBtnClickListener;
        ButterKnife.bind(this,
                LayoutInflater.from(context).inflate(R.layout.item_store_detail_service_black_card_item, this));
        bindView(blackCard);
    }

    public void bindView(BlackCard blackCard) {
        if (blackCard == null) return;
        // The background loader is created from the stored context, which only the four-argument
        // constructor sets.
        GlideImageLoader.createForContext(context).loadBackground("https://img3.cdn.example/orgrimmar/8882/lBQduEmjO9ZBabd71PcLLw_w1005_h306.png",item_view);
        tv_card_name.setText(blackCard.getTitle());
        tv_card_detail.setText(blackCard.getSubTitle());
        card_price.setText(1.67f, new StringBuilder("¥").append(TextUtil.formatNumberPlain(blackCard.getCardPrice())).toString());
        // The saved amount is a string shown as given after "预计可省¥", unlike the card price, which
        // passes through formatNumberPlain; an empty or null value hides the line.
        if (!TextUtils.isEmpty(blackCard.getSavedMoney())){
            tv_saved_price.setText(new StringBuilder("预计可省¥").append(blackCard.getSavedMoney()).toString());
            tv_saved_price.setVisibility(VISIBLE);
        }else {
            tv_saved_price.setVisibility(GONE);
        }
        // Only whether a proof id is present matters: any non-empty value shows the tag, otherwise
        // it is removed from layout.
        if (!TextUtils.isEmpty(blackCard.getProofId())){
            iv_proof_tag.setVisibility(VISIBLE);
        }else {
            iv_proof_tag.setVisibility(GONE);
        }
        // Each listener is optional; a null one leaves its view without click handling.
        if (onItemClickListener != null) {
            item_view.setOnClickListener(onItemClickListener);
        }
        if (onBtnClickListener != null){
            tv_buy.setOnClickListener(onBtnClickListener);
        }

    }
    private View.OnClickListener onItemClickListener;

    private View.OnClickListener onBtnClickListener;

}
