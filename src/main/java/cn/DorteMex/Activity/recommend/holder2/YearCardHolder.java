/*
 * Binds a year-card product from a RecommendFeedBean into a card with a square image, a title led
 * by a year-card badge, a sale price, a struck-through market price and an explanation line. The
 * constructor finds each child view and sizes the image once. bind reads the item's
 * ElementInfoBean and sets each view, hiding the price, market price and explanation rows when
 * their data is absent. A null item or ElementInfoBean returns before any view changes.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;

public class YearCardHolder extends BaseViewHolder {
    private Context context;

    private ImageView image;

    private TextView titleView;

    private LinearLayout priceLayout;


    private TextView priceView;

    private TextView marketPriceView;

    private TextView explanationView;


    public YearCardHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        image = getView(R.id.iv_product_image);
        titleView = getView(R.id.tv_year_card_title);
        priceLayout = getView(R.id.ll_price);
        priceView = getView(R.id.tv_year_card_price);
        marketPriceView = getView(R.id.tv_market_price);
        explanationView = getView(R.id.tv_explanation);

        // The cast holds only while the image sits in a LinearLayout; setting both width and
        // height to the inherited imageWidth makes the image square.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageWidth;
        image.setLayoutParams(lp);
    }

    public void bind(RecommendFeedBean item) {
        if (item == null)
            return;
        ElementInfoBean elementInfoBean = item.getElementInfoBean();
        if (elementInfoBean==null) return;
        // The same placeholder drawable is used while loading and on error, with 4.0F passed as
        // the corner radius.
        GlideImageLoader.with(context)
                .setLowQuality(true)
                .loadRounded(R.drawable.lable_zhanwei_guess,R.drawable.lable_zhanwei_guess,elementInfoBean.getImage(), image , 4.0F);
        // With empty content the title is cleared.
        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getContent())) {
            String yearCardTitle = StringUtils.appendPair("年卡"," ").append(elementInfoBean.getContent()).toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(yearCardTitle);
            // The image span covers indices 0 to 2, the two characters of the 年卡 prefix, so the
            // badge drawable is drawn in their place.
            spannableStringBuilder.setSpan(new CenteredImageSpan(context, R.drawable.img_year_card), 0, 2, 1);
            titleView.setText(spannableStringBuilder);
        } else {
            titleView.setText("");
        }
        // A null or empty price hides the whole price layout, not just the price text.
        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getPrice())) {
            priceLayout.setVisibility(View.VISIBLE);
            priceView.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));
        } else {
            priceLayout.setVisibility(View.GONE);
        }
        // A marketing price of "199" parses above zero and is shown struck through with the RMB
        // string; "0" or a negative value hides the view.
        if (CarTextUtils.parseDoubleSafe(elementInfoBean.getMarketingPrice()) > 0) {
            marketPriceView.setText(CarTextUtils.buildStrikethroughText(elementInfoBean.getMarketingPrice(), context.getResources().getString(R.string.RMB), false));
            marketPriceView.setVisibility(View.VISIBLE);
        } else {
            marketPriceView.setVisibility(View.GONE);
        }
        // Only a null or zero-length explanation hides the line; any other text, even spaces, is
        // shown.
        if (!TextUtils.isEmpty(elementInfoBean.getExplanation())) {
            explanationView.setText(elementInfoBean.getExplanation());
            explanationView.setVisibility(View.VISIBLE);
        } else {
            explanationView.setVisibility(View.GONE);
        }
    }
}
