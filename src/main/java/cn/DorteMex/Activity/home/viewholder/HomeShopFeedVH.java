/*
 * Fills one shop card from the ElementInfoBean of a RecommendFeedBean. It binds the cover, a tag
 * chip styled from the bean's colour strings, the shop name (padded with spaces by the tag name's
 * length), an optional count, the address, the distance and an optional product row with a price.
 * Visibility of the count, distance and product row is decided on every bind, so a reused holder
 * does not keep an earlier shop's values.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.LikeProductBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.DisplayUtil;

/**
 * 店铺
 *
 */

public class HomeShopFeedVH extends CommonViewHolder {

    private Context mContext;
    private ImageView img_cover;
    private TextView tv_title_tag;
    private TextView tvShopTitle;
    private TextView tvCount;
    private TextView tvAddress;
    private TextView tvDistance;
    private LinearLayout llCount;
    private RelativeLayout rlShopService;
    private TextView tvShopService;
    private TextView tvServicePrice;

    public HomeShopFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = getView(R.id.img_cover);
        tv_title_tag = getView(cn.dortemex.kf.R.id.tv_title_tag);
        tvShopTitle = getView(R.id.tv_shop_title);
        tvCount = getView(cn.dortemex.kf.R.id.tv_count);
        tvAddress = getView(cn.dortemex.kf.R.id.tv_address);
        tvDistance = getView(R.id.tv_distance);
        llCount = getView(R.id.ll_count);
        rlShopService = getView(R.id.rl_shop_service);
        tvShopService = getView(R.id.tv_shop_service);
        tvServicePrice = getView(R.id.tv_service_price);

        // As in the package card, the cover must sit in a LinearLayout, and it is forced to an
        // imgWidth square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        layoutParams.height = layoutParams.width = imgWidth;
        img_cover.setLayoutParams(layoutParams);
    }

    public void bindData(RecommendFeedBean feedBean) {
        if (feedBean == null || feedBean.getElementInfoBean() == null) return;
        ElementInfoBean infoBean = feedBean.getElementInfoBean();

        if (TextUtils.isEmpty(infoBean.getImage())) {
            img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.withContext(mContext).setLowQualityMode(true).loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess, infoBean.getImage(), img_cover, imgWidth, imgWidth, 4.0F, GlideRoundTransform.CornerType.TOP);
        }
        String shopTitle = StringUtils.nullToEmpty(infoBean.getShopName());
        String shopTagName = StringUtils.nullToEmpty(infoBean.getShopTagName());
        // The tag view is always made visible, even when the tag name is null and so shows as "".
        tv_title_tag.setVisibility(View.VISIBLE);
        tv_title_tag.setText(shopTagName);
        tv_title_tag.setTextColor(ColorUtil.nameToId(infoBean.getTextColor(), Color.parseColor("#999999")));
        // The background must be a GradientDrawable for the cast to work. mutate() keeps this
        // card's border and fill colours from changing other views that share the drawable. The
        // 0.5dp stroke uses the bean's border colour string, with app_red as the second argument;
        // the fill uses the background string, with #ffffff given.
        GradientDrawable background = (GradientDrawable) tv_title_tag.getBackground().mutate();
        background.setStroke(DisplayUtil.dpToPxStatic(0.5f), ColorUtil.nameToId(infoBean.getBorderColor(), mContext.getResources().getColor(cn.dortemex.kf.R.color.app_red)));
        background.setColor(ColorUtil.nameToId(infoBean.getBackGroundColor(), Color.parseColor("#ffffff")));
        // The padding depends only on the tag name's length. A name of up to 3 characters gives 12
        // leading spaces; for example a 4-character name gives 16. The title text then follows the
        // spaces.
        String blank = "            ";
        if (shopTagName.length() > 3) {
            blank = "                ";
        }
        tvShopTitle.setText(blank + shopTitle);

        // A count of 0 or less hides the whole count block.
        if (infoBean.getCount() > 0) {
            tvCount.setText(String.valueOf(infoBean.getCount()));
            llCount.setVisibility(View.VISIBLE);
        } else {
            llCount.setVisibility(View.GONE);
        }

        tvAddress.setText(StringUtils.nullToEmpty(infoBean.getAddress()));
        String distanceNum = StringUtils.formatTwoDecimalsDefault(infoBean.getDistance());
        String distanceText = distanceNum + "km";
        // The distance shows only when its formatted text holds at least one digit from 1 to 9.
        // For example "0.00" is hidden while "0.35" is shown as "0.35km". An empty result is
        // hidden too.
        if (!TextUtils.isEmpty(distanceNum) && distanceNum.matches(".*[1-9].*")) {
            tvDistance.setText(distanceText);
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        // Without a product the service row is hidden. With one, both the name and the price are
        // drawn in fake bold, and a null product name shows as "".
        LikeProductBean product = infoBean.getProduct();
        if (product != null) {
            tvShopService.setText(StringUtils.nullToEmpty(product.getProductName()));
            tvServicePrice.setText(StringUtils.buildNumberSpanWithPrefix(product.getPrice(), 14, 14, "#FF270A"));
            tvShopService.getPaint().setFakeBoldText(true);
            tvServicePrice.getPaint().setFakeBoldText(true);
            rlShopService.setVisibility(View.VISIBLE);
        } else {
            rlShopService.setVisibility(View.GONE);
        }
    }

}
