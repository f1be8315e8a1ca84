/*
 * Binds a bargain channel card: a square cover with rounded top corners, a title led by a bargain
 * badge, the price, a struck-through market price when that is higher, and how many people have
 * bargained. The constructor caches the views and sizes the cover once to the inherited imgWidth.
 * bindData then fills the views from the bean's ElementInfoBean and resets each one, so a recycled
 * holder shows only the current item's data.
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
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;

public class HomeChannelBargainVH extends CommonViewHolder {
    private Context mContext;
    private ImageView img_cover;
    private TextView tvBargainTitle, tvBargainPrice, tvMarketPrice, tvBargainCount;
    private LinearLayout llMarketPrice;


    public HomeChannelBargainVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        img_cover = getView(R.id.img_cover);
        tvBargainTitle = getView(R.id.tv_bargain_title);
        tvBargainPrice = getView(R.id.tv_bargain_price);
        llMarketPrice = getView(R.id.ll_market_price);
        tvMarketPrice = getView(R.id.tv_market_price);
        tvBargainCount = getView(R.id.tv_bargain_count);

        // The cover is fixed as a square of imgWidth; the cast expects the cover to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        params.height = params.width = imgWidth;
        img_cover.setLayoutParams(params);
    }

    public void bindData(RecommendFeedBean bean) {
        // With no bean or no element, nothing is changed and the views keep the previous bind's
        // content.
        if (bean == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        if (elementInfoBean == null) return;

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            // A missing image shows the placeholder without a network load.
            img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
        } else {
            // The image is loaded at imgWidth by imgWidth with radius 4 on the top corners only.
            GlideImageLoader.withContext(mContext)
                    .setLowQualityMode(true)
                    .loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess, elementInfoBean.getImage(), img_cover, imgWidth, imgWidth, 4.0F, GlideRoundTransform.CornerType.TOP);
        }

        // Blank content clears the title text from the holder's previous bind.
        if (!TextUtil.isBlankText(elementInfoBean.getContent())) {
            // The two-character label and a space go before the content; the span below covers the
            // label only.
            String content = "砍价" + " " + elementInfoBean.getContent();
            SpannableStringBuilder spanContent = new SpannableStringBuilder(content);
            CenteredImageSpan span = new CenteredImageSpan(mContext, R.drawable.img_bargain);
            // The span from 0 to 2 swaps the label text for the img_bargain badge, and the space
            // keeps it apart from the content.
            spanContent.setSpan(span, 0, 2, 1);
            tvBargainTitle.setText(spanContent);
        } else {
            tvBargainTitle.setText("");
        }

        // The price is always set, through buildFormattedNumberSpan with sizes 20 and 12 and the
        // red colour.
        tvBargainPrice.setText(TextUtil.buildFormattedNumberSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));

        double price = TextUtil.parseDoubleSafe(elementInfoBean.getPrice());
        double marketPrice = TextUtil.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        // The strike-through market price is shown only when it is positive and above the price.
        // For example, a price of 50 and a market price of 80 shows "80" struck through, while 80
        // against 80 hides the row.
        if (marketPrice > 0 && price < marketPrice) {
            llMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(TextUtil.strikethroughText(elementInfoBean.getMarketingPrice()));
        } else {
            llMarketPrice.setVisibility(View.GONE);
        }

        // The count is placed before the label with no formatting.
        tvBargainCount.setText(elementInfoBean.getCount() + "人已砍价");
    }
}
