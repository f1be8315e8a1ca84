/*
 * Shows one package offer from a recommendation feed: a square cover, a title led by an inline
 * package icon, a price line, an optional market price, an explanation and a row of coloured tags.
 * The feed bean is cached in cellInitialized and read in postBindView, so the cell must be
 * initialized before it is bound. Each optional part is set or hidden on every bind, and the tag
 * row is rebuilt from scratch, so a reused view carries nothing over from its previous item.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

public class GULPackageView extends BaseGulLayout implements CellLifecycleListener {
    private RecommendFeedBean recommendFeed;
    private TextView tvPackageTitle;
    private LinearLayout llPrice;
    private TextView tvPackagePrice;
    private TextView tvMarketPrice;
    private TextView tvExplanation;
    private LinearLayout llTag;
    private ImageView img_cover;

    public GULPackageView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        tvPackageTitle = findViewById(R.id.tv_package_title);
        llPrice = findViewById(R.id.ll_price);
        tvPackagePrice = findViewById(R.id.tv_package_price);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        tvExplanation = findViewById(R.id.tv_explanation);
        llTag = findViewById(R.id.ll_tag);
        // The cast requires the cover's parent to be a LinearLayout; the cover is made square at
        // imgWidth, the same size later passed to loadImg.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        params.width = params.height = imgWidth;
        img_cover.setLayoutParams(params);
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed!= null) {
            // Click handling is registered whenever a feed bean is present, even if its element
            // info turns out to be null.
            cell.setOnClickListener(this, 0);
            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if(elementInfoBean!=null) {
                if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                    img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
                } else {
                    loadImg(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
                // An empty content clears the previous title text on a reused view.
                if (!StringUtils.isEmpty(elementInfoBean.getContent())) {
                    // The two-character prefix puts the icon text at indices 0 to 2; the span
                    // replaces exactly those two characters with the image, and the space keeps it
                    // apart from the content.
                    String ss = "套餐" + " " + elementInfoBean.getContent();
                    SpannableStringBuilder spanner = new SpannableStringBuilder(ss);
                    spanner.setSpan(new CenteredImageSpan(mContext, R.drawable.img_package), 0, 2, 1);
                    tvPackageTitle.setText(spanner);
                } else {
                    tvPackageTitle.setText("");
                }
                if(!StringUtils.isEmpty(elementInfoBean.getPrice())){
                    llPrice.setVisibility(View.VISIBLE);
                    // "起" is appended with TextUtils.concat so the size and colour styling from
                    // priceSpan is kept.
                    tvPackagePrice.setText(TextUtils.concat(StringUtils.priceSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"), "起"));
                }else {
                    // With no price the whole price row is hidden.
                    llPrice.setVisibility(View.GONE);
                }
                // Shown only when the parsed marketing price is above 0, so an empty or zero value
                // hides it; the text uses the RMB string resource and the same suffix as the
                // price.
                if(StringUtils.parseDouble(elementInfoBean.getMarketingPrice())>0){
                    tvMarketPrice.setText(StringUtils.formatMarketingPrice(elementInfoBean.getMarketingPrice(),mContext.getResources().getString(R.string.RMB),false)+"起");
                    tvMarketPrice.setVisibility(VISIBLE);
                }else {
                    tvMarketPrice.setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(elementInfoBean.getExplanation())){
                    tvExplanation.setText(elementInfoBean.getExplanation());
                    tvExplanation.setVisibility(VISIBLE);
                }else {
                    tvExplanation.setVisibility(GONE);
                }

                List<MaintenanceTag> tags =elementInfoBean.getTags();
                if(tags!=null && !tags.isEmpty()){
                    llTag.setVisibility(VISIBLE);
                    // Old tag views are removed first so rebinding a reused view does not append
                    // to the previous item's tags.
                    llTag.removeAllViews();
                    // One LayoutParams instance is shared by every tag, giving each a 4dp right
                    // margin converted to pixels.
                    final LinearLayout.LayoutParams lpRB = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpRB.setMargins(0, 0, DensityUtils.dp2px(4.0F), 0);
                    for (int i = 0; i < tags.size(); i++) {
                        MaintenanceTag tag=tags.get(i);
                        // Null entries are skipped, so the row can stay visible with no children
                        // if every entry is null.
                        if(tag==null){
                            continue;
                        }
                        String tagName=tag.getTag();
                        String color=tag.getTagColor();
                        TextView textView =new TextView(mContext);
                        textView.setText(tagName);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setTextColor(ColorUtil.getColorOr(color, 0));
                        textView.setBackgroundResource(R.drawable.baoyang_tag_bg);
                        // mutate() gives this TextView its own copy of the background state, so
                        // setting the stroke and fill here does not recolour other views using the
                        // same drawable resource.
                        GradientDrawable layer = (GradientDrawable) textView.getBackground().mutate();
                        // The border is 2 pixels wide in the same colour as the text, while the
                        // fill is set to white.
                        layer.setStroke(2, ColorUtil.getColorOr(color, 0));
                        layer.setColor(ColorUtil.getColorOr("#FFFFFF",0));
                        textView.setLayoutParams(lpRB);
                        llTag.addView(textView);
                    }
                }else {
                    llTag.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_package_feed;
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
