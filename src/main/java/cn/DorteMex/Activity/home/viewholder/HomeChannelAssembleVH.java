/*
 * Binds a group-buy channel card: a square cover with rounded top corners, a title led by a badge
 * image, the group price, a struck-through market price when that is higher, and the number of
 * orders placed. The constructor finds the views and fixes the cover to a square of the inherited
 * imgWidth. bindData fills them from the bean's ElementInfoBean each time the recycled holder is
 * bound. HomeChannelBargainVH follows the same steps with its own badge and labels.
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

public class HomeChannelAssembleVH extends CommonViewHolder {
    private Context mContext;
    private ImageView img_cover;
    private TextView tvAssembleTitle, tvAssemblePrice, tvMarketPrice, tvBargainCount;
    private LinearLayout llMarketPrice;


    public HomeChannelAssembleVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        img_cover = getView(R.id.img_cover);
        tvAssembleTitle = getView(R.id.tv_assemble_title);
        tvAssemblePrice = getView(R.id.tv_assemble_price);
        llMarketPrice = getView(R.id.ll_market_price);
        tvMarketPrice = getView(R.id.tv_market_price);
        tvBargainCount = getView(R.id.tv_assemble_count);

        // The size is fixed once here because the cover is always an imgWidth square; bindData
        // loads the image at that same size.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        params.height = params.width = imgWidth;
        img_cover.setLayoutParams(params);
    }

    public void bindData(RecommendFeedBean bean) {

        // A null bean or element returns early, so the holder keeps the previous item's content.
        if (bean == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        if (elementInfoBean == null) return;

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            // An empty image string shows the placeholder resource directly and skips the loader.
            img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.withContext(mContext)
                    .setLowQualityMode(true)
                    .loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess, elementInfoBean.getImage(), img_cover, imgWidth, imgWidth, 4.0F, GlideRoundTransform.CornerType.TOP);
        }

        // Blank content clears the title, so a recycled holder does not keep the previous item's.
        if (!TextUtil.isBlankText(elementInfoBean.getContent())) {
            // The label is put before the content so that the span below can replace just the
            // label.
            String content = "拼团" + " " + elementInfoBean.getContent();
            SpannableStringBuilder spanContent = new SpannableStringBuilder(content);
            CenteredImageSpan span = new CenteredImageSpan(mContext, R.drawable.img_assemble);
            // Characters 0 to 2 are exactly the two-character label, so the img_assemble badge is
            // drawn in its place.
            spanContent.setSpan(span, 0, 2, 1);
            tvAssembleTitle.setText(spanContent);
        } else {
            tvAssembleTitle.setText("");
        }

        // The price span is set on every bind, even when the price is missing, using sizes 20 and
        // 12 and the red colour given.
        tvAssemblePrice.setText(TextUtil.buildFormattedNumberSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));

        double price = TextUtil.parseDoubleSafe(elementInfoBean.getPrice());
        double marketPrice = TextUtil.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        // The market price row appears only when the market price parses above zero and exceeds
        // the price. For example, "99" against "129" shows it, while equal prices or a market
        // price that parses to 0 hide it.
        if (marketPrice > 0 && price < marketPrice) {
            llMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(TextUtil.strikethroughText(elementInfoBean.getMarketingPrice()));
        } else {
            llMarketPrice.setVisibility(View.GONE);
        }

        // The count is joined between the two labels as it stands, with no formatting.
        tvBargainCount.setText("已团" + elementInfoBean.getCount() + "单");
    }
}
