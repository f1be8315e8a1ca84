/*
 * Fills a feed card from a RecommendFeedBean with a product image, product tags, an author avatar,
 * text, a user name, a view count and a video icon. The constructor looks up each child view once
 * and prepares a grey eye icon beside the count. bind then copies fields from the item's
 * ElementInfoBean into those views. A null item or null ElementInfoBean makes bind return before
 * touching any view, so the views keep whatever an earlier bind set.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.view.UnBoxingTagsLayout;

public class FeedItemHolder extends BaseViewHolder {
    private Context context;

    private ImageView image;
    private UnBoxingTagsLayout tagLayout;
    private ImageView headImage;
    private TextView titleView;
    private TextView userNameView;
    private TextView zanCountView;
    private ImageView videoIcon;


    public FeedItemHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        image = getView(R.id.iv_product_image);
        headImage = getView(R.id.img_head);
        titleView = getView(R.id.tv_title);
        userNameView = getView(R.id.tv_username);
        zanCountView = getView(R.id.tv_zan_count);
        videoIcon = getView(R.id.img_video);
        tagLayout = getView(R.id.tag_layout);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_view_eye, null);
        // SRC_ATOP tints only the icon's drawn pixels, turning the eye grey while keeping its
        // shape.
        drawable.setColorFilter(ColorUtil.parseColor(context, "#666666"), PorterDuff.Mode.SRC_ATOP);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // intrinsic size first; without this the icon would have empty bounds and draw nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        zanCountView.setCompoundDrawablePadding(DensityUtil2.dpToPx(getContext(), 2.0F));
        zanCountView.setCompoundDrawables(drawable,null,null,null);
    }

    public void bind(RecommendFeedBean item) {
        if (item == null){
            return;
        }
        ElementInfoBean elementInfoBean = item.getElementInfoBean();
        if (elementInfoBean==null) return;
        loadImageSized(image, elementInfoBean.getImage(), 2 * 2, GlideRoundTransform.CornerType.TOP);
        // Null and empty tag lists both hide the layout; each branch sets visibility, so no state
        // from an earlier bind remains.
        if (elementInfoBean.getProductTags() == null || elementInfoBean.getProductTags().isEmpty()) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setTags(elementInfoBean.getProductTags());
        }
        // A failed avatar load shows icon_default_avatar instead.
        GlideImageLoader.with(context)
                .setLowQuality(true)
                .loadWithError(R.drawable.icon_default_avatar,elementInfoBean.getHeadImage(),headImage);
        titleView.setMaxLines(2);
        titleView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getContent()));
        userNameView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getUserName()));
        // The count is hidden when empty or null; otherwise its String.valueOf form is shown, and
        // visibility is restored in case an earlier bind hid it.
        if (CarTextUtils.isEmptyOrNull(elementInfoBean.getViewCount())){
            zanCountView.setVisibility(View.GONE);
        }else {
            zanCountView.setText(String.valueOf(elementInfoBean.getViewCount()));
            zanCountView.setVisibility(View.VISIBLE);
        }

        // The video icon is made visible on every bind, whatever the item holds.
        videoIcon.setVisibility(View.VISIBLE);
    }
}
