/*
 * Renders a bargain product card: a square cover, a title led by an inline badge image, the
 * current price, a market price row shown only when it is higher, and a count of participants.
 * cellInitialized takes the feed bean from a GuessULikeCell. initView finds the views and sets the
 * cover to an imgWidth square once, and postBindView fills the fields from the bean's element
 * info. Nothing is filled until a bean has been stored, and a bean without element info only makes
 * the card clickable.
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

public class GULChannelBargainView extends BaseGulLayout implements CellLifecycleListener {

    /**
     * Written by cellInitialized, read by postBindView, and never reset by postUnBindView.
     */
    private RecommendFeedBean recommendFeed;

    private ImageView img_cover;
    private TextView tvBargainTitle;
    private TextView tvBargainPrice;
    private TextView tvMarketPrice;
    private LinearLayout llMarketPrice;
    private TextView tvBargainCount;

    public GULChannelBargainView(@NonNull Context context) {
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
        tvBargainTitle = findViewById(R.id.tv_bargain_title);
        tvBargainPrice = findViewById(R.id.tv_bargain_price);
        llMarketPrice = findViewById(R.id.ll_market_price);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        tvBargainCount = findViewById(R.id.tv_bargain_count);

        LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        // Every image loaded into this cover is imgWidth by imgWidth, so the square layout is set
        // once at inflation time.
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
                    // The placeholder stands in when the element has no image URL.
                    img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
                } else {
                    // The load size matches the square layout; the top corners are rounded, with 4
                    // as the corner argument.
                    loadImg(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
                // When the content is blank, the title is cleared of the text from any previous
                // bind of this view.
                if (!StringUtils.isBlank(elementInfoBean.getContent())) {
                    // The two-character label plus a space comes first, so the badge span below
                    // covers exactly the label.
                    String assembleContent = ApiHelper.newBuilder("砍价", " ").append(elementInfoBean.getContent()).toString();
                    SpannableStringBuilder ssb = new SpannableStringBuilder(assembleContent);
                    // Characters 0 to 2 are drawn as the bargain badge image, centred vertically
                    // in the line.
                    ssb.setSpan(new CenteredImageSpan(mContext, R.drawable.img_bargain), 0, 2, 1);
                    tvBargainTitle.setText(ssb);
                } else {
                    tvBargainTitle.setText("");
                }
                // Shown with sizes 20 and 12 and colour #FF270A; the raw price string is also
                // parsed below for the comparison.
                tvBargainPrice.setText(StringUtils.formatPrice(elementInfoBean.getPrice(), 20, 12, "#FF270A"));

                double price = StringUtils.parseDouble(elementInfoBean.getPrice());
                double marketPrice = StringUtils.parseDouble(elementInfoBean.getMarketingPrice());
                // The market row appears only for a positive market price above the current price;
                // for example, 59 against 88 shows it, while 88 against 88 hides it.
                if (marketPrice > 0 && price < marketPrice) {
                    llMarketPrice.setVisibility(View.VISIBLE);
                    tvMarketPrice.setText(StringUtils.formatMarketPrice(elementInfoBean.getMarketingPrice()));
                } else {
                    llMarketPrice.setVisibility(View.GONE);
                }

                // String concatenation renders the count as returned, followed by a fixed suffix;
                // a null count would print as the text null.
                tvBargainCount.setText(elementInfoBean.getCount() + "人已砍价");
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_channnel_bargain_feed;
    }
}
