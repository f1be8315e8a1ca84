/*
 * Shows a CMS cell's background image, not its prospect image, in a plain ImageView with no ratio,
 * and uses 8 rather than 4 as the rounding argument.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

/**
 * <pre>
 *     @desc   : 个人中心 - 简单图片
 * </pre>
 */
public class SimpleImageCell extends BaseCMSCell<ImageView> {
    @Override
    public void bindView(@NonNull ImageView view) {
        super.bindView(view);
        setOnClickListener(view, 1);
        String bg = getCellBackgroundImage();
        // A null or empty background loads the placeholder with FIT_XY; otherwise the image is
        // fitted with FIT_CENTER.
        if (TextUtils.isEmpty(bg)) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideImageLoader.with(view.getContext()).loadCircle(R.drawable.lable_zhanwei, view, 8);
        } else {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideImageLoader.with(view.getContext()).loadWithRadius(bg, view, 8);
        }
    }
}
