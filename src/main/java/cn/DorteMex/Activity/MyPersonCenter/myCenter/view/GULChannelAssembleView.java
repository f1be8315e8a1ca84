/*
 * Renders a group-buy product card: a square cover, a title led by an inline badge image, the
 * current price, a market price row shown only when it is higher, and an order count.
 * cellInitialized stores the feed bean from a GuessULikeCell. initView finds the views and fixes
 * the cover to an imgWidth square once, and postBindView then fills every field from the bean's
 * element info. Binding needs a stored bean first, and does nothing but register the click when
 * element info is missing.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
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

public class GULChannelAssembleView extends BaseGulLayout implements CellLifecycleListener {

    /**
     * Captured in cellInitialized and read by postBindView; it is not cleared on unbind.
     */
    private RecommendFeedBean recommendFeed;

    private ImageView img_cover;
    private TextView tvAssembleTitle;
    private TextView tvAssemblePrice;
    private TextView tvMarketPrice;
    private LinearLayout llMarketPrice;
    private TextView tvBargainCount;

    public GULChannelAssembleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        tvAssembleTitle = findViewById(R.id.tv_assemble_title);
        tvAssemblePrice = findViewById(R.id.tv_assemble_price);
        llMarketPrice = findViewById(R.id.ll_market_price);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        tvBargainCount = findViewById(R.id.tv_assemble_count);

        LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        // The cover is sized once here rather than on every bind, because both images loaded below
        // use imgWidth on each side.
        coverParams.height = coverParams.width = imgWidth;
        img_cover.setLayoutParams(coverParams);
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed != null) {
            cell.setOnClickListener(this, 0);

            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {
                if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                    // An empty image URL shows the placeholder instead of loading.
                    img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
                } else {
                    // The size passed matches the square set in initView; 4 is the corner
                    // argument, and only the top corners are rounded.
                    loadImg(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
                // When the content is blank, the title is cleared, so the text from a previous
                // bind of this view does not stay.
                if (!StringUtils.isBlank(elementInfoBean.getContent())) {
                    // The title is a two-character label, a space, then the content; those first
                    // two characters are covered by a badge image next.
                    String assembleContent = ApiHelper.newBuilder("拼团", " ").append(elementInfoBean.getContent()).toString();
                    SpannableStringBuilder ssb = new SpannableStringBuilder(assembleContent);
                    // The span over characters 0 to 2 replaces the label text with the badge
                    // drawable, centred on the text line.
                    ssb.setSpan(new CenteredImageSpan(mContext, R.drawable.img_assemble), 0, 2, 1);
                    tvAssembleTitle.setText(ssb);
                } else {
                    tvAssembleTitle.setText("");
                }
                // The price is formatted with sizes 20 and 12 and colour #FF270A; the same raw
                // string is parsed again below for the comparison.
                tvAssemblePrice.setText(StringUtils.formatPrice(elementInfoBean.getPrice(), 20, 12, "#FF270A"));

                double price = StringUtils.parseDouble(elementInfoBean.getPrice());
                double marketPrice = StringUtils.parseDouble(elementInfoBean.getMarketingPrice());
                // Example: price 99 with market price 129 shows the row; price 129 with market
                // price 129, or a market price of 0, hides it.
                if (marketPrice > 0 && price < marketPrice) {
                    llMarketPrice.setVisibility(View.VISIBLE);
                    tvMarketPrice.setText(StringUtils.formatMarketPrice(elementInfoBean.getMarketingPrice()));
                } else {
                    llMarketPrice.setVisibility(View.GONE);
                }

                // The count value is appended as it is returned, between a fixed prefix and
                // suffix, with no number formatting.
                tvBargainCount.setText(ApiHelper.newBuilder("已团").append(elementInfoBean.getCount()).append("单").toString());
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_channnel_assemble_feed;
    }
}
