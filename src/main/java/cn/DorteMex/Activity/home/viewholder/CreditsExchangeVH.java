/*
 * Binds one points-exchange feed card: a square cover image, a title led by a badge image, the
 * points cost and an official price. The constructor looks up the views once and fixes the cover's
 * size. bindData then fills those views from the bean's ElementInfoBean, and it runs again on the
 * same holder each time the holder is recycled. Each optional row is shown or hidden on every
 * bind, so a value missing from one item never leaves the previous item's row visible.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;

public class CreditsExchangeVH extends CommonViewHolder {
    private Context mContext;
    private ImageView img_cover;
    private TextView tvCreditTitle;
    private RelativeLayout rlCredit;
    private TextView tvCredit;
    private TextView tvOfficialPrice;

    public CreditsExchangeVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = getView(R.id.img_cover);
        tvCreditTitle = getView(R.id.tv_credit_title);
        rlCredit = getView(R.id.rl_credit);
        tvCredit = getView(R.id.tv_credit);
        tvOfficialPrice = getView(R.id.tv_official_price);
        // Sizes the cover to a square of the inherited imgWidth once, because every card of this
        // type uses the same square; the cast requires the cover's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        params.height = params.width = imgWidth;
        img_cover.setLayoutParams(params);
    }

    public void bindData(RecommendFeedBean bean) {
        // A null bean or a null element returns early and leaves the views showing whatever the
        // last bind put there.
        if (bean == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        if (elementInfoBean == null) return;
        GlideImageLoader.withContext(mContext)
                .setLowQualityMode(true)
                .loadRounded(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess,
                        elementInfoBean.getImage(), img_cover, 4.0F);

        if (!TextUtil.isBlankText(elementInfoBean.getContent())) {
            // The label and a space are put before the content so that the badge span below can
            // cover exactly the label's four characters.
            String content = "积分兑换" + " " + elementInfoBean.getContent();

            SpannableStringBuilder spanContent = new SpannableStringBuilder(content);
            CenteredImageSpan span = new CenteredImageSpan(mContext, R.drawable.img_credits_exchange_bg);
            // The span runs over characters 0 to 4, which is exactly the label, so the badge image
            // is drawn in place of that text and the space separates it from the content.
            spanContent.setSpan(span, 0, 4, 1);

            tvCreditTitle.setText(spanContent);
            tvCreditTitle.setVisibility(View.VISIBLE);
        } else {
            tvCreditTitle.setVisibility(View.GONE);
        }

        // The points row is shown only for non-blank counts and is hidden otherwise.
        if (!TextUtil.isBlankText(elementInfoBean.getIntegralCount())) {
            rlCredit.setVisibility(View.VISIBLE);
            tvCredit.setText(TextUtil.nullToEmpty(elementInfoBean.getIntegralCount()));
        } else {
            rlCredit.setVisibility(View.GONE);
        }

        if (!TextUtil.isBlankText(elementInfoBean.getPrice())) {
            // The price passes through TextUtil.formatStringNumber before the label is put in
            // front of it.
            tvOfficialPrice.setText("官网价：" + TextUtil.formatStringNumber(elementInfoBean.getPrice()));
            tvOfficialPrice.setVisibility(View.VISIBLE);
        } else {
            tvOfficialPrice.setVisibility(View.GONE);
        }

    }
}
