/*
 * Fills the store detail refund service row with one label per StoreBeautyLabelBean. Each label is
 * built in code as a horizontal strip with an optional icon and optional coloured text. bindData
 * clears the container and calls createLabelView for each bean, which uses parseColorOrDefault for
 * the text colour. The container is hidden when RefundTips or its label list is null or empty.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.RefundTips;
import cn.DorteMex.domain.store.StoreBeautyLabelBean;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import store.StoreOrderListener;

import org.jetbrains.annotations.NotNull;

/**
 * des:门店详情退款服务标签
 */

public class StoreDetailRefundViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public StoreOrderListener listener;
    public LinearLayout rootView;

    public StoreDetailRefundViewHolder(@NonNull @NotNull View item, String title, StoreOrderListener listener) {
        super(item);
        this.context = item.getContext();
        this.listener = listener;
        // Every label view is added to this container, which is looked up once per holder rather
        // than on each bind.
        rootView = item.findViewById(R.id.return_goods_anytime);
    }

    /**
     * Returns null for a null bean or for one whose text and image URL are both blank, so callers
     * must skip nulls. Otherwise the strip is 18dp tall with an 8dp left margin, which spaces
     * consecutive labels 8dp apart.
     */
    private View createLabelView(StoreBeautyLabelBean bean) {
        if (bean == null || (TextUtil.isBlankText(bean.getText()) && TextUtil.isBlankText(bean.getImgUrl()))) {
            return null;
        }
        LinearLayout group = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 18));
        params.setMargins(DisplayUtil.dpToPx(context, 8), 0, 0, 0);
        group.setLayoutParams(params);
        group.setOrientation(LinearLayout.HORIZONTAL);
        group.setGravity(Gravity.CENTER_VERTICAL);
        // 添加icon图片
        if (!TextUtil.isBlankText(bean.getImgUrl())) {
            ImageView iconView = new ImageView(context);
            // The 12dp square icon is loaded by Glide and sits vertically centred in the 18dp
            // strip.
            int iconSize = DisplayUtil.dpToPx(context, 12);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconView.setLayoutParams(imageParams);
            GlideImageLoader.createForContext(context).loadSimple(bean.getImgUrl(), iconView);
            group.addView(iconView);
        }

        // 添加文字
        if (!TextUtil.isBlankText(bean.getText())) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(DisplayUtil.dpToPx(context, 4), 0, 0, 0);
            textView.setLayoutParams(textParams);
            textView.setText(bean.getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Text is 14sp with a 4dp gap after the icon; a colour that can't be parsed falls back
            // to ued_blackblue9.
            textView.setTextColor(parseColorOrDefault(bean.getTextColor(), cn.dortemex.kf.R.color.ued_blackblue9));
            group.addView(textView);
        }

        return group;
    }

    /**
     * Returns the parsed colour for a valid non-blank string such as "#FF6600". A blank string, or
     * one Color.parseColor rejects such as "orange-ish", returns the default resource resolved
     * against the holder's context.
     */
    private int parseColorOrDefault(String colorString, int defaultColorRes) {
        try {
            if (!TextUtil.isBlankText(colorString)) {
                return Color.parseColor(colorString);
            }
        } catch (Exception e) {
            // 解析失败使用默认颜色
        }
        return ContextCompat.getColor(context, defaultColorRes);
    }

    public void bindData(RefundTips data, int virtualPosition) {
        if (data != null && data.getShopLabelList() != null && !data.getShopLabelList().isEmpty()) {
            rootView.setVisibility(View.VISIBLE);
            // Recycled holders still hold the previous labels, so those are removed first; if
            // every bean yields null, the row stays visible but empty.
            rootView.removeAllViews();
            for (StoreBeautyLabelBean shopLabelBean : data.getShopLabelList()) {
                View tagView = createLabelView(shopLabelBean);
                if (tagView != null) {
                    rootView.addView(tagView);
                }
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
