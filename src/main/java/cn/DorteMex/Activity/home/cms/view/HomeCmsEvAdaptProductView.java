/*
 * Shows one product as an image, an optional title and a price. bindData and bindDataVer2 differ
 * only in the image side, 65dp against 60dp, and in the name of their flag. Both show the title
 * when the flag is true, skip reloading when the image URL repeats, and build the price from the
 * currency string plus the formatted take price.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.entity.HomeEvAdaptData;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

public class HomeCmsEvAdaptProductView extends FrameLayout {

    private LinearLayout llRoot;
    private ImageView ivProduct;
    private TextView tvTitle;
    private TextView tvPrice;

    public HomeCmsEvAdaptProductView(@NonNull Context context) {
        this(context, null);
    }

    public HomeCmsEvAdaptProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCmsEvAdaptProductView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, cn.DorteMex.android.R.layout.view_cms_ev_adapt_product,this);

        llRoot = findViewById(cn.DorteMex.android.R.id.ll_ev_adapt_product);
        ivProduct = findViewById(R.id.iv_product);
        tvTitle = findViewById(R.id.tv_product_title);
        tvPrice = findViewById(R.id.tv_product_price);
    }

    public void bindData (boolean isSingleLine, HomeEvAdaptData.Product data){
        // A null product leaves every child as it was last bound, so a recycled view keeps its old
        // content.
        if (data == null) return;

        // The same pixel size is used for the layout params and for the decode size requested from
        // ImageLoader.
        int imageSize = DensityUtil.dp2px(getContext(), 65f);
        // The params are changed in place without calling setLayoutParams, so the new size takes
        // effect at the next layout pass.
        ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) ivProduct.getLayoutParams();
        imageLayoutParams.height = imageSize;
        imageLayoutParams.width = imageSize;

        // When the flag is false, the title is GONE and keeps the text from the previous bind
        // without showing it.
        if (isSingleLine){
            tvTitle.setText(data.getContent());
            tvTitle.setVisibility(VISIBLE);
        }else {
            tvTitle.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.getHeadImageUrl())) {
            // The last loaded URL is kept in the view tag, so rebinding the same URL skips a
            // reload. An empty URL clears the previous image and tag.
            String preTag = ivProduct.getTag() instanceof String ? (String) ivProduct.getTag() : null;
            String newTag = data.getHeadImageUrl();
            if (!TextUtils.equals(newTag, preTag)) {
                ImageLoader.with(getContext()).loadImageWithSize(newTag,ivProduct,imageSize ,imageSize);
            }
            ivProduct.setTag(newTag);
        } else {
            ivProduct.setImageDrawable(null);
            ivProduct.setTag(null);
        }

        // The RMB string resource is put directly in front of the formatted price, with no
        // separator.
        String price = getContext().getResources().getString(R.string.RMB) + StringUtils.formatPrice(data.getTakePrice());
        tvPrice.setText(price);
    }

    /**
     * Same steps as bindData with a 60dp image. isOriginPrice controls only the title visibility,
     * not how the price is written.
     */
    public void bindDataVer2 (boolean isOriginPrice, HomeEvAdaptData.Product data){
        if (data == null) return;

        int imageSize = DensityUtil.dp2px(getContext(), 60f);
        ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) ivProduct.getLayoutParams();
        imageLayoutParams.height = imageSize;
        imageLayoutParams.width = imageSize;

        if (isOriginPrice){
            tvTitle.setText(data.getContent());
            tvTitle.setVisibility(VISIBLE);
        }else {
            tvTitle.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.getHeadImageUrl())) {
            String preTag = ivProduct.getTag() instanceof String ? (String) ivProduct.getTag() : null;
            String newTag = data.getHeadImageUrl();
            if (!TextUtils.equals(newTag, preTag)) {
                ImageLoader.with(getContext()).loadImageWithSize(newTag,ivProduct,imageSize ,imageSize);
            }
            ivProduct.setTag(newTag);
        } else {
            ivProduct.setImageDrawable(null);
            ivProduct.setTag(null);
        }

        String price = getContext().getResources().getString(R.string.RMB) + StringUtils.formatPrice(data.getTakePrice());
        tvPrice.setText(price);
    }
}
