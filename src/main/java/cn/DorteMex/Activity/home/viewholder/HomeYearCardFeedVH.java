/*
 * Binds one year-card item of the home feed: a square cover, a title led by an inline icon, a
 * styled price, a struck market price and an explanation line. The constructor squares the cover
 * to imgWidth once. bindData returns early for a null bean or element info, and otherwise sets or
 * hides each part, so a recycled row shows no stale values.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;

public class HomeYearCardFeedVH extends CommonViewHolder {
    private Context mContext;
    private ImageView img_cover;
    private TextView tvYearCardTitle;
    private LinearLayout llPrice;
    private TextView tvYearCardPrice;
    private TextView tvMarketPrice;
    private TextView tvExplanation;

    public HomeYearCardFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = (ImageView) getView(R.id.img_cover);
        tvYearCardTitle = (TextView) getView(R.id.tv_year_card_title);
        llPrice = (LinearLayout) getView(cn.dortemex.kf.R.id.ll_price);
        tvYearCardPrice = (TextView) getView(R.id.tv_year_card_price);
        tvMarketPrice = (TextView) getView(R.id.tv_market_price);
        tvExplanation = (TextView) getView(R.id.tv_explanation);

        // The cast requires the cover's parent to be a LinearLayout; imgWidth 300 gives a 300 by
        // 300 cover.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        layoutParams.width =  layoutParams.height = imgWidth;
        img_cover.setLayoutParams(layoutParams);
    }

    public void bindData(RecommendFeedBean feedBean) {
        if(feedBean == null){
            return;
        }
        ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();
        if (elementInfoBean == null) {
            return;
        }
        // The loader is called even for an empty URL, and the same placeholder drawable is passed
        // in both drawable slots.
        GlideImageLoader.withContext(mContext)
                .setLowQualityMode(true)
                .loadRounded(
                        cn.dortemex.kf.R.drawable.lable_zhanwei_guess,
                        cn.dortemex.kf.R.drawable.lable_zhanwei_guess,
                        elementInfoBean.getImage(),
                        img_cover, 4.0F);
        // Blank content clears the title, so a recycled row does not keep the previous card's
        // title.
        if(!StringUtils.isBlankText(elementInfoBean.getContent())){
            String titleText = "年卡" + " " + elementInfoBean.getContent();
            SpannableStringBuilder span = new SpannableStringBuilder(titleText);
            // Indices 0 to 2 cover exactly the two-character prefix, so the icon span takes that
            // range while the space and the content stay plain text.
            span.setSpan(new CenteredImageSpan(mContext, R.drawable.img_year_card), 0,2, 1);
            tvYearCardTitle.setText(span);
        } else {
            tvYearCardTitle.setText("");
        }

        if (!StringUtils.isBlankText(elementInfoBean.getPrice())) {
            llPrice.setVisibility(View.VISIBLE);
            // The price is styled by StringUtils.buildFormattedNumberSpan with sizes 20 and 12; a
            // blank price hides the whole price row.
            tvYearCardPrice.setText(StringUtils.buildFormattedNumberSpan(elementInfoBean.getPrice(),20,12,"#FF270A"));
        } else {
            llPrice.setVisibility(View.GONE);
        }

        // Only a value that parseDoubleSafe reads as positive is shown. The original text, not the
        // parsed number, goes into buildStrikeAppend along with the currency string.
        double marketPrice = StringUtils.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        if (marketPrice > 0) {
            tvMarketPrice.setText(
                    StringUtils.buildStrikeAppend(elementInfoBean.getMarketingPrice(),
                            mContext.getResources().getString(cn.dortemex.kf.R.string.RMB),
                            false));
            tvMarketPrice.setVisibility(View.VISIBLE);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty only rejects null and "", so unlike the other fields a whitespace-only
        // explanation is still shown.
        if(!TextUtils.isEmpty(elementInfoBean.getExplanation())){
            tvExplanation.setText(elementInfoBean.getExplanation());
            tvExplanation.setVisibility(View.VISIBLE);
        } else {
            tvExplanation.setVisibility(View.GONE);
        }
    }
}
