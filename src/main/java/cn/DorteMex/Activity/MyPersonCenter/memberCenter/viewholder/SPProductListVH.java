/*
 * Shows one points-exchange product as a tile with an image, an optional member-level badge, a
 * name, a points price and an official-site price; a tap routes to the product detail page. The
 * constructor can restyle the item as a shadowed card. bindData fills the views and picks the
 * badge through setLevelBadge. Resource ids come from three different R classes, so each @BindView
 * must name the one that holds its id.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.imageview.SquareImageView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.bbs.R;

public class SPProductListVH extends BaseViewHolder {

    @BindView(R.id.img_product)
    SquareImageView imgProduct;
    @BindView(cn.DorteMex.android.R.id.tv_level_mark)
    TextView tvLevelMark;
    @BindView(cn.DorteMex.android.R.id.tv_title_product)
    TextView tvTitleProduct;
    @BindView(cn.dortemex.kf.R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_market_price)
    ArialTextView tvMarketPrice;

    /**
     * Created once per holder and reused for every thumbnail load.
     */
    private ImageLoader imageLoader;

    public SPProductListVH(View itemView, boolean isWrapContent) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoader = ImageLoader.with(context);
        // In wrap-content mode the item gets a shadow background, 8 dp padding and -4 dp margins
        // on all sides. The negative margin pushes the view 4 dp past its slot on each edge, so
        // the content sits 8 - 4 = 4 dp inside the original bounds. The width matches the parent
        // and the height wraps the content.
        if (isWrapContent){
            itemView.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_shadow);
            // DensityUtil here is the SmartRefresh library helper, not the app's own DensityUtil.
            int padding = DensityUtil.dp2px(8f);
            int margin = DensityUtil.dp2px(-4f);
            itemView.setPadding(padding, padding, padding, padding);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            itemView.setLayoutParams(params);
        }
    }

    private void openProductDetail(String productId) {
        RouterUtil.navigate(context, "/jifenItemDetail?productId="+productId);
    }

    @SensorsDataInstrumented
    private void onItemClick(IntegralExchangeProduct product, View view){
        openProductDetail(product.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps levels 1 to 5 onto a name and a colour from level_color_v0 to level_color_v4, one step
     * lower than the level. Any other level leaves the name empty and memberColor at -1, so the
     * background is not tinted and only "专享" is shown. For example, level 3 gives "黄金会员" plus "专享"
     * on the level_color_v2 background.
     */
    private void setLevelBadge(TextView leveMarkUI, int level) {
        String memberName = "";
        int memberColor = -1;
        switch (level) {
            case 1:
                memberName = "青铜会员";
                memberColor = ContextCompat.getColor(getContext(), cn.DorteMex.android.R.color.level_color_v0);
                break;
            case 2:
                memberName = "白银会员";
                memberColor = ContextCompat.getColor(getContext(), cn.DorteMex.android.R.color.level_color_v1);
                break;
            case 3:
                memberName = "黄金会员";
                memberColor = ContextCompat.getColor(getContext(), cn.DorteMex.android.R.color.level_color_v2);
                break;
            case 4:
                memberName = "铂金会员";
                memberColor = ContextCompat.getColor(getContext(), cn.DorteMex.android.R.color.level_color_v3);
                break;
            case 5:
                memberName = "钻石会员";
                memberColor = ContextCompat.getColor(getContext(), cn.DorteMex.android.R.color.level_color_v4);
                break;
        }
        if (memberColor != -1) {
            ((GradientDrawable) leveMarkUI.getBackground()).setColor(memberColor);
        }
        ConcatTextUtil.concatAndSet(memberName, "专享", leveMarkUI);
    }

    public void bindData(IntegralExchangeProduct product) {
        if (product == null) {
            setContentVisible(false);
            return;
        }
        setContentVisible(true);
        imageLoader.loadImage(product.getThumbnailUrl(), imgProduct);

        // Only a positive minimum grade shows the badge, and 0 or below hides it. A level above 5
        // still shows a badge, with just the suffix.
        if (product.getMinGradeId() > 0) {
            setLevelBadge(tvLevelMark,product.getMinGradeId());
            tvLevelMark.setVisibility(View.VISIBLE);
        }else {
            tvLevelMark.setVisibility(View.GONE);
        }

        tvTitleProduct.setText(product.getName());
        tvPrice.setText( product.getIntegralCount()+"积分");
        // The raw price string is parsed and reformatted through StringUtil before the "官网价："
        // label is put in front.
        String productPrice = StringUtil.formatPrice(StringUtil.parsePrice(product.getProductPrice()));
        String marketPrice = "官网价：" + productPrice;
        tvMarketPrice.setText(marketPrice);
        // Each bind replaces the listener, so a recycled tile opens the product it currently
        // shows.
        itemView.setOnClickListener(view -> onItemClick(product, view));
    }
}
