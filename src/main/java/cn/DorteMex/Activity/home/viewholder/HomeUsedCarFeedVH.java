/*
 * Binds one used-car card of the home feed: cover, a name led by an inline icon, price, price
 * drop, registration date and mileage, and an optional special-offer tag. The constructor fixes
 * the cover to imgWidth wide at a 4:3 ratio once. bindData then sets, hides or rebuilds each part
 * from the feed bean's ElementInfoBean, so a recycled row does not keep stale values.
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
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.DisplayUtil;

public class HomeUsedCarFeedVH extends CommonViewHolder {
    private Context mContext;
    private LinearLayout llTag;
    private ImageView imgCover;
    private TextView txtName;
    private TextView tvPrice;
    private TextView tvMarketPrice;
    private TextView tvDown;
    private TextView txtTimeDistance;

    public HomeUsedCarFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgCover = (ImageView) getView(R.id.img_cover);
        txtName = (TextView) getView(R.id.txt_name);
        llTag = (LinearLayout) getView(cn.dortemex.kf.R.id.ll_tag);
        tvPrice = (TextView) getView(cn.dortemex.kf.R.id.tv_price);
        tvDown = (TextView) getView(R.id.tv_down);
        tvMarketPrice = (TextView) getView(R.id.tv_market_price);
        txtTimeDistance = (TextView) getView(R.id.txt_time_distance);

        // The cast requires the cover's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgCover.getLayoutParams();
        layoutParams.width =  layoutParams.height = imgWidth;
        // The final height is three quarters of the width, truncated: imgWidth 300 gives 225, and
        // 301 also gives 225 since 903/4.0 is 225.75.
        layoutParams.height =  (int)(imgWidth*3/4.0);
        imgCover.setLayoutParams(layoutParams);
    }

    public void bindData(RecommendFeedBean feedBean) {
        // A null bean returns with the views unchanged; a null element info skips the whole block
        // below and has the same effect.
        if (feedBean == null) {
            return;
        }
        ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();
        if (elementInfoBean != null) {
            if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                // An empty URL shows the placeholder drawable directly instead of calling the
                // loader.
                imgCover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
            } else {
                GlideImageLoader.withContext(mContext)
                        .setLowQualityMode(true)
                        .loadRoundedNoPlaceholder(
                                elementInfoBean.getImage(),
                                imgCover,
                                4,
                                GlideRoundTransform.CornerType.TOP);
            }

            // A null content is shown as an empty name.
            String nameText = "二手车" + " " + (elementInfoBean.getContent() == null ? "" : elementInfoBean.getContent());
            SpannableStringBuilder span = new SpannableStringBuilder(nameText);
            // Indices 0 to 3 cover exactly the three-character prefix, so the icon span takes that
            // range while the space and the content stay plain text; a prefix of a different
            // length needs a matching end index.
            span.setSpan(new CenteredImageSpan(mContext, R.drawable.icon_used_car), 0, 3, 1);
            txtName.setText(span);

            if (!StringUtils.isBlankText(elementInfoBean.getPrice())) {
                tvPrice.setVisibility(View.VISIBLE);
                // Sizes 20 and 12 and the color are handed to
                // StringUtils.buildFormattedNumberSpan, which builds the styled price text.
                tvPrice.setText(StringUtils.buildFormattedNumberSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));
            } else {
                tvPrice.setVisibility(View.GONE);
            }

            // Only a value that parseDoubleSafe turns into a positive number shows the drop. The
            // drop text and tvDown are then shown together, and otherwise both are hidden.
            double cutPrice = StringUtils.parseDoubleSafe(elementInfoBean.getCutPrice());
            if (cutPrice > 0) {
                // The server's text is printed as is, so "3" appears as "已降3万".
                tvMarketPrice.setText("已降" + elementInfoBean.getCutPrice() + "万");
                tvMarketPrice.setVisibility(View.VISIBLE);
                tvDown.setVisibility(View.VISIBLE);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
                tvDown.setVisibility(View.GONE);
            }

            // Four cases, by which of date and mileage are blank. If both are blank the line is
            // hidden. A date text D with mileage 3.5 gives "D | 3.5万公里". Mileage alone gives
            // "3.5万公里", and the date alone shows just D. The last two checks are reached only when
            // exactly one side is blank.
            if (StringUtils.isBlankText(elementInfoBean.getRegistDate()) && StringUtils.isBlankText(elementInfoBean.getApparentMileage())) {
                txtTimeDistance.setVisibility(View.GONE);
            } else if (!StringUtils.isBlankText(elementInfoBean.getRegistDate()) && !StringUtils.isBlankText(elementInfoBean.getApparentMileage())) {
                txtTimeDistance.setVisibility(View.VISIBLE);
                txtTimeDistance.setText(elementInfoBean.getRegistDate()
                        + " | "
                        + elementInfoBean.getApparentMileage()
                        + "万公里");
            } else if (StringUtils.isBlankText(elementInfoBean.getRegistDate())) {
                txtTimeDistance.setVisibility(View.VISIBLE);
                txtTimeDistance.setText(elementInfoBean.getApparentMileage() + "万公里");
            } else if (StringUtils.isBlankText(elementInfoBean.getApparentMileage())) {
                txtTimeDistance.setVisibility(View.VISIBLE);
                txtTimeDistance.setText(elementInfoBean.getRegistDate());
            }

            if (elementInfoBean.isSpecialTags()) {
                llTag.setVisibility(View.VISIBLE);
                // Old children are removed first, so rebinding a recycled row leaves exactly one
                // tag instead of adding another each time.
                llTag.removeAllViews();
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                itemLayoutParams.setMargins(0, 0,
                        DisplayUtil.dpToPxStatic(4.0F), 0);
                TextView tv = new TextView(mContext);
                tv.setText("限时特惠");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tv.setTextColor(ColorUtil.parseColor("#FF270A", 0));
                tv.setBackgroundResource(R.drawable.baoyang_tag_bg);
                // The cast requires baoyang_tag_bg to resolve to a GradientDrawable. The stroke is
                // 2 pixels wide in the same color as the text, and the fill is set to white.
                GradientDrawable background = (GradientDrawable) tv.getBackground();
                background.setStroke(2, ColorUtil.parseColor("#FF270A", 0));
                background.setColor(ColorUtil.parseColor("#FFFFFF", 0));
                tv.setLayoutParams(itemLayoutParams);
                llTag.addView(tv);
            } else {
                // Without special tags the row is hidden, but its children stay until the next
                // special-tag bind clears them.
                llTag.setVisibility(View.GONE);
            }
        }
    }
}
