/*
 * Fills one package card from the ElementInfoBean of a RecommendFeedBean. It binds a square cover,
 * a title that starts with an inline icon, the sale price, a struck market price, an explanation
 * line and a row of coloured tag chips. The chips are built in code on every bind, after the row
 * is emptied. The constructor sets the cover size once, and bindData then only changes content and
 * visibility.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.DisplayUtil;

import java.util.List;

/**
 * 套餐
 *
 */

public class HomePackageFeedVH extends CommonViewHolder {

    private Context mContext;
    private ImageView img_cover;
    private TextView tvPackageTitle;
    private LinearLayout llPrice;
    private TextView tvPackagePrice;
    private TextView tvExplanation;
    private TextView tvMarketPrice;
    private LinearLayout llTag;

    public HomePackageFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = getView(R.id.img_cover);
        tvPackageTitle = getView(R.id.tv_package_title);
        llPrice = getView(cn.dortemex.kf.R.id.ll_price);
        tvPackagePrice = getView(R.id.tv_package_price);
        tvMarketPrice = getView(R.id.tv_market_price);
        tvExplanation = getView(R.id.tv_explanation);
        llTag = getView(cn.dortemex.kf.R.id.ll_tag);

        // Here the cover must sit in a LinearLayout, because the cast differs from the goods
        // holder's. Width and height are both set to the inherited imgWidth.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        layoutParams.height = layoutParams.width = imgWidth;
        img_cover.setLayoutParams(layoutParams);
    }

    /**
     * A null bean or null ElementInfoBean returns before any view is touched.
     */
    public void bindData(RecommendFeedBean feedBean) {
        if (feedBean == null) {
            return;
        }
        ElementInfoBean infoBean = feedBean.getElementInfoBean();
        if (infoBean == null) {
            return;
        }
        if (TextUtils.isEmpty(infoBean.getImage())) {
            img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
        } else {
            // The local placeholder drawable is passed twice, and the size passed is imgWidth
            // square, matching the size fixed in the constructor.
            GlideImageLoader.withContext(mContext).setLowQualityMode(true).loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess, infoBean.getImage(), img_cover, imgWidth, imgWidth, 4.0F, GlideRoundTransform.CornerType.TOP);
        }

        if (!StringUtils.isBlankText(infoBean.getContent())) {
            // The two-character prefix and a space come before the content. For content "X" the
            // text is that prefix, a space and "X". The span covers indices 0 to 2, so only those
            // two prefix characters are drawn as the img_package icon, and the space keeps it
            // apart from the content.
            String titleText = "套餐" + " " + infoBean.getContent();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(titleText);
            spannableString.setSpan(new CenteredImageSpan(mContext, R.drawable.img_package), 0, 2, 1);
            tvPackageTitle.setText(spannableString);
        } else {
            tvPackageTitle.setText("");
        }

        //价格
        if (!StringUtils.isBlankText(infoBean.getPrice())) {
            llPrice.setVisibility(View.VISIBLE);
            // The price is built with the sizes 20 and 12 and a single red colour. There is no
            // member variant here, unlike the goods card.
            tvPackagePrice.setText(StringUtils.buildFormattedNumberSpan(infoBean.getPrice(), 20, 12, "#FF270A"));
        } else
            llPrice.setVisibility(View.GONE);

        // 市场价
        if (StringUtils.parseDoubleSafe(infoBean.getMarketingPrice()) > 0.0) {
            // The market price shows only when it parses to more than 0.0; for example "0" or "-5"
            // hides it. It is passed together with the currency string from resources, built
            // through buildStrikeAppend.
            tvMarketPrice.setText(StringUtils.buildStrikeAppend(infoBean.getMarketingPrice(), mContext.getResources().getString(cn.dortemex.kf.R.string.RMB), false));
            tvMarketPrice.setVisibility(View.VISIBLE);
        } else
            tvMarketPrice.setVisibility(View.GONE);

        // 解释
        if (!TextUtils.isEmpty(infoBean.getExplanation())) {
            // An empty or null explanation hides the line rather than showing blank space.
            tvExplanation.setText(infoBean.getExplanation());
            tvExplanation.setVisibility(View.VISIBLE);
        } else
            tvExplanation.setVisibility(View.GONE);

        List<MaintenanceTag> maintenanceTags = infoBean.getTags();
        MaintenanceTag maintenanceTag;
        if (maintenanceTags != null && !maintenanceTags.isEmpty()) {
            llTag.setVisibility(View.VISIBLE);
            // The old chips are removed first, because the row is reused across binds and would
            // otherwise gain one extra set of chips each time.
            llTag.removeAllViews();
            TextView textView;
            // One LayoutParams instance with a 4dp right margin is shared by every chip added to
            // this row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtil.dpToPxStatic(4f), 0);
            for (int i = 0; i < maintenanceTags.size(); i++) {
                maintenanceTag = maintenanceTags.get(i);
                // A null entry in the list is skipped, so the row can hold fewer chips than the
                // list has entries.
                if (maintenanceTag != null) {
                    String tagValue = maintenanceTag.getTag();
                    String tagColor = maintenanceTag.getTagColor();
                    textView = new TextView(mContext);
                    textView.setText(tagValue);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setTextColor(ColorUtil.nameToId(tagColor, 0));
                    textView.setBackgroundResource(R.drawable.baoyang_tag_bg);
                    // The background must be a GradientDrawable, or the cast throws. mutate()
                    // gives this chip its own drawable state, so the 2px stroke and white fill set
                    // for one tag colour do not carry over to other views that use the same
                    // baoyang_tag_bg resource.
                    GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
                    gradientDrawable.setStroke(2, ColorUtil.nameToId(tagColor, 0));
                    gradientDrawable.setColor(ColorUtil.nameToId("#FFFFFF", 0));
                    textView.setLayoutParams(params);
                    llTag.addView(textView);
                }
            }
        } else
            llTag.setVisibility(View.GONE);
    }


}
