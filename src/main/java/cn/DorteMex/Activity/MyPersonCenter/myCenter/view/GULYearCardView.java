/*
 * Shows one recommended year-card item as a feed card with a square cover and a title that starts
 * with a year-card badge image. It also shows a sale price, a market price and an explanation
 * line, each only when the data has a value. cellInitialized keeps the cell's feed bean, and
 * postBindView later reads it to fill the views looked up in initView. Each optional part is set
 * to visible or gone on every bind, so a recycled card never shows fields left over from an
 * earlier item.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * description: 年卡
 */
public class GULYearCardView extends BaseGulLayout implements CellLifecycleListener {
    private ImageView img_cover;
    private TextView tvYearCardTitle;
    private LinearLayout llPrice;
    private TextView tvYearCardPrice;
    private TextView tvMarketPrice;
    private TextView tvExplanation;
    /**
     * Filled by cellInitialized before binding. While it stays null, postBindView leaves the card
     * unbound.
     */
    private RecommendFeedBean recommendFeed;
    @Override
    public void cellInitialized(BaseCell Cell) {
        if (Cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) Cell).getFeedBean();
        }
    }

    public GULYearCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_year_card_feed;
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        tvYearCardTitle = findViewById(R.id.tv_year_card_title);
        llPrice = findViewById(R.id.ll_price);
        tvYearCardPrice = findViewById(R.id.tv_year_card_price);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        tvExplanation = findViewById(R.id.tv_explanation);
        // Assumes the cover sits directly in a LinearLayout; the cast fails if the layout file
        // changes its parent type.
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        // Width and height both take imgWidth from the base layout, which makes the cover square,
        // and the image load below requests the same size.
        imgLayoutParams.width = imgLayoutParams.height = imgWidth;
        img_cover.setLayoutParams(imgLayoutParams);
    }

    @Override
    public void postBindView(BaseCell Cell) {
        if (recommendFeed != null) {
            Cell.setOnClickListener(this, 0);
            ElementInfoBean item = recommendFeed.getElementInfoBean();
            if (item != null) {
                // Uses a radius of 4 on all corners, unlike the video card, which rounds only the
                // top.
                loadImg(img_cover, item.getImage(), 4,
                        GlideRoundTransform.CornerType.ALL, imgWidth, imgWidth);
                // With empty content the title is cleared, so a recycled view does not show the
                // text from an earlier item.
                if (!StringUtils.isEmpty(item.getContent())) {
                    // The literal prefix comes first in the title, so its two characters sit at
                    // indices 0 and 1.
                    String title = ApiHelper.newBuilder("年卡", " ").append(item.getContent()).toString();
                    SpannableStringBuilder sp = new SpannableStringBuilder(title);
                    // Covers characters 0 to 2, exclusive, so the prefix text is drawn as the
                    // badge image, centred on the line, instead of as letters.
                    sp.setSpan(new CenteredImageSpan(mContext, R.drawable.img_year_card), 0, 2, 1);
                    tvYearCardTitle.setText(sp);
                } else {
                    tvYearCardTitle.setText("");
                }

                // The whole price row, not just the text, is hidden when the price is empty.
                if (!StringUtils.isEmpty(item.getPrice())) {
                    llPrice.setVisibility(VISIBLE);
                    tvYearCardPrice.setText(StringUtils.formatPrice(item.getPrice(), 20, 12, "#FF270A"));
                } else {
                    llPrice.setVisibility(GONE);
                }

                // The market price is shown only when its parsed value is above zero, so a price
                // of "0" hides it just as an empty one does.
                if (StringUtils.toDouble(item.getMarketingPrice()) > 0) {
                    tvMarketPrice.setText(StringUtils.formatPrice(item.getMarketingPrice(), mContext.getResources().getString(R.string.RMB), false));
                    tvMarketPrice.setVisibility(VISIBLE);
                } else {
                    tvMarketPrice.setVisibility(GONE);
                }


                // This check uses the platform's TextUtils, while the fields above use the app's
                // StringUtils helpers.
                if (!TextUtils.isEmpty(item.getExplanation())) {
                    tvExplanation.setText(item.getExplanation());
                    tvExplanation.setVisibility(VISIBLE);
                } else {
                    tvExplanation.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
