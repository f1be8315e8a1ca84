/*
 * Draws one product card in a grid flow. The constructor inflates the layout and makes the image
 * frame square at half the screen width less 32dp. cellInitialized takes the HomeProductInfo from
 * a HomeGridFlowCell, and postBindView then fills the image, banner label, title, labels and price
 * rows. postBindView depends on that product: if cellInitialized never stored one, the views are
 * left untouched.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.HomeGridFlowCell;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.HomeProductInfo;
import cn.DorteMex.util.AnimUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.LabelLayout;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

public class HomeCmsGridFlowGoodsView extends FrameLayout implements CellLifecycleListener {

    /**
     * Null until cellInitialized sees a HomeGridFlowCell. Unbinding does not clear it.
     */
    private HomeProductInfo homeProductInfo;

    private FrameLayout fl_img;
    private ImageView img_cover;
    private ImageView img_lab;
    private TextView tv_goods_title;
    private LabelLayout label_layout;
    private TextView tv_price_top_desc;
    private ImageView img_price_top_arrow;
    private TextView tv_price;
    private TextView tv_og_price;

    public HomeCmsGridFlowGoodsView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // Other cell types leave the stored product unchanged.
        if (cell instanceof HomeGridFlowCell) {
            homeProductInfo = ((HomeGridFlowCell) cell).getFeedBean();
        }
    }

    protected void initView() {
        // Inflates the layout straight into this FrameLayout as its child.
        LayoutInflater.from(getContext()).inflate(cn.DorteMex.android.R.layout.home_goods_grid_flow, this);
        // With clipping off, children can draw outside this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        fl_img = findViewById(cn.DorteMex.android.R.id.fl_img);
        img_cover = findViewById(cn.DorteMex.android.R.id.img_cover);
        img_lab = findViewById(cn.DorteMex.android.R.id.img_lab);
        tv_goods_title = findViewById(cn.DorteMex.android.R.id.tv_goods_title);
        label_layout = findViewById(cn.DorteMex.android.R.id.label_layout);
        tv_price_top_desc = findViewById(cn.DorteMex.android.R.id.tv_price_top_desc);
        img_price_top_arrow = findViewById(cn.DorteMex.android.R.id.img_price_top_arrow);
        tv_price = findViewById(R.id.tv_price);
        tv_og_price = findViewById(cn.DorteMex.android.R.id.tv_og_price);
        // For example, on a 1080-pixel screen where 32dp comes to 96 px, the width is (1080 - 96)
        // / 2 = 492 px, and the height is set to the same value.
        int imgWidth = (AnimUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 32)) / 2;
        // The cast requires fl_img's parent in the layout to be a LinearLayout. Otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_img.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        fl_img.setLayoutParams(layoutParams);
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (homeProductInfo != null) {
            // Registers this view with the cell as the click target, with 0 as the second
            // argument.
            cell.setOnClickListener(this, 0);
            ImageLoader.getLoader(getContext()).loadImage(homeProductInfo.getImage(), img_cover);
            // The corner label is hidden when the banner URL is empty. Otherwise it loads through
            // the separate label loader.
            if (TextUtils.isEmpty(homeProductInfo.getProductBannerImage())) {
                img_lab.setVisibility(GONE);
            } else {
                img_lab.setVisibility(VISIBLE);
                ImageLoader.getLabelLoader(getContext()).loadImage(homeProductInfo.getProductBannerImage(), img_lab);
            }
            tv_goods_title.setText(StringUtils.safeString(homeProductInfo.getContent()));

            setUnifyPriceData(homeProductInfo);

            List<Label> tabs = homeProductInfo.getTabs();
            // A null or empty tab list is passed on as null, so both cases reach LabelLayout the
            // same way.
            if (tabs != null && !tabs.isEmpty()) {
                label_layout.setLabels(tabs);
            } else {
                label_layout.setLabels(null);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * Fills the struck-through original price and the current price. The row above the price shows
     * only when a description is present, with colours that depend on the member plus tag.
     */
    private void setUnifyPriceData(HomeProductInfo myGuessLikeProduct) {
        String oldPrice = myGuessLikeProduct.getMarkingPrice();
        // setFlags replaces every paint flag, so anti-aliasing is set together with
        // strike-through.
        tv_og_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (StringUtils.isNullOrEmpty(oldPrice)) {
            tv_og_price.setText("");
        } else {
            tv_og_price.setText(StringUtils.formatPrice(oldPrice, 13, 13, "#4B5466"));
        }
        String newPrice = myGuessLikeProduct.getPrice();
        // With no current price, the description, the arrow and the price text are all cleared.
        if (StringUtils.isNullOrEmpty(newPrice)) {
            tv_price_top_desc.setVisibility(GONE);
            img_price_top_arrow.setVisibility(GONE);
            tv_price.setText("");
        } else {
            String rebateType = myGuessLikeProduct.getDescription();
            String priceColor;
            String textColor;
            int arrowImge;
            int bgColor;
            // With a member plus tag, the price is #8C733E when rebate text exists and #FF270A
            // when it does not. Without the tag, the price is always #FF270A.
            if (myGuessLikeProduct.isMemberPlusTag()) {
                if (!StringUtils.isNullOrEmpty(rebateType)) {
                    priceColor = "#8C733E";
                } else {
                    priceColor = "#FF270A";
                }
                arrowImge = R.drawable.img_price_top_member_arrow;
                textColor = "#7A6A48";
                bgColor = R.drawable.shape_solid_e6d0a2_radius2;
            } else {
                priceColor = "#FF270A";
                arrowImge = R.drawable.img_price_top_arrow;
                textColor = "#FF270A";
                bgColor = R.drawable.shape_solid_fdfda_radius2;
            }
            // The description and arrow become visible only with a non-empty description, so their
            // colours, background and icon are applied only then.
            if (StringUtils.isNullOrEmpty(rebateType)) {
                tv_price_top_desc.setVisibility(GONE);
                img_price_top_arrow.setVisibility(GONE);
            } else {
                tv_price_top_desc.setVisibility(VISIBLE);
                img_price_top_arrow.setVisibility(VISIBLE);
                tv_price_top_desc.setText(StringUtils.safeString(rebateType));
                tv_price_top_desc.setTextColor(ColorUtil.parseColor(getContext(), textColor));
                tv_price_top_desc.setBackgroundResource(bgColor);
                img_price_top_arrow.setImageResource(arrowImge);
            }
            // Uses the same formatter as the original price, but with 18 and 12 in place of 13 and
            // 13.
            tv_price.setText(StringUtils.formatPrice(newPrice, 18, 12, priceColor));
        }

    }

}
